package com.drabelor.lib.gps.sk42;

/**
 * A coordinate triple: geocentric X/Y/Z in metres, geodetic latitude/longitude (degrees or
 * radians)/height, or projected northing-or-easting/height, as the RefSysType in use says.
 */
public class Coor {
    public double X;
    public double Y;
    public double Z;

    public Coor() {
    }

    public Coor(double x, double y, double z) {
        X = x;
        Y = y;
        Z = z;
    }

    public void Set(Coor other) {
        X = other.X;
        Y = other.Y;
        Z = other.Z;
    }

    /** Latitude and longitude (X, Y) from radians to degrees; Z is left. */
    public void ConvertRadToDeg() {
        X = Math.toDegrees(X);
        Y = Math.toDegrees(Y);
    }

    public Coor GetConvertedDegToRad() {
        return new Coor(Math.toRadians(X), Math.toRadians(Y), Z);
    }

    /** False when a component is NaN, infinite or the Double.MAX_VALUE error marker. */
    public boolean isValid() {
        return Math.abs(X) < Double.MAX_VALUE && Math.abs(Y) < Double.MAX_VALUE && Math.abs(Z) < Double.MAX_VALUE;
    }
}
