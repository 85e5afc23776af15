package com.drabelor.lib.gps.jcoord.datum;

import com.drabelor.lib.gps.jcoord.ellipsoid.Ellipsoid;

/**
 * Geodetic datum: a reference ellipsoid and the seven-parameter Helmert shift (position vector
 * convention, as PROJ's towgs84) that takes its geocentric coordinates to WGS 84. Translations in
 * metres, rotations in arc seconds, scale in parts per million.
 */
public class Datum {

	/** OSGB 1936 (EPSG:1314, OS National Grid). */
	public static final Datum OSGB36 = new Datum("OSGB 1936", Ellipsoid.AIRY_1830,
			446.448, -125.157, 542.06, 0.15, 0.247, 0.842, -20.489);
	/** TM75 / Ireland 1965 (EPSG:1954, Irish Grid). */
	public static final Datum IRELAND_1965 = new Datum("TM75", Ellipsoid.MODIFIED_AIRY,
			482.5, -130.6, 564.6, -1.042, -0.214, -0.631, 8.15);

	private static final double SEC = Math.PI / 180.0 / 3600.0;

	private final String name;
	private final Ellipsoid ellipsoid;
	private final double dx, dy, dz, rx, ry, rz, ds;

	public Datum(String name, Ellipsoid ellipsoid, double dx, double dy, double dz,
				 double rx, double ry, double rz, double ds) {
		this.name = name;
		this.ellipsoid = ellipsoid;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.rx = rx * SEC;
		this.ry = ry * SEC;
		this.rz = rz * SEC;
		this.ds = ds * 1e-6;
	}

	public String getName() {
		return name;
	}

	public Ellipsoid getReferenceEllipsoid() {
		return ellipsoid;
	}

	/** Geocentric x, y, z on this datum to WGS 84. */
	public double[] toWgs84(double x, double y, double z) {
		double k = 1.0 + ds;
		return new double[]{dx + k * (x - rz * y + ry * z), dy + k * (rz * x + y - rx * z),
				dz + k * (-ry * x + rx * y + z)};
	}

	/** Geocentric x, y, z on WGS 84 to this datum (inverse of toWgs84 to first order in the rotations). */
	public double[] fromWgs84(double x, double y, double z) {
		double k = 1.0 + ds;
		x = (x - dx) / k;
		y = (y - dy) / k;
		z = (z - dz) / k;
		return new double[]{x + rz * y - ry * z, -rz * x + y + rx * z, ry * x - rx * y + z};
	}
}
