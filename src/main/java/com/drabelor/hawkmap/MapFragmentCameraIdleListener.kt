/*
 * Runs when the map camera stops: it turns off location following if the view has drifted from the
 * last known fix, and otherwise recenters on that fix. The follow mode is kept in the tag of
 * btnMyLocation, and nothing happens until MapFragment.lastLocation holds a fix.
 */
package com.drabelor.hawkmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.util.MapHelper

class MapFragmentCameraIdleListener : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        MapFragment.lastLocation?.let { last ->
            // Moving fast (over 51 km/h) with an accurate fix (under 10 m)
            val movingFast = if (last.hasSpeed() && last.hasAccuracy()) {
                // Speed is in m/s, so 15 m/s becomes 54 km/h and counts as fast.
                last.speed * 3.6 > 51 && last.accuracy < 10
            } else {
                false
            }
            if (
                fragment.binding.btnMyLocation.tag.toString() != fragment.MY_LOC_OFF
                && !movingFast
            ) {
                val bounds = map.projection.visibleRegion.latLngBounds
                val currentLatLong = LatLng(MapFragment.lastLocation!!.latitude, MapFragment.lastLocation!!.longitude)
                // The threshold is 30% of the distance from the visible north-east corner to the
                // fix: with that corner 1000 m away, a camera center more than 300 m from the fix
                // counts as leaving.
                val threshold = SphericalUtil.computeDistanceBetween(bounds.northeast, currentLatLong) / 10 * 3
                val distance = SphericalUtil.computeDistanceBetween(map.cameraPosition.target, currentLatLong)
                if (threshold < distance) {
                    fragment.binding.btnMyLocation.setImageResource(
                        R.drawable.ic_my_location_black_24dp
                    )
                    fragment.binding.rippleMyLocation.stopRippleAnimation()
                    fragment.binding.btnMyLocation.tag = fragment.MY_LOC_OFF
                    fragment.compass.connect(fragment.binding.rlCrosshair)
                }
            }
            // This runs after the drift test, so a mode just switched off above is not recentered.
            if (fragment.binding.btnMyLocation.tag.toString() == fragment.MY_LOC_ON) {
                MapHelper.goLocation()
            } else if (fragment.binding.btnMyLocation.tag.toString() == fragment.MY_LOC_ROTATE) {
                // When moving fast the heading follows the GPS bearing; otherwise it uses 360
                // minus the compass bearing.
                if (movingFast) MapHelper.goLocation(bearing = last.bearing)
                else MapHelper.goLocation(bearing = 360 - fragment.compass.bearing)
            }
        }
    }

    constructor(fragment: MapFragment, map: GoogleMap) {
        this.fragment = fragment
        this.map = map
    }

    private lateinit var fragment: MapFragment
    private lateinit var map: GoogleMap
}
