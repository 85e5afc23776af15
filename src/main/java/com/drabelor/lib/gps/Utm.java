/*
 * Converts between latitude/longitude in decimal degrees and UTM text made of zone, band letter,
 * easting and northing. fromLatLng checks the range, then convert stores zone, band index, easting
 * and northing in instance fields, which fromLatLng formats. toLatLng parses the text into the
 * zone, easting and northing fields and mirrors southern northings. setVariables then reads those
 * fields and leaves the footpoint latitude, correction terms and longitude offset, which toLatLng
 * combines. Because results pass through fields, an instance keeps only its latest conversion.
 */
package com.drabelor.lib.gps;

import com.google.android.gms.maps.model.LatLng;

public class Utm {

    /**
     * First eccentricity of the ellipsoid from its two axis lengths, as sqrt(1 - b²/a²).
     */
    public final double e = Math.sqrt(1 - Math.pow(6.356752314247833E6, 2) / Math.pow(6.378137E6, 2));
    /**
     * Indexed by the band number convert computes, so index 0 is 'A' and index 2 is 'C'.
     */
    protected char[] bandLetters;
    protected int latitudeZoneValue;
    protected int longitudeZoneValue;
    protected double easting;
    protected double northing;
    protected double eastingValue;
    protected double northingValue;
    /**
     * phi1, fact1 to fact4 and lonOffset are written by setVariables and read by toLatLng right
     * after it runs.
     */
    public double phi1;
    public double fact1;
    public double fact2;
    public double fact3;
    public double fact4;
    /**
     * Set by toLatLng, where zoneCM is the central meridian of zone in degrees.
     */
    public int zone;
    public double zoneCM;
    public double lonOffset;
    public final double esq = 0.006694379989312105;
    /**
     * Second eccentricity squared, e²/(1 - e²), used in the convert series.
     */
    public final double e0sq = e * e / (1 - Math.pow(e, 2));

    public Utm() {

        bandLetters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    }

    /**
     * Calculates the UTM for the given LatLng.
     *
     * @param latitude  latitude in decimal degrees
     * @param longitude longitude in decimal degrees
     **/
    public void convert(double latitude, double longitude) {


        double phi = latitude * Math.PI / 180.0;
        // Six-degree zones counted from 180° west: longitude 10 gives floor(190/6)+1 = 32, whose
        // central meridian is 31*6 - 180 + 3 = 9.
        double zoneNumber = Math.floor((longitude + 180) / 6) + 1;
        double centralMeridian = (zoneNumber - 1) * 6 - 180 + 3;
        double latitudeZone = 0;     //latitude bands are lettered C through X, exclude I and O

        // Latitude 50 gives floor(130/8)+2 = 18, which is 'U'. Latitudes 72 to 84 use 21 ('X'),
        // those above 84 use 23 ('Z'), and -80 or below keep 0 ('A').
        if ((latitude > -80) && (latitude < 72)) {
            latitudeZone = Math.floor((latitude + 80) / 8) + 2;
        } else if ((latitude >= 72 && latitude <= 84)) {
            latitudeZone = 21;
        } else if ((latitude > 84)) {
            latitudeZone = 23;
        }

        // Transverse radius of curvature at phi; T, C and A are the tangent-squared, eccentricity
        // and scaled longitude-difference terms of the series below.
        double nu = 6378137 / Math.sqrt(1.0 - Math.pow(e * Math.sin(phi), 2));
        double T = Math.pow(Math.tan(phi), 2);
        double C = e0sq * Math.pow(Math.cos(phi), 2);
        double A = (longitude - centralMeridian) * Math.PI / 180 * Math.cos(phi);


        // Meridian arc length from the equator to phi, as a series in esq scaled by the same
        // radius used in nu.
        double M = (((45 * esq / 1024 + 0.05859375) * (esq * esq) * Math.sin(4 * phi) + ((1 - ((esq * 5 / 256 + 0.046875) * esq + 0.25) * esq) * phi - ((45 * esq / 1024 + 0.09375) * esq + 0.375) * esq * Math.sin(2 * phi)) - esq * esq * esq * 0.011393229166666666 * Math.sin(6 * phi))) * 6378137.0;

        // The 500000 offset keeps points west of the central meridian positive, and 0.9996 scales
        // both coordinates.
        double UTM_X = (((72 * C + (5 - 18 * T + T * T) - 58 * e0sq) * (A * A) / 120 + (1 - T + C) / 6) * (A * A) + 1) * (0.9996 * nu * A) + 500000;
        double UTM_Y = ((((600 * C + (61 - 58 * T + T * T) - 330 * e0sq) * (A * A) / 720 + (5 - T + 9 * C + 4 * C * C) / 24) * (A * A) + 0.5) * (A * A) * (Math.tan(phi) * nu) + M) * 0.9996;


        // South of the equator the arc is negative; adding 10000000 gives the southern false
        // northing, which toLatLng undoes for southern bands.
        if (UTM_Y < 0)
            UTM_Y = 10000000 + UTM_Y;

        this.longitudeZoneValue = (int) zoneNumber;
        this.latitudeZoneValue = (int) latitudeZone;
        this.eastingValue = UTM_X;
        this.northingValue = UTM_Y;

    }

