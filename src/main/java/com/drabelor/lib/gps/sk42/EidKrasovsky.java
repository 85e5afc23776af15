/*
 * Converts between geodetic coordinates on the Krasovsky ellipsoid and six-degree Gauss-Kruger
 * zone coordinates using fixed-coefficient series. geod2proj reads latitude and longitude in
 * radians from X and Y, picks the zone from longitude, and writes the northing to X and an easting
 * prefixed by the zone number to Y. proj2geod reads that zone back from the millions part of Y and
 * inverts the series. Both copy Z unchanged and return false without writing output when the zone
 * falls outside 1..60.
 */
package com.drabelor.lib.gps.sk42;

public class EidKrasovsky extends Ellipso {

	//
	// Construction
	//

	public EidKrasovsky() {
		super(6378245.0, KRASOVSKY_e2);
	}

	//
	// Ellipso overrides
	//

	@Override
	public boolean geod2proj(final Coor in_geodetic, final Coor io_projected) {

		// Gauss-Kruger projection.
		// A = a * (1 - e2/4 - 3*e4/64 - 5*e6/256); // 6367558.4968

		double b = in_geodetic.X;
		// Долгота в градусах
		double l = in_geodetic.Y * 57.29577951;
		// Wraps a negative longitude in degrees up into the positive range by whole turns, so the
		// zone formula only sees non-negative values; for example -10 becomes -10 + (0 + 1) * 360
		// = 350.
		if (l < 0) l += (Math.floor(-l / 360) + 1) * 360;

		boolean result = false;

		// Номер зоны по долготе
		double zone = Math.floor((l + 6) / 6);
		// Выходит ли меридиан за границы диапазона
		if (zone >= 1 && zone <= 60)
			result = true;
		if (!result)
			return result;

		// Долгота осевого меридиана зоны
		final double axial_meridian = (zone - 1) * 6 + 3;

		// Offset from the axial meridian, converted back to radians; the series below are in
		// powers of its square.
		final double dl = (l - axial_meridian) / 57.29577951;
		final double dl2 = dl * dl;

		final double sinb = Math.sin(b);
		final double cosb = Math.cos(b);

		final double sin2b = sinb * sinb;
		final double sin4b = sin2b * sin2b;
		final double sin6b = sin4b * sin2b;

		final double a45 = 0.3515 * sin4b + (66.9607 * sin2b + 16002.89)
				- ((((863700.0 * sin4b + (109500.0 - 574700.0 * sin2b) - 398600.0 * sin6b) * dl2
				  + (572434.0 * sin4b + (278194.0 - 830174.0 * sin2b) - 16010.0 * sin6b)) * dl2
				  + (5420.0 * sin4b + (672483.4 - 811219.9 * sin2b) - 10.6 * sin6b)) * dl2
				  + (0.149 * sin6b + (26.79 * sin4b + (5336.535 * sin2b + 1594561.25)))) * dl2;
		final double a6 = (((sin4b * 1730360.0 + (79690.0 - sin2b * 866190.0) - sin6b * 945460.0) * dl2
				  + (1327645.0 * sin4b + (270806.0 - 1523417.0 * sin2b) - 21701.0 * sin6b)) * dl2
				  + (17.98 * sin4b + (1070204.16 - 2136826.66 * sin2b) - 11.99 * sin6b)) * dl2
				  + (0.5977 * sin6b + (107.159 * sin4b + (21346.1415 * sin2b + 6378245.0)));

		io_projected.X = b * 6367558.4968 - sinb * 2.0 * cosb * a45;
		// The false easting (zone * 10 + 5) * 100000 equals zone * 1000000 + 500000, so for zone 7
		// the axial meridian lands at 7500000.
		io_projected.Y = a6 * (dl * cosb) + (zone * 10 + 5) * 100000.0;

		io_projected.Z = in_geodetic.Z;

		return(result);
	}  // EidKrasovsky::geod2proj


	@Override
	public boolean proj2geod(final Coor in_projected, final Coor io_geodetic) {

		final double x = in_projected.X;
		final double y = in_projected.Y;

		boolean result = false;

		// Recovers the zone from the millions part of the easting, e.g. 7412345 gives 7; the
		// offset geod2proj added for that zone is removed from y further down.
		final double zone = Math.floor(1e-6 * y);
		// Проверяем попадание координаты в зону
		if (zone >= 1 && zone <= 60)
			result = true;
		if (!result)
			return result;

		// First latitude estimate divides the northing by the same meridian arc constant used in
		// geod2proj, then corrects it with a sin(2 * a0) term.
		final double a0 = x / 6367558.4968;
		final double sina0 = Math.sin(a0);
		final double sin2a0 = sina0 * sina0;
		final double beta = sin2a0 * 1.1904e-07 * sin2a0 + (0.00252588685 - 0.00001491860 * sin2a0);
		final double b = Math.sin(a0 * 2.0) * beta + a0;

		final double cosb = Math.cos(b);

		// Guards the division by a * cos(b) below.
		if (cosb == 0)
			return false;


		final double dY = y - (10.0 * zone + 5) * 100000.0;
		final double acosb = 6378245.0 * cosb;

		final double l = dY / acosb;
		final double l2 = l * l;

		final double sinb = Math.sin(b);

		final double sin2b = sinb * sinb;
		final double sin4b = sin2b * sin2b;
		final double sin6b = sin4b * sin2b;

		final double delta_b = 1.1276e-05 * sin4b + (0.251684631 - 0.003369263 * sin2b)
		                       - (0.00228901 * sin4b + (0.10500614 - 0.04559916 * sin2b) - 2.987e-05 * sin6b
		                       - (0.014346 * sin4b + (0.042858 - 0.025318 * sin2b) - 0.001264 * sin6b
		                       - (0.01188 * sin4b + (0.01672 - 0.0063 * sin2b) - 0.00328 * sin6b) * l2) * l2) * l2;

		final double coeff_l = 1.0 - 0.0033467108 * sin2b - 5.6002e-06 * sin4b - 1.87e-08 * sin6b
		                       - (0.16273586 * sin2b + 0.16778975 - 0.0005249 * sin4b - 8.46e-06 * sin6b
		                       - (0.005942 * sin4b + (0.1487407 * sin2b + 0.0420025) - 1.5e-05 * sin6b
		                       - (0.03282 * sin4b + (0.09477 * sin2b + 0.01225) - 0.00034 * sin6b
		                       - (sin6b * 0.0032 + (sin4b * 0.0482 + (sin2b * 0.0524 + 0.0038))) * l2) * l2) * l2) * l2;

		// Latitude is the footpoint b corrected by a term in l squared; the longitude that follows
		// adds (zone - 0.5) * 6 degrees, the axial meridian, e.g. 39 for zone 7, and both results
		// are in radians.
		io_geodetic.X = delta_b * (-l2 * 2.0 * sinb * cosb) + b;

		// Долгота относительно осевого меридиана зоны плюс сам меридиан, в радианах
		io_geodetic.Y = coeff_l * l + (zone - 0.5) * 6.0 / 57.29577951;

		io_geodetic.Z = in_projected.Z;

		return(result);
	} // EidKrasovsky::proj2geod
}
