/*
 * encode and decode walk the same bits: each bit halves the longitude or latitude range in turn,
 * and every five bits form one base-32 character. decode accepts any length and returns the centre
 * of the range that is left.
 */
package com.drabelor.lib.geohashutils

/**
 * Standard geohash (base 32, longitude bit first), 12 characters: how markers and circles store
 * their positions.
 */
object GeoHashUtils {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
    private const val PRECISION = 12

    class LatLon(val lat: Double, val lon: Double)

    fun encode(lat: Double, lon: Double): String {
        val latRange = doubleArrayOf(-90.0, 90.0)
        val lonRange = doubleArrayOf(-180.0, 180.0)
        val sb = StringBuilder()
        var bit = 0
        var ch = 0
        var even = true
        /**
         * With lon 13.4 and lat 52.5 the first five bits are 1 (13.4 ≥ 0), 1 (52.5 ≥ 0), 0 (13.4 <
         * 90), 1 (52.5 ≥ 45) and 0 (13.4 < 45); 11010 is 26, the character u.
         */
        while (sb.length < PRECISION) {
            val range = if (even) lonRange else latRange
            val value = if (even) lon else lat
            val mid = (range[0] + range[1]) / 2
            ch = ch shl 1
            if (value >= mid) {
                ch = ch or 1
                range[0] = mid
            } else range[1] = mid
            even = !even
            if (++bit == 5) {
                sb.append(BASE32[ch])
                bit = 0
                ch = 0
            }
        }
        return sb.toString()
    }

    /** Centre of the geohash cell; an invalid character throws IllegalArgumentException. */
    fun decode(geohash: String): LatLon {
        val latRange = doubleArrayOf(-90.0, 90.0)
        val lonRange = doubleArrayOf(-180.0, 180.0)
        var even = true
        for (c in geohash) {
            // Lowercasing lets uppercase hashes decode the same way.
            val cd = BASE32.indexOf(c.lowercaseChar())
            require(cd >= 0) { "geohash character: $c" }
            for (i in 4 downTo 0) {
                val range = if (even) lonRange else latRange
                range[if ((cd shr i) and 1 == 1) 0 else 1] = (range[0] + range[1]) / 2
                even = !even
            }
        }
        // An empty hash gives 0, 0.
        return LatLon((latRange[0] + latRange[1]) / 2, (lonRange[0] + lonRange[1]) / 2)
    }
}
