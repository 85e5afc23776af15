/*
 * Holds a pair of doubles, x and y, filled by the constructors and turned into a map LatLng or
 * into text labelled X and Y.
 */
package com.drabelor.lib.gps;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class XY {

    public double x;
    public double y;

    public XY() {
        this.x = 0.0;
        this.y = 0.0;
    }

    /**
     * lat goes into x and lon into y, matching toLatLng, which reads x as latitude.
     */
    public XY(double lat, double lon) {
        this.x = lat;
        this.y = lon;
    }

    public LatLng toLatLng() {
        return new LatLng(this.x, this.y);
    }

    /**
     * Only y is rounded to a whole number, while x keeps three decimals.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // With x 1.5 and y 2.6 the text is "1.500 X 3 Y", and toStringXY builds the same text.
        // Locale.US keeps the decimal point regardless of device locale.
        sb.append(String.format(Locale.US, "%.3f", this.x)).append(" X ").append(Math.round(this.y)).append(" Y");
        return sb.toString();
    }

    public String toStringLatLng() {
        final StringBuilder sb = new StringBuilder();
        // Same numbers as toString with the labels swapped, giving "1.500 Y 3 X", and toStringYX
        // produces identical text.
        sb.append(String.format(Locale.US, "%.3f", this.x)).append(" Y ").append(Math.round(this.y)).append(" X");
        return sb.toString();
    }
    public String toStringXY() {
        final StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "%.3f", this.x)).append(" X ").append(Math.round(this.y)).append(" Y");
        return sb.toString();
    }
    public String toStringYX() {
        final StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "%.3f", this.x)).append(" Y ").append(Math.round(this.y)).append(" X");
        return sb.toString();
    }
}
