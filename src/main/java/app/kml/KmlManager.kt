/*
 * Imports a KML stream onto the Google map and turns its placemarks into stored markers, polylines
 * and polygons. loadKml parses the stream into a KmlLayer and maps each placemark's geometry to a
 * data object. A coroutine then saves the objects, draws them through the drawers, fits the camera
 * and removes the temporary layer. parseKml only shows the layer and fits the camera, without
 * storing anything. Both paths end in moveCameraToKml, which runs MapFragment.pendingAction after
 * a short delay.
 */
package app.kml

import android.app.Activity
import android.graphics.Color
import android.widget.Toast

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlLineString
import com.google.maps.android.data.kml.KmlPoint
import com.google.maps.android.data.kml.KmlPolygon
import com.drabelor.App

import app.animation.BoundsCameraCallback
import app.drawer.circle.MarkerDrawer
import app.drawer.circle.PolygonDrawer
import app.drawer.circle.PolylineDrawer
import app.animation.MapUtils
import app.map.MapFragment
import app.map.model.MarkerData
import app.map.model.PolygonData
import app.map.model.PolylineData

import java.io.IOException
import java.io.InputStream
import java.util.UUID

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.xmlpull.v1.XmlPullParserException

/**
 * Coroutines launched here run on the main thread under the scope job, so cancelling that job
 * drops any persist or camera work still pending.
 */
class KmlManager(@JvmField val activity: Activity) : CoroutineScope {

    @JvmField
    val kmlDirectory = App.getBaseFolder() + "/kml/"

    @JvmField
    val scope = Job()
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    fun loadKml(stream: InputStream) {
        try {
            // The layer is put on the map only long enough to read its placemarks and fit the
            // camera; the coroutine below removes it.
            val layer = KmlLayer(MapFragment.googleMap, stream, activity)
            layer.addLayerToMap()

            // Only the first top-level container is read; with no containers, next() throws and
            // the outer catch shows the error in a toast.
            val container = layer.containers.iterator().next()
            val placeMarkList = container.placemarks

            val markerDataList = mutableListOf<MarkerData>()
            val polylineDataList = mutableListOf<PolylineData>()
            val polygonDataList = mutableListOf<PolygonData>()

            for (placeMark in placeMarkList) {

                val geometry = placeMark.getGeometry()
                // A placemark with no geometry is skipped, and geometry types other than these
                // three fall through the when without being imported.
                when(geometry?.geometryType ?: continue) {
                    "Point" -> {
                        val point = geometry as KmlPoint
                        val style = placeMark.inlineStyle

                        val markerData = MarkerData()
                        // The "kml" prefix plus a random UUID gives each imported marker its own
                        // id, even when two placemarks share a name.
                        markerData.uuid = "kml" + UUID.randomUUID().toString()
                        markerData.setTitle(placeMark.getProperty("name"))
                        try {
                            val icon = style?.getIconUrl()
                            // The http check comes first, so a URL that contains "::" is still
                            // used whole as the icon.
                            if (icon != null && icon.startsWith("http")) {
                                markerData.setMarkerIcon(icon)
                            }
                            // icon stored as "<icon>::<color>"
                            else if (icon != null && icon.contains("::")) {
                                // Trimming before the split lets "star:: 42 " give icon "star" and
                                // color 42. A missing color part or a non-number throws, and the
                                // catch below falls back to the default color and an empty icon.
                                val split = icon.trim().split("::")
                                markerData.setMarkerIcon(split[0])
                                markerData.color = split[1].toInt()
                            }
                            else {
                                markerData.color = -5111786
                                markerData.setMarkerIcon("")
                            }
                        }
                        catch(e: Exception) {
                            e.printStackTrace()
                            markerData.color = -5111786
                            markerData.setMarkerIcon("")
                        }

                        // Only the latitude and longitude are kept, encoded through MapUtils as
                        // the marker position.
                        markerData.position = MapUtils.encodeToGeoHash(LatLng(point.geometryObject.latitude, point.geometryObject.longitude))

                        markerDataList.add(markerData)
                    }
                    "LineString" -> {
                        val polyline = geometry as KmlLineString
                        val polylineData = PolylineData()
                        polylineData.setUuid("kml" + UUID.randomUUID().toString())
                        // Every vertex of the line is copied in order into the polyline data.
                        polylineData.setPoints(polyline.geometryObject)
                        polylineData.title = placeMark.getProperty("name")
                        try {
                            // A null from the options or an exception during the lookup both lead
                            // to the same fixed fallback color.
                            polylineData.color = placeMark.getPolylineOptions()?.color ?: Color.parseColor("#0086E3")
                        }
                        catch(e: Exception) {
                            polylineData.color = Color.parseColor("#0086E3")
                            e.printStackTrace()
                        }

                        polylineDataList.add(polylineData)
                    }
                    "Polygon" -> {
                        val polygon = geometry as KmlPolygon
                        val polygonData = PolygonData()
                        polygonData.uuid = "kml" + UUID.randomUUID().toString()
                        // Only the outer ring is stored, so any holes in the KML polygon are
                        // dropped.
                        polygonData.setPoints(polygon.outerBoundaryCoordinates)
                        polygonData.title = placeMark.getProperty("name")
                        try {
                            // Uses the fill color rather than the stroke color, with the same
                            // fallback on null or on an exception.
                            polygonData.color = placeMark.getPolygonOptions()?.fillColor ?: Color.parseColor("#50FF6347")
                        }
                        catch(e: Exception) {
                            polygonData.color = Color.parseColor("#50FF6347")
                            e.printStackTrace()
                        }

                        polygonDataList.add(polygonData)
                    }
                }
            }

            // Runs after loadKml returns, so anything thrown in this block is not caught by the
            // surrounding try. The rows are saved before the drawers get the same lists.
            launch {

                App.getDatabase().markerDao().insertAll(*markerDataList.toTypedArray())
                App.getDatabase().polylineDao().insertAll(*polylineDataList.toTypedArray())
                App.getDatabase().polygonDao().insertAll(*polygonDataList.toTypedArray())

                MarkerDrawer.createItem(activity, markerDataList)
                PolylineDrawer.createItem(activity, polylineDataList)
                PolygonDrawer.createItem(activity, polygonDataList)

                // The camera is fitted from the layer before it is removed from the map.
                moveCameraToKml(layer)

                layer.removeLayerFromMap()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity,e.message,Toast.LENGTH_LONG).show()
        }

    }

