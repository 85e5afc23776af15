package app.sheet.itemlist

import app.drawer.circle.PolygonDrawer
import com.drabelor.App

/**
 * Delete the listed polygons, redraw the stored polygons and reload the items.
 */
suspend fun ListFragment.refreshPolygonCoroutine() {

    for (polygon in this.polygonList) {
        val dao = App.database.polygonDao()
        dao.delete(polygon)
    }

    val context = requireActivity()
    val dao = App.database.polygonDao()
    // Read after the deletes so the redraw never includes removed polygons.
    val list = dao.getAll()
    PolygonDrawer.clearAndDrawAllFromDB(context, list)

    reloadPolygonItems()
}
