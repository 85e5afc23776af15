/*
 * Projects geodetic latitude and longitude to transverse Mercator easting and northing and back,
 * using series truncated in the eccentricity. The constructor caches the ellipsoid's axis and
 * eccentricities and the zone's scale, central meridian and false easting. geod2proj goes forward
 * through the meridian arc, and proj2geod inverts it through a footpoint latitude. Both write into
 * the caller's output Coor and always return true.
 */
package com.drabelor.lib.gps.sk42;

/**
 * Transverse Mercator on an ellipsoid (the series of Snyder, Map Projections - A Working Manual,
 * USGS 1987). Geodetic X is latitude and Y longitude, in radians; projected X is the easting
 * (false easting added) and Y the northing, in metres. Z passes through.
 */
public class ProjectionTM {

    /**
     * e2 is the first eccentricity squared and ep2 the second. lon0 is held in radians and fe in
     * metres, and k0 scales every output distance.
     */
    private final double a, e2, ep2, k0, lon0, fe;

    public ProjectionTM(Ellipso ellipsoid, TMParameters parameters) {
        a = ellipsoid.GetMajorSemiAxis();
        e2 = ellipsoid.GetSquaredEccentricity();
        ep2 = e2 / (1 - e2);
        k0 = parameters.m_central_meridian_scale_factor;
        lon0 = Math.toRadians(parameters.m_central_meridian_longitude);
        fe = parameters.m_false_easting_at_origin;
    }

    /**
     * Meridian arc length in metres from the equator to lat (in radians). It is zero at the
     * equator, and k0 times it is the northing on the central meridian.
     */
    private double arc(double lat) {
        double e4 = e2 * e2, e6 = e4 * e2;
        return a * ((1 - e2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * lat
                - (3 * e2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * lat)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * lat) - 35 * e6 / 3072 * Math.sin(6 * lat));
    }

    public boolean geod2proj(final Coor in_geodetic, final Coor io_projected) {
        double lat = in_geodetic.X, sin = Math.sin(lat), cos = Math.cos(lat);
        double n = a / Math.sqrt(1 - e2 * sin * sin), t = Math.tan(lat) * Math.tan(lat), c = ep2 * cos * cos;
        // The longitude offset is wrapped before it is multiplied by cos(lat). With lon0 at −177°
        // and a longitude of 179°, the raw 356° difference becomes −4°.
        double A = LLUtils.NormalizeLongitudeRad(in_geodetic.Y - lon0) * cos;
        io_projected.X = fe + k0 * n * (A + (1 - t + c) * Math.pow(A, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(A, 5) / 120);
        // No false northing is added, so Y is 0 on the equator and negative south of it.
        io_projected.Y = k0 * (arc(lat) + n * Math.tan(lat) * (A * A / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(A, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(A, 6) / 720));
        io_projected.Z = in_geodetic.Z;
        return true;
    }

    public boolean proj2geod(final Coor in_projected, final Coor io_geodetic) {
        double e4 = e2 * e2, s = Math.sqrt(1 - e2), e1 = (1 - s) / (1 + s);
        // mu is the rectifying latitude of the northing. lat1 is the footpoint latitude, whose
        // meridian arc equals Y/k0.
        double mu = in_projected.Y / k0 / (a * (1 - e2 / 4 - 3 * e4 / 64 - 5 * e4 * e2 / 256));
        double lat1 = mu + (1.5 * e1 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + 151 * Math.pow(e1, 3) / 96 * Math.sin(6 * mu) + 1097 * Math.pow(e1, 4) / 512 * Math.sin(8 * mu);
        double sin = Math.sin(lat1), cos = Math.cos(lat1), tan = Math.tan(lat1);
        double c = ep2 * cos * cos, t = tan * tan, w = 1 - e2 * sin * sin;
        // d is the offset from the central meridian in units of k0·n, with n the prime vertical
        // radius at the footpoint; r is the meridian radius there.
        double n = a / Math.sqrt(w), r = a * (1 - e2) / Math.pow(w, 1.5), d = (in_projected.X - fe) / (n * k0);
        io_geodetic.X = lat1 - n * tan / r * (d * d / 2 - (5 + 3 * t + 10 * c - 4 * c * c - 9 * ep2) * Math.pow(d, 4) / 24
                + (61 + 90 * t + 298 * c + 45 * t * t - 252 * ep2 - 3 * c * c) * Math.pow(d, 6) / 720);
        io_geodetic.Y = lon0 + (d - (1 + 2 * t + c) * Math.pow(d, 3) / 6
                + (5 - 2 * c + 28 * t - 3 * c * c + 8 * ep2 + 24 * t * t) * Math.pow(d, 5) / 120) / cos;
        io_geodetic.Z = in_projected.Z;
        return true;
    }
}
