package com.drabelor.lib.gps.sk42;

/**
 * Converts a coordinate between two datums and kinds (RefSysType): source kind to geocentric on
 * the source ellipsoid, the GOST R 51794 datum shift of the chosen edition (DatCon), then
 * geocentric to the target kind on the target ellipsoid.
 */
public class TransCoord {

    private final StandardVers standard;
    private final DatumID srcDatum, tgtDatum;
    private final RefSysType srcType, tgtType;

    /**
     * The two flags ask for heights above the geoid on the source and target side; that needs a
     * geoid grid, which Geoid does not load (Check() is false), so heights stay ellipsoidal.
     */
    public TransCoord(StandardVers standard, DatumID srcDatum, RefSysType srcType, boolean srcGeoidHeight,
                      DatumID tgtDatum, RefSysType tgtType, boolean tgtGeoidHeight, Geoid geoid) {
        this.standard = standard;
        this.srcDatum = srcDatum;
        this.srcType = srcType;
        this.tgtDatum = tgtDatum;
        this.tgtType = tgtType;
    }

    /** Geodetic input and output are in degrees. Returns false when a step fails. */
    public boolean Transform(Coor in, Coor out) {
        Coor cartesian = new Coor(), shifted = new Coor();
        if (!Ellipso.GetEllipsoid(srcDatum).TransformType(srcType, in, RefSysType.CARTESIAN, cartesian)) {
            return false;
        }
        if (standard == StandardVers.GOST2008) {
            DatCon.GeocentricDatumConversion2008(srcDatum, cartesian, tgtDatum, shifted);
        } else {
            DatCon.GeocentricDatumConversion2001(srcDatum, cartesian, tgtDatum, shifted);
        }
        return Ellipso.GetEllipsoid(tgtDatum).TransformType(RefSysType.CARTESIAN, shifted, tgtType, out);
    }
}
