/*
 * Checks that an OS grid reference converts to a nearby latitude and longitude. It also checks
 * that the datum list built by Coord converts a WGS 84 point to ED50 and back.
 */
package com.drabelor.lib.gps;

import static org.junit.Assert.assertEquals;

import com.drabelor.lib.gps.jcoord.LatLngJcoord;
import com.drabelor.lib.gps.jcoord.OSRef;
import com.google.android.gms.maps.model.LatLng;
import org.junit.Test;

/** OS grid references and the datum catalogue (PROJ values). */
public class GridAndDatumTest {

    private static void assertAt(double lat, double lon, LatLngJcoord p, double tolerance) {
        assertEquals(lat, p.getLatitude(), tolerance);
        assertEquals(lon, p.getLongitude(), tolerance);
    }

    @Test
    public void sixFiguresNameTheSquaresSouthWestCorner() {
        assertAt(51.5007 - 0.0004, -0.1246 - 0.0004, new OSRef("TQ302796").toLatLng(), 0.0008);
    }

    @Test
    public void datumCatalogueRoundTrip() {
        // Built only for its effect on the static list getGDatum returns, which must then hold 216
        // entries with WGS 84 first.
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
