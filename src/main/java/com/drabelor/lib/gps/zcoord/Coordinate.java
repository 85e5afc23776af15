/*
 * Holds one position in two forms, geographic latitude/longitude in degrees and UTM
 * easting/northing with a zone, and converts between them on the ellipsoid of a Datums value. Each
 * constructor stores the form it is given, then calls setLL or setUTM to fill in the other. Both
 * methods write the public fields directly, so the object is mutable and callers can change its
 * fields. datumConvertUTM and datumConvertLL return new Coordinate objects re-expressed for
 * another datum. The text methods pass the object to Format for display.
 */
package com.drabelor.lib.gps.zcoord;

import com.google.android.gms.maps.model.LatLng;

public class Coordinate {

    /**
     * lat and lon are in degrees; x and y are easting and northing in meters, and setUTM adds
     * 10,000,000 to y south of the equator.
     */
    public double lat = 0.0;
    public double lon = 0.0;
    public double x = 0.0;
    public double y = 0.0;
    /**
     * Only setUTM sets zone_char and ns, so objects built from easting/northing keep them at 0.
     */
    public int zone = 0;
    public char zone_char = 0;
    public char ns = 0;

    /**
     * Stores the UTM values as given and fills lat/lon on the WGS84 ellipsoid; x and y keep the
     * caller's values.
     */
    public Coordinate(double easting, double northing, int zoneNumber, char hemisphere) {
        x = easting;
        y = northing;
        zone = zoneNumber;
        // The hemisphere argument only steers the northing offset in setLL; the zone_char and ns
        // fields are not set from it.
        setLL(northing, easting, zoneNumber, hemisphere, Datums.WGS84);
    }

    /**
     * Same as the four-argument form, but the caller's datum supplies the ellipsoid.
     */
    public Coordinate(double easting, double northing, int zoneNumber, char hemisphere, Datums d) {
        x = easting;
        y = northing;
        zone = zoneNumber;
        setLL(northing, easting, zoneNumber, hemisphere, d);
    }

    public Coordinate(LatLng ll) {
        // lat must be stored before setUTM runs, because setUTM picks the zone letter from
        // this.lat, not from its argument.
        lat = ll.latitude;
        lon = ll.longitude;
        setUTM(lat, lon, Datums.WGS84);
    }

    public Coordinate(LatLng ll, Datums d) {
        lat = ll.latitude;
        lon = ll.longitude;
        setUTM(lat, lon, d);
    }

    public final void setLL(double northing, double easting, int zone, char hemisphere, Datums datum) {
        /*
        Converts a UTM coordinate into a lat/lon.
        northing is the UTM Northing
        easting is the UTM Easting
        zone is the UTM zone
        hemisphere is the "N" or "S" Hemisphere value
        */

        double a = datum.getSemiAxis();
        double e = datum.getEllipsoid().eccentricity_squared;
        double e1 = (1 - Math.sqrt(1 - e)) / (1 + Math.sqrt(1 - e));
        // Removing the 500000 m false easting makes x1 the signed distance from the central
        // meridian; zcm is that meridian in degrees, e.g. zone 32 gives 3 + 186 - 180 = 9.
        double x1 = easting - 500000.0;
        double zcm = 3 + 6 * (zone - 1) - 180;
        double eprime = e / (1 - e);
        // Any hemisphere other than 'N' or 'n', including 'S' or a zero char, counts as southern
        // and drops the 10,000,000 m false northing.
        if ((hemisphere != 'N') && (hemisphere != 'n')) {
            northing -= 1.E7;
        }
        // Dividing by the 0.9996 scale factor gives the meridian arc length; mu and phi1Rad turn
        // it into the footpoint latitude in radians, which the series below correct for the
        // distance D from the central meridian.
        double M = northing / 0.9996;
        double mu = M / (a * (1.0 - e / 4.0 - (3 * e * e) / 64.0 - (5 * e * e * e) / 256.0));
        double phi1Rad = mu + (3 * e1 / 2 - 27 * e1 * e1 * e1 / 32.0) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * e1 * e1 * e1 * e1 / 32) * Math.sin(4 * mu)
                + (151 * e1 * e1 * e1 / 96) * Math.sin(6 * mu);

        double C1 = eprime * Math.cos(phi1Rad) * Math.cos(phi1Rad);
        double T1 = Math.tan(phi1Rad) * Math.tan(phi1Rad);
        double rho = (a * (1 - e)) / Math.pow(1 - (e * Math.sin(phi1Rad) * Math.sin(phi1Rad)),
                (3.0 / 2.0));
        double N1 = a / Math.sqrt(1 - (e * Math.sin(phi1Rad) * Math.sin(phi1Rad)));
        double D = x1 / (N1 * 0.9996);