    /**
     * Throws IllegalArgumentException for out-of-range input, and must call convert before
     * formatting because the text is read from the fields convert fills. The result reads like
     * "32U" followed by easting and northing rounded to whole meters.
     */
    public String fromLatLng(double latitude, double longitude) {
        String result;
        verifyLatLon(latitude, longitude);
        //calculated values
        convert(latitude, longitude);

        //generated from calculated values
        result = String.format("%d%c %d %d", this.longitudeZoneValue, this.bandLetters[this.latitudeZoneValue], (int) Math.round(this.eastingValue), (int) Math.round(this.northingValue));
        return result;
    }

    /**
     * Bands A and C through M count as south, and any other letter gives N. The test is a
     * substring match, so a single letter is expected.
     */
    public String getHemisphere(String latitudeZoneChar) {
        String hemisphere;
        if ("ACDEFGHJKLM".indexOf(latitudeZoneChar) > -1) {
            hemisphere = "S";
        } else {
            hemisphere = "N";
        }
        return hemisphere;
    }

    /**
     * Reads easting and northing, which toLatLng() must set first, with southern northings already
     * mirrored. It leaves the footpoint latitude phi1, the latitude terms fact1 to fact4 and the
     * longitude offset lonOffset in degrees.
     */
    public void setVariables() {

        // Removes the 0.9996 scale from the northing; mu divides it by the series scale to get the
        // rectifying latitude in radians.
        double arc = (this.northing / 0.9996);
        double mu = arc / (6378137
                * (1 - Math.pow(0.081819191, 2) / 4
                - 3 * Math.pow(0.081819191, 4) / 64
                - 5 * Math.pow(0.081819191, 6) / 256));

        double ei = (1 - Math.pow(0.9933056199841055, (1 / 2.0))) / (1 + Math.pow(0.9933056199841055, (1 / 2.0)));

        double ca = 3 * ei / 2 - 27 * Math.pow(ei, 3) / 32;
        double cb = 21 * Math.pow(ei, 2) / 16 - 55 * Math.pow(ei, 4) / 32;
        double cc = 151 * Math.pow(ei, 3) / 96;
        double cd = 1097 * Math.pow(ei, 4) / 512;

        // Footpoint latitude: the latitude whose meridian arc equals the northing, found from mu
        // by a sine series in ei.
        phi1 = mu + ca * Math.sin(2 * mu) + cb * Math.sin(4 * mu) + cc * Math.sin(6 * mu) + cd * Math.sin(8 * mu);

        // n0 and r0 are the transverse and meridian radii of curvature at phi1, and fact1 is their
        // ratio times tan(phi1).
        double n0 = 6378137 / Math.pow((1 - Math.pow(Math.sin(phi1) * 0.081819191, 2)), (1 / 2.0));

        double r0 = 6335439.327128563 / Math.pow((1 - Math.pow(Math.sin(phi1) * 0.081819191, 2)), 1.5);

        fact1 = n0 * Math.tan(phi1) / r0;

        // Easting 600000 gives -100000, so a negative lonOffset places the point east of the
        // central meridian once it is subtracted.
        double westOfMeridian = 500000 - this.easting;
        // Distance from the central meridian in units of the scaled transverse radius; fact2 to
        // fact4 are the even-power latitude corrections built from it.
        double dd0 = westOfMeridian / (n0 * 0.9996);
        fact2 = dd0 * dd0 / 2;

        double t0 = Math.pow(Math.tan(phi1), 2);
        double Q0 = 0.006739497 * Math.pow(Math.cos(phi1), 2);
        fact3 = (5 + 3 * t0 + 10 * Q0 - 4 * Q0 * Q0 - 0.060655472999999994) * Math.pow(dd0, 4) / 24;

        fact4 = (61 + 90 * t0 + 298 * Q0 + 45 * t0 * t0 - 1.698353244 - 3 * Q0 * Q0) * Math.pow(dd0, 6) / 720;

        // Same value as dd0; the odd-power series lof1 - lof2 + lof3, divided by cos(phi1), gives
        // the longitude difference in radians.
        double lof1 = westOfMeridian / (n0 * 0.9996);
        double lof2 = (1 + 2 * t0 + Q0) * Math.pow(dd0, 3) / 6.0;
        double lof3 = (5 - 2 * Q0 + 28 * t0 - 3 * Math.pow(Q0, 2) + 0.053915976 + 24 * Math.pow(t0, 2)) * Math.pow(dd0, 5) / 120;
        double lonOffsetRad = (lof1 - lof2 + lof3) / Math.cos(phi1);
        this.lonOffset = lonOffsetRad * 180 / Math.PI;
    }

