/*
 * Holds an ellipsoid's semi-major axis and squared eccentricity and converts a point between
 * geocentric Cartesian, geodetic and projected forms. GetEllipsoid builds the instance for a
 * datum; TransformType dispatches a source and target kind to geoc2geod, geod2geoc and the
 * projection hooks geod2proj and proj2geod, chaining through a geodetic point in radians between
 * Cartesian and projected. The base projection hooks return false, so only subclasses that
 * override them handle projected coordinates. Geodetic values are radians inside the conversions;
 * TransformType converts to and from degrees only at its geodetic ends.
 */
package com.drabelor.lib.gps.sk42;

/**
 * Base class for reference ellipsoids.
 * Also contains vital constants of well known ellipsoids.
 */
public class Ellipso {
    //
    // Constants
    //

    public static final double GSK2011_e2 = 0.0066943981056621395; // GSK-2011
    public static final double KRASOVSKY_e2 = 0.006693421622965943; // Krasovsky
    public static final double PZ90_e2 = 0.006694366177481925; // PZ-90
    public static final double WGS84_e2 = 0.0066943799901413165; // WGS 84
    
    protected static final double M_PI = Math.PI;
    protected static final double M_PI_2 = (Math.PI / 2);

    //
    // Construction
    //

    public Ellipso(final double a, final double e2) {
        majorSemiAxis = a;
        squaredEccentricity = e2;
    }

    /**
     * Picks the ellipsoid by the enum constant's ordinal position, so reordering DatumID changes
     * the mapping; ordinal 1 gives WGS 84 with its projection, ordinals 2 and 3 give Krasovsky,
     * and an ordinal without a case returns null, which callers must check.
     */
    public static Ellipso GetEllipsoid(DatumID datum_id) {
        Ellipso ellipsoid_ptr = null;
        switch (datum_id.ordinal()) {
        case 0:
            // PZ-90 ellipsoid
            ellipsoid_ptr = new Ellipso(6378136.0, PZ90_e2);
            break;
        case 1:
            ellipsoid_ptr = new EidWGS84();
            break;
        case 2:
            ellipsoid_ptr = new EidKrasovsky();
            break;
        case 3:
            ellipsoid_ptr = new EidKrasovsky();
            break;
        case 4:
            // PZ-90 ellipsoid
            ellipsoid_ptr = new Ellipso(6378136.0, PZ90_e2);
            break;
        case 5:
            // PZ-90 ellipsoid
            ellipsoid_ptr = new Ellipso(6378136.0, PZ90_e2);
            break;
        case 6:
            // GSK-2011 ellipsoid
            ellipsoid_ptr = new Ellipso(6378136.5, GSK2011_e2);
            break;
        case 7:
            ellipsoid_ptr = new Ellipso(6378137.0, PZ90_e2);
            break;
        default:
            break;
        }

        return ellipsoid_ptr;
    }

    //
    // Operations
    //
    public double GetMajorSemiAxis() {
        return majorSemiAxis;
    }

    public double GetSquaredEccentricity() {
        return squaredEccentricity;
    }

