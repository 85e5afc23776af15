/*
 * Each export reads the items afresh from the tags of the drawers' objects and turns them into
 * text. JSON and GPX are built in memory here, with positions as latitude and longitude, and
 * written through one helper that turns any failure into false. KML output is left to KmlExport.
 */
package com.drabelor.hawkmap.util

import com.drabelor.App
import com.drabelor.hawkmap.drawer.MarkerDrawer
import com.drabelor.hawkmap.drawer.PolygonDrawer
import com.drabelor.hawkmap.drawer.PolylineDrawer
import com.drabelor.hawkmap.file_manager.kml.KmlExport
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.lib.geohashutils.decodeToLatlng
import com.google.android.gms.maps.model.LatLng
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Exports the saved items drawn on the map (markers, lines, polygons) under App.baseFolder/export/
 * (KML: KmlExport's folder). Each returns false when nothing could be written.
 */
object FileUtil {
    /**
     * These are getters, so each access reads the drawers' current objects; an object whose tag is
     * null or not the expected model type is skipped.
     */
    private val markers get() = MarkerDrawer.all.mapNotNull { it.tag as? MarkerData }
    private val polylines get() = PolylineDrawer.all.mapNotNull { it.tag as? PolylineData }
    private val polygons get() = PolygonDrawer.all.mapNotNull { it.tag as? PolygonData }

    val exportFolder get() = File(App.baseFolder + "/export/")

    /**
     * The mkdirs result is not checked: a folder that cannot be made makes writeText throw, which
     * gives false. An existing file of the same name is overwritten.
     */
    private fun write(name: String, extension: String, text: String): Boolean = try {
        exportFolder.mkdirs()
        File(exportFolder, "$name.$extension").writeText(text)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * Each point becomes a two-element array, so LatLng(1.5, 2.0) gives [1.5,2.0].
     */
    private fun points(list: List<LatLng>) =
        JSONArray(list.map { JSONArray().put(it.latitude).put(it.longitude) })

    private fun item(title: String, snippet: String, color: Int) =
        JSONObject().put("title", title).put("snippet", snippet).put("color", color)

    fun exportFileAsJsonFormat(name: String): Boolean = write(
        name, "json", JSONObject()
            .put("markers", JSONArray(markers.map {
                val p = it.position.decodeToLatlng()
                item(it.title, it.snippet, it.color).put("lat", p.latitude).put("lon", p.longitude)
            }))
            .put("polylines", JSONArray(polylines.map { item(it.title, it.snippet, it.color).put("points", points(it.decodedPoints)) }))
            .put("polygons", JSONArray(polygons.map { item(it.title, it.snippet, it.color).put("points", points(it.decodedPoints)) }))
            .toString(2)
    )

    /**
     * Ampersands are replaced first so the entities made for < and > are not escaped again: "a<b"
     * gives "a&lt;b", not "a&amp;lt;b".
     */
    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun gpxPoint(tag: String, p: LatLng, inner: String = "") =
        "<$tag lat=\"${p.latitude}\" lon=\"${p.longitude}\">$inner</$tag>"

    /** Markers become waypoints, lines and polygons (closed) become tracks. */
    fun exportFileAsGPXFormat(name: String): Boolean {
        val sb = StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"HawkMap\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n")
        markers.forEach {
            sb.append(gpxPoint("wpt", it.position.decodeToLatlng(), "<name>${esc(it.title)}</name><desc>${esc(it.snippet)}</desc>")).append('\n')
        }
        // Lines come before polygons. A polygon whose first and last points differ gets its first
        // point again at the end, so A,B,C becomes A,B,C,A; an empty one stays empty.
        val tracks = polylines.map { Triple(it.title, it.snippet, it.decodedPoints) } +
            polygons.map { Triple(it.title, it.snippet, it.decodedPoints.let { p -> if (p.isEmpty() || p.first() == p.last()) p else p + p[0] }) }
        tracks.forEach { (title, snippet, pts) ->
            sb.append("<trk><name>${esc(title)}</name><desc>${esc(snippet)}</desc><trkseg>")
            pts.forEach { sb.append(gpxPoint("trkpt", it)) }
            sb.append("</trkseg></trk>\n")
        }
        return write(name, "gpx", sb.append("</gpx>\n").toString())
    }

    /**
     * Any exception from KmlExport, as well as a null result from createXml, gives false.
     */
    fun exportFileAsKmlFormat(name: String): Boolean =
        runCatching { KmlExport(App.context).createXml(name, markers, polylines, polygons) != null }.getOrDefault(false)
}