    public LatLng toLatLng(String utm) {
        String hemisphere;
        String zoneLetter;
        double latitude;
        double longitude;

        // Accepts "32 U 500000 5538631" as four parts or "32U 500000 5538631" as three. Any other
        // count throws IllegalArgumentException, and unparsable numbers throw
        // NumberFormatException.
        String split[] = utm.split(" ");
        if (split.length == 4) {
            this.zone = Integer.parseInt(split[0]);
            zoneLetter = split[1];
            this.easting = Double.parseDouble(split[2]);
            this.northing = Double.parseDouble(split[3]);
        } else if (split.length == 3) {
            // Looks at the second character of the whole string, so "9U" gives one zone digit and
            // "32U" gives two.
            int zoneDigits = Character.isDigit((utm.charAt(1))) ? 2 : 1;
            this.zone = Integer.parseInt(split[0].substring(0, zoneDigits));
            zoneLetter = split[0].substring(zoneDigits);
            this.easting = Double.parseDouble(split[1]);
            this.northing = Double.parseDouble(split[2]);
        } else {
            throw new IllegalArgumentException("malformed UtmToLatLon string");
        }

        hemisphere = getHemisphere(zoneLetter);
        // Mirroring lets the northern formulas run unchanged, and the latitude is negated
        // afterward.
        if (hemisphere.equals("S")) {
            this.northing = 10000000 - this.northing;
        }
        // Must follow the easting and northing assignments above, since setVariables reads those
        // fields.
        setVariables();
        latitude = 180 * (this.phi1 - fact1 * (fact2 - fact3 + fact4)) / Math.PI;

        // Zone 32 gives 6*32 - 183 = 9 degrees; a zero or negative zone falls back to 3.
        if (this.zone > 0)
            zoneCM = 6 * this.zone - 183.0;

        else
            zoneCM = 3.0;

        longitude = zoneCM - lonOffset;

        if (hemisphere.equals("S"))
            latitude = -latitude;

        return new LatLng(latitude, longitude);

    }

    /**
     * This internal helper function checks that the latitude and longitude are legal values, both for UTM computations and for error prevention
     *
     * @param latitude  Latitude in decimal degrees
     * @param longitude Longitude in decimal degrees
     */
    public void verifyLatLon(double latitude, double longitude) {
        // Longitude 180 is excluded because convert would put it in zone floor(360/6)+1 = 61.
        if (latitude < -90.0 || latitude > 90.0 || longitude < -180.0 || longitude >= 180.0) {
            throw new IllegalArgumentException("Legal ranges: latitude [-90,90], longitude [-180,180).");
        }
    }
}
