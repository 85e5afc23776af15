/*
 * Finishes map setup once the GoogleMap is ready. The map is stored in the static
 * MapFragment.googleMap first, because the click handlers bound here read it, and then UI settings
 * and map listeners are applied. Each FAB and label gets a MapFragmentClickListener whose classId
 * picks its branch, and the camera listeners are attached last.
 */
package com.drabelor.hawkmap

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.drabelor.hawkmap.ui.MapUI

class MapFragmentMapReadyCallback(private val fragment: MapFragment): OnMapReadyCallback {
    override fun onMapReady(mMap: GoogleMap) {
        MapFragment.googleMap = mMap
        MapUI().set(fragment, mMap)
        fragment.setMapItemListeners()
        MapFragment.setMapListeners = MapFragmentLauncher(fragment, 0)
        fragment.mapButtons()
        fragment.navigationButtons()
        fragment.binding.fabElevation.setOnClickListener(MapFragmentClickListener(fragment, 5))
        fragment.binding.fabCircle.setOnClickListener(MapFragmentClickListener(fragment, 6))
        fragment.binding.fabPolygon.setOnClickListener(MapFragmentClickListener(fragment, 7))
        fragment.binding.fabPolyline.setOnClickListener(MapFragmentClickListener(fragment, 8))
        fragment.binding.fabMarker.setOnClickListener(MapFragmentClickListener(fragment, 9))
        fragment.binding.fabTracker.setOnClickListener(MapFragmentClickListener(fragment, 10))
        fragment.binding.btnEditCancel.setOnClickListener(MapFragmentClickListener(fragment, 11))
        fragment.binding.btnImagePick.setOnClickListener(MapFragmentClickListener(fragment, 12))
        fragment.startRecordAnim()
        // Called with nulls to apply the current preferences once the map exists.
        fragment.onSharedPreferenceChanged(null, null)
        fragment.binding.tvMgrs.setOnClickListener(MapFragmentClickListener(fragment, 2))
        fragment.binding.tvMgrs2.setOnClickListener(MapFragmentClickListener(fragment, 3))
        fragment.binding.tvDistance.setOnClickListener(MapFragmentClickListener(fragment, 4))
        // Launcher 1 runs only after the map has finished loading; launcher 0 is only stored in
        // MapFragment.setMapListeners and is not run here.
        mMap.setOnMapLoadedCallback { MapFragmentLauncher(fragment, 1)() }
        mMap.setOnCameraMoveListener(MapFragmentCameraMoveListener(fragment, mMap))
        mMap.setOnCameraIdleListener(MapFragmentCameraIdleListener(fragment, mMap))
    }
}
