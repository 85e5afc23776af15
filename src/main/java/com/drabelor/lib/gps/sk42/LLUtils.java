package com.drabelor.lib.gps.sk42;

public class LLUtils {

    /** Longitude in radians brought into [-pi, pi). */
    public static double NormalizeLongitudeRad(double lon) {
        return lon - 2 * Math.PI * Math.floor((lon + Math.PI) / (2 * Math.PI));
    }
}
