/*
 * Holds one set of seven transform values: three shifts, three rotations in radians and a scale
 * offset. It also provides a static table of predefined sets for 2001 and 2008 conversions among
 * Pulkovo 42, Pulkovo 95, PZ-90, PZ-90.02 and WGS 84. The static initializer builds each stated
 * direction from literals and derives the reverse direction with GetInverse. The lookup methods
 * map a datum, or a pair of datums, to a table entry and return null where none exists; DatCon
 * reads the chosen set through the getters.
 */
package com.drabelor.lib.gps.sk42;

public class DatumParameters {

    //Pulkovo 42/95 <-> PZ-90 conversion 2001
    public static final DatumParameters PULKOVO42_to_PZ90_2001;
    public static final DatumParameters PULKOVO95_to_PZ90_2001;
    public static final DatumParameters PZ90_to_PULKOVO42_2001;
    public static final DatumParameters PZ90_to_PULKOVO95_2001;

    //WGS 84 <-> PZ-90 conversion 2001
    public static final DatumParameters WGS84_to_PZ90_2001;
    public static final DatumParameters PZ90_to_WGS84_2001;

    //Pulkovo 42/95 <-> PZ-90 conversion 2008
    public static final DatumParameters PULKOVO42_to_PZ90_2008;
    public static final DatumParameters PULKOVO95_to_PZ90_2008;
    public static final DatumParameters PZ90_to_PULKOVO42_2008;
    public static final DatumParameters PZ90_to_PULKOVO95_2008;

    //Pulkovo 42/95 <-> PZ-90.02 conversion 2008
    public static final DatumParameters PULKOVO42_to_PZ90_02_2008;
    public static final DatumParameters PULKOVO95_to_PZ90_02_2008;
    public static final DatumParameters PZ90_02_to_PULKOVO42_2008;
    public static final DatumParameters PZ90_02_to_PULKOVO95_2008;

    //WGS 84 <-> PZ-90 / PZ-90.02 conversion 2008
    public static final DatumParameters WGS84_to_PZ90_2008;
    public static final DatumParameters PZ90_to_WGS84_2008;
    public static final DatumParameters WGS84_to_PZ90_02_2008;
    public static final DatumParameters PZ90_02_to_WGS84_2008;

    //PZ-90 <-> PZ-90.02 conversion 2008
    public static final DatumParameters PZ90_to_PZ90_02_2008;
    public static final DatumParameters PZ90_02_to_PZ90_2008;

    /**
     * DatCon adds these shifts directly to the coordinates, so they are in the same units as Coor.
     */
    public final double deltaX;
    public final double deltaY;
    public final double deltaZ;

    public final double rotationX; // rad
    public final double rotationY; // rad
    public final double rotationZ; // rad

    /**
     * This is an offset from 1: DatCon multiplies by scale + 1, so 0 leaves lengths unchanged.
     */
    public final double scale;

    /**
     * Converts milliarcseconds to radians by scaling by 1e-3 to get arcseconds and then by
     * pi/180/3600. For example, 1000 gives 1 arcsecond, about 4.848e-6 rad.
     */
    public static double msec2rad(double in_msec) {
        // 10^-3 arcsec => rad
        return in_msec * 1.0e-3 * Math.PI / 180. / 3600.;
    }

    /**
     * Stores the values exactly as given. DatCon expects the rotations in radians and m as the
     * offset from unity scale.
     */
    public DatumParameters(double dx, double dy, double dz, double wx, double wy, double wz, double m) {
        deltaX = dx;
        deltaY = dy;
        deltaZ = dz;

        rotationX = wx;
        rotationY = wy;
        rotationZ = wz;

        scale = m;
    }

