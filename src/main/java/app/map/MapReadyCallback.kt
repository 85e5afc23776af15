/*
 * Sets up the map once it is ready and connects the map fragment's controls to it. a(gMap) stores
 * the map, makes setup calls on it, moves two optional views and runs setupMap. It then attaches
 * click listeners and starts a coroutine that redraws stored shapes and imports a file URI from
 * the activity's intent. Last, it registers two callbacks on the map. One refreshes the coordinate
 * labels, the distance and bearing, the red line, the rotations and the scale. The other recentres
 * or rotates the camera depending on the my-location button's tag. Both callbacks read
 * MapFragment.lastLocation and look up views with requireView, so they need the fragment's view to
 * exist.
 */
package app.map

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.RemoteException
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.animation.MapCamera
import app.animation.MapUtils
import app.coordinates.format.CoordinateFormat
import app.coordinates.format.SettingsFragment
import app.drawer.circle.CircleDrawer
import app.drawer.circle.MarkerDrawer
import app.drawer.circle.PolygonDrawer
import app.drawer.circle.PolylineDrawer
import app.export.FileUtils
import com.github.pengrad.mapscaleview.MapScaleView
import com.google.android.gms.maps.model.LatLng
import com.kelmer.android.fabmenu.fab.FloatingActionButton
import com.skyfishjy.library.RippleBackground
import com.drabelor.App
import com.drabelor.hawkmap.MainActivity
import com.drabelor.hawkmap.R
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.ToggleImageButton
import d.k.b.c.h.b
import d.k.b.c.h.d_2
import d.k.b.c.h.i.p_2
import d.k.b.c.h.i.q_2
import d.k.b.c.h.v_2
import d.k.b.c.h.w_2
import kotlinx.coroutines.launch
import q.i.c.a
import unnamed.DialogClickListener
import unnamed.LocationClickListener
import unnamed.MenuClickListener
import unnamed.ZoomClickListener

/**
 * Every step works through mapFragment, and CopyClickListener also reaches the fragment's views
 * and copyToClipboard through this property.
 */
class MapReadyCallback(val mapFragment: MapFragment) : d_2 {

