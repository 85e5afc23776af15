/*
 * Transforms geocentric X/Y/Z coordinates between datums with a seven-parameter small-rotation
 * transform, using parameter sets taken from DatumParameters. The 2008 path tries a direct table
 * entry first and otherwise chains two steps through PZ-90.02. The 2001 path always goes through
 * PZ-90: one step when either end is PZ-90, two steps otherwise. Each routine writes into a result
 * object supplied by the caller.
 */
package com.drabelor.lib.gps.sk42;

public class DatCon {

    /**
     * Applies result = d + (1 + m)·(R·initial), where R has ones on its diagonal and the small
     * rotations off it. With zero rotations and scale, PZ90_02_to_WGS84_2008 maps (1000, 2000,
     * 3000) to (999.64, 2000.08, 3000.18).
     */
    public static void GeocentricDatumConversion(DatumParameters params, Coor initial, Coor result) {
        double dx = params.GetDx();
        double dy = params.GetDy();
        double dz = params.GetDz();
        double wx = params.GetWx();
        double wy = params.GetWy();
        double wz = params.GetWz();
        // The stored scale is an offset from unity, so 0 means no scaling.
        double m  = params.GetM() + 1;

        // The inputs are copied before any result field is written, so result may be the same
        // object as initial without spoiling the Y and Z formulas.
        double initX = initial.X;
        double initY = initial.Y;
        double initZ = initial.Z;

        result.X = dx + m * (       + initX + wz * initY - wy * initZ);
        result.Y = dy + m * (- wz * initX +        initY + wx * initZ);
        result.Z = dz + m * (+ wy * initX - wx * initY          + initZ);
    }

    public static void GeocentricDatumConversion2008(DatumID initialDatum, Coor initialCoordinates,
                                                     DatumID desiredDatum, Coor result) {
        // Equal datums are a plain copy, because the 2008 tables list no pair of a datum with
        // itself.
        if (initialDatum == desiredDatum) {
            result.Set(initialCoordinates);
            return;
        }

        // A null result means there is no direct 2008 entry. For example, PULKOVO42 to WGS84 falls
        // through to two steps via PZ-90.02.
        DatumParameters params = DatumParameters.GetDatumParams2008(initialDatum, desiredDatum);
        if (params != null) {
            GeocentricDatumConversion(params, initialCoordinates, result);
            return;
        }

        GeocentricDatumConversionViaPZ90_02_2008(initialDatum, initialCoordinates, desiredDatum, result);
    }

    public static void GeocentricDatumConversion2001(DatumID initialDatum, Coor initialCoordinates,
                                                     DatumID desiredDatum, Coor result) {
        if (initialDatum == desiredDatum) {
            result.Set(initialCoordinates);
            return;
        }

        // First check PZ-90 datum
        if (initialDatum == DatumID.DATUM_PZ90) {
            // The false flag selects the table that leads out of PZ-90 into desiredDatum.
            GeocentricDatumConversionPZ90_2001(desiredDatum, false, initialCoordinates, result);
            return;
        }

        if (desiredDatum == DatumID.DATUM_PZ90) {
            GeocentricDatumConversionPZ90_2001(initialDatum, true, initialCoordinates, result);
            return;
        }

        // The rest 'free' datums has to be converted to PZ-90 and then back
        Coor buffer = new Coor();
        // The first step goes into PZ-90 with the source's table, and the second goes out with the
        // target's table; buffer holds the intermediate point.
        GeocentricDatumConversionPZ90_2001(initialDatum, true, initialCoordinates, buffer);
        GeocentricDatumConversionPZ90_2001(desiredDatum, false, buffer, result);
    }

    public static void GeocentricDatumConversionPZ90_2001(DatumID datumID, boolean toPZ90,
                                                          Coor initialCoordinates, Coor result) {
        if (datumID == DatumID.DATUM_PZ90) {
            result.Set(initialCoordinates);
            return;
        }
        // The flag picks the direction. A datum other than WGS84, PULKOVO42 or PULKOVO95 gets null
        // here, so only those three may reach this line.
        DatumParameters params = toPZ90 ?
                DatumParameters.GetDatumToPZ90Params2001(datumID) :
                DatumParameters.GetPZ90ToDatumParams2001(datumID);
        GeocentricDatumConversion(params, initialCoordinates, result);
    }

    public static void GeocentricDatumConversionPZ90_02_2008(DatumID datumID, boolean toPZ90_02,
                                                             Coor initialCoordinates, Coor result) {
        if (datumID == DatumID.DATUM_PZ90_02) {
            result.Set(initialCoordinates);
            return;
        }
        // Every datum except PZ-90.02 that GetDatumParams2008 lists has entries both to and from
        // PZ-90.02, so this hub connects any pair among them.
        DatumParameters params = toPZ90_02 ?
                DatumParameters.GetDatumParams2008(datumID, DatumID.DATUM_PZ90_02) :
                DatumParameters.GetDatumParams2008(DatumID.DATUM_PZ90_02, datumID);
        GeocentricDatumConversion(params, initialCoordinates, result);
    }

    public static void GeocentricDatumConversionViaPZ90_02_2008(DatumID initialDatum, Coor initialCoordinates,
                                                                DatumID desiredDatum, Coor result) {
        Coor buffer = new Coor();
        GeocentricDatumConversionPZ90_02_2008(initialDatum, true, initialCoordinates, buffer);
        GeocentricDatumConversionPZ90_02_2008(desiredDatum, false, buffer, result);
    }
}
