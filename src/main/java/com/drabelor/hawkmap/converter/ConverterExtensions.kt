/*
 * Adds LatLng extension functions that each pass the point to one CoordinateConverter formatter
 * and return its text, so a caller can write point.toMgrs() instead of naming the converter.
 */
package com.drabelor.hawkmap.converter

import com.google.android.gms.maps.model.LatLng

fun LatLng.toIGR(): String? = CoordinateConverter.getIrishRefString(this)
fun LatLng.toOSNG(): String? = CoordinateConverter.getOSNGString(this)
/**
 * The four Tr* conversions are declared as non-null String, unlike the others, whose callers must
 * handle a null result.
 */
fun LatLng.toEd503(): String = CoordinateConverter.getTrEd50_3String(this)
fun LatLng.toITRF3(): String = CoordinateConverter.getTrItrf_3String(this)
fun LatLng.toEd506(): String = CoordinateConverter.getTrEd50_6String(this)
fun LatLng.toITRF6(): String = CoordinateConverter.getTrItrf_6String(this)
fun LatLng.toUtm(): String? = CoordinateConverter.getUtmString(this)
fun LatLng.toMgrs(): String? = CoordinateConverter.getMgrsString(this)
fun LatLng.toDdd(): String? = CoordinateConverter.getDddString(this)
fun LatLng.toDms(): String? = CoordinateConverter.getDmsString(this)
fun LatLng.toDmm(): String? = CoordinateConverter.getDmmString(this)
fun LatLng.toSk42(): String? = CoordinateConverter.getSk42String(this)