    static {
        // Conversions whose results are not used
        msec2rad(0.053);
        msec2rad(0.093);
        msec2rad(-0.012);
        msec2rad(-2.0);
        msec2rad(-346.0);
        msec2rad(-794.0);
        msec2rad(-67.0);
        msec2rad(4.0);
        msec2rad(129.0);
        msec2rad(-1.738);
        msec2rad(3.559);
        msec2rad(-4.263);
        msec2rad(0.562);
        msec2rad(0.019);
        msec2rad(-0.053);
        msec2rad(-1.738);
        msec2rad(3.559);
        msec2rad(-134.263);
        msec2rad(-1.738);
        msec2rad(3.559);
        msec2rad(65.737);

        // To go back we should use GetInverse(...)

        // 2008
        // Pulkovo 42/95 <-> PZ-90.02
        PULKOVO42_to_PZ90_02_2008 = new DatumParameters(23.93,   -141.03,  -79.98, 0.0,
                                   -1.6968e-06, -3.83e-06, -2.1999999999999998e-07);
        PULKOVO95_to_PZ90_02_2008 = new DatumParameters(24.83,   -130.97,  -81.74, 0.0,
                                   0.0,  -6.301999999999999e-07, -2.1999999999999998e-07);
        // Each derived reverse entry must come after the assignment of its forward entry, which
        // GetInverse reads.
        PZ90_02_to_PULKOVO42_2008 = GetInverse(PULKOVO42_to_PZ90_02_2008);
        PZ90_02_to_PULKOVO95_2008 = GetInverse(PULKOVO95_to_PZ90_02_2008);
        // PZ-90 <-> PZ-90.02
        PZ90_02_to_PZ90_2008      = new DatumParameters(1.07, 0.03, -0.02, 0.0,              0.0,           6.301999999999999e-07, 2.1999999999999998e-07);
        PZ90_to_PZ90_02_2008      = GetInverse(PZ90_02_to_PZ90_2008);
        // WGS-84 <-> PZ-90.02
        PZ90_02_to_WGS84_2008     = new DatumParameters(-0.36, 0.08, 0.18, 0.0,              0.0,           0.0,             0.0);
        WGS84_to_PZ90_02_2008     = GetInverse(PZ90_02_to_WGS84_2008);
        // Pulkovo 42/95 <-> PZ-90
        PULKOVO42_to_PZ90_2008    = new DatumParameters(25.00,   -141.00,  -80.00,  0.0,            -1.6968e-06,   -3.1998000000000003e-06, 0.0);
        // Pulkovo 95 to PZ-90 likewise has zero rotations and scale, so this entry and its inverse
        // are plain shifts.
        PULKOVO95_to_PZ90_2008    = new DatumParameters(25.90,   -130.94,  -81.76,  0.0,            0.0,           0.0,             0.0);
        PZ90_to_PULKOVO42_2008    = GetInverse(PULKOVO42_to_PZ90_2008);
        PZ90_to_PULKOVO95_2008    = GetInverse(PULKOVO95_to_PZ90_2008);
        // WGS-84 <-> PZ-90
        PZ90_to_WGS84_2008        = new DatumParameters(-1.1,    -0.3,    -0.9,   0.0,            0.0,   -9.696e-07, -1.2e-07);
        WGS84_to_PZ90_2008        = GetInverse(PZ90_to_WGS84_2008);

        // 2001
        // Pulkovo 42/95 <-> PZ-90
        PULKOVO42_to_PZ90_2001 = new DatumParameters(25.00,   -141.00, -80.00,  0.0,            -1.8e-06,    -3.2999999999999997e-06, 0.0);
        PULKOVO95_to_PZ90_2001 = new DatumParameters(25.90,   -130.94, -81.76,  0.0,            0.0,           0.0,    0.0);
        PZ90_to_PULKOVO42_2001 = GetInverse(PULKOVO42_to_PZ90_2001);
        PZ90_to_PULKOVO95_2001 = GetInverse(PULKOVO95_to_PZ90_2001);
        // WGS-84 <-> PZ-90
        WGS84_to_PZ90_2001     = new DatumParameters(1.1,    0.3,    0.9,   0.0,            0.0,   8.199999999999999e-07,     1.2e-07);
        // In 2001 the stated direction is WGS-84 to PZ-90 and PZ-90 to WGS-84 is derived, the
        // reverse of the 2008 WGS-84 pair.
        PZ90_to_WGS84_2001     = GetInverse(WGS84_to_PZ90_2001);
    }

    /**
     * Negates all seven values. For a pure shift this cancels exactly; with rotations and a scale
     * offset, the round trip cancels to first order in those small values.
     */
    public static DatumParameters GetInverse(DatumParameters parameters) {
        return new DatumParameters(-parameters.deltaX, -parameters.deltaY, -parameters.deltaZ,
                                   -parameters.rotationX, -parameters.rotationY, -parameters.rotationZ,
                                   -parameters.scale);
    }

