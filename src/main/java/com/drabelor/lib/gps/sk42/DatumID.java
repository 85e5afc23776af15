package com.drabelor.lib.gps.sk42;

/**
 * Datums of the GOST R 51794 conversions. The order is fixed: Ellipso.GetEllipsoid picks the
 * ellipsoid by ordinal.
 */
public enum DatumID {
    DATUM_PZ90,
    DATUM_WGS84,
    DATUM_PULKOVO42,
    DATUM_PULKOVO95,
    DATUM_PZ90_02
}