    override fun a(gMap: b) {
        // The map goes into MapFragment.googleMap before anything else, so any code reading that
        // field sees this map from here on.
        MapFragment.googleMap = gMap
        val fragmentView = mapFragment.view
        // Both views are looked up by the numbers 5 and 4 and may be missing, so each is changed
        // only when it is found.
        val compassView = fragmentView?.findViewById<View>(5)
        val toolbarView = fragmentView?.findViewById<View>(4)
        val context = mapFragment.requireContext()
        // The b6(true) call runs only when the a.a check for fine location returns
        // PERMISSION_GRANTED; without it, that call is skipped.
        if (a.a(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            try {
                gMap.a.b6(true)
            }
            catch (exception: RemoteException) {
                // Every RemoteException from a map call in this method is rethrown wrapped in q_2
                // rather than handled.
                throw q_2(exception)
            }
        }
        // A fresh gMap.i() object is fetched before each of the three calls, and each call has its
        // own try block.
        val uiSettings = gMap.i()
        try {
            uiSettings.a.z2(false)
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
        val uiSettings2 = gMap.i()
        try {
            uiSettings2.a.N7(true)
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
        val uiSettings3 = gMap.i()
        try {
            uiSettings3.a.L2(true)
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
        // 40 dp in pixels goes in as the second and fourth arguments of Z3, with 0 for the first
        // and third.
        val mapPaddingLeft = MapUtils.dpToPx(40)
        val mapPaddingRight = MapUtils.dpToPx(40)
        try {
            gMap.a.Z3(0, mapPaddingLeft, 0, mapPaddingRight)
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
        if (compassView != null) {
            // This cast expects the view's parent to be a RelativeLayout. The view is moved from
            // the parent's start edge to its right edge, 60 dp below the top.
            val layoutParams = compassView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            layoutParams.setMargins(0, MapUtils.dpToPx(60), 0, 0)
            compassView.layoutParams = layoutParams
        }
        // Only the end side gets padding, 40 dp, and only when the view was found.
        toolbarView?.setPadding(0, 0, MapUtils.dpToPx(40), 0)
        mapFragment.setupMap()
        // Storing setupMap as MapFragment.pendingAction lets whatever runs that action repeat the
        // setup later. The direct call above applies it now.
        MapFragment.pendingAction = {
            mapFragment.setupMap()
        }
        // Buttons that share a listener class are told apart only by the index passed in:
        // LocationClickListener uses 0 and 1, DialogClickListener uses 0 to 2, and
        // MenuClickListener uses 0 to 6.
        val btnMyLocation = mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation)
        btnMyLocation.setOnClickListener(LocationClickListener(0, mapFragment))
        val btnZoomIn = mapFragment.requireView().findViewById<ImageButton>(R.id.btnZoomIn)
        btnZoomIn.setOnClickListener(ZoomClickListener.zoomIn)
        val btnZoomOut = mapFragment.requireView().findViewById<ImageButton>(R.id.btnZoomOut)
        btnZoomOut.setOnClickListener(ZoomClickListener.zoomOut)
        val btnSearch = mapFragment.requireView().findViewById<ImageButton>(R.id.btnSearch)
        btnSearch.setOnClickListener(LocationClickListener(1, mapFragment))
        val btnNavMaps = mapFragment.requireView().findViewById<ImageButton>(R.id.btnNavMaps)
        btnNavMaps.setOnClickListener(DialogClickListener(0, mapFragment))
        val btnNavList = mapFragment.requireView().findViewById<ImageButton>(R.id.btnNavList)
        btnNavList.setOnClickListener(DialogClickListener(1, mapFragment))
        // btnCompass reacts through a toggle listener. btnExport is also a ToggleImageButton but
        // gets a plain click listener.
        val btnCompass = mapFragment.requireView().findViewById<ToggleImageButton>(R.id.btnCompass)
        btnCompass.setOnToggleListener(CompassToggleListener(mapFragment))
        val btnOptions = mapFragment.requireView().findViewById<ImageButton>(R.id.btnOptions)
        btnOptions.setOnClickListener(DialogClickListener(2, mapFragment))
        val btnExport = mapFragment.requireView().findViewById<ToggleImageButton>(R.id.btnExport)
        btnExport.setOnClickListener(ExportClickListener(mapFragment))

        val fabElevation = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabElevation)
        fabElevation.setOnClickListener(ElevationButtonListener(mapFragment))
        val fabCircle = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabCircle)
        fabCircle.setOnClickListener(MenuClickListener(0, mapFragment))
        val fabPolygon = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabPolygon)
        fabPolygon.setOnClickListener(MenuClickListener(1, mapFragment))
        val fabPolyline = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabPolyline)
        fabPolyline.setOnClickListener(MenuClickListener(2, mapFragment))
        val fabMarker = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabMarker)
        fabMarker.setOnClickListener(MenuClickListener(3, mapFragment))
        val fabTracker = mapFragment.requireView().findViewById<FloatingActionButton>(R.id.fabTracker)
        fabTracker.setOnClickListener(MenuClickListener(4, mapFragment))

        val btnEditCancel = mapFragment.requireView().findViewById<ImageButton>(R.id.btnEditCancel)
        btnEditCancel.setOnClickListener(MenuClickListener(5, mapFragment))
        val btnImagePick = mapFragment.requireView().findViewById<ImageButton>(R.id.btnImagePick)
        btnImagePick.setOnClickListener(MenuClickListener(6, mapFragment))

        mapFragment.onMapSetupComplete()
        // onSharedPreferenceChanged is called directly with null for both arguments, which
        // requires both of its parameters to be nullable.
        mapFragment.onSharedPreferenceChanged(null, null)

        // launch returns without waiting for the block, so the track rebuild, the copy listeners
        // and both map callbacks below may be set up before the shapes are redrawn.
        mapFragment.launch {
            // Markers, polygons and polylines are redrawn from the database in that order. Circles
            // are then redrawn with clearAndDrawAll.
            MarkerDrawer.clearAndDrawAllFromDB(mapFragment.requireActivity())
            PolygonDrawer.clearAndDrawAllFromDB(mapFragment.requireActivity())
            PolylineDrawer.clearAndDrawAllFromDB(mapFragment.requireActivity())
            CircleDrawer.clearAndDrawAll(mapFragment.requireActivity())
            // This cast fails if the fragment's activity is missing or is not a MainActivity.
            val activity = mapFragment.activity as MainActivity
            val data = activity.intent.data
            // An import happens only when the activity was started with a data URI.
            if (data != null) {
                if (a.a(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    try {
                        val inputStream = activity.contentResolver.openInputStream(data)
                        if (inputStream != null) {
                            // The stream and the activity go into an ImportLayerConfigurator that
                            // is passed to d.g.a.a.a.a.d_2.m. The returned object's a is then
                            // called with the activity and the popUpAnchor view.
                            val kmlParser = d.g.a.a.a.a.d_2.m(ImportLayerConfigurator(inputStream, activity))
                            val anchor = activity.findViewById<View>(R.id.popUpAnchor)
                            kmlParser.a(activity, anchor)
                        }
                        // The URI is copied under "/kml/" with the "kml" extension even when
                        // openInputStream returned null.
                        FileUtils.copyUriToFile(activity, data, "/kml/", "kml")
                    }
                    catch (exception: Exception) {
                        // Any failure in reading or copying is only printed, so the coroutine goes
                        // on and still clears the intent data.
                        exception.printStackTrace()
                    }
                } else {
                    if (a.a(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission, activity.b and a request for
                        // WRITE_EXTERNAL_STORAGE both use Permit.STORAGE_CODE, and this URI is not
                        // imported.
                        activity.b(Permit.STORAGE_CODE)
                        activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), Permit.STORAGE_CODE)
                    }
                }
            }
            // Clearing the data in every case means a later map-ready call never imports the same
            // URI again. A URI skipped for lack of permission is dropped too.
            activity.intent.data = null
        }

