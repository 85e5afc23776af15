package app.sheet.itemlist

import app.map.model.PolylineData
import app.animation.RouteHolder
import app.drawer.circle.PolylineDrawer
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.drabelor.App
import java.util.UUID

/**
 * Create route coroutine.
 *
 */
suspend fun ListFragment.createRouteCoroutine(coordinateList: List<LatLng>) {

    val uuid = UUID.randomUUID().toString()
    // The route is stored as one encoded polyline string under a random UUID key.
    val encodedPolyline = PolyUtil.encode(coordinateList)
    val polylineData = PolylineData().apply { this.uuid = uuid; points = encodedPolyline }

    val dao = App.database.polylineDao()
    dao.insertAll(polylineData)

    // draw the saved polyline
    val activity = requireActivity()
    // Every stored polyline, the new one included, is read back and redrawn.
    PolylineDrawer.clearAndDrawAllFromDB(activity)

    // clear the route collector
    RouteHolder.clear(coordinateList)

    closeSheet(false, false)
}
