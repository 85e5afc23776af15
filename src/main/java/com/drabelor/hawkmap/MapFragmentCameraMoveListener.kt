package com.drabelor.hawkmap

import android.graphics.Color
import android.view.View
import com.drabelor.App
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.sheet.options.Pref
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

/**
 * Live crosshair readout: the camera target in the primary and secondary coordinate format, the
 * distance and bearing from my location, the red pointer line, the crosshair and compass rotation
 * and the scale bar.
 */
class MapFragmentCameraMoveListener(
    private val fragment: MapFragment,
    private val map: GoogleMap
) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        val binding = fragment.binding
        val camera = map.cameraPosition
        binding.tvMgrs.text = Operator.getCoordinateText(camera.target)
        // An empty string hides the second coordinate line instead of showing a blank one.
        val second = Operator.getSecondCoordinateText(camera.target)
        if (second.isNullOrEmpty()) {
            binding.tvMgrs2.visibility = View.GONE
        } else {
            binding.tvMgrs2.visibility = View.VISIBLE
            binding.tvMgrs2.text = second
        }
        MapFragment.lastLocation?.let { location ->
            val locationLatLng = LatLng(location.latitude, location.longitude)
            val distance = SphericalUtil.computeDistanceBetween(locationLatLng, camera.target)
            // At 1 m or less the bearing is reported as 0.
            val bearing = if (distance > 1) SphericalUtil.computeHeading(locationLatLng, camera.target) else 0.0
            binding.tvDistance.text =
                Operator.getDistanceText(distance) + "  ∡" + Operator.getAngle(bearing) + "°"
            // The red line is created once and then moved; when the setting is off it is removed.
            if (Pref.pointerStat == true) {
                val line = fragment.pointerLine
                if (line == null) {
                    fragment.pointerLine = map.addPolyline(
                        PolylineOptions().add(locationLatLng, camera.target)
                            .color(Color.RED).width(App.dpi / 2)
                    )
                } else {
                    line.points = listOf(locationLatLng, camera.target)
                }
            } else {
                fragment.pointerLine?.remove()
                fragment.pointerLine = null
            }
        }
        // In the rotate state the crosshair and arrow are not rotated here; the compass image is.
        val rotation = 360f - camera.bearing
        if (binding.btnMyLocation.tag != fragment.MY_LOC_ROTATE) {
            binding.imgCrosshair.rotation = rotation
            binding.imgCompassArrow.rotation = rotation
        }
        binding.imgCompass.rotation = rotation
        if (Pref.mapScale == true) binding.scaleView.update(camera.zoom, camera.target.latitude)
    }
}
