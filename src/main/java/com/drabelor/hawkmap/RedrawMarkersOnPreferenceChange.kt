/*
 * Redraws markers by passing the host activity to MarkerDrawer.clearAndDrawAllFromDB.
 */
package com.drabelor.hawkmap

import com.drabelor.hawkmap.drawer.MarkerDrawer

// MapFragment.onSharedPreferenceChanged: MarkerDrawer.clearAndDrawAllFromDB ile marker redraw
suspend fun MapFragment.redrawMarkersOnPreferenceChange() {
    // requireActivity throws if the fragment is detached.
    MarkerDrawer.clearAndDrawAllFromDB(requireActivity())
}
