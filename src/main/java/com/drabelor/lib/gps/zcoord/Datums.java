package com.drabelor.lib.gps.zcoord;

/**
 * ED50 translations for Itrf. Itrf adds the deltas going from WGS 84 to ED50 and subtracts them
 * coming back, so each is the published ED50 to WGS 84 translation with its sign turned:
 * ED50 from EPSG:1133 "ED50 to WGS 84 (1)" (-87, -98, -121 m), ED50TR from EPSG:1784
 * "ED50 to WGS 84 (30)", Turkey (-84.1, -101.8, -129.7 m).
 */
public enum Datums {
    ED50(87.0, 98.0, 121.0),
    ED50TR(84.1, 101.8, 129.7);

    private final double deltaX, deltaY, deltaZ;

    Datums(double deltaX, double deltaY, double deltaZ) {
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.deltaZ = deltaZ;
    }

    public double getDeltaX() {
        return deltaX;
    }

    public double getDeltaY() {
        return deltaY;
    }

    public double getDeltaZ() {
        return deltaZ;
    }
}
