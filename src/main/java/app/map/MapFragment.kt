/*
 * Runs the main map screen. Once the map is ready, a click on a drawn polyline, polygon or circle
 * adds a marker at the shape's midpoint or center, opens that marker's info window, shows the
 * shape's measurement and adds the marker to the shared selected-marker list. A tap on bare map
 * hides those windows again. Location fixes update the shared lastLocation and the compass
 * declination. The ad-closed and stop-location callbacks start and stop the recording buttons and
 * hand a finished track line to the database and to the list of lines on the map. A preference
 * change rebuilds the map layer, tile overlay, compass icon, scale bar and license text. The
 * companion holds the shared GoogleMap and switches the screen into drawing mode, which detaches
 * the shape click listeners that setMapListeners attaches.
 */
package app.map

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Icon
import android.hardware.GeomagneticField
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.get
import com.github.pengrad.mapscaleview.MapScaleView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.maps.android.SphericalUtil
import com.kelmer.android.fabmenu.fab.FloatingActionButton
import com.kelmer.android.fabmenu.linear.AdvancedFabMenu
import com.skyfishjy.library.RippleBackground
import com.drabelor.App
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.service.ForegroundLocation
import com.drabelor.hawkmap.util.RequestCode
import com.drabelor.lib.infovindow.MapWrapperLayout
import app.animation.Config
import app.animation.MapCamera
import app.animation.MapCamera.CameraHelper.BoundsCameraCallback
import app.animation.MapUtils
import app.compass.CompassListener
import app.coordinates.format.SettingsFragment
import app.drawer.circle.CircleDrawer
import app.drawer.circle.MarkerDrawer
import app.drawer.circle.PolygonDrawer
import app.drawer.circle.PolylineDrawer
import app.elevation.AdBanner
import app.elevation.AdEventListener
import app.export.FileHelper
import app.infowindow.InfoWindowAdapter
import app.kml.menu.MapStyleProvider
import app.map.model.CircleData
import app.map.model.MapLayer
import app.map.model.PolygonData
import app.map.model.PolylineData
import app.map.tiles.CachingTileSource
import app.dao.PolylineDao
import app.util.CoroutineHelper
import lib.animator.ExpandAnimator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.UUID
import kotlin.math.sqrt

/**
 * Implements the map click callbacks itself, but none of them fire until setMapListeners registers
 * this instance on googleMap.
 */
class MapFragment : BaseMapFragment(Application()), GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCircleClickListener, AdEventListener {

    var trackPolyline: Polyline? = null
    val modeOn = "on"
    val modeOff = "off"
    val modeRotate = "rotate"

    /**
     * Hides the navigation-list and image-pick buttons as soon as the layout is inflated, so they
     * never show on this screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_map, container, false)

        view.findViewById<View>(R.id.btnNavList).visibility = View.GONE
        view.findViewById<View>(R.id.btnImagePick).visibility = View.GONE

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning true consumes the click, so the map does not move the camera or open a window for
     * the currently selected marker. Any other marker gets a bottom-center anchor and returns
     * false, so the map's default click handling still runs.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return if (marker == MarkerDrawer.selectedMarker) {
            true
        } else {
            marker.setAnchor(0.5f, 1f)
            false
        }
    }

    /**
     * Does nothing while googleMap is null, and needs the view to exist because requireView throws
     * otherwise. It clears any drag listener and routes every click callback to this fragment, so
     * it must run again after setDrawingMode detaches the shape listeners.
     */
    fun setMapListeners() {
        googleMap?.let {
            it.setOnMarkerDragListener(null)
            it.setOnMapClickListener(this)
            it.setOnMarkerClickListener(this)
            it.setOnPolygonClickListener(this)
            it.setOnPolylineClickListener(this)
            it.setOnCircleClickListener(this)
            val wrapperLayout: MapWrapperLayout = requireView().findViewById(R.id.mapWrapperLayout)
            // The adapter gets the wrapper layout and a button listener built on this fragment, so
            // the custom info windows can react to button taps.
            it.setInfoWindowAdapter(InfoWindowAdapter(requireContext(), wrapperLayout, InfoWindowButtonListener(this)))
        }
    }

    /**
     * Opens the line's info window on an invisible marker placed at the midpoint of its points,
     * then shows its length in tvMeasure.
     */
    override fun onPolylineClick(polyline: Polyline) {
        // Transparent marker that carries the info window
        val position = MapCamera.helper.findMidpoint(polyline.points)
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.transparent)