    /**
     * Returns the 2001 set into PZ-90 for three source datums. Any other datum, PZ-90 itself
     * included, gets null, so DatCon handles PZ-90 before calling.
     */
    public static DatumParameters GetDatumToPZ90Params2001(DatumID source) {
        switch (source) {
            case DATUM_WGS84:
                return WGS84_to_PZ90_2001;
            case DATUM_PULKOVO42:
                return PULKOVO42_to_PZ90_2001;
            case DATUM_PULKOVO95:
                return PULKOVO95_to_PZ90_2001;
            default:
                return null;
        }
    }

    /**
     * Mirrors the lookup above for the direction out of PZ-90, with the same null default.
     */
    public static DatumParameters GetPZ90ToDatumParams2001(DatumID target) {
        switch (target) {
            case DATUM_WGS84:
                return PZ90_to_WGS84_2001;
            case DATUM_PULKOVO42:
                return PZ90_to_PULKOVO42_2001;
            case DATUM_PULKOVO95:
                return PZ90_to_PULKOVO95_2001;
            default:
                return null;
        }
    }

    /**
     * The outer switch picks the source and the inner switch the target. Any pair not listed falls
     * out of the inner switch and returns null, including a datum paired with itself and Pulkovo
     * 42/95 paired with WGS 84. For example, (PULKOVO95, WGS84) returns null, which
     * DatCon.GeocentricDatumConversion2008 takes as the cue to route through PZ-90.02.
     */
    public static DatumParameters GetDatumParams2008(DatumID datumFrom, DatumID datumTo) {
        switch (datumFrom) {
            case DATUM_PULKOVO42: {
                switch (datumTo) {
                    case DATUM_PZ90:
                        return PULKOVO42_to_PZ90_2008;
                    case DATUM_PZ90_02:
                        return PULKOVO42_to_PZ90_02_2008;
                }
                return null;
            }
            case DATUM_PULKOVO95: {
                switch (datumTo) {
                    case DATUM_PZ90:
                        return PULKOVO95_to_PZ90_2008;
                    case DATUM_PZ90_02:
                        return PULKOVO95_to_PZ90_02_2008;
                }
                return null;
            }
            case DATUM_PZ90_02: {
                switch (datumTo) {
                    case DATUM_PULKOVO42:
                        return PZ90_02_to_PULKOVO42_2008;
                    case DATUM_PULKOVO95:
                        return PZ90_02_to_PULKOVO95_2008;
                    case DATUM_PZ90:
                        return PZ90_02_to_PZ90_2008;
                    case DATUM_WGS84:
                        return PZ90_02_to_WGS84_2008;
                }
                return null;
            }
            case DATUM_PZ90: {
                switch (datumTo) {
                    case DATUM_PULKOVO42:
                        return PZ90_to_PULKOVO42_2008;
                    case DATUM_PULKOVO95:
                        return PZ90_to_PULKOVO95_2008;
                    case DATUM_PZ90_02:
                        return PZ90_to_PZ90_02_2008;
                    case DATUM_WGS84:
                        return PZ90_to_WGS84_2008;
                }
                return null;
            }
            case DATUM_WGS84: {
                switch (datumTo) {
                    case DATUM_PZ90_02:
                        return WGS84_to_PZ90_02_2008;
                    case DATUM_PZ90:
                        return WGS84_to_PZ90_2008;
                }
                return null;
            }
        }
        // Reached only for a source datum with no case above.
        return null;
    }

    public boolean isDirect() {
        return true;
    }

    /**
     * Prints the seven values to standard output, one per line after a separator line, with the
     * rotations in radians as stored.
     */
    public void DebugOutput() {
        System.out.println("--------------------");
        System.out.println("dX=" + deltaX);
        System.out.println("dY=" + deltaY);
        System.out.println("dZ=" + deltaZ);
        System.out.println("wx=" + rotationX);
        System.out.println("wy=" + rotationY);
        System.out.println("wz=" + rotationZ);
        System.out.println("m =" + scale);
    }

    public double GetDx() {
        return deltaX;
    }
    public double GetDy() {
        return deltaY;
    }
    public double GetDz() {
        return deltaZ;
    }
    public double GetWx() {
        return rotationX;
    }
    public double GetWy() {
        return rotationY;
    }
    public double GetWz() {
        return rotationZ;
    }
    /**
     * Returns the offset from unity; DatCon adds 1 to get the actual multiplier.
     */
    public double GetM() {
        return scale;
    }
}
