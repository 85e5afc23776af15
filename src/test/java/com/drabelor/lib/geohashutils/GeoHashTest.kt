/*
 * Checks geohash encoding and decoding against fixed strings, through the extension functions and
 * GeoHashUtils. It then checks encoded polylines at precision 5, and at the precision
 * encodeToString uses for a list.
 */
package com.drabelor.lib.geohashutils

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

/** Geohash and encoded polylines. */
class GeoHashTest {

    @Test
    fun encodesAndDecodesStandardGeohash() {
        assertEquals("u4pruydqqvj8", LatLng(57.64911, 10.40744).encodeToString())
        assertEquals("sxk973m6jdt1", GeoHashUtils.encode(41.0082, 28.9784))
        // An 11-character hash keeps less precision than 12, so the decoded values differ from
        // 57.64911 and 10.40744.
        val p = "u4pruydqqvj".decodeToLatlng()
        assertEquals(57.649110630, p.latitude, 1e-9)
        assertEquals(10.407439694, p.longitude, 1e-9)
        val q = GeoHashUtils.decode("sxk973m6jdt1")
        assertEquals(41.0082, q.lat, 1e-6)
        assertEquals(28.9784, q.lon, 1e-6)
    }

    @Test
    fun polylineWithPrecision() {
        val path = listOf(LatLng(38.5, -120.2), LatLng(40.7, -120.95), LatLng(43.252, -126.453))
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", PolyUtil.encode(path, 5))
        val six = path.encodeToString()
        assertEquals("_izlhA~rlgdF_{geC~ywl@_kwzCn`{nI", six)
        // List equality compares LatLng values exactly, so decoding must return the very same
        // doubles.
        assertEquals(path, six.decodeToLatlngList())
    }
}