        // This unbraced if covers only the marker chain, so the measurement below still runs when
        // googleMap is null.
        if (googleMap != null)
            googleMap!!.addMarker(
                MarkerOptions()
                    .anchor(0.5f, 1f)
                    .alpha(-1f)
                    .rotation(0f)
                    .icon(bitmapDescriptor).position(position)
            ).apply {
                // When the tag is null, the apply block ends early and the marker is still tagged
                // and shown, just without a title or snippet.
                val data = polyline.tag as PolylineData? ?: return@apply
                title = data.title
                snippet = data.snippet
            }.also { mk ->
                mk.tag = polyline
                mk.showInfoWindow()
                // Each click adds another marker to the list. onMapClick later hides these markers
                // but does not remove them.
                MarkerDrawer.selectedMarkerList.add(mk)
            }
        val tvMeasure = requireView().findViewById<TextView>(R.id.tvMeasure)
        CoroutineHelper.showPolylineMeasure(tvMeasure, polyline)
    }

    /**
     * Works like onPolylineClick, but the marker goes at the center of the polygon's points
     * instead of a path midpoint.
     */
    override fun onPolygonClick(polygon: Polygon) {
        // Transparent marker that carries the info window
        val position = MapCamera.helper.findCenter(polygon.points)
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.transparent)

        if (googleMap != null)
            googleMap!!.addMarker(
                MarkerOptions()
                    .anchor(0.5f, 1f)
                    .alpha(-1f)
                    .rotation(0f)
                    .icon(bitmapDescriptor).position(position)
            ).apply {
                val data = polygon.tag as PolygonData? ?: return@apply
                title = data.title
                snippet = data.snippet
            }.also { mk ->
                mk.tag = polygon
                mk.showInfoWindow()
                MarkerDrawer.selectedMarkerList.add(mk)
            }
        val tvMeasure = requireView().findViewById<TextView>(R.id.tvMeasure)
        CoroutineHelper.showPolygonMeasure(tvMeasure, polygon)
    }

    /**
     * Fits the camera to the whole circle, then opens its info window on a default-icon marker and
     * shows its measurement.
     */
    override fun onCircleClick(circle: Circle) {
        // Use a lat/lng bound to ensure the complete Circle is shown, not just its center.
        val circleLatLngBounds = LatLngBounds.Builder().apply {
            // A distance of r·√2 at 45° and at 225° reaches the northeast and southwest corners of
            // the square around the circle. For a 100 m radius, each corner is about 141.4 m from
            // the center, so the bounds span about 200 m on each side.
            include(SphericalUtil.computeOffset(circle.center, sqrt(2.0) * circle.radius, 45.0))
            include(SphericalUtil.computeOffset(circle.center, sqrt(2.0) * circle.radius, 225.0))
        }.build()
        googleMap?.let {
            val currentZoom = it.cameraPosition.zoom
            // The camera animation uses 100 px of padding and takes 500 ms. The zoom from before
            // the move goes to the callback along with the bounds.
            it.animateCamera(
                CameraUpdateFactory.newLatLngBounds(circleLatLngBounds, 100),
                500,
                BoundsCameraCallback(circleLatLngBounds, currentZoom)
            )
        }

        // The center of the symmetric bounds is the circle's center, so the marker sits on it.
        val position = circleLatLngBounds.center
        val bitmapDescriptor = BitmapDescriptorFactory.defaultMarker()

        if (googleMap != null)
            googleMap!!.addMarker(
                MarkerOptions()
                    .anchor(0.5f, 1f)
                    .alpha(-1f)
                    .rotation(0f)
                    .icon(bitmapDescriptor).position(position)
            ).apply {
                val data = circle.tag as CircleData? ?: return@apply
                title = data.title
                snippet = data.snippet
            }.also { mk ->
                mk.tag = circle
                mk.showInfoWindow()
                MarkerDrawer.selectedMarkerList.add(mk)
            }
        val tvMeasure = requireView().findViewById<TextView>(R.id.tvMeasure)
        CoroutineHelper.showCircleMeasure(tvMeasure, circle)
    }

    /**
     * Hides every info window opened by the shape clicks and the measurement text. The markers
     * stay on the map and in the list.
     */
    override fun onMapClick(latLng: LatLng) {
        for (marker in MarkerDrawer.selectedMarkerList) {
            marker.hideInfoWindow()
        }
        requireView().findViewById<TextView>(R.id.tvMeasure).visibility = View.GONE
    }

    /**
     * The first fix after lastLocation was null moves the camera to the user at zoom 17. Later
     * fixes only replace the stored location.
     */
    override fun onLocationReceived(location: Location) {

        //First config for user click center function
        if (lastLocation == null) {
            // lastLocation is set before the animation call, so anything that reads it during the
            // call already sees this fix.
            lastLocation = location
            MapCamera.helper.animateToCurrentLocation(17f)
        }
        lastLocation = location

        //set declination
        val magneticNorth = SettingsFragment.preferences?.getString("northRef", "magnetic")
        // Declination is applied only when the stored northRef value is the string "true". Any
        // other value, including the default "magnetic", gives 0. GeomagneticField takes altitude
        // in metres and the current time in milliseconds.
        CompassListener.declination = if (magneticNorth == "true") {
            GeomagneticField(
                location.latitude.toFloat(),
                location.longitude.toFloat(),
                location.altitude.toFloat(),
                System.currentTimeMillis()
            ).declination
        } else 0.0f
    }

    /**
     * Undoes startRecordingUi, then turns any track line being recorded into a saved, clickable
     * polyline.
     */
    override fun onStopBackgroundLocation() {
        // The pulse animators are stored in the button tags by startRecordingUi, so a null tag
        // means the recording UI was never started. The eighth child of the fabMain menu carries
        // the second animator. Each animator is ended before it is canceled.
        if (view?.findViewById<FloatingActionButton>(R.id.fabTracker) != null && requireView().findViewById<FloatingActionButton>(R.id.fabTracker).tag != null) {
            (requireView().findViewById<FloatingActionButton>(R.id.fabTracker).tag as ObjectAnimator).end()
            (requireView().findViewById<AdvancedFabMenu>(R.id.fabMain)[7].tag as ObjectAnimator).end()

            (requireView().findViewById<FloatingActionButton>(R.id.fabTracker).tag as ObjectAnimator).cancel()
            (requireView().findViewById<AdvancedFabMenu>(R.id.fabMain)[7].tag as ObjectAnimator).cancel()

            requireView().findViewById<FloatingActionButton>(R.id.fabTracker).labelText = resources.getString(R.string.tracker)
            requireView().findViewById<FloatingActionButton>(R.id.fabTracker).setImageIcon(Icon.createWithResource(context, R.drawable.ic_autotrack))

            requireView().findViewById<RippleBackground>(R.id.rippleFab).stopRippleAnimation()
        }

        // Check initialized line (aktifse)
        PolylineDrawer.trackPolyline?.let {
            // The track keeps the live line's points, is drawn in magenta, and gets a uuid that
            // starts with "track" so it differs from other saved lines.
            val trackData = PolylineData().apply {
                points = it.points
                color = Color.MAGENTA
                uuid = "track" + UUID.randomUUID().toString()
            }

            // The database insert runs in a background coroutine and gets a copy, while the
            // original data object becomes the on-map line's tag.
            GlobalScope.launch {
                val pointDao: PolylineDao = App.database.polylineDao()
                pointDao.insertAllPolyine(trackData.copy())
            }

            it.tag = trackData
            it.isClickable = true
            PolylineDrawer.polylinesOnMap.add(it)

            // Clearing trackPolyline makes the next onAdClosed start a fresh line instead of
            // extending this one.
            PolylineDrawer.trackPolyline = null
        }

    }

    /**
     * Does nothing until a location has arrived. If no track line exists yet, it starts one at the
     * last position before switching the buttons to recording.
     */
    override fun onAdClosed() {
        // Son enlem boylamı çizgiye gönder
        if (lastLocation != null)
            if (PolylineDrawer.trackPolyline == null) {
                PolylineDrawer.addPoint(arrayListOf(LatLng(lastLocation!!.latitude, lastLocation!!.longitude)))
                // Both branches call startRecordingUi, which returns early unless
                // ForegroundLocation reports that recording is on.
                startRecordingUi()
            } else {
                startRecordingUi()
            }
    }

    /**
     * Registers for location service callbacks and wires the compass to the crosshair and bearing
     * views before the map loads. The map reference arrives later through MapReadyCallbackImpl.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ForegroundLocation.stateListener = this
        compass.setCrosshair(requireView().findViewById<RelativeLayout>(R.id.rlCrosshair))
        compass.bearingView = requireView().findViewById(R.id.tvBearing)

        //ad banner
        val layout: LinearLayout = requireView().findViewById(R.id.adContainer)
        // The banner object is built on the adContainer layout.
        AdBanner(layout)

        val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        mapFragment?.getMapAsync(MapReadyCallbackImpl(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Loads the banner into the same container again after a configuration change.
        AdBanner.requestFactory.loadBanner(requireView().findViewById<LinearLayout>(R.id.adContainer))
    }

    /**
     * Ignored until the map exists. The markerSize key only redraws markers from the database. Any
     * other key, including a null one, rebuilds the compass icon, scale bar, map layer and license
     * text.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (googleMap == null)
            return

        if (key == "markerSize") {
            launch {
                MarkerDrawer.clearAndDrawAllFromDB(requireActivity())
            }
        } else {
            //compass Icon
            val imgCompass: ImageView = requireView().findViewById(R.id.imgCompass)
            imgCompass.setImageResource(
                when (SettingsFragment.getCompassUnit()) {
                    // Compass units of 400, 6000 and 6400 each get their own dial icon. Every
                    // other value gets the degree dial.
                    400 -> R.drawable.ic_compass_grad
                    6000 -> R.drawable.ic_compass_soviet
                    6400 -> R.drawable.ic_compass_natomils

                    else -> R.drawable.ic_compass_degree
                }
            )

            //Scale unit
            val scaleView: MapScaleView = requireView().findViewById(R.id.scaleView)
            // The !! throws if the scale setting returns null.
            scaleView.visibility = if (SettingsFragment.getMapScale()!!) View.VISIBLE else View.INVISIBLE

            val mapStyles: ArrayList<MapLayer> = MapStyleProvider().buildMapStyles()

            val mapType = SettingsFragment.preferences?.getInt("maptype", 0)
            // A stored index past the end of the list falls back to the first style. For example,
            // with 5 styles a stored 7 selects index 0.
            val worldLayer: MapLayer = if (mapType!! < mapStyles.size)
                mapStyles[mapType]
            else
                mapStyles[0]

            //set map type
            val gMap = googleMap!!

            val license = requireView().findViewById<TextView>(R.id.tvMapLisance)

            MapStyleProvider.tileOverlay?.remove()
            // GoogleMap.clear removes every marker, shape and overlay on the map. The old tile
            // overlay is removed first, and this method does not redraw the user's shapes.
            gMap.clear()
            // A zoom cap set for an earlier layer (World_Imagery below) is lifted before the new one.
            gMap.resetMinMaxZoomPreference()

            gMap.setMapStyle(MapStyleOptions(worldLayer.mapStyle))

            gMap.mapType = worldLayer.mapType

            //TileProvider
            worldLayer.url?.let { url ->
                var tileOverlay: TileOverlay? = null
                // Any exception while adding the overlay is swallowed. The stored overlay then
                // stays null, and the base map type set above still applies.
                try {
                    googleMap?.let { map ->
                        map.mapType = worldLayer.mapType
                        // Tiles come from a CachingTileSource for the layer URL. The zIndex of -1
                        // keeps the overlay below other overlays with a higher zIndex.
                        val additionalTile = CachingTileSource(url)
                        tileOverlay = map.addTileOverlay(TileOverlayOptions().tileProvider(additionalTile).zIndex(-1f))
                    }
                } catch (e: Exception) {
                }
                MapStyleProvider.tileOverlay = tileOverlay //Internet yoksa katman eklenmez

                if (url.contains("World_Imagery"))
                    // This layer caps zoom just under 18. resetMinMaxZoomPreference above lifts
                    // the cap again when another layer is chosen.
                    gMap.setMaxZoomPreference(17.99f)
            }

            //license
            worldLayer.link?.let {
                // API 24 and above use the flag-taking fromHtml. Older versions use the
                // single-argument form. LinkMovementMethod makes links in the license text
                // tappable.
                license?.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(it)
                license?.movementMethod = LinkMovementMethod.getInstance()
                license?.visibility = View.VISIBLE
            } ?: run {
                // The license view is hidden when the layer has no link.
                license?.visibility = View.GONE
            }
        }
    }

    /**
     * Trims the text before copying it, then confirms the copy with a toast.
     */
    fun copyToClipboard(label: String, text: String) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copiedText = text.trim()
        val clip = ClipData.newPlainText(label, copiedText)
        clipboard.setPrimaryClip(clip)
        App.toast(getString(R.string.copied))
    }

    /**
     * Ignores canceled results and results without data. Only an image pick that resolves to a
     * file path changes anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null)
            return
        if (resultCode != Activity.RESULT_OK)
            return

        val path = FileHelper.getPath(requireActivity(), data.data)

        if (requestCode == RequestCode.IMAGE_SELECTED && path != null) {
            // The path goes to the model of the current drawing mode. An unknown mode leaves every
            // model unchanged.
            when (Config.text) {
                "circle" -> CircleDrawer.circleModel.imagePath = path
                "marker" -> MarkerDrawer.currentData.setIcon(path)
                "polygon" -> PolygonDrawer.currentData.imagePath = path
                "polyline" -> PolylineDrawer.current.imagePath = path
            }
        }
    }

    /**
     * Clones the shared pulse animator once for the tracker button and once for the eighth menu
     * item, so each view animates on its own. The clones are stored in the view tags, which
     * onStopBackgroundLocation later reads to stop them.
     */
    fun startRecordingUi() {
        if (ForegroundLocation.isRecording.not())
            return
        //marker animation start
        run {
            var anim: ObjectAnimator? = null
            // The tag is assigned on the next line even when no animator was cloned.
            if (requireView().findViewById<FloatingActionButton>(R.id.fabTracker) != null) anim = MapUtils.pulseAnimator?.clone()?.apply {
                setTarget(requireView().findViewById<FloatingActionButton>(R.id.fabTracker))
            }
            requireView().findViewById<FloatingActionButton>(R.id.fabTracker).tag = anim
        }
        run {
            val subFab = requireView().findViewById<AdvancedFabMenu>(R.id.fabMain)[7]
            MapUtils.pulseAnimator?.clone()?.apply {
                setTarget(requireView().findViewById<AdvancedFabMenu>(R.id.fabMain)[7])
            }.also { subFab.tag = it }
        }
        (requireView().findViewById<FloatingActionButton>(R.id.fabTracker).tag as ObjectAnimator).start()
        (requireView().findViewById<AdvancedFabMenu>(R.id.fabMain)[7].tag as ObjectAnimator).start()

        // Switches the tracker button to its recording label and stop icon, then starts the
        // ripple. onStopBackgroundLocation reverses all three.
        requireView().findViewById<FloatingActionButton>(R.id.fabTracker).labelText = resources.getString(R.string.recording)
        requireView().findViewById<FloatingActionButton>(R.id.fabTracker).setImageIcon(Icon.createWithResource(context, R.drawable.ic_stop))

        requireView().findViewById<RippleBackground>(R.id.rippleFab).startRippleAnimation()
    }

    /**
     * Shared across instances, so callbacks and static helpers read the same map and last
     * location.
     */
    companion object {
        var pendingAction: (() -> Unit)? = null
        var lastLocation: Location? = null

        @JvmStatic
        var googleMap: GoogleMap? = null

        /**
         * Expands the map button strip from 130 dp in 100 ms. It slides the edit bar into place
         * and moves the bottom bar, main menu and ripple 4000 px down, out of view.
         */
        fun setDrawingMode(fragment: MapFragment, data: String) {
            ExpandAnimator(fragment.requireView().findViewById(R.id.llMapButtons)).apply {
                ValueCollapsed = MapUtils.dpToPx(130)
                duration = 100
            }.expand()

            //Draw button enabled
            fragment.requireView().findViewById<AdvancedFabMenu>(R.id.fabMain).setFabIcon(true)
            fragment.requireView().findViewById<LinearLayout>(R.id.llEdit).animate().translationY(0f)
            fragment.requireView().findViewById<LinearLayout>(R.id.llBottom).animate().translationY(4000f)
            fragment.requireView().findViewById<AdvancedFabMenu>(R.id.fabMain).animate().translationY(4000f)
            fragment.requireView().findViewById<RippleBackground>(R.id.rippleFab).animate().translationY(4000f)

            //dettach clicklistener to draw
            googleMap?.let {
                // Only the shape listeners are removed, so taps on existing shapes do nothing
                // while drawing. Marker and map clicks keep their listeners.
                it.setOnPolygonClickListener(null)
                it.setOnPolylineClickListener(null)
                it.setOnCircleClickListener(null)
            }

            //Set mode
            Config.text = data

            // Tints the color button with the current model's color for the new mode. An unknown
            // mode leaves the previous tint.
            when (Config.text) {
                "circle" -> fragment.requireView().findViewById<ImageButton>(R.id.btnColor).setColorFilter(CircleDrawer.circleModel.color)
                "marker" -> fragment.requireView().findViewById<ImageButton>(R.id.btnColor).setColorFilter(MarkerDrawer.currentData.color)
                "polygon" -> fragment.requireView().findViewById<ImageButton>(R.id.btnColor).setColorFilter(PolygonDrawer.currentData.color)
                "polyline" -> fragment.requireView().findViewById<ImageButton>(R.id.btnColor).setColorFilter(PolylineDrawer.current.color)
            }

            //merkezleme butonuna tıklama
            fragment.requireView().findViewById<ImageButton>(R.id.btnTarget).setOnClickListener(GoToTargetClickListener(fragment))
        }
    }
}