    /**
     * Geodetic input is read in degrees and geodetic output written in degrees, while Cartesian
     * and projected values pass through the inner conversions as they are; a same-kind request
     * just copies the source, and any failing step returns false.
     */
    public boolean TransformType(
    final RefSysType in_src_type,
    final Coor in_src_coord,
    final RefSysType in_tgt_type,
    final Coor out_tgt_coord) {

        switch (in_src_type) {
            case CARTESIAN:
                switch (in_tgt_type) {
                    case CARTESIAN:
                        out_tgt_coord.Set(in_src_coord);
                        return true;
                    case GEODETIC:
                        if (!geoc2geod(in_src_coord, out_tgt_coord))
                            return false;
                        out_tgt_coord.ConvertRadToDeg(); // out_tgt_coord is Geodetic
                        return true;
                    case PROJECTED:
                        // The intermediate geodetic point stays in radians because geod2proj takes
                        // radians, unlike the degree output of the geodetic target case.
                        Coor coordGeodetic = new Coor();
                        if (!geoc2geod(in_src_coord, coordGeodetic))
                            return false;
                        if (!geod2proj(coordGeodetic, out_tgt_coord))
                            return false;
                        return true;
                    default:
                        return false;
                }
            case GEODETIC:
                switch (in_tgt_type) {
                    case CARTESIAN:
                        if (!geod2geoc(in_src_coord.GetConvertedDegToRad(), out_tgt_coord))
                            return false;
                        return true;
                    case GEODETIC:
                        out_tgt_coord.Set(in_src_coord);
                        return true;
                    case PROJECTED:
                        if (!geod2proj(in_src_coord.GetConvertedDegToRad(), out_tgt_coord))
                            return false;
                        return true;
                    default:
                        return false;
                }
            case PROJECTED:
                switch (in_tgt_type) {
                    case CARTESIAN:
// 			PROJECTED->CARTESIAN
                        Coor coordProjectedToGeodetic = new Coor();
                        // proj2geod yields radians, which geod2geoc takes directly, so no degree
                        // conversion sits between the two steps.
                        if (!proj2geod(in_src_coord, coordProjectedToGeodetic))
                            return false;
                        if (!geod2geoc(coordProjectedToGeodetic, out_tgt_coord))
                            return false;
                        return true;
                    case GEODETIC:
                        if (!proj2geod(in_src_coord, out_tgt_coord))
                            return false;
                        out_tgt_coord.ConvertRadToDeg(); // out_tgt_coord is Geodetic
                        return true;
                    case PROJECTED:
                        out_tgt_coord.Set(in_src_coord);
                        return true;
                    default:
                        return false;
                }
            default:
                return false;
            }
    }

    //
    // Overrides
    //
    public boolean geod2proj(final Coor in_geodetic, final Coor io_projected) {
        return false;
    }

    public boolean proj2geod(final Coor in_projected, final Coor io_geodetic) {
        return false;
    }

