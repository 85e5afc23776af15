/*
 * Deletes each polyline in the fragment's list from the database, then redraws the remaining
 * stored polylines and calls refreshPolyline.
 */
package app.sheet.itemlist

import app.drawer.circle.PolylineDrawer
import com.drabelor.App

suspend fun ListFragment.savePolylines() {
    for (polyline in polylines) {
        App.database.polylineDao.delete(polyline)
    }
    val context = requireActivity()
    val allPolylines = App.database.polylineDao.getAll()
    PolylineDrawer.drawAll(context, allPolylines)
    refreshPolyline()
}
