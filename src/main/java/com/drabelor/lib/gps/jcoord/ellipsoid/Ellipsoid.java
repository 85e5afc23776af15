/*
 * Holds a reference ellipsoid's semi-major axis and flattening, and derives the semi-minor axis
 * and eccentricity squared from those two values on each call.
 */
package com.drabelor.lib.gps.jcoord.ellipsoid;

/**
 * Reference ellipsoid given by its semi-major axis and inverse flattening.
 */
public class Ellipsoid {

	public static final Ellipsoid WGS84 = new Ellipsoid(6378137.0, 298.257223563);
	public static final Ellipsoid AIRY_1830 = new Ellipsoid(6377563.396, 299.3249646);
	/**
	 * Same inverse flattening as Airy 1830, with a smaller semi-major axis.
	 */
	public static final Ellipsoid MODIFIED_AIRY = new Ellipsoid(6377340.189, 299.3249646);

	private final double semiMajorAxis;
	private final double flattening;

	public Ellipsoid(double semiMajorAxis, double inverseFlattening) {
		this.semiMajorAxis = semiMajorAxis;
		this.flattening = 1.0 / inverseFlattening;
	}

	public double getSemiMajorAxis() {
		return semiMajorAxis;
	}

	public double getSemiMinorAxis() {
		// b = a(1 − f); for WGS 84, 6378137 × (1 − 1/298.257223563) ≈ 6356752.3 m.
		return semiMajorAxis * (1.0 - flattening);
	}

	public double getFlattening() {
		return flattening;
	}

	public double getEccentricitySquared() {
		// e² = f(2 − f), which equals 1 − b²/a².
		return flattening * (2.0 - flattening);
	}
}