    fun moveCameraToKml(kmlLayer: KmlLayer) {
        val builder = LatLngBounds.builder()
        // Counts every included vertex, so that build() is only called when the bounds are
        // non-empty. The builder throws when no point has been included.
        var pointCount = 0

        try {
            val container = kmlLayer.containers.iterator().next()
            val placeMarkList = container.placemarks

            if (placeMarkList != null) {
                for (placeMark in placeMarkList) {

                    val geometry = placeMark.getGeometry()
                    // Each vertex of every supported geometry is included, so the bounds cover
                    // lines and polygon outlines as well as points.
                    when(geometry?.geometryType ?: continue){
                        "Point" -> {
                            builder.include((geometry as KmlPoint).geometryObject)
                            pointCount++
                        }
                        "LineString" -> {
                            (geometry as KmlLineString).geometryObject.forEach {
                                builder.include(it)
                                pointCount++
                            }
                        }
                        "Polygon" -> {
                            (geometry as KmlPolygon).outerBoundaryCoordinates.forEach {
                                builder.include(it)
                                pointCount++
                            }
                        }
                    }
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            // Being in finally, this also fits the camera to whatever points were gathered before
            // an exception. For example, one Point and a three-vertex LineString give pointCount
            // 4.
            if (pointCount > 0) {
                val bounds = builder.build()
                MapFragment.googleMap?.let { map ->
                    val zoom = map.cameraPosition.zoom
                    val updateLatLngBounds = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                    // The bounds get 100 px of padding and a 500 ms animation, and the callback
                    // receives the zoom from before the move.
                    map.animateCamera(updateLatLngBounds, 500, BoundsCameraCallback(bounds, zoom))
                }
            }

            // Runs whether or not the camera moved or the map exists, waiting 200 ms before
            // running any pending map action.
            launch {
                delay(200L)
                MapFragment.pendingAction?.invoke()
            }
        }
    }

    /**
     * Shows the layer without saving anything or removing it afterwards. Only I/O and XML parse
     * errors are caught and shown in a toast.
     */
    fun parseKml(stream: InputStream) {
        try {
            val layer = KmlLayer(MapFragment.googleMap, stream, activity)
            layer.addLayerToMap()
            moveCameraToKml(layer)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        } catch (e: XmlPullParserException) {
            e.printStackTrace()
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
