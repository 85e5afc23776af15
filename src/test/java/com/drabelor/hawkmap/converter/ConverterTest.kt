/*
 * Plain JUnit tests, run without Robolectric, of the coordinate text formats. LatLng extension
 * functions write each format, and CoordinateConverter (CC) and CoordConvert (ZC) parse text back
 * to a LatLng. Each format is checked against an exact string, or for transverse Mercator against
 * assertTm's tolerance on the easting, and then by a round trip within a tolerance in degrees.
 * App.locale is global and selects the ED50 variant, so the test that changes it restores it in
 * finally. Malformed text gives null from the degree and grid parsers but an
 * IndexOutOfBoundsException from the transverse Mercator ones.
 */
package com.drabelor.hawkmap.converter

import com.drabelor.App
import com.drabelor.hawkmap.converter.CoordinateConverter as CC
import com.drabelor.lib.gps.zcoord.CoordConvert as ZC
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The twelve formats, written as Operator.getCoordinateText does and read back as the convert
 * dialog does (ED50 values from PROJ with Itrf's Helmert).
 */
class ConverterTest {
    private val istanbul = LatLng(41.0082, 28.9784)

    /**
     * p!! fails with a NullPointerException when the parser returned null, before any coordinate
     * is compared.
     */
    private fun assertAt(lat: Double, lon: Double, p: LatLng?, tolerance: Double) {
        assertEquals(lat, p!!.latitude, tolerance)
        assertEquals(lon, p.longitude, tolerance)
    }

    /** "dom x y " with x (metres) within tolerance (1 cm unless given) and y rounded. */
    private fun assertTm(text: String, dom: String, x: Double, y: Long, tolerance: Double = 0.01) {
        // Splitting "27.0 666370.505 4541552 " on single spaces gives four parts, the last of them
        // empty from the trailing space, which is asserted as "".
        val t = text.split(" ")
        assertEquals(listOf(dom, y.toString(), ""), listOf(t[0], t[2], t[3]))
        assertEquals(x, t[1].toDouble(), tolerance)
    }

    @Test
    fun degreeFormatsBothWays() {
        assertEquals("41.008200°N 28.978400°E", istanbul.toDdd())
        assertEquals("51.500700°N 00.124600°W", LatLng(51.5007, -0.1246).toDdd())
        assertEquals("41°00.49200'N 28°58.70400'E", istanbul.toDmm())
        assertEquals("41°00'29.520\"N 28°58'42.240\"E", istanbul.toDms())
        // The parser accepts a lower-case hemisphere letter.
        assertAt(51.5007, -0.1246, CC.dddToLatLon("51.500700°N 00.124600°w"), 1e-9)
        assertAt(41.0082, 28.9784, CC.dmmToLatLon(istanbul.toDmm()), 1e-7)
        assertAt(41.0082, 28.9784, CC.dmsToLatLon(istanbul.toDms()), 1e-7)
    }

    @Test
    fun gridFormatsBothWays() {
        assertEquals("35T 666371 4541552", istanbul.toUtm())
        // The parser accepts a space between the zone number and the band letter.
        assertAt(41.0081955, 28.9784058, CC.utmToLatLon("35 T 666371 4541552"), 1e-6)
        assertEquals("35T PF 66371 41552", istanbul.toMgrs())
        assertEquals("12S VG 00476 06553", LatLng(37.1, -112.12).toMgrs())
        assertAt(41.0081955, 28.9784058, CC.mgrsToLatLon("35T PF 66371 41552"), 1e-5)
        assertEquals("TQ302796", LatLng(51.5007, -0.1246).toOSNG())
        // The grid reference is written with 3-digit eastings and northings but read back from
        // 5-digit ones split by spaces.
        assertAt(51.5007, -0.1246, CC.bngToLatLon("TQ 30270 79641"), 1e-5)
        assertEquals("O159346", LatLng(53.3498, -6.2603).toIGR())
        assertAt(53.3498, -6.2603, CC.igrToLatLon("O 15901 34671"), 1e-5)
        // far off the Irish grid a text still comes out
        assertTrue(LatLng(-34.6037, -58.3816).toIGR()!!.isNotEmpty())
        val sk = LatLng(55.7558, 37.6173).toSk42()!!.split(" ")
        // The SK-42 text has the form "x Y y X": a number, Y, a number, then X.
        assertEquals(listOf("Y", "6182341", "X"), sk.drop(1))
        assertEquals(7413305.557, sk[0].toDouble(), 0.01)
        assertAt(55.7558, 37.6173, CC.sk42ToLatLon(sk.joinToString(" ")), 1e-5)
        // zone 14: an easting of eight digits, in plain digits, reads back
        val far = LatLng(55.0, 82.9).toSk42()!!
        // The regex requires exactly eight digits before the point; the message shows the text on
        // failure.
        assertTrue(far, far.matches(Regex("\\d{8}\\.\\d{3} Y \\d+ X")))
        assertAt(55.0, 82.9, CC.sk42ToLatLon(far), 1e-5)
    }

    @Test
    fun transverseMercatorTextReadsBack() {
        // The easting must match to 1 cm, here against the 27.0 zone and against the 30.0 zone on
        // the next line.
        assertTm(istanbul.toITRF6(), "27.0", 666370.505, 4541552)
        assertTm(istanbul.toITRF3(), "30.0", 414057.506, 4541987)
        assertTm(LatLng(39.92077, 32.85411).toITRF3(), "33.0", 487527.501, 4420742)
        // Kigali, 2.94 degrees off the meridian (PROJ's Krüger series): the seventh-order easting
        // term to the millimetre
        assertTm(LatLng(-1.9441, 30.0619).toITRF6(), "33.0", 173106.0255, 9784833, 0.001)
        assertTm(istanbul.toEd506(), "27.0", 666408.613, 4541733)
        assertTm(istanbul.toEd503(), "30.0", 414087.604, 4542166)
        assertAt(41.0082, 28.9784, CC.itrf6ToLatLon(istanbul.toITRF6()), 1e-5)
        assertAt(41.0082, 28.9784, CC.itrf3ToLatLon(istanbul.toITRF3()), 1e-5)
        assertAt(41.0082, 28.9784, CC.ed506ToLatLon(istanbul.toEd506()), 1e-5)
        // The ED50 3° parser also accepts text of the form "DOM 30 X … Y …".
        assertAt(41.0082, 28.9784, CC.ed503ToLatLon("DOM 30 X 414087.604 Y 4542165.903"), 1e-7)
        // CoordConvert writes x with its decimals and reads it back
        for ((write, read) in listOf<Pair<(LatLng) -> String, (String) -> LatLng>>(
                ZC::getTrItrf_6String to ZC::itrf6ToLatLon, ZC::getTrItrf_3String to ZC::itrf3ToLatLon,
                ZC::getTrEd50_6String to ZC::ed506ToLatLon, ZC::getTrEd50_3String to ZC::ed503ToLatLon)) {
            // Each of the four CoordConvert writers is paired with its reader, and the round trip
            // must land within 1e-5° of Istanbul.
            assertAt(41.0082, 28.9784, read(write(istanbul)), 1e-5)
        }
    }

    @Test
    fun turkishLocaleTakesTurkishEd50() {
        App.locale = "TR"
        try {
            // Under "TR" the easting is 666413.181 against 666408.613 without it, which is 4.568 m
            // apart.
            assertTm(istanbul.toEd506(), "27.0", 666413.181, 4541740)
            assertAt(41.0082, 28.9784, CC.ed503ToLatLon(istanbul.toEd503()), 1e-5)
        } finally {
            App.locale = ""
        }
    }

    @Test
    fun malformedTextGivesNull() {
        for (parse in listOf<(String) -> LatLng?>(CC::dddToLatLon, CC::dmmToLatLon, CC::dmsToLatLon,
                CC::utmToLatLon, CC::mgrsToLatLon, CC::bngToLatLon, CC::igrToLatLon, CC::sk42ToLatLon)) {
            // "41.0 29.0" fits none of these layouts, and every parser must return null for it.
            assertNull(parse("41.0 29.0"))
        }
    }

    @Test
    fun malformedTransverseMercatorTextThrows() {
        for (parse in listOf<(String) -> LatLng?>(CC::itrf6ToLatLon, CC::itrf3ToLatLon, CC::ed506ToLatLon, CC::ed503ToLatLon)) {
            // "27 666371" has only two fields, so each of these parsers throws
            // IndexOutOfBoundsException.
            assertTrue(runCatching { parse("27 666371") }.exceptionOrNull() is IndexOutOfBoundsException)
        }
    }
}
