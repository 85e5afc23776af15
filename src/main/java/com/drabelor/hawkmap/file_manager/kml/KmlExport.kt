/*
 * Writes markers, polylines and polygons to one KML file in the exported subfolder, using the
 * XmlPull serializer. Each shape becomes a Placemark with a name, a CDATA description, a Style
 * block and its geometry. Colors pass through Zjava.ARGBtoABGR, because KML orders color channels
 * as alpha, blue, green, red. Coordinates are written longitude first, as KML requires. The
 * filePath field carries the path of the current call from its creation to the cleanup and the
 * return value.
 */
package com.drabelor.hawkmap.file_manager.kml

import android.content.Context
import com.drabelor.App
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.hawkmap.util.Permit
import com.drabelor.hawkmap.util.Zjava
import com.drabelor.hawkmap.util.setAlpha
import com.drabelor.lib.geohashutils.decodeToLatlng
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class KmlExport(val context: Context) {

    /**
     * Set on each call before the stream opens; both the catch block and the return read it.
     */
    private var filePath = ""
    val folderPath = App.baseFolder + "/kml/exported/"


    /**
     * Returns null without storage permission or when the folder can't be made. An empty name
     * falls back to a timestamp, and an existing file with the same name is overwritten.
     */
    fun createXml(fileName: String = getDateTime()
                            , markers: List<MarkerData> = ArrayList(), polylines: List<PolylineData> = ArrayList(), polygons: List<PolygonData> = ArrayList()): File? {

        if (!Permit.isStorageGranted(context)) {
            return null;
        }

        // A new serializer is made for each call, so no output state carries over between exports.
        val xmlSerializer = XmlPullParserFactory.newInstance().newSerializer()
        var folderPrepared = true

        if (!File(folderPath).exists()){
            // mkdirs also creates missing parent folders; if it returns false, nothing is written
            // and null is returned.
            folderPrepared = File(folderPath).mkdirs()
        }

        if (folderPrepared) {

            // For example, fileName "trip" gives folderPath + "trip.kml".
            filePath = folderPath + (if (fileName == "") getDateTime() else fileName) + ".kml"

            // Opened outside the try, so a failure to open the file leaves createXml directly,
            // without the delete below.
            val fileOutPutStream = FileOutputStream(filePath)
            try {
                xmlSerializer.setOutput(fileOutPutStream, "UTF-8")
                xmlSerializer.startDocument(null, null)
                // Turns on indented output before the first tag is written.
                xmlSerializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true)

                // Both root tags stay open while every Placemark is written and are closed in
                // reverse order after the loops.
                xmlSerializer.startTag(null, "kml")
                xmlSerializer.startTag(null, "Document")

                markers.forEach {

                    xmlSerializer.startTag(null, "Placemark")
                    xmlSerializer.startTag(null, "name")
                    xmlSerializer.text(it.title)
                    xmlSerializer.endTag(null, "name")
                    xmlSerializer.startTag(null, "description")
                    // CDATA keeps any markup in the snippet literal instead of escaping it.
                    xmlSerializer.cdsect(it.snippet)
                    xmlSerializer.endTag(null, "description")

                    xmlSerializer.startTag(null, "Style")
                    xmlSerializer.startTag(null, "IconStyle")
                    xmlSerializer.startTag(null, "color")
                    // Channel order changes from ARGB to KML's ABGR.
                    xmlSerializer.text(Zjava.ARGBtoABGR(it.color))
                    xmlSerializer.endTag(null, "color")
                    xmlSerializer.startTag(null, "Icon")
                    xmlSerializer.startTag(null, "href")
                    // Icons given as URLs are written unchanged; any other icon name gets "::" and
                    // the ARGB color value appended, so name and color are stored together in
                    // href.
                    if (it.markericon.startsWith("http")) {
                        xmlSerializer.text(it.markericon)
                    } else {
                        xmlSerializer.text(it.markericon + "::" + it.color)
                    }
                    xmlSerializer.endTag(null, "href")
                    xmlSerializer.endTag(null, "Icon")
                    xmlSerializer.endTag(null, "IconStyle")
                    xmlSerializer.endTag(null, "Style")

                    xmlSerializer.startTag(null, "Point")
                    xmlSerializer.startTag(null, "coordinates")
                    // The stored position is decoded to a LatLng, then written as longitude,
                    // latitude and a fixed altitude of 0.0.
                    xmlSerializer.text("${it.position.decodeToLatlng().longitude},${it.position.decodeToLatlng().latitude},0.0")
                    xmlSerializer.endTag(null, "coordinates")
                    xmlSerializer.endTag(null, "Point")

                    xmlSerializer.endTag(null, "Placemark")

                }

                polylines.forEach {

                    xmlSerializer.startTag(null, "Placemark")
                    xmlSerializer.startTag(null, "name")
                    xmlSerializer.text(it.title)
                    xmlSerializer.endTag(null, "name")
                    xmlSerializer.startTag(null, "description")
                    xmlSerializer.cdsect(it.snippet)
                    xmlSerializer.endTag(null, "description")

                    xmlSerializer.startTag(null, "Style")
                    xmlSerializer.startTag(null, "LineStyle")
                    xmlSerializer.startTag(null, "color")
                    xmlSerializer.text(Zjava.ARGBtoABGR(it.color))
                    xmlSerializer.endTag(null, "color")
                    xmlSerializer.startTag(null, "colorMode")
                    xmlSerializer.text("normal")
                    xmlSerializer.endTag(null, "colorMode")
                    xmlSerializer.endTag(null, "LineStyle")
                    xmlSerializer.endTag(null, "Style")

                    xmlSerializer.startTag(null, "LineString")
                    xmlSerializer.startTag(null, "coordinates")
                    // Each point is followed by a space, the separator between KML tuples; points
                    // (lat 10, lng 20) and (lat 11, lng 21) give "20.0,10.0 21.0,11.0 ".
                    it.decodedPoints.forEach { p ->
                        xmlSerializer.text("${p.longitude},${p.latitude} ")
                    }
                    xmlSerializer.endTag(null, "coordinates")
                    xmlSerializer.endTag(null, "LineString")

                    xmlSerializer.endTag(null, "Placemark")

                }

                polygons.forEach {

                    xmlSerializer.startTag(null, "Placemark")
                    xmlSerializer.startTag(null, "name")
                    xmlSerializer.text(it.title)
                    xmlSerializer.endTag(null, "name")
                    xmlSerializer.startTag(null, "description")
                    xmlSerializer.cdsect(it.snippet)
                    xmlSerializer.endTag(null, "description")

                    xmlSerializer.startTag(null, "Style")
                    xmlSerializer.startTag(null, "LineStyle")
                    xmlSerializer.startTag(null, "color")
                    // The outline uses the polygon color after setAlpha(255), while the PolyStyle
                    // fill below uses the stored color unchanged.
                    xmlSerializer.text(Zjava.ARGBtoABGR(it.color.setAlpha(255)))
                    xmlSerializer.endTag(null, "color")
                    xmlSerializer.startTag(null, "width")
                    // Outline width is fixed at 2 for every polygon.
                    xmlSerializer.text("2")
                    xmlSerializer.endTag(null, "width")
                    xmlSerializer.startTag(null, "colorMode")
                    xmlSerializer.text("normal")
                    xmlSerializer.endTag(null, "colorMode")
                    xmlSerializer.endTag(null, "LineStyle")

                    xmlSerializer.startTag(null, "PolyStyle")
                    xmlSerializer.startTag(null, "color")
                    xmlSerializer.text(Zjava.ARGBtoABGR(it.color))
                    xmlSerializer.endTag(null, "color")
                    xmlSerializer.startTag(null, "colorMode")
                    xmlSerializer.text("normal")
                    xmlSerializer.endTag(null, "colorMode")
                    xmlSerializer.endTag(null, "PolyStyle")

                    xmlSerializer.endTag(null, "Style")

                    xmlSerializer.startTag(null, "Polygon")
                    xmlSerializer.startTag(null, "outerBoundaryIs")
                    xmlSerializer.startTag(null, "LinearRing")
                    xmlSerializer.startTag(null, "coordinates")
                    // Ring points are written in stored order, in the same format as polyline
                    // points.
                    it.decodedPoints.forEach { p ->
                        xmlSerializer.text("${p.longitude},${p.latitude} ")
                    }
                    xmlSerializer.endTag(null, "coordinates")
                    xmlSerializer.endTag(null, "LinearRing")
                    xmlSerializer.endTag(null, "outerBoundaryIs")
                    xmlSerializer.endTag(null, "Polygon")

                    xmlSerializer.endTag(null, "Placemark")

                }

                xmlSerializer.endTag(null, "Document")
                xmlSerializer.endTag(null, "kml")

                // The document is ended and flushed before the stream is closed, so buffered
                // output reaches the file.
                xmlSerializer.endDocument()
                xmlSerializer.flush()
                fileOutPutStream.close()
            } catch (e: Exception) {
                // A failed write leaves no open stream and no partial file behind.
                fileOutPutStream.close()
                File(filePath).delete()
                // Rethrown so the caller sees the failure; null is returned only when permission
                // is missing or the folder can't be made.
                throw e
            }

        }

        return if (folderPrepared) File(filePath) else null
    }

}

/**
 * Two digits each for month, day, hour (24-hour), minute and second, with no year and no
 * separators, in the default time zone.
 */
private fun getDateTime(): String = SimpleDateFormat("MMddHHmmss").format(Date())
