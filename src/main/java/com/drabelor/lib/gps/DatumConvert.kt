package com.drabelor.lib.gps

import com.drabelor.lib.gps.jcoord.LatLngJcoord
import com.drabelor.lib.gps.jcoord.datum.Datum
import com.drabelor.lib.gps.jcoord.datum.WGS84Datum
import com.google.android.gms.maps.model.LatLng

/**
 * Moves a position between WGS 84 and the datum at an index of Coord.gDatum (the user's "datum"
 * preference), through geocentric coordinates and the datum's Helmert shift.
 */
object DatumConvert {

    @JvmStatic
    fun wgsToDatum(ll: LatLng, index: Int): LatLng = convert(ll, WGS84Datum(), Coord.gDatum[index])

    @JvmStatic
    fun datumToWgs(ll: LatLng, index: Int): LatLng = convert(ll, Coord.gDatum[index], WGS84Datum())

    private fun convert(ll: LatLng, from: Datum, to: Datum): LatLng =
        LatLngJcoord(ll.latitude, ll.longitude, 0.0, from).toDatum(to).let { LatLng(it.latitude, it.longitude) }
}
