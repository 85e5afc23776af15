/*
 * Hosts the map screen. It gets the GoogleMap from a child SupportMapFragment, routes shape and
 * marker clicks to this fragment, and reacts to location fixes, preference changes, picked images
 * and background tracking starting or stopping. A click on a circle, polygon or polyline adds an
 * invisible marker at the shape's center. That marker carries the shape as its tag, shows the
 * shape's info window and stays in MarkerDrawer.infoMarkers until a plain map click clears it. The
 * map and last location sit in the companion object, so they are shared beyond one instance.
 * showEditor detaches the shape click listeners and setMapItemListeners sets them again;
 * startRecordAnim stores animators in view tags that onStopBackgroundLocation reads back.
 */
package com.drabelor.hawkmap

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Icon
import android.hardware.GeomagneticField
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.drabelor.App
import com.drabelor.hawkmap.dialog.ZDialog
import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.file_manager.FileUtil
import com.drabelor.hawkmap.model.CircleData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.service.ForegroundLocation
import com.drabelor.hawkmap.service.IBackgroundLocation
import com.drabelor.hawkmap.service.ads.Ads
import com.drabelor.hawkmap.sheet.layer.MapSetter
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.sheet.options.Pref
import com.drabelor.hawkmap.util.MapHelper
import com.drabelor.hawkmap.util.MapItem
import com.drabelor.hawkmap.util.RequestCode
import com.drabelor.hawkmap.util.createFadeAnim
import com.drabelor.hawkmap.util.dp
import com.drabelor.hawkmap.util.writeMeasures
import com.drabelor.lib.compass.SensorHelper
import com.drabelor.lib.infovindow.ZinfoWindow
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MapFragment : BaseFragment(Application()), GoogleMap.OnMarkerClickListener,
    GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnCircleClickListener, IBackgroundLocation {

    var pointerLine: Polyline? = null

    val MY_LOC_ON = "on"
    val MY_LOC_OFF = "off"
    val MY_LOC_ROTATE = "rotate"

    /**
     * Builds a line chart of elevation against distance and shows it in a dialog. The first sample
     * sits at one step, not zero: with distance 1000, sample 0 is at x 5 and sample 199 at x 1000.
     * With fewer than 200 samples the curve ends short of the full distance.
     */
    fun showElevationChart(elevations: ArrayList<Int>, distance: Double) {
        val entries = ArrayList<Entry>()
        // Samples are spaced evenly along the distance in steps of distance / 200
        elevations.forEachIndexed { index, elevation ->
            entries.add(Entry((distance / 200 * (index + 1)).toFloat(), elevation.toFloat()))
        }
        // The area under the line is filled with a dark color at alpha 210 out of 255, and point
        // circles are turned off so only the line and fill show.
        val set = LineDataSet(entries, "").apply {
            setDrawFilled(true)
            setFillColor(Color.parseColor("#263238"))
            setFillAlpha(210)
            setDrawCircles(false)
            setMode(LineDataSet.Mode.LINEAR)
            setColor(Color.BLUE)
            setValueTextColor(Color.BLACK)
        }
        val data = LineData(set)
        // The chart is created in code and sized to full width and 100 dp high, so the dialog
        // needs no layout file.
        val chart = LineChart(requireContext()).apply {
            setBorderColor(Color.RED)
            setGridBackgroundColor(Color.CYAN)
            setData(data)
            invalidate()
            legend.isEnabled = false
            axisLeft.textColor = Color.BLUE
            description.text = ""
            description.textSize = 10f
            description.textColor = Color.WHITE
            axisRight.setDrawLabels(false)
            xAxis.textColor = Color.BLUE
            fitScreen()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100.dp())
            setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                }

                override fun onNothingSelected() {
                }
            })
        }
        val dialog = ZDialog(requireActivity())
        dialog.setContentView(chart)
        dialog.withTitle(resources.getString(R.string.elevation_profile)).show()
    }

    /** Shares or saves one item as KML from the export dialog of its info window. */
    fun exportMarker(dialog: ZDialog, marker: Marker) =
        MapFragmentClickListener(this, dialog, marker).onClick(dialog.positiveButton)

    /**
     * Leading and trailing whitespace is trimmed before copying, and the label becomes the clip's
     * description. The confirmation toast follows the copy.
     */
    fun copyToClipboard(label: String, text: String) {
        val clipboard: ClipboardManager? = requireActivity().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(label, text.trim()))
        App.toast(getString(R.string.copied))
    }

    @SuppressLint("SetTextI18n", "MissingPermission", "ResourceType")
    fun map() {
        GoogleMapOptions().zoomGesturesEnabled(false)
        val fragment =
            childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?

        fragment?.getMapAsync(MapFragmentMapReadyCallback(this))
    }

    /**
     * Wires the on-map control buttons. Their click behavior is in MapFragmentClickListener and
     * MapFragmentZoomListener, which receive this fragment where they need it.
     */
    fun mapButtons() {
        binding.btnMyLocation.setOnClickListener(MapFragmentClickListener(this, 16))
        binding.btnZoomIn.setOnClickListener(MapFragmentZoomListener(2))
        binding.btnZoomOut.setOnClickListener(MapFragmentZoomListener(3))
        binding.btnSearch.setOnClickListener(MapFragmentClickListener(this, 1))
    }

    /**
     * Wires the bottom navigation buttons; the compass button takes a toggle listener, not a click
     * listener.
     */
    fun navigationButtons() {
        binding.btnNavMaps.setOnClickListener(MapFragmentClickListener(this, 0))
        binding.btnNavList.setOnClickListener(MapFragmentZoomListener(0))
        binding.btnCompass.setOnToggleListener(ToggleListener(this, 2))
        binding.btnOptions.setOnClickListener(MapFragmentClickListener(this, 13))
        binding.btnExport.setOnClickListener(MapFragmentZoomListener(0))
        binding.btnExport.setOnClickListener(MapFragmentClickListener(this, 14))
    }

    /**
     * Only successful results that carry an intent are handled, and the content URI is resolved to
     * a file path through FileUtil. For an image pick, the path is stored on the draft data of the
     * item type that showEditor put in MapItem.current. A null path, or a type not in the list,
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent != null && resultCode == RESULT_OK) {
            val path = FileUtil.getPath(requireActivity(), intent.data)
            if (requestCode == RequestCode.IMAGE_SELECTED && path != null) {
                when (MapItem.current) {
                    "circle" -> CircleDrawer.circleData.circleimage = path
                    "marker" -> MarkerDrawer.markerData.markerimage = path
                    "polygon" -> PolygonDrawer.polygonData.polyimage = path
                    "polyline" -> PolylineDrawer.polylineData.polyimage = path
                }
            }
        }
    }

    /**
     * The marker added here has alpha 0 and zIndex -1, so it is invisible and sits below other
     * markers. Its info window anchor of 0.5,1 is the bottom center of the icon, so the window
     * opens at the circle's center.
     */
    override fun onCircleClick(circle: Circle) {
        val center = MapHelper.goBoundAndGetCenter(circle)
        val ic = BitmapDescriptorFactory.defaultMarker()

        googleMap?.addMarker(
            MarkerOptions()
                .position(center)
                .infoWindowAnchor(0.5f, 1f)
                .zIndex(-1f)
                .alpha(0f)
                .icon(ic)
        )?.let { marker ->
            if (circle.tag != null) {
                // The circle's CircleData tag supplies the title and snippet. An untagged circle
                // gives a marker without them.
                marker.title = (circle.tag as CircleData).title
                marker.snippet = (circle.tag as CircleData).snippet
            }
            // The marker's tag is replaced by the circle itself, so info window code can reach the
            // shape from the marker.
            marker.tag = circle
            launch { marker.showCircleInfoWindow() }

            // Listing the marker lets onMapClick remove it later. Otherwise each click would leave
            // another invisible marker on the map.
            MarkerDrawer.infoMarkers.add(marker)
        }
        binding.tvMeasure.writeMeasures(circle)
    }

    /**
     * The banner is loaded into adContainer again after every configuration change, such as a
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Ads.loadBanner(binding.adContainer)
    }

    /**
     * Restores the click listeners that showEditor removes and clears any drag listener. It also
     * installs ZinfoWindow, which draws info windows inside mapWrapperLayout and reports to
     * MapFragmentInfoWindowListener.
     */
    fun setMapItemListeners() {
        googleMap?.apply {
            setOnMarkerDragListener(null)
            setOnMapClickListener(this@MapFragment)
            setOnMarkerClickListener(this@MapFragment)
            setOnPolygonClickListener(this@MapFragment)
            setOnPolylineClickListener(this@MapFragment)
            setOnCircleClickListener(this@MapFragment)
            setInfoWindowAdapter(
                ZinfoWindow(
                    requireContext(),
                    binding.mapWrapperLayout,
                    MapFragmentInfoWindowListener(this@MapFragment)
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        // Without the pro flag, the list and image pick buttons are hidden before the view is
        // returned.
        if (!App.isPro) {
            view.findViewById<View>(R.id.btnNavList).visibility = View.GONE
            view.findViewById<View>(R.id.btnImagePick).visibility = View.GONE
        }
        return view
    }

    /**
     * A null location is ignored. On the first fix lastLocation is still null, so it is set before
     * the camera moves to zoom 17; later fixes only update it.
     */
    override fun onLocationChanged(location: Location?) {
        location?.let {
            if (lastLocation == null) {
                lastLocation = location
                MapHelper.goLocation(17f)
            }
            lastLocation = it
            // When Pref.northRef is the string "true", the magnetic declination at the fix's
            // position, altitude and current time goes to SensorHelper for the compass. Any other
            // value sets it to 0.
            SensorHelper.declination =
                if (Pref.northRef == "true") GeomagneticField(
                    it.latitude.toFloat(), it.longitude.toFloat(),
                    it.altitude.toFloat(), System.currentTimeMillis()
                ).declination else 0f
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // Every info marker added by a shape click is taken off the map and out of the list, and
        // the measure text is hidden.
        val it = MarkerDrawer.infoMarkers.iterator()
        // Removing through the iterator clears the list while walking it without a concurrent
        // modification error.
        while (it.hasNext()) {
            it.next().remove()
            it.remove()
        }
        binding.tvMeasure.visibility = View.GONE
    }

    /**
     * Returning true consumes the click, so the marker in MarkerDrawer.currentMarker gets no
     * default camera move or info window. Every other marker has its info window anchored at its
     * bottom center and keeps the default behavior.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker == MarkerDrawer.currentMarker) return true
        marker.setInfoWindowAnchor(0.5f, 1f)
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun onPolygonClick(polygon: Polygon) {
        // Same flow as onCircleClick, with the center taken from the polygon's points and a
        // transparent icon resource instead of the default marker icon.
        val center = MapHelper.goBoundAndGetCenter(polygon.points)
        val ic = BitmapDescriptorFactory.fromResource(R.mipmap.transparent)
        googleMap?.addMarker(
            MarkerOptions()
                .position(center)
                .zIndex(-1f)
                .infoWindowAnchor(0.5f, 1f)
                .alpha(0f)
                .icon(ic)
        )?.let { marker ->
            if (polygon.tag != null) {
                marker.title = (polygon.tag as PolygonData).title
                marker.snippet = (polygon.tag as PolygonData).snippet
            }
            marker.tag = polygon
            launch { marker.showPolygonInfoWindow() }
            MarkerDrawer.infoMarkers.add(marker)
        }
        binding.tvMeasure.writeMeasures(polygon)
    }

    override fun onPolylineClick(polyline: Polyline) {
        // The center comes from MapHelper.goAndGetLineCenter on the line's points, and the tagged
        // PolylineData gives the title and snippet.
        val center = MapHelper.goAndGetLineCenter(polyline.points)
        val ic: BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.transparent)
        googleMap?.addMarker(
            MarkerOptions()
                .position(center)
                .infoWindowAnchor(0.5f, 1f)
                .zIndex(-1f)
                .alpha(0f)
                .icon(ic)
        )?.let { marker ->
            if (polyline.tag != null) {
                marker.title = (polyline.tag as PolylineData).title
                marker.snippet = (polyline.tag as PolylineData).snippet
            }
            marker.tag = polyline
            launch { marker.showPolylineInfoWindow() }
            MarkerDrawer.infoMarkers.add(marker)
        }
        binding.tvMeasure.writeMeasures(polyline)
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Nothing is applied until the map exists.
        if (googleMap == null) return
        // A markerSize change only redraws markers and returns early.
        if (key == "markerSize") {
            launch { redrawMarkersOnPreferenceChange() }
            return
        }
        // Any other key reapplies all of the compass image, scale visibility, map layer and
        // crosshair padding, whichever key changed.
        binding.imgCompass.setImageResource(
            Operator.compassRes
        )
        binding.scaleView.visibility = if (Pref.mapScale!!) View.VISIBLE else View.INVISIBLE
        MapSetter().setMap(
            Operator.mapLayer,
            googleMap!!,
            binding.tvMapLisance
        )
        // The padding shrinks as the crosshair size grows: size 10 gives 15 dp on each side, and
        // size 25 gives 0.
        binding.imgCrosshair.setPadding(
            (25 - Pref.crosshairSize).dp(),
            (25 - Pref.crosshairSize).dp(),
            (25 - Pref.crosshairSize).dp(),
            (25 - Pref.crosshairSize).dp()
        )
    }

    /**
     * Without a known location nothing happens. Otherwise a track polyline is started at that
     * point only if none exists yet, and the recording animation begins.
     */
    override fun onStartBackgroundLocation() {
        lastLocation?.let {
            if (PolylineDrawer.trackPolyline == null)
                PolylineDrawer.createTrackPolyline(
                    mutableListOf(LatLng(it.latitude, it.longitude))
                )

            startRecordAnim()
        }
    }

    override fun onStopBackgroundLocation() {
        // The reset runs only when startRecordAnim has stored an animator in the tracker's tag.
        // Both animators are ended and then cancelled, and the tracker label, icon and ripple go
        // back to their idle state.
        if (binding.fabTracker != null && binding.fabTracker.tag != null) {
            (binding.fabTracker.tag as ObjectAnimator).end()
            (binding.fabMain[7].tag as ObjectAnimator).end()

            (binding.fabTracker.tag as ObjectAnimator).cancel()
            (binding.fabMain[7].tag as ObjectAnimator).cancel()

            binding.fabTracker.labelText = resources.getString(R.string.tracker)
            binding.fabTracker.setImageIcon(
                Icon.createWithResource(
                    context,
                    R.drawable.ic_autotrack
                )
            )
            binding.rippleFab.stopRippleAnimation()
        }
        // A recorded track becomes a normal saved polyline: magenta, with a uuid prefixed "track",
        // and stored through insertPolylineCopy.
        PolylineDrawer.trackPolyline?.let {
            val data = PolylineData()
            data.encodedPoints = it.points
            data.color = Color.MAGENTA

            data.uuid = "track" + UUID.randomUUID().toString()
            // GlobalScope keeps the insert from being tied to this fragment's lifecycle.
            GlobalScope.launch { insertPolylineCopy(data) }

            // Tagging the line with its data and making it clickable lets onPolylineClick show it
            // like any other polyline.
            it.tag = data
            it.isClickable = true
            PolylineDrawer.all.add(it)

            // Clearing trackPolyline makes the next onStartBackgroundLocation start a fresh track.
            PolylineDrawer.trackPolyline = null
        }
    }

    /**
     * Registers this fragment for location callbacks, links the compass to the crosshair and
     * bearing text, starts ads, then requests the map.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ForegroundLocation.listener = this
        compass.connect(binding.rlCrosshair)
        compass.adjustTextView(binding.tvBearing)
        Ads(binding.adContainer, requireActivity())
        map()
    }

    /**
     * Raises the map buttons with 130 dp of bottom padding over 100 ms, closes the fab menu,
     * slides the edit bar in and moves the other controls 4000 px off screen.
     */
    fun showEditor(item: String) {
        ViewPropertyObjectAnimator
            .animate(binding.llMapButtons)
            .bottomPadding(130.dp())
            .setDuration(100)
            .start()
        binding.fabMain.close(true)
        binding.llEdit.animate().translationY(0f)
        binding.llBottom.animate().translationY(4000f)
        binding.fabMain.animate().translationY(4000f)
        binding.rippleFab.animate().translationY(4000f)
        // Shape clicks are detached so taps while editing open no info windows;
        // setMapItemListeners reattaches them.
        googleMap?.run {
            setOnPolygonClickListener(null)
            setOnPolylineClickListener(null)
            setOnCircleClickListener(null)
        }
        // MapItem.current is read later by onActivityResult to decide which draft gets a picked
        // image. The color button is tinted with that draft's color.
        MapItem.current = item
        when (MapItem.current) {
            "polygon" -> binding.btnColor.setColorFilter(PolygonDrawer.polygonData.color)
            "circle" -> binding.btnColor.setColorFilter(CircleDrawer.circleData.color)
            "polyline" -> binding.btnColor.setColorFilter(PolylineDrawer.polylineData.color)
            "marker" -> binding.btnColor.setColorFilter(MarkerDrawer.markerData.color)
        }
        binding.btnTarget.setOnClickListener(MapFragmentClickListener(this, 15))
    }

    /**
     * Does nothing unless ForegroundLocation is running. The animators are kept in view tags so
     * onStopBackgroundLocation can stop them.
     */
    fun startRecordAnim() {
        if (!ForegroundLocation.isRunning) return
        binding.fabTracker.tag = binding.fabTracker.createFadeAnim()
        binding.fabMain[7].tag =
            binding.fabMain[7].createFadeAnim()
        (binding.fabTracker.tag as ObjectAnimator).start()
        (binding.fabMain[7].tag as ObjectAnimator).start()
        binding.fabTracker.labelText = resources.getString(R.string.recording)
        binding.fabTracker.setImageIcon(Icon.createWithResource(context, R.drawable.ic_stop))
        binding.rippleFab.startRippleAnimation()
    }

    companion object {

        /**
         * Null until a map is assigned; the code here checks for null before using it.
         */
        var googleMap: GoogleMap? = null

        /**
         * Null until the first fix; onLocationChanged uses that null to detect the first fix and
         * move the camera.
         */
        var lastLocation: Location? = null
        var setMapListeners: (() -> Unit)? = null
    }
}