        // Evaluate Latitude Terms
        double factor = N1 * Math.tan(phi1Rad) / rho;
        double part1 = D * D / 2;
        double part2 = 5 + 3 * T1 + 10 * C1 - 9 * eprime - 4 * C1 * C1;
        part2 *= (D * D * D * D / 24.0);
        double part3 = 61 + 90 * T1 + 298 * C1 + 45 * T1 * T1 - 252 * eprime - 3 * C1 * C1;
        part3 *= (D * D * D * D * D * D / 720.0);

        // Multiplying by 180/pi gives degrees; only lat and lon are written, and x, y and zone are
        // left unchanged.
        lat = (phi1Rad - (part1 - part2 + part3) * factor) * 57.29577951308232;

        part1 = D;
        part2 = 1 + 2 * T1 + C1;
        part2 *= (D * D * D / 6.0);

        double part4 = 5 - 2 * C1 + 28 * T1 - 3 * C1 * C1 + 8 * eprime + 24 * T1 * T1;
        part4 *= (D * D * D * D * D / 120.0);

        lon = zcm + ((part1 - part2 + part4) / Math.cos(phi1Rad)) * 57.29577951308232;
    }

    public final void setUTM(double lat, double lon, Datums datum) {
        /*
        Converts a lat/lon into a UTM coordinate.
        The zone letter is taken from the stored latitude.
        The zone number takes the Norway (32) and Svalbard (31, 33, 35, 37) exceptions into account.
        */

        int index;
        // Letter bands are 8 degrees wide from -80: lat 45 gives floor(125 / 8) = 15, plus 2 to
        // skip A and B, index 17, 'T'. 72 to 84 is the single band X, above 84 is Z, and -80 or
        // below falls to A.
        if ((this.lat > -80) && (this.lat < 72)) {
            index = 2 + (new Double(Math.floor((this.lat + 80.0) / 8.0)).intValue());
        } else if ((this.lat >= 72) && (this.lat <= 84)) {
            index = 21;
        } else if ((this.lat > 84)) {
            index = 23;
        } else index = 0;
        zone_char = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
                'X', 'Y', 'Z'}[index];

        double eprime;
        double a = datum.getSemiAxis();
        double e = datum.getEllipsoid().eccentricity_squared;

        double lonVar = lon + 180;
        // intValue truncates toward zero, so lon 190 gives 370 - 360 - 180 = 10.
        lonVar = lonVar - 360 * (new Double(lonVar / 360.)).intValue() - 180;    //  -180 to 180 longitude

        double latRad = lat * 0.017453292519943295;
        double lonRad = lonVar * 0.017453292519943295;

        // Zones are six degrees wide from -180: lonVar 10 gives 190 / 6 truncated to 31, plus 1,
        // zone 32.
        int lonZone = (new Double((lonVar + 180.0) / 6.0)).intValue() + 1;

        // For example, lat 60, lon 5 falls in zone 31 by the formula but is moved to 32.
        if (lat >= 56.0 && lat < 64.0 && lonVar >= 3.0 && lonVar < 12) {
            lonZone = 32;
        }

        // Between 72 and 84 degrees, longitudes from 0 to 42 use only zones 31, 33, 35 and 37;
        // other longitudes keep the formula zone.
        if (lat >= 72.0 && lat < 84.0) {
            if (lonVar >= 0.0 && lonVar < 9.0)
                lonZone = 31;
            else if (lonVar >= 9.0 && lonVar < 21)
                lonZone = 33;
            else if (lonVar >= 21.0 && lonVar < 33)
                lonZone = 35;
            else if (lonVar >= 33.0 && lonVar < 42)
                lonZone = 37;
        }

        // Central meridian of the chosen zone; p is the offset from it in radians, so the zone
        // exceptions above change p as well as zone.
        int zcm = 3 + 6 * (lonZone - 1) - 180;

        eprime = e / (1 - e);

        double nu = a / Math.sqrt(1 - e * Math.sin(latRad) * Math.sin(latRad));
        double T = Math.tan(latRad) * Math.tan(latRad);
        double C = eprime * Math.cos(latRad) * Math.cos(latRad);
        double p = lonRad - zcm * 0.017453292519943295;
        double AA = Math.cos(latRad) * p;

        double m = ((1. - (e / 4.0) - (3. * e * e / 64.) - (5. * e * e * e / 256.)) * latRad)
                - (Math.sin(latRad * 2.) * ((3. * e / 8.) + (3. * e * e / 32.) + (45. * e * e * e / 1024.)))
                + Math.sin(latRad * 4.) * ((15. * e * e / 256.) + (45. * e * e * e / 1024.))
                - (Math.sin(latRad * 6.) * (35. * e * e * e / 3072.));

        m *= a;

        // Easting is the series around the central meridian scaled by 0.9996, plus the 500000 m
        // false easting, so a point on the meridian gets exactly 500000.
        x = 500000.0
                + (0.9996 * nu * AA * (1. + (AA * AA / 6.) * (1. - T + C)
                + ((AA * AA * AA * AA) / 120.) * (5. - 18. * T + (T * T)
                + 72. * C - (58. * eprime))));

        y = 0.9996
                * (m + (Math.tan(latRad) * nu)
                * ((AA * AA / 2.)
                + ((AA * AA * AA * AA / 24.)
                * (5. - T
                + (9. * C)
                + (4. * C * C)))
                + ((AA * AA * AA * AA * AA * AA / 720.)
                * (61. - 58. * T + T * T
                + (600 * C) - (330. * eprime)))));

        zone = lonZone;

        // Latitude exactly 0 counts as northern and gets no offset.
        if (lat < 0) {
            y += 10000000;
            ns = 'S';
        } else
            ns = 'N';
    }

    //Getters
    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public int getZone() {
        return zone;
    }

    public char getZone_char() {
        return zone_char;
    }

    public char getNs() {
        return ns;
    }

    /**
     * Each text method builds a new Format around this object on every call.
     */
    public String toDddText() {
        return new Format(this).toDdd();
    }

    public String toDmmText() {
        return new Format(this).toDmm();
    }

    public String toDmsText() {
        return new Format(this).toDms();
    }

    public String toUtmText() {
        return new Format(this).toUtm();
    }

    public Coordinate datumConvertUTM(Datums target) {
        // Works from WGS84: lat/lon to ECEF, shift into the target datum, back to lat/lon, then project to UTM
        Coordinate wOut = new Coordinate(new LatLng(lat, lon));

        // wOut supplies the WGS84 zone, zone_char and ns; only its x and y are replaced below, and
        // its lat/lon stay the WGS84 input.
        double phi = lat * 0.017453292519943295;
        double lambda = lon * 0.017453292519943295;

        // WGS84 radius of curvature, height 0
        double N = 6378137.0 / Math.sqrt(1.0 - Math.sin(phi) * Math.sin(phi) * 0.006694381316844346);
        // The surface point becomes Earth-centred Cartesian coordinates lx, ly, lz in meters.
        double z = N + 0.0;
        double ly = Math.cos(phi) * Math.sin(lambda) * z;
        double lx = Math.cos(phi) * Math.cos(lambda) * z;
        double lz = (N * 0.9933056186831557 + 0.0) * Math.sin(phi);

        // scale and rotation parameters of the shift
        double dDx = -1.0347e-06;
        double dRx = 8.872090364304508e-08;
        double dRy = -1.4544410433286077e-09;
        double dRz = 2.2970472210969813e-06;

        // Each axis gets the small scale and rotation terms, then the target datum's offsets are
        // subtracted.
        double shiftX = lx * dDx + (lx + (dRz * ly - dRy * lz)) - target.getDeltaX();
        double shiftY = ly * dDx + (-dRz * lx + (ly + dRx * lz)) - target.getDeltaY();
        double shiftZ = lz * dDx + (dRy * lx + (-dRx * ly + lz)) - target.getDeltaZ();

        // Picks the longitude quadrant the way atan2 does. shiftX 0 makes the quotient infinite,
        // so atan gives plus or minus 90. shiftX -1 with shiftY 1 gives -45 + 180 = 135.
        if (shiftX >= 0.0)
            lambda = Math.atan(shiftY / shiftX) * 57.29577951308232;
        int quad = 0;
        if (shiftX > 0.0)
            quad = 1;
        else if (shiftX == 0.0)
            quad = 0;
        else
            quad = -1;

        /*
        Move to right quadrant
        */
        if (quad < 0) {
            if (shiftY >= 0.0)
                lambda = Math.atan(shiftY / shiftX) * 57.29577951308232 + 180.0;
            if (shiftY < 0.0)
                lambda = Math.atan(shiftY / shiftX) * 57.29577951308232 - 180.0;
        }

        // rho is the distance from the polar axis; theta is an auxiliary angle from which phiDeg,
        // the latitude in the target datum, is computed without iteration.
        double rho = Math.sqrt(shiftY * shiftY + shiftX * shiftX);
        double theta = Math.atan((target.getEllipsoid().major_axis / Math.sqrt(rho * rho + shiftZ * shiftZ)
                * 0.006722670021691465 + 0.9966329966333186) * shiftZ / rho);

        double phi_p = shiftZ * 0.9966329966333186
                + Math.sin(theta) * 42879.797794316575 * Math.sin(theta) * Math.sin(theta);
        double phiDeg = Math.atan(phi_p / ((rho - Math.cos(theta) * 42879.797794316575 * Math.cos(theta)
                * Math.cos(theta)) * 0.9966329966333186)) * 57.29577951308232;
        Math.sin(lambda * Math.PI / 180.0);
        Math.cos(Math.PI * phiDeg / 180.0);

        double phiRad = phiDeg * 0.017453292519943295;
        double t = Math.tan(phiRad);
        // longitude difference to the central meridian of wOut's zone, in degrees
        double dl = lambda - (3 + 6 * (wOut.zone - 1) - 180);
        double c = Math.cos(phiRad);
        double eta2 = c * c * 0.006768170196573675;
        double Nt = 6.39993660810604E06 / Math.sqrt(eta2 + 1.0);
        double nc1 = Nt * c;
        double T1 = nc1 / 57.29577951308232;
        double nc2 = nc1 * c;
        double T2 = t * nc2 / 6565.612700023488;
        double nc3 = nc2 * c;
        double t2 = t * t;
        double T3 = (1.0 - t2 + eta2) * (nc3 / 1.1285456928865167E06);
        double T4 = (5.0 - t2 + (9.0 * eta2 + eta2 * 4.0 * eta2))
                * (Nt * t * c * c * c * c / 2.5864362076025832E08);
        double nc5 = nc3 * c * c;
        double t4 = t2 * t * t;
        double T5 = nc5 / 7.40959393377252E10 * (5.0 - 18.0 * t * t + 14.0 * eta2 + t4 - eta2 * 58.0 * t * t);
        double nc6 = nc5 * c;
        double T6 = (61.0 - 58.0 * t * t + 270.0 * eta2 + t4 - 330.0 * t * t * eta2)
                * (t * nc6 / 2.547230761865416E13);
        double nc7 = nc6 * c;
        double t6 = t4 * t * t;
        double T7 = nc7 / (1.654534400405919E07 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232
                * 57.29577951308232)
                * (179.0 * t * t * t * t + (61.0 - t * 479.0 * t) - t6);
        double T8 = c * nc7 * t / 4.682756579198342E18
                * (1385.0 - 3111.0 * t * t + 543.0 * t * t * t * t - t6);

        // meridian arc length
        double M = (phiRad - 0.002529508263491794 * Math.sin(2.0 * phiRad)
                + 2.666006918304964e-06 * Math.sin(4.0 * phiRad)
                - 3.496729456522545e-09 * Math.sin(6.0 * phiRad)
                + 4.9753291704711315e-12 * Math.sin(8.0 * phiRad)
                - 7.383287807074466e-15 * Math.sin(10.0 * phiRad)) * 6.367654500058608E06;

        // Even powers of dl build the northing and odd powers the easting, both scaled by 0.9996.
        double northing = (T6 * dl * dl * dl * dl * dl * dl
                + (T4 * dl * dl * dl * dl + (T2 * dl * dl + M))
                + T8 * dl * dl * dl * dl * dl * dl * dl * dl) * 0.9996;
        // South of the equator the 10,000,000 m false northing is added; at phiRad exactly 0
        // neither branch runs and wOut keeps the WGS84 northing.
        if (phiRad > 0.0)
            wOut.y = northing;
        if (phiRad < 0.0)
            wOut.y = northing + 1E07;
        wOut.x = (T5 * dl * dl * dl * dl * dl + (T3 * dl * dl * dl + T1 * dl)
                + T7 * dl * dl * dl * dl * dl * dl * dl) * 0.9996 + 500000.0;
        return wOut;
    }

    public Coordinate datumConvertLL(Datums targetDatum) {
        // Projects in the target datum and shifts the northing by the difference of the datum Y offsets
        Coordinate utm = new Coordinate(new LatLng(lat, lon), targetDatum);
        // utm holds x, y, zone and ns from the projection on the target ellipsoid.
        double easting = utm.x;
        // Adds the difference between the WGS84 and target Y offsets to the northing; the easting
        // is used unchanged.
        double northing = Datums.WGS84.getDeltaY() - targetDatum.getDeltaY() + utm.y;
        // The result's lat/lon come from setLL on the target ellipsoid with utm.ns as the
        // hemisphere; its x and y are the shifted values, and its zone_char and ns stay 0.
        return new Coordinate(easting, northing, utm.zone, utm.ns, targetDatum);
    }

}
