package com.drabelor.hawkmap

import com.drabelor.hawkmap.drawer.CircleDrawer
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer

// MapFragment: marker + polygon + polyline + circle hepsini veritabanından yeniden çizer,
// sonra MainActivity üzerinden dosyayla açma işlemini başlatır
suspend fun MapFragment.redrawAndOpen() {
    // requireActivity throws if the fragment is detached. All four shape types are redrawn before
    // openWithFile runs.
    MarkerDrawer.clearAndDrawAllFromDB(requireActivity())
    PolygonDrawer.clearAndDrawAllFromDB(requireActivity())
    PolylineDrawer.clearAndDrawAllFromDB(requireActivity())
    CircleDrawer.clearAndDrawAllFromDB(requireActivity())
    (activity as MainActivity).openWithFile()
}
