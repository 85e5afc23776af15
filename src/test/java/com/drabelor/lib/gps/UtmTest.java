/*
 * Checks Utm conversion from latitude and longitude to zone, easting and northing and back,
 * including its text format and parsing. It covers the band at 84 degrees north, and checks that
 * malformed text and an out-of-range latitude throw IllegalArgumentException.
 */
package com.drabelor.lib.gps;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;

/** UTM both ways in the southern hemisphere, west of the zone's meridian and at 84 N (PROJ values). */
public class UtmTest {

    /**
     * convert returns nothing; the result is read from the public fields it fills, with one metre
     * of slack.
     */
    private static void assertUtm(double lat, double lon, int zone, double easting, double northing) {
        Utm utm = new Utm();
        utm.convert(lat, lon);
        assertEquals(zone, utm.longitudeZoneValue);
        assertEquals(easting, utm.eastingValue, 1.0);
        assertEquals(northing, utm.northingValue, 1.0);
    }

    @Test
    public void formatsPositionsSouth() {
        assertUtm(-33.8568, 151.2153, 56, 334900.570, 6252288.753);
        // The text form rounds the metres to whole numbers, 334900.570 to 334901 and 6252288.753
        // to 6252289.
        assertEquals("56H 334901 6252289", new Utm().fromLatLng(-33.8568, 151.2153));
    }

    @Test
    public void parsesBackToPosition() {
        LatLng london = new Utm().toLatLng("30U 699567.540 5709427.563");
        assertEquals(51.5007, london.latitude, 1e-6);
        assertEquals(-0.1246, london.longitude, 1e-6);
        // A space between zone number and band letter is accepted as well.
        LatLng sydney = new Utm().toLatLng("56 H 334900.570 6252288.753");
        assertEquals(-33.8568, sydney.latitude, 1e-6);
    }

    @Test
    public void eightyFourNorthIsInBandX() {
        String north = new Utm().fromLatLng(84, 10);
        assertEquals("32X", north.substring(0, 3));
        assertEquals(84, new Utm().toLatLng(north).latitude, 1e-4);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesMalformedText() {
        // Only an easting follows the zone, with no northing.
        new Utm().toLatLng("35T 666371");
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOutOfRangeLatitude() {
        new Utm().fromLatLng(91, 0);
    }
}
