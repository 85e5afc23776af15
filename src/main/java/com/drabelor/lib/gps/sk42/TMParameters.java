package com.drabelor.lib.gps.sk42;

/** Transverse Mercator zone: central meridian in degrees, false easting in metres, scale factor. */
public class TMParameters {
    public double m_central_meridian_longitude;
    public double m_false_easting_at_origin;
    public double m_central_meridian_scale_factor = 1.0;
}
