/*
 * Converts between Pulkovo-42 Gauss-Kruger plane coordinates and WGS 84 latitude and longitude for
 * map use, building a TransCoord under the GOST2008 standard with a new Geoid on each call.
 * fromSk42 sends a projected point and returns a LatLng from the geodetic result; toSk42 does the
 * reverse. Heights enter as 0.
 */
package com.drabelor.lib.gps.sk42;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.lib.gps.XY;

public class Sk {

    public static LatLng fromSk42(XY xyMeters)
    {
        Coor request = new Coor(xyMeters.x, xyMeters.y, 0);
        Coor response = new Coor();

        // An invalid request skips the transform, so the returned LatLng holds whatever a fresh
        // Coor contains.
        if (request.isValid()) {
            TransCoord transCoord = new TransCoord(
                    com.drabelor.lib.gps.sk42.StandardVers.GOST2008,
                    com.drabelor.lib.gps.sk42.DatumID.DATUM_PULKOVO42,
                    com.drabelor.lib.gps.sk42.RefSysType.PROJECTED,
                    false,
                    com.drabelor.lib.gps.sk42.DatumID.DATUM_WGS84,
                    com.drabelor.lib.gps.sk42.RefSysType.GEODETIC,
                    false,
                    new com.drabelor.lib.gps.sk42.Geoid());
            transCoord.Transform(request, response);
        }

        return new LatLng(response.X, response.Y);
    }

    public static XY toSk42(LatLng latLng)
    {
        Coor request = new Coor(latLng.latitude, latLng.longitude, 0);
        Coor response = new Coor();

        TransCoord transCoord = new TransCoord(com.drabelor.lib.gps.sk42.StandardVers.GOST2008,
                com.drabelor.lib.gps.sk42.DatumID.DATUM_WGS84,
                com.drabelor.lib.gps.sk42.RefSysType.GEODETIC,
                false,
                com.drabelor.lib.gps.sk42.DatumID.DATUM_PULKOVO42,
                com.drabelor.lib.gps.sk42.RefSysType.PROJECTED,
                false,
                new com.drabelor.lib.gps.sk42.Geoid());
        transCoord.Transform(request, response);

        // The result's Y becomes the XY's x and its X becomes y, the reverse of how fromSk42 fills
        // its request.
        return new XY(response.Y, response.X);
    }
}