    /**
     *  <i>Cartesian to Geodetic transformation.</i>
     *  @param in_geocentric - geocentric (3D Cartesian) coordinate; X, Y, Z in meters.
     *  @param out_geodetic - Geodetic latitude, longitude in radians.
     *  @return true if successful, false otherwise;
     */
    public boolean geoc2geod(final Coor in_geocentric, final Coor out_geodetic) {
        final double x = in_geocentric.X;
        final double y = in_geocentric.Y;
        final double z = in_geocentric.Z;

        double x2 = x * x;
        final double y2 = y * y;
        final double b2 = x2 + y2;
        final double b = Math.sqrt(b2);

        final double a = GetMajorSemiAxis();
        final double e2 = GetSquaredEccentricity();

        double flon = 0;
        double flat = M_PI_2;
        double fheight = Double.MAX_VALUE;

        boolean result = true;

        // On the polar axis longitude stays 0; the sign of z picks +90 or -90 degrees and height
        // is |z| minus the polar semi-axis a * sqrt(1 - e2). When z is nonzero the iteration below
        // recomputes latitude and height, replacing these values.
        if (b == 0) {
            // Точка на оси полюсов: широта ровно +-90 градусов.
            flat = z / Math.abs(z) * M_PI_2;

            final double sin_B = Math.sin(flat);
            final double ni2 = 1.0 - e2 * sin_B * sin_B;
            // ni2 is always >0.
            if (ni2 >= 0)
                // высота точки на оси полюсов сразу посчитана
                fheight = sin_B * z - Math.sqrt(ni2) * a;
            else //should never be true
                result = false;
        } else {
            // asin only covers -90..90 degrees, so the sign tests map it to the full circle: x =
            // -1, y = 1 gives asin(0.707) = pi/4, then pi - pi/4 = 3pi/4; points on an axis take
            // the exact branches for x or y equal to zero.
            flon = Math.asin(y / b);
            if ((0 > y) && (0 < x)) {
                // долгота уже верна
            } else if ((0 > y) && (0 > x))
                flon = -Math.PI - flon;
            else if ((0 < y) && (0 > x))
                flon = Math.PI - flon;
            else if ((0 < y) && (0 < x))
                flon = flon;
            else if (0 == x)
                flon = (0 > y ? -M_PI_2 : M_PI_2);
            else if (0 == y)
                flon = (0 > x ? Math.PI : 0);
            else
                flon = Double.MAX_VALUE; // handle error
        }

        if (0 != z) {
            // Beta is the geocentric latitude; teta is the correction added to it to reach
            // geodetic latitude.
            final double r = Math.sqrt(z * z + b2);
            final double Beta = Math.asin(z / r);

            final double a2 = a / 2;
            final double a22 = a2 * e2;
            final double a2_dividedBy_r = a22 / r;

            double teta = 0;

            boolean iterationResult = true;
            final double dummy_initial_value = 1.0;
            double calc_teta = dummy_initial_value;
            double calc_delta_teta = dummy_initial_value;
            final double target_accuracy = 4.84813681109536e-10; // 0.0001 угловой секунды в радианах

            int i = 0;
            // Fixed-point iteration: each pass sets teta to asin(sin(2 * (Beta + teta)) * a * e2 /
            // (2 * r) / sqrt(1 - e2 * sin^2)) and stops once successive corrections differ by less
            // than the target accuracy; more than 100 passes counts as failure.
            while (iterationResult && !(calc_delta_teta < target_accuracy)) {
                calc_teta = Beta + teta;
                final double sin_B = Math.sin(calc_teta);
                final double nifi2 = 1 - e2 * sin_B * sin_B;
                // ni2 is always >0.
                if (nifi2 <= 0) {
                    iterationResult = false;
                } else {
                    final double next_teta = Math.asin(Math.sin(2 * calc_teta) * a2_dividedBy_r / Math.sqrt(nifi2));
                    calc_delta_teta = Math.abs(next_teta - teta);
                    ++i;
                    if (100 < i)
                        iterationResult = false;
                    else
                        teta = next_teta;
                }
            }

            if (iterationResult) {
                flat = calc_teta;

                final double sinfhi = Math.sin(flat);
                final double cosfhi = Math.cos(flat);
                final double nifi2 = 1 - e2 * sinfhi * sinfhi;
                if (nifi2 < 0) //should never be true
                    result = false;
                else {
                    final double sqrtNi = Math.sqrt(nifi2);
                    // Height along the normal: the point's component along the normal direction
                    // minus a * sqrt(1 - e2 * sin^2 lat).
                    fheight = (b * cosfhi + z * sinfhi) - (a * sqrtNi);
                }
            } else
                result = false;
        } else {
            // On the equatorial plane latitude is 0 and height is the distance from the axis minus
            // a, e.g. b = a + 100 gives 100.
            flat = 0;
            final double fR = b - a;
            fheight = fR;
        }

        // Output is written only on success, so a failed call leaves out_geodetic as it was.
        if (result) {
            out_geodetic.X = flat; // широта latitude
            out_geodetic.Y = flon; // долгота longitude
            out_geodetic.Z = fheight;
        }

        return result;
    }

    public boolean geod2geoc(final Coor in_geodetic, final Coor out_geocentric) {
        final double lat = in_geodetic.X;
        final double lon = in_geodetic.Y;
        final double height = in_geodetic.Z;

        final double sinLat = Math.sin(lat);
        final double cosLat = Math.cos(lat);
        final double sinLon = Math.sin(lon);
        final double cosLon = Math.cos(lon);

        final double eSquared = GetSquaredEccentricity();

        final double ni2 = 1.0 - eSquared * sinLat * sinLat;
        // ni2 is alwaays >0 for real a and e.
        if (!(ni2 > 0.0))
            return false;

        final double majorSemiAxis = GetMajorSemiAxis();
        // ni is the prime vertical radius N = a / sqrt(1 - e2 * sin^2 lat); at lat = 0, lon = 0,
        // height = 0 the result is x = a, y = 0, z = 0.
        final double ni = majorSemiAxis / Math.sqrt(ni2);

        final double rcosfhi = (ni + height) * cosLat;
        final double x = rcosfhi * cosLon;
        final double y = rcosfhi * sinLon;
        // The polar component uses (1 - e2) * N, so at a pole with zero height z equals a * sqrt(1
        // - e2).
        final double z = ((1.0 - eSquared) * ni + height) * sinLat;

        out_geocentric.X = x;
        out_geocentric.Y = y;
        out_geocentric.Z = z;
        return true;
    }

    /**
     * Both fields are fixed by the constructor; subclasses pass their own values through super.
     */
    public final double majorSemiAxis;         // Большая полуось
    public final double squaredEccentricity;    // Квадрат эксцентриситета e^2

}
