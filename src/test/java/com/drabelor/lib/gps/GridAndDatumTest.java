package com.drabelor.lib.gps;

import static org.junit.Assert.assertEquals;

import com.drabelor.lib.gps.jcoord.IrishRef;
import com.drabelor.lib.gps.jcoord.LatLngJcoord;
import com.drabelor.lib.gps.jcoord.OSRef;
import com.drabelor.lib.gps.sk42.Sk;
import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;

/** OS and Irish grids, SK-42 and the datum catalogue (shared reference rows 7, 11, 12, 17; PROJ values). */
public class GridAndDatumTest {

    private static void assertAt(double lat, double lon, LatLngJcoord p, double tolerance) {
        assertEquals(lat, p.getLatitude(), tolerance);
        assertEquals(lon, p.getLongitude(), tolerance);
    }

    @Test
    public void britishAndIrishGridsWithDatumShift() {
        assertEquals("TQ302796", new OSRef(new LatLngJcoord(51.5007, -0.1246)).getOsRefWithPrecisionOf(OSRef.Precision.SIX_DIGITS));
        assertEquals("O159346", new IrishRef(new LatLngJcoord(53.3498, -6.2603)).toSixFigureString());
        // metre references (PROJ: E 530269.9 N 179640.7; E 315900.6 N 234671.4) come back within a metre
        assertAt(51.5007, -0.1246, new OSRef("TQ 30270 79641").toLatLng(), 1e-5);
        assertAt(53.3498, -6.2603, new IrishRef("o1590134671").toLatLng(), 1e-5);
        // six figures name the square's south-west corner
        assertAt(51.5007 - 0.0004, -0.1246 - 0.0004, new OSRef("TQ302796").toLatLng(), 0.0008);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesGridLetterI() {
        new OSRef("TI302796");
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesOddDigitCount() {
        new IrishRef("O15934");
    }

    @Test
    public void sk42BothWays() {
        XY moscow = Sk.toSk42(new LatLng(55.7558, 37.6173));
        assertEquals(7413305.557, moscow.x, 0.01);
        assertEquals(6182341.067, moscow.y, 0.01);
        XY istanbul = Sk.toSk42(new LatLng(41.0082, 28.9784));
        assertEquals(5666558.749, istanbul.x, 0.01);
        assertEquals(4543488.568, istanbul.y, 0.01);
        LatLng back = Sk.fromSk42(new XY(6182341.067, 7413305.557));
        assertEquals(55.7558, back.latitude, 1e-7);
        assertEquals(37.6173, back.longitude, 1e-7);
    }

    @Test
    public void datumCatalogueRoundTrip() {
        new Coord(216);
        assertEquals(216, Coord.getGDatum().size());
        assertEquals("WGS 84", Coord.getGDatum().get(0).getName());
        int ed50 = 0;
        while (!Coord.getGDatum().get(ed50).getName().equals("ED50")) ed50++;
        LatLng p = DatumConvert.wgsToDatum(new LatLng(41.0082, 28.9784), ed50);
        // PROJ, EPSG:1133 (-87, -98, -121) reversed
        assertEquals(41.0091063, p.latitude, 1e-7);
        assertEquals(28.9789180, p.longitude, 1e-7);
        LatLng back = DatumConvert.datumToWgs(p, ed50);
        assertEquals(41.0082, back.latitude, 1e-8);
        assertEquals(28.9784, back.longitude, 1e-8);
    }
}
