/*
 * Converts one WGS84 LatLng into a datum picked from Datums.list, and into UTM, then formats them
 * as text. The init block computes degree, degree1 and utm once. The three degree-text getters
 * read degree, and getED50Text reads utm. datumIndex must index Datums.list, or construction
 * throws.
 */
package com.drabelor.lib.gps.zcoord

import com.google.android.gms.maps.model.LatLng
import com.drabelor.lib.gps.skywalker.CoordinatesConverter
import com.drabelor.lib.gps.skywalker.DecimalDegreesCoordinates
import com.drabelor.lib.gps.skywalker.UTMCoordinates

class ZCoord (ll: LatLng, datumIndex: Int = 0){

    val degree: DecimalDegreesCoordinates
    val degree1: DecimalDegreesCoordinates
    var utm: UTMCoordinates
    init {
        val dll = DecimalDegreesCoordinates(ll.latitude, ll.longitude, Datums.WGS84)
        degree = dll.convertDatum(Datums.list[datumIndex])
        degree1 = degree.convertDatum(Datums.list[datumIndex])
        val dll2 = DecimalDegreesCoordinates(ll.latitude, ll.longitude, Datums.WGS84)
        // UTM is built from the unconverted WGS84 point with Datums.list entry 64, whatever
        // datumIndex is.
        utm = CoordinatesConverter.toUTM(
            dll2,
            Datums.list[64]
        )
    }

    fun getDddText(): String {
        return CoordConvert.getDddString(LatLng(degree.latitudeY, degree.longitudeX))
    }

    fun getDmmText(): String {
        return CoordConvert.getDmmString(LatLng(degree.latitudeY, degree.longitudeX))
    }

    fun getDmsText(): String {
        return CoordConvert.getDmsString(LatLng(degree.latitudeY, degree.longitudeX))
    }

    fun getED50Text(): String {
        return utm.toString()


    }


}
