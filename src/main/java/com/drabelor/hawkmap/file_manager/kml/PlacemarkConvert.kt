/*
 * Converts KML placemarks from the android-maps-utils data layer into the app's MarkerData,
 * PolygonData and PolylineData models. Each converter checks the geometry type string, casts the
 * geometry, resolves a style through getStyle, then fills title, snippet, color and geometry on a
 * new model with a fresh "kml"-prefixed random id. Converting the same placemark twice therefore
 * yields two records with different ids. A geometry of the wrong type yields null, and any
 * exception during conversion is printed and also turns into null.
 */
package com.drabelor.hawkmap.file_manager.kml

import android.graphics.Color
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLineString
import com.google.maps.android.data.kml.KmlPlacemark
import com.google.maps.android.data.kml.KmlPoint
import com.google.maps.android.data.kml.KmlPolygon
import com.google.maps.android.data.kml.KmlStyle
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.lib.geohashutils.encodeToString
import java.util.UUID

class PlacemarkConvert {
    companion object{
        /**
         * Resolves a style in priority order: first the placemark's inline style, then the
         * container's style under the placemark's style id, then the container's style under the
         * id that getStyleIdFromMap maps it to. With no container and no inline style the result
         * is null.
         */
        private fun getStyle(placemark: KmlPlacemark, container: KmlContainer?): KmlStyle? {
            val style = placemark.inlineStyle
            return if (style == null) {
                val innerStyle = container?.getStyle(placemark.styleId)
                if (innerStyle == null)
                    container?.getStyle(container.getStyleIdFromMap(placemark.styleId))
                else
                    innerStyle
            } else
                style
        }
        fun toMarkerData(placemark: KmlPlacemark, container: KmlContainer? = null): MarkerData?{
            return try {
                // A placemark whose geometry is not a Point yields null here, so callers can try
                // each converter in turn; this check also guards the cast below.
                if(placemark.geometry.geometryType != "Point")
                    return null
                val point = placemark.geometry as KmlPoint
                val style = getStyle(placemark, container)
                val markerData = MarkerData()
                markerData.uuid = "kml${UUID.randomUUID()}"
                markerData.title = placemark.getProperty("name") ?: ""
                markerData.snippet = placemark.getProperty("description") ?: ""
                try {
                    // An icon URL starting with "http" is kept as the marker icon and the color is
                    // left at the MarkerData default; any other value is parsed or replaced by the
                    // defaults.
                    if(style?.iconUrl == null || !style.iconUrl.startsWith("http")) {
                        // Icon urls of the form "icon::color" carry a marker icon name and a color
                        if (style?.iconUrl != null && style.iconUrl.contains("::")) {
                            // For example "pin::-65536" gives icon "pin" and color -65536; a
                            // non-numeric color part throws, and the catch below restores the
                            // defaults.
                            val list = style.iconUrl.trim().split("::")
                            markerData.markericon = list[0]
                            markerData.color = list[1].toInt()
                        } else {
                            markerData.color = 0xFFB20016.toInt()
                            markerData.markericon = ""
                        }
                    }
                    else
                        markerData.markericon = style.iconUrl
                } catch (e: Exception) {
                    e.printStackTrace()
                    markerData.color = 0xFFB20016.toInt()
                    markerData.markericon = ""
                }
                // The point's LatLng is stored as the string produced by encodeToString.
                markerData.position = point.geometryObject.encodeToString()
                markerData
            }catch(e: Exception){
                e.printStackTrace()
                null
            }
        }
        fun toPolygonData(placemark: KmlPlacemark, container: KmlContainer? = null): PolygonData?{
            return try {
                if(placemark.geometry.geometryType != "Polygon")
                    return null
                val polygon = placemark.geometry as KmlPolygon
                val style = getStyle(placemark, container)
                val polygonData = PolygonData()
                polygonData.uuid = "kml${UUID.randomUUID()}"
                // Only the outer boundary is copied, so any inner boundaries (holes) in the KML
                // polygon are dropped.
                polygonData.encodedPoints = polygon.outerBoundaryCoordinates
                polygonData.title = placemark.getProperty("name") ?: ""
                polygonData.snippet = placemark.getProperty("description") ?: ""
                // Falls back to a fixed fill color when there is no style or the style has no fill
                // color.
                polygonData.color =
                    style?.polygonOptions?.fillColor ?: Color.parseColor("#0086E3")
                polygonData
            }catch(e: Exception){
                e.printStackTrace()
                null
            }
        }
        fun toPolylineData(placemark: KmlPlacemark, container: KmlContainer? = null): PolylineData?{
            return try {
                if(placemark.geometry.geometryType != "LineString")
                    return null
                val lineString = placemark.geometry as KmlLineString
                val style = getStyle(placemark, container)
                val polylineData = PolylineData()
                polylineData.uuid = "kml${UUID.randomUUID()}"
                polylineData.encodedPoints = lineString.geometryObject
                polylineData.title = placemark.getProperty("name") ?: ""
                polylineData.snippet = placemark.getProperty("description") ?: ""
                polylineData.color = style?.polylineOptions?.color ?: Color.parseColor("#0086E3")
                polylineData
            }catch(e: Exception){
                e.printStackTrace()
                null
            }
        }
    }
}
