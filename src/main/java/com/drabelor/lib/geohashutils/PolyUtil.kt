/*
 * Both directions round coordinates to integers at 10^precision and store each point as its change
 * from the previous one, the first from 0, 0. Each change is split into five-bit characters, and
 * decode must use the precision the text was encoded with.
 */
package com.drabelor.lib.geohashutils

import com.google.android.gms.maps.model.LatLng
import kotlin.math.pow
import kotlin.math.roundToLong

/** Encoded polyline (the Google algorithm) with a chosen number of decimals (5 is Google's). */
object PolyUtil {

    fun encode(path: List<LatLng>, precision: Int): String {
        val factor = 10.0.pow(precision)
        val sb = StringBuilder()
        var lastLat = 0L
        var lastLng = 0L
        for (p in path) {
            val lat = (p.latitude * factor).roundToLong()
            val lng = (p.longitude * factor).roundToLong()
            put(lat - lastLat, sb)
            put(lng - lastLng, sb)
            lastLat = lat
            lastLng = lng
        }
        return sb.toString()
    }

    private fun put(delta: Long, sb: StringBuilder) {
        // Zigzag folding keeps small negative deltas short: -1 becomes 1 and 1 becomes 2, so the
        // lowest bit marks a negative value.
        var v = if (delta < 0) (delta shl 1).inv() else delta shl 1
        // Five bits at a time, lowest first, with 0x20 on every chunk but the last, plus 63: a
        // delta of 17 gives v = 34, then 'a' and '@'.
        while (v >= 0x20) {
            sb.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        sb.append((v + 63).toInt().toChar())
    }

    fun decode(encoded: String, precision: Int): List<LatLng> {
        val factor = 10.0.pow(precision)
        val path = ArrayList<LatLng>()
        var index = 0
        var lat = 0L
        var lng = 0L
        fun next(): Long {
            var result = 0L
            var shift = 0
            var b: Int
            do {
                // A string that ends inside a value throws here.
                b = encoded[index++].code - 63
                result = result or ((b and 0x1f).toLong() shl shift)
                shift += 5
            } while (b >= 0x20)
            return if (result and 1L != 0L) (result shr 1).inv() else result shr 1
        }
        while (index < encoded.length) {
            lat += next()
            lng += next()
            path.add(LatLng(lat / factor, lng / factor))
        }
        return path
    }
}
