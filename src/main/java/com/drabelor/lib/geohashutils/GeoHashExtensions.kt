package com.drabelor.lib.geohashutils

import com.google.android.gms.maps.model.LatLng

// Geohash stringinden LatLng (lat,lng) döndürür.
fun String.decodeToLatlng(): LatLng {
    // The decoded result's lat and lon become a LatLng, latitude first.
    val latLon = GeoHashUtils.decode(this)
    return LatLng(latLon.lat, latLon.lon)
}

// Encoded polyline stringinden (hassasiyet 6) LatLng (lat,lng) listesi döndürür.
fun String.decodeToLatlngList(): List<LatLng> = PolyUtil.decode(this, 6)

// LatLng (lat,lng) geohash stringine döndürür.
fun LatLng.encodeToString(): String = GeoHashUtils.encode(this.latitude, this.longitude)

// LatLng listesini encoded polyline stringine (hassasiyet 6) döndürür.
fun List<LatLng>.encodeToString(): String = PolyUtil.encode(this, 6)
