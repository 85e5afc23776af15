/*
 * Loads KML from a stream onto the shared map, either importing its shapes into the app's database
 * and redrawing them with the app's own drawers, or only showing them as a preview. The class is
 * its own coroutine scope: one job with Dispatchers.Main, so the import block launched by embedKml
 * runs on the main thread. The list property finds .kml files in the kml subfolder of the base
 * folder. kmlPicker opens a system chooser whose result returns to the fragment with KML_SELECTED,
 * and share passes a file to FileZ.send.
 */
package com.drabelor.hawkmap.file_manager.kml

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.maps.android.data.kml.KmlLayer
import com.drabelor.App
import com.drabelor.hawkmap.MapFragment
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.file_manager.FileZ
import com.drabelor.hawkmap.util.MapHelper
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.RequestCode
import com.drabelor.mgrsutmmappro.file_manager.kml.KmlContent
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.InputStream
import kotlin.coroutines.CoroutineContext

class Kml(val context: Activity) : CoroutineScope {

    private val folder = App.baseFolder + "/kml/"

    /**
     * Parent of every coroutine that embedKml launches.
     */
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Returns null, not an empty list, when storage permission is missing or the folder is absent,
     * so callers can tell that case apart from a folder with no KML files; only direct children
     * ending in .kml are listed.
     */
    val list: List<File>? get() {

        if (Permit.isStorageGranted(context) && File(folder).exists()) {
            return FileUtils.listFiles(
                    File(folder),
                    arrayOf("kml"),
                    false
                    ).toList()
        }

        return null
    }

    fun embedKml(stream: InputStream) {

        val ctx = context

        try {

            val googleMap = MapFragment.googleMap
            // Parsing happens here, so malformed input goes to the outer catch before anything is
            // stored; errors thrown inside the launched block go to its handler instead, because
            // launch does not rethrow into this try.
            val kmlLayer = KmlLayer(googleMap, stream, ctx)
            kmlLayer?.addLayerToMap()
            val kmlContent = KmlContent(kmlLayer)

            // Persist the parsed content, draw it as app shapes, then drop the temporary KML layer;
            // a failure there drops the layer too and ends in the same toast.
            launch(CoroutineExceptionHandler { _, ex ->
                ex.printStackTrace()
                // The success path removes the layer only at its end, so any earlier failure would
                // otherwise leave it on the map.
                kmlLayer.removeLayerFromMap()
                Toast.makeText(ctx, ex.message, Toast.LENGTH_LONG).show()
            }) {

                // The spread turns each list into insertAll's varargs; an empty list inserts
                // nothing.
                App.db.markerDao().insertAll(*kmlContent.markers.toTypedArray())
                App.db.polylineDao().insertAll(*kmlContent.polylines.toTypedArray())
                App.db.polygonDao().insertAll(*kmlContent.polygons.toTypedArray())
                MarkerDrawer.drawAll(ctx, kmlContent.markers)
                PolylineDrawer.drawAll(ctx, kmlContent.polylines)
                PolygonDrawer.drawAll(ctx, kmlContent.polygons)
                MapHelper.goBound(kmlContent.bounds)

                // The KML layer is removed only after the app drawers have drawn the same shapes.
                kmlLayer.removeLayerFromMap()
                // Runs only when a callback has been registered.
                MapFragment.setMapListeners?.invoke()

            }

        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(ctx, ex.message, Toast.LENGTH_LONG).show()
        }

    }

    fun kmlPicker(frm: Fragment) {
        // The any-type filter lets files with any MIME type be picked, not only those typed as
        // KML.
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
        frm.startActivityForResult(Intent.createChooser(intent, ""), RequestCode.KML_SELECTED)
    }

    fun share(file: File?) {
        FileZ.send(context, file, "application/vnd.google-earth.kml+xml")
    }

    /**
     * Same parse and camera move as embedKml, but nothing is stored or redrawn, and the KmlLayer
     * stays on the map; errors show a short toast.
     */
    fun showKmlTemporarly(stream: InputStream) {
        val ctx = context

        try {

            val googleMap = MapFragment.googleMap
            val kmlLayer = KmlLayer(googleMap, stream, ctx)
            kmlLayer?.addLayerToMap()
            val kmlContent = KmlContent(kmlLayer)

            MapHelper.goBound(kmlContent.bounds)

            MapFragment.setMapListeners?.invoke()

        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(ctx, ex.message, Toast.LENGTH_SHORT).show()
        }
    }

}
