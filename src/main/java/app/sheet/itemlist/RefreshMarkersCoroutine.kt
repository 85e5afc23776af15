package app.sheet.itemlist

import app.drawer.circle.MarkerDrawer
import com.drabelor.App

/**
 * Delete the listed markers, redraw the markers and reload the items.
 */
suspend fun ListFragment.refreshMarkersCoroutine() {
    for (marker in this.markerList) {
        val markerDao = App.database.markerDao()
        markerDao.delete(marker)
    }

    val activity = requireActivity()
    // Redraw once after every delete finishes, so the map shows only rows still stored.
    MarkerDrawer.clearAndDrawAllFromDB(activity)

    reloadItems()
}
