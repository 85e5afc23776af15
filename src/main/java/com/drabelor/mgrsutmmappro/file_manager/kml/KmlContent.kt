/*
 * Turns a parsed KML layer into lists of marker, polyline and polygon data, and grows one bounding
 * box over every coordinate it adds. The constructor does all the work: it parses top-level
 * placemarks first, then walks containers recursively, passing each placemark together with its
 * enclosing container to the converters. bounds stays null until at least one geometry has been
 * converted.
 */
package com.drabelor.mgrsutmmappro.file_manager.kml

import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.data.kml.KmlContainer
import com.google.maps.android.data.kml.KmlLayer
import com.google.maps.android.data.kml.KmlPlacemark
import com.drabelor.hawkmap.file_manager.kml.PlacemarkConvert
import com.drabelor.hawkmap.model.MarkerData
import com.drabelor.hawkmap.model.PolygonData
import com.drabelor.hawkmap.model.PolylineData
import com.drabelor.lib.geohashutils.decodeToLatlng

class KmlContent(layer: KmlLayer) {

    /**
     * Set only after a placemark converts to a non-null item and its coordinates have been fed to
     * the bounds builder.
     */
    var hasItem: Boolean = false

    var markerOptions: ArrayList<MarkerOptions> = arrayListOf()
    var polylineOptions: ArrayList<PolylineOptions> = arrayListOf()
    var polygonOptions: ArrayList<PolygonOptions> = arrayListOf()


    var markers: ArrayList<MarkerData> = arrayListOf()
    var polylines: ArrayList<PolylineData> = arrayListOf()
    var polygons: ArrayList<PolygonData> = arrayListOf()

    /**
     * Shared by every placemark at every nesting level, so each included coordinate widens the
     * single box.
     */
    private val boundsBuilder: LatLngBounds.Builder = LatLngBounds.builder()

    init {
        if (layer.hasPlacemarks())
            // Top-level placemarks have no container, so null is passed.
            parsePlacemarks(layer.placemarks, null)
        if (layer.hasContainers()) {
            parseContainers(layer.containers)
        }
    }

    // Recursively parses the placemarks of each container and its nested containers
    fun parseContainers(containers: Iterable<KmlContainer>){
        containers.forEach { kmlContainer ->
            parsePlacemarks(kmlContainer.placemarks, kmlContainer)
            if (kmlContainer.hasContainers()) {
                // The recursion depth follows the KML nesting; a folder inside a folder is parsed
                // one call deeper.
                parseContainers(kmlContainer.containers)
            }
        }
    }

    val bounds: LatLngBounds? get() {
        return if (hasItem) {
            // hasItem guards this call, because LatLngBounds.Builder.build throws when nothing has
            // been included.
            boundsBuilder.build()
        } else {
            null
        }
    }


    fun parsePlacemarks(placemarks: Iterable<KmlPlacemark>, container: KmlContainer?) {
        for (placemark in placemarks) {
            // Placemarks without geometry, or with types other than these three, such as
            // MultiGeometry, match no branch and are skipped.
            when (placemark.geometry?.geometryType) {
                "Point" -> {
                    val point = PlacemarkConvert.toMarkerData(placemark, container)
                    if (point != null) {
                        markers.add(point)
                        // The stored position is decoded with decodeToLatlng before it is included
                        // in the bounds.
                        boundsBuilder.include(point.position.decodeToLatlng())
                        hasItem = true
                    }
                }
                "LineString" -> {
                    val polyline = PlacemarkConvert.toPolylineData(placemark, container)
                    if (polyline != null) {
                        polylines.add(polyline)
                        // Every vertex is included, so the box covers the whole line; for example,
                        // a line from (0,0) to (10,5) yields bounds from (0,0) to (10,5).
                        polyline.decodedPoints.forEach {
                            boundsBuilder.include(it)
                        }
                        hasItem = true

                    }
                }
                "Polygon" -> {
                    val polygon = PlacemarkConvert.toPolygonData(placemark, container)
                    // A null result from the converter drops the placemark and leaves both the
                    // lists and the bounds unchanged.
                    if (polygon != null) {
                        polygons.add(polygon)
                        polygon.decodedPoints.forEach {
                            boundsBuilder.include(it)
                        }
                        hasItem = true
                    }
                }
            }
        }
    }

}
