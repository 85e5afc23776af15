package com.drabelor.lib.gps.jcoord;

import com.drabelor.lib.gps.jcoord.datum.Datum;
import com.drabelor.lib.gps.jcoord.datum.WGS84Datum;
import com.drabelor.lib.gps.jcoord.ellipsoid.Ellipsoid;

/**
 * Base of the coordinate systems here: a position on a datum. The static helpers are the
 * transverse Mercator formulas of the Ordnance Survey's guide to coordinate systems, shared by
 * OSRef and IrishRef.
 */
public abstract class CoordinateSystem {

	private final Datum datum;

	public CoordinateSystem(Datum datum) {
		this.datum = datum;
	}

	public Datum getDatum() {
		return datum;
	}

	public abstract LatLngJcoord toLatLng();

	/** Meridional arc from lat0 to lat (radians), scaled by F0. */
	private static double arc(Ellipsoid el, double f0, double lat0, double lat) {
		double a = el.getSemiMajorAxis(), b = el.getSemiMinorAxis(), n = (a - b) / (a + b);
		double n2 = n * n, n3 = n2 * n, d = lat - lat0, s = lat + lat0;
		return b * f0 * ((1 + n + 1.25 * n2 + 1.25 * n3) * d
				- (3 * n + 3 * n2 + 21.0 / 8 * n3) * Math.sin(d) * Math.cos(s)
				+ (15.0 / 8 * n2 + 15.0 / 8 * n3) * Math.sin(2 * d) * Math.cos(2 * s)
				- 35.0 / 24 * n3 * Math.sin(3 * d) * Math.cos(3 * s));
	}

	/** Returns {nu, rho, eta squared} at latitude lat (radians). */
	private static double[] radii(Ellipsoid el, double f0, double lat) {
		double e2 = el.getEccentricitySquared(), w = 1 - e2 * Util.sinSquared(lat);
		double nu = el.getSemiMajorAxis() * f0 / Math.sqrt(w);
		double rho = el.getSemiMajorAxis() * f0 * (1 - e2) / Math.pow(w, 1.5);
		return new double[]{nu, rho, nu / rho - 1};
	}

	/**
	 * A position on any datum to {easting, northing} on the grid of datum d, whose parameters are
	 * p = {F0, lat0, lon0 (degrees), E0, N0}.
	 */
	static double[] toGrid(Datum d, double[] p, LatLngJcoord latLng) {
		LatLngJcoord ll = latLng.toDatum(d);
		Ellipsoid el = d.getReferenceEllipsoid();
		double lat = Math.toRadians(ll.getLatitude()), l = Math.toRadians(ll.getLongitude() - p[2]);
		double[] r = radii(el, p[0], lat);
		double nu = r[0], sin = Math.sin(lat), cos = Math.cos(lat), t2 = Util.tanSquared(lat);
		double c3 = cos * cos * cos, c5 = c3 * cos * cos;
		double north = arc(el, p[0], Math.toRadians(p[1]), lat) + p[4] + nu / 2 * sin * cos * l * l
				+ nu / 24 * sin * c3 * (5 - t2 + 9 * r[2]) * Math.pow(l, 4)
				+ nu / 720 * sin * c5 * (61 - 58 * t2 + t2 * t2) * Math.pow(l, 6);
		double east = p[3] + nu * cos * l + nu / 6 * c3 * (nu / r[1] - t2) * Math.pow(l, 3)
				+ nu / 120 * c5 * (5 - 18 * t2 + t2 * t2 + 14 * r[2] - 58 * t2 * r[2]) * Math.pow(l, 5);
		return new double[]{east, north};
	}

	/** Easting/northing on the grid of datum d (p as for toGrid) to a WGS 84 position. */
	static LatLngJcoord fromGrid(Datum d, double[] p, double east, double north) {
		Ellipsoid el = d.getReferenceEllipsoid();
		double f0 = p[0], lat0 = Math.toRadians(p[1]), aF0 = el.getSemiMajorAxis() * f0;
		double lat = (north - p[4]) / aF0 + lat0, m = arc(el, f0, lat0, lat);
		while (Math.abs(north - p[4] - m) >= 0.00001) {
			lat += (north - p[4] - m) / aF0;
			m = arc(el, f0, lat0, lat);
		}
		double[] r = radii(el, f0, lat);
		double nu = r[0], rho = r[1], t = Math.tan(lat), t2 = t * t, t4 = t2 * t2, sec = Util.sec(lat);
		double e = east - p[3], nu3 = nu * nu * nu, nu5 = nu3 * nu * nu;
		double latRad = lat - t / (2 * rho * nu) * e * e
				+ t / (24 * rho * nu3) * (5 + 3 * t2 + r[2] - 9 * t2 * r[2]) * Math.pow(e, 4)
				- t / (720 * rho * nu5) * (61 + 90 * t2 + 45 * t4) * Math.pow(e, 6);
		double lon = sec / nu * e - sec / (6 * nu3) * (nu / rho + 2 * t2) * Math.pow(e, 3)
				+ sec / (120 * nu5) * (5 + 28 * t2 + 24 * t4) * Math.pow(e, 5)
				- sec / (5040 * nu5 * nu * nu) * (61 + 662 * t2 + 1320 * t4 + 720 * t4 * t2) * Math.pow(e, 7);
		return new LatLngJcoord(Math.toDegrees(latRad), p[2] + Math.toDegrees(lon), 0, d).toDatum(new WGS84Datum());
	}

	/** Grid letters followed by the easting and northing within the 100 km square, digits each. */
	static String gridText(String letters, double east, double north, int digits) {
		double unit = Math.pow(10, 5 - digits);
		String f = "%0" + digits + "d";
		return letters + String.format(f, (long) Math.floor(east % 100000 / unit))
				+ String.format(f, (long) Math.floor(north % 100000 / unit));
	}

	/** Parses the digits after the grid letters: {easting, northing} within the square, metres. */
	static double[] gridDigits(String digits) {
		int half = digits.length() / 2;
		if (digits.length() % 2 != 0 || !digits.matches("[0-9]*")) {
			throw new IllegalArgumentException("grid reference digits: " + digits);
		}
		double unit = Math.pow(10, 5 - half);
		return half == 0 ? new double[]{0, 0} : new double[]{Long.parseLong(digits.substring(0, half)) * unit,
				Long.parseLong(digits.substring(half)) * unit};
	}
}