        // The track line is rebuilt from its own points so it shows on the new map.
        val trackPolyline = PolylineDrawer.trackPolyline
        // When no track line exists, nothing is rebuilt.
        if (trackPolyline != null) {
            val pointList = trackPolyline.a()
            PolylineDrawer.createTrackPolyline(pointList)
        }

        // Indices 0, 1 and 2 match the three labels, so clicking a label copies its own text.
        mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs).setOnClickListener(CopyClickListener(0, this))
        mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs2).setOnClickListener(CopyClickListener(1, this))
        mapFragment.requireView().findViewById<TextView>(R.id.tvDistance).setOnClickListener(CopyClickListener(2, this))

        try {
            // EmptyMapCallback, whose a() does nothing, is wrapped in d.k.b.c.h.q_2 and handed to
            // M3.
            gMap.a.M3(d.k.b.c.h.q_2(EmptyMapCallback))
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }

        try {
            // The a() below reads everything fresh from gMap.g() each time it runs, so the labels
            // always reflect the current camera.
            gMap.a.Y3(v_2(object : b.d_2 {

                override fun a() {
                    val cameraPosition = gMap.g().f
                    val tvMgrs = mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs)
                    tvMgrs.text = CoordinateFormat.formatCoordinate(cameraPosition)
                    // If preferences is null, a null format is passed. The default is "none" when
                    // the key is unset.
                    val formatCoordinate = CoordinateFormat.formatCoordinate(
                        cameraPosition,
                        SettingsFragment.preferences?.getString("secondaryCoordinateFormat", "none")
                    )
                    // An empty result hides the second label; any other text shows it again, so it
                    // can reappear after being hidden.
                    if (formatCoordinate == "") {
                        mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs2).visibility = View.GONE
                    } else {
                        val tvMgrs2 = mapFragment.requireView().findViewById<TextView>(R.id.tvMgrs2)
                        tvMgrs2.visibility = View.VISIBLE
                        tvMgrs2.text = formatCoordinate
                    }
                    // With no known location, the distance label and the red line keep their
                    // previous state.
                    val location = MapFragment.lastLocation
                    if (location != null) {
                        val locationLatLng = LatLng(location.latitude, location.longitude)
                        // The f and g fields of gMap.g().f are passed in the latitude, longitude
                        // order that LatLng expects.
                        val cursorLatlng = LatLng(gMap.g().f.f, gMap.g().f.g)
                        // Angle between the points times the mean earth radius in metres
                        val distance = d.k.h.a.a.a(locationLatLng, cursorLatlng) * 6371009.0
                        // Within one metre the bearing is shown as 0 rather than a direction
                        // worked out from almost identical points.
                        val bearing = if (distance > 1) {
                            d.k.h.a.a.d(locationLatLng, cursorLatlng)
                        }
                        else {
                            0.0
                        }
                        val tvDistance = mapFragment.requireView().findViewById<TextView>(R.id.tvDistance)
                        // The text is the formatted distance, two spaces, ∡, the converted bearing
                        // and a degree sign.
                        tvDistance.text = CoordinateFormat.formatDistance(distance) + "  ∡" + CoordinateFormat.bearingToUnit(bearing) + "°"
                        if (SettingsFragment.preferences?.getBoolean("redline", false)!!) {
                            val tempPolyline = mapFragment.polyline
                            // The red line is created once and then reused. Later runs pass the
                            // two new points to the existing polyline's d instead of adding
                            // another line.
                            if (tempPolyline == null) {
                                val polylineOptions = p_2()
                                polylineOptions.f.addAll(listOf(locationLatLng, cursorLatlng))
                                polylineOptions.h = Color.RED
                                // The line width is half of App.density, converted to Float.
                                polylineOptions.g = (App.density / 2).toFloat()
                                mapFragment.polyline = gMap.c(polylineOptions)
                            } else {
                                tempPolyline.d(listOf(locationLatLng, cursorLatlng))
                            }
                        }
                        else {
                            // When the "redline" preference is off, c() is called on any stored
                            // line and the reference is dropped, so turning the preference on
                            // again creates a fresh line.
                            mapFragment.polyline?.c()
                            mapFragment.polyline = null
                        }
                    }
                    // For example, an i of 90 gives a rotation of 270.
                    val rotation = 360f - gMap.g().i
                    val btnMyLocation = mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation)
                    // The crosshair and compass arrow turn only when the button is not in
                    // rotateState; imgCompass turns in every state.
                    if (btnMyLocation.tag != mapFragment.rotateState) {
                        mapFragment.requireView().findViewById<ImageView>(R.id.imgCrosshair).rotation = rotation
                        mapFragment.requireView().findViewById<ImageView>(R.id.imgCompassArrow).rotation = rotation
                    }
                    mapFragment.requireView().findViewById<ImageView>(R.id.imgCompass).rotation = rotation
                    // When the map scale setting is on, gMap.g().g and gMap.g().f.f are copied
                    // into the scale model's c and d fields, and b() is called on the view.
                    if (SettingsFragment.getMapScale()!!) {
                        val mapScaleView = mapFragment.requireView().findViewById<MapScaleView>(R.id.scaleView)
                        val scaleModel = mapScaleView.f
                        scaleModel.c = gMap.g().g
                        scaleModel.d = gMap.g().f.f
                        mapScaleView.b()
                    }
                }
            }))
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
        try {
            gMap.a.D1(w_2(object : b.c {
                override fun a() {
                    val location = MapFragment.lastLocation
                    if (location != null) {
                        // Location speed is in m/s, so multiplying by 3.6 gives km/h. For example,
                        // 15 m/s is 54 km/h, which is above 51, and with an accuracy of 8 m
                        // hasGpsLock becomes true. If speed or accuracy is missing, it stays
                        // false.
                        val hasGpsLock = if (location.hasSpeed() && location.hasAccuracy() && location.speed * 3.6 > 51 && location.accuracy < 10) {
                            true
                        }
                        else {
                            false
                        }
                        val btnMyLocation = mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation)
                        // When the button is not off and there is no GPS lock, the code checks
                        // whether the camera has drifted away from the user's location.
                        if (btnMyLocation.tag.toString() != mapFragment.offState && !hasGpsLock) {
                            val projection = gMap.h()
                            val visibleRegion = try {
                                projection.a.d6()
                            }
                            catch (exception: RemoteException) {
                                throw q_2(exception)
                            }
                            val bounds = visibleRegion.j
                            val locationLatLng = LatLng(MapFragment.lastLocation!!.latitude, MapFragment.lastLocation!!.longitude)
                            val distance = d.k.h.a.a.c(bounds.g, locationLatLng)
                            // For example, if the distance from bounds.g to the location is 1000,
                            // the limit is 300. A camera target 400 away then switches the button
                            // to offState, stops the ripple with b() and resets the crosshair
                            // rotation.
                            if (distance / 10 * 3 < d.k.h.a.a.c(gMap.g().f, locationLatLng)) {
                                mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation).setImageResource(R.drawable.ic_my_location_black_24dp)
                                mapFragment.requireView().findViewById<RippleBackground>(R.id.rippleMyLocation).b()
                                mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation).tag = mapFragment.offState
                                mapFragment.getCompass().resetRotation(mapFragment.requireView().findViewById<RelativeLayout>(R.id.rlCrosshair))
                            }
                        }
                        // The tag is read again after the check above, so a button just switched
                        // off does not animate the camera.
                        val tag = mapFragment.requireView().findViewById<ImageButton>(R.id.btnMyLocation).tag.toString()
                        when (tag) {
                            mapFragment.onState -> MapCamera.animateToCurrentLocation()
                            mapFragment.rotateState -> {
                                if (hasGpsLock) {
                                    MapCamera.animateToCurrentLocation(bearing = location.bearing)
                                }
                                else {
                                    // Without a GPS lock, the bearing comes from the compass. For
                                    // example, an azimuth of 30 gives a bearing of 330. Tags other
                                    // than onState and rotateState leave the camera alone.
                                    MapCamera.animateToCurrentLocation(bearing = 360 - mapFragment.getCompass().azimuth)
                                }
                            }
                        }
                    }
                }
            }))
        }
        catch (exception: RemoteException) {
            throw q_2(exception)
        }
    }
}
