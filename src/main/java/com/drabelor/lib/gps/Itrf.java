/*
 * Converts points between geographic latitude/longitude and Transverse Mercator grid eastings and
 * northings, for 6 degree zones scaled by 0.9996 and 3 degree zones scaled by 1.0. The
 * toItrf/fromItrf pairs project directly on one ellipsoid. The toEd50/fromEd50 pairs add a datum
 * change: latitude/longitude to Earth-centred X/Y/Z, a seven-term Helmert shift, and back to
 * latitude/longitude on the other ellipsoid. The forward methods return an Itrf whose x, y and dom
 * hold the easting, northing and central meridian. The inverse methods need that same central
 * meridian passed back as dom, and return a LatLng. The small static helpers at the end only fold
 * repeated products and sine-series steps.
 */
package com.drabelor.lib.gps;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.App;
import com.drabelor.lib.gps.zcoord.Datums;

/**
 * Converts between geographic coordinates and Transverse Mercator grid coordinates
 * (ITRF/WGS84 and ED50), for 3 degree and 6 degree zones.
 */
public class Itrf {

	/**
	 * Easting in metres, offset by 500000 so points west of the central meridian stay positive;
	 * set only by the to* methods.
	 */
	public double x;
	/**
	 * Northing in metres; the to* methods add 1E07 when the latitude is negative, so southern
	 * values never go below zero.
	 */
	public double y;
	/**
	 * Latitude in degrees; the from* methods fill it on a local instance and copy it into the
	 * returned LatLng.
	 */
	public double lat;
	public double lon;
	/**
	 * Central meridian of the zone in degrees, stored as a double; the from* methods take it back
	 * as an int dom.
	 */
	public double dom;

	/**
	 * Forward projection of a latitude/longitude in degrees onto a 6 degree zone with scale
	 * 0.9996. Every coefficient depends only on latitude. Easting is then an odd series in dLon
	 * (powers 1, 3, 5, 7) and northing an even series (powers 2, 4, 6, 8) on top of the meridian
	 * arc.
	 */
	public static Itrf toItrf_6(final double lat, final double lng) {
		Itrf utm = new Itrf();
		double phi = lat * 0.017453292519943295;
		double tan = Math.tan(phi);
		// Zone centres sit at 3 + 6k degrees. For example, lng 29.0 gives floor(4.83) = 4, so
		// meridian = 27 and dLon = +2; lng -1.0 gives floor(-0.17) = -1, so meridian = -3.
		double meridian = 3.0 + Math.floor(lng / 6.0) * 6.0;
		double dLon = lng - meridian;
		// Math.cos(phi) is passed along with phi, so etaSquared returns the second eccentricity
		// term times cos squared of the latitude.
		double eta2 = etaSquared(phi, Math.cos(phi), 0.006739498086922347);
		// At the equator eta2 is the whole constant 0.006739..., and the radius works out to about
		// 6.378e6 metres. It shrinks toward the poles as eta2 goes to zero.
		double radius = normalRadius(eta2, 6.399593630032283E06);
		double cos = Math.cos(phi);
		double radiusCos = radius * cos;
		// dLon stays in degrees throughout. Each coefficient is divided by the matching power of
		// 57.2958 (degrees per radian), so xCoef1 * dLon equals radius * cos(phi) * dLon in
		// radians.
		double xCoef1 = radiusCos / 57.29577951308232;
		double radiusCos2 = radiusCos * cos;
		double yCoef2 = tan * radiusCos2 / 6565.612700023488;
		double radiusCos3 = radiusCos2 * cos;
		double tan2 = tan * tan;
		double xCoef3 = radiusCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
		double yCoef4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08
				* (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2));
		double radiusCos5 = radiusCos3 * cos * cos;
		double tan4 = tan2 * tan * tan;
		double xCoef5 = subMul4Times(eta2, 58.0, tan, tan, eta2 * 14.0 + subMul3(tan, 18.0, tan, 5.0) + tan4,
				radiusCos5 / 7.40959393377252E10);
		double radiusCos6 = radiusCos5 * cos;
		double yCoef6 = subMul4Times(tan, 330.0, tan, eta2, 61.0 - tan * 58.0 * tan + eta2 * 270.0 + tan4,
				tan * radiusCos6 / 2.547230761865416E13);
		double radiusCos7 = radiusCos6 * cos;
		double tan6 = tan4 * tan * tan;
		// 1.654534400405919E07 is 5040 * 57.2958^2, so the divisor is 5040 * 57.2958^7, one
		// 57.2958 per power of dLon, as in the lower orders.
		double xCoef7 = radiusCos7 / (1.654534400405919E07 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232
				* 57.29577951308232) * (mul5Add(tan, 179.0, tan, tan, tan, subMul3(tan, 479.0, tan, 61.0)) - tan6);
		double yCoef8 = cos * radiusCos7 * tan / 4.682756579198342E18
				* (tan * 543.0 * tan * tan * tan + subMul3(tan, 3111.0, tan, 1385.0) - tan6);
		// Meridian arc length from the equator
		double meridianArc = finishSinSeries(phi, -7.228733055449504e-15,
				addSinTerm(phi, 8.0, 4.891834219241438e-12,
				addSinTerm(phi, 6.0, -3.452625482178586e-09,
				addSinTerm(phi, 4.0, 2.6435421111358393e-06, addSinTerm(phi, 2.0, -0.0025188284169838306, phi)))),
				6.367449143702611E06);
		// At exactly phi == 0 neither branch runs and y keeps its default 0.0. There tan and the
		// meridian arc are both zero, so the series would give 0 as well.
		if (phi > 0.0) {
			// The nesting builds the northing from the inside out: arc + yCoef2*dLon^2, then +
			// yCoef4*dLon^4, then + yCoef6*dLon^6, and finally the yCoef8*dLon^8 term added
			// outside.
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			utm.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 0.9996;
		}
		// The southern branch repeats the same series and adds the 1E07 false northing after
		// scaling. Because the 0.9996 scale is applied first, the offset is never scaled.
		if (phi < 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			utm.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 0.9996 + 1E07;
		}
		// Example at the equator with dLon = 3: the first term gives about 6.378e6 * 3 / 57.2958 ≈
		// 333,950 m. After the higher terms, scaling and the 500000 offset, x is roughly 834,000.
		utm.x = (xCoef7 * dLon * dLon * dLon * dLon * dLon * dLon * dLon
				+ mul6Add(xCoef5, dLon, dLon, dLon, dLon, dLon, mul4Add(xCoef3, dLon, dLon, dLon, xCoef1 * dLon)))
				* 0.9996 + 500000.0;
		// The caller must keep this meridian to invert the result. fromItrf_6 takes it back as
		// dom, so here 27 for lng 29.0.
		utm.dom = meridian;
		return utm;
	}
	/**
	 * Same series as toItrf_6, but on 3 degree zones with scale 1.0, so the multiplications by 1.0
	 * leave values unchanged.
	 */
	public static Itrf toItrf_3(final double lat, final double lng) {
		Itrf utm = new Itrf();
		double phi = lat * 0.017453292519943295;
		double tan = Math.tan(phi);
		// Zone centres are multiples of 3, and a point up to 1.5 degrees either side maps to the
		// nearest one. lng 29.0 gives floor(30.5 / 3) = 10, so meridian = 30 and dLon = -1. lng
		// 31.5 gives floor(11) = 11, so meridian = 33.
		double meridian = Math.floor((lng + 1.5) / 3.0) * 3.0;
		double dLon = lng - meridian;
		double eta2 = etaSquared(phi, Math.cos(phi), 0.006739498086922347);
		double radius = normalRadius(eta2, 6.399593630032283E06);
		double cos = Math.cos(phi);
		double radiusCos = radius * cos;
		double xCoef1 = radiusCos / 57.29577951308232;
		double radiusCos2 = radiusCos * cos;
		double yCoef2 = tan * radiusCos2 / 6565.612700023488;
		double radiusCos3 = radiusCos2 * cos;
		double tan2 = tan * tan;
		double xCoef3 = radiusCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
		double yCoef4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08
				* (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2));
		double radiusCos5 = radiusCos3 * cos * cos;
		double tan4 = tan2 * tan * tan;
		double xCoef5 = subMul4Times(eta2, 58.0, tan, tan, eta2 * 14.0 + subMul3(tan, 18.0, tan, 5.0) + tan4,
				radiusCos5 / 7.40959393377252E10);
		double radiusCos6 = radiusCos5 * cos;
		double yCoef6 = subMul4Times(tan, 330.0, tan, eta2, 61.0 - tan * 58.0 * tan + eta2 * 270.0 + tan4,
				tan * radiusCos6 / 2.547230761865416E13);
		double radiusCos7 = radiusCos6 * cos;
		double tan6 = tan4 * tan * tan;
		double xCoef7 = radiusCos7 / (1.654534400405919E07 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232
				* 57.29577951308232) * (mul5Add(tan, 179.0, tan, tan, tan, subMul3(tan, 479.0, tan, 61.0)) - tan6);
		double yCoef8 = cos * radiusCos7 * tan / 4.682756579198342E18
				* (tan * 543.0 * tan * tan * tan + subMul3(tan, 3111.0, tan, 1385.0) - tan6);
		// Meridian arc length from the equator
		double meridianArc = finishSinSeries(phi, -7.228733055449504e-15,
				addSinTerm(phi, 8.0, 4.891834219241438e-12,
				addSinTerm(phi, 6.0, -3.452625482178586e-09,
				addSinTerm(phi, 4.0, 2.6435421111358393e-06, addSinTerm(phi, 2.0, -0.0025188284169838306, phi)))),
				6.367449143702611E06);
		if (phi > 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			utm.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 1.0;
		}
		if (phi < 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			utm.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 1.0 + 1E07;
		}
		utm.x = (xCoef7 * dLon * dLon * dLon * dLon * dLon * dLon * dLon
				+ mul6Add(xCoef5, dLon, dLon, dLon, dLon, dLon, mul4Add(xCoef3, dLon, dLon, dLon, xCoef1 * dLon)))
				* 1.0 + 500000.0;
		utm.dom = meridian;
		return utm;
	}
	/**
	 * Inverse 6 degree projection: easting/northing in metres plus the zone's central meridian in
	 * degrees, returned as latitude/longitude in degrees. The lat and lon fields are filled on a
	 * local object that is thrown away; only the returned LatLng carries the result.
	 */
	public static LatLng fromItrf_6(double x, double y, int dom) {
		Itrf utm = new Itrf();
		// Removes the false easting and the 0.9996 scale, so dx is the true distance in metres
		// from the central meridian. Every later correction term is a power of dx.
		double dx = (x - 500000.0) / 0.9996;
		// Dividing the unscaled northing by the same factor the forward meridian arc uses gives an
		// angle in radians. The sine series below turns it into the footpoint latitude, the
		// latitude on the central meridian with that arc length.
		double mu = y / 0.9996 / 6.367449143702611E06;
		// Footpoint latitude in degrees
		double footLatDeg = finishSinSeries(mu, -4.178165981760893e-14,
				addSinTerm(mu, 8.0, 1.7036006788913833e-11,
				addSinTerm(mu, 6.0, 7.44786170803145e-09,
				addSinTerm(mu, 4.0, 3.700950507470126e-06, addSinTerm(mu, 2.0, 0.00251882708526051, mu)))),
				57.29577951308232);
		// The series output is in degrees, but the coefficients below need radians, so it is
		// converted back here. footLatDeg stays in use as the base of the latitude sum.
		double footLat = Math.PI * footLatDeg / 180.0;
		double eta2 = etaSquared(footLat, Math.cos(footLat), 0.006739498086922347);
		double radius = normalRadius(eta2, 6.399593630032283E06);
		double tan = Math.tan(footLat);
		double lonCoef1 = lonCoefficient(footLat, radius);
		// Latitude terms use even powers of dx and are in degrees, because of the 57.2958 factor.
		// Longitude terms use odd powers and go through lonCoefficient, which also divides by
		// cos(footLat).
		double latCoef2 = 57.29577951308232 / (radius * 2.0 * radius) * tan * (-1.0 - eta2);
		double lonCoef3 = lonCoefficient(footLat, radius * 6.0 * radius * radius) * (-1.0 - 2.0 * tan * tan - eta2);
		double sixEta2 = eta2 * 6.0;
		double latCoef4 = subMul4Times(tan, 6.0, tan, eta2, mul3Add(tan, 3.0, tan, 5.0) + sixEta2,
				57.29577951308232 / (radius * 24.0 * radius * radius * radius) * tan);
		double lonPoly5 = 24.0 * tan * tan * tan * tan + 8.0 * tan * tan * eta2 + mul3Add(tan, 28.0, tan, 5.0) + sixEta2;
		double lonCoef5 = lonCoefficient(footLat, 120.0 * radius * radius * radius * radius * radius) * lonPoly5;
		double tan4x45 = 45.0 * tan * tan * tan * tan;
		double latPoly6 = subMul3(tan, 90.0, tan, -61.0) - tan4x45 - 107.0 * eta2;
		double latCoef6 = 57.29577951308232 / (radius * 720.0 * radius * radius * radius * radius * radius)
				* (eta2 * tan4x45 + mul4Add(tan, 162.0, tan, eta2, latPoly6)) * tan;
		double lonFactor7 = lonCoefficient(footLat, 5040.0 * radius * radius * radius * radius * radius * radius * radius);
		double lonCoef7 = (subMul3(tan, 662.0, tan, -61.0) - 1320.0 * tan * tan * tan * tan
				- tan * 720.0 * tan * tan * tan * tan * tan) * lonFactor7;
		double latCoef8 = 57.29577951308232
				/ (40320.0 * radius * radius * radius * radius * radius * radius * radius * radius) * (1575.0 * tan
				* tan * tan * tan * tan * tan + mul5Add(tan, 4095.0, tan, tan, tan, mul3Add(tan, 3633.0, tan, 1385.0)))
				* tan;
		// Latitude is built up from the footpoint: footLatDeg + latCoef2*dx^2 + latCoef4*dx^4 +
		// latCoef6*dx^6 + latCoef8*dx^8. At dx = 0 only footLatDeg remains.
		double latTerm2 = mul3Add(latCoef2, dx, dx, footLatDeg);
		double latTerm4 = mul5Add(latCoef4, dx, dx, dx, dx, latTerm2);
		double latDeg = latCoef8 * dx * dx * dx * dx * dx * dx * dx * dx
				+ mul7Add(latCoef6, dx, dx, dx, dx, dx, dx, latTerm4);
		double lonTerm3 = mul4Add(lonCoef3, dx, dx, dx, lonCoef1 * dx);
		utm.lat = latDeg;
		// The longitude offset from the central meridian is the odd series lonCoef1*dx +
		// lonCoef3*dx^3 + lonCoef5*dx^5 + lonCoef7*dx^7. At dx = 0 it is zero, so the point lies
		// on the meridian.
		double lonOffset = lonCoef7 * dx * dx * dx * dx * dx * dx * dx + mul6Add(lonCoef5, dx, dx, dx, dx, dx, lonTerm3);
		// dom must be the meridian the forward call stored; the same x with a different dom gives
		// a point shifted by the difference in degrees.
		double meridian = dom;
		utm.lon = lonOffset + meridian;
		utm.dom = meridian;
		return new LatLng(utm.lat, utm.lon);
	}
	/**
	 * Same inverse as fromItrf_6, for 3 degree zones with scale 1.0, so dx and the northing are
	 * used unscaled. The second-order latitude coefficient is written inline in the latTerm2 call
	 * instead of being held in a separate variable.
	 */
	public static LatLng fromItrf_3(double x, double y, int dom) {
		Itrf utm = new Itrf();
		double dx = (x - 500000.0) / 1.0;
		double mu = y / 1.0 / 6.367449143702611E06;
		// Footpoint latitude in degrees
		double footLatDeg = finishSinSeries(mu, -4.178165981760893e-14,
				addSinTerm(mu, 8.0, 1.7036006788913833e-11,
				addSinTerm(mu, 6.0, 7.44786170803145e-09,
				addSinTerm(mu, 4.0, 3.700950507470126e-06, addSinTerm(mu, 2.0, 0.00251882708526051, mu)))),
				57.29577951308232);
		double footLat = Math.PI * footLatDeg / 180.0;
		double eta2 = etaSquared(footLat, Math.cos(footLat), 0.006739498086922347);
		double radius = normalRadius(eta2, 6.399593630032283E06);
		double tan = Math.tan(footLat);
		double lonCoef1 = lonCoefficient(footLat, radius);
		double lonCoef3 = lonCoefficient(footLat, radius * 6.0 * radius * radius) * (-1.0 - 2.0 * tan * tan - eta2);
		double sixEta2 = eta2 * 6.0;
		double latCoef4 = subMul4Times(tan, 6.0, tan, eta2, mul3Add(tan, 3.0, tan, 5.0) + sixEta2,
				57.29577951308232 / (radius * 24.0 * radius * radius * radius) * tan);
		double lonCoef5 = lonCoefficient(footLat, 120.0 * radius * radius * radius * radius * radius)
				* (24.0 * tan * tan * tan * tan + 8.0 * tan * tan * eta2 + mul3Add(tan, 28.0, tan, 5.0) + sixEta2);
		double latPoly6Base = subMul3(tan, 90.0, tan, -61.0);
		double tan4x45 = 45.0 * tan * tan * tan * tan;
		double latCoef6 = 57.29577951308232 / (radius * 720.0 * radius * radius * radius * radius * radius)
				* (eta2 * tan4x45 + mul4Add(tan, 162.0, tan, eta2, latPoly6Base - tan4x45 - 107.0 * eta2)) * tan;
		double lonFactor7 = lonCoefficient(footLat, 5040.0 * radius * radius * radius * radius * radius * radius * radius);
		double lonCoef7 = (subMul3(tan, 662.0, tan, -61.0) - 1320.0 * tan * tan * tan * tan
				- tan * 720.0 * tan * tan * tan * tan * tan) * lonFactor7;
		double latCoef8 = 57.29577951308232
				/ (40320.0 * radius * radius * radius * radius * radius * radius * radius * radius) * (1575.0 * tan
				* tan * tan * tan * tan * tan + mul5Add(tan, 4095.0, tan, tan, tan, mul3Add(tan, 3633.0, tan, 1385.0)))
				* tan;
		// This inline expression equals latCoef2 in fromItrf_6: 57.2958 / (2 * radius^2) * tan *
		// (-1 - eta2).
		double latTerm2 = mul3Add(57.29577951308232 / (radius * 2.0 * radius) * tan * (-1.0 - eta2), dx, dx, footLatDeg);
		double latTerm4 = mul5Add(latCoef4, dx, dx, dx, dx, latTerm2);
		double latDeg = latCoef8 * dx * dx * dx * dx * dx * dx * dx * dx
				+ mul7Add(latCoef6, dx, dx, dx, dx, dx, dx, latTerm4);
		double lonTerm3 = mul4Add(lonCoef3, dx, dx, dx, lonCoef1 * dx);
		utm.lat = latDeg;
		double lonOffset = lonCoef7 * dx * dx * dx * dx * dx * dx * dx + mul6Add(lonCoef5, dx, dx, dx, dx, dx, lonTerm3);
		double meridian = dom;
		utm.lon = lonOffset + meridian;
		utm.dom = meridian;
		return new LatLng(utm.lat, utm.lon);
	}
	/**
	 * Inverse 6 degree projection on the Hayford ellipsoid, whose constants replace the ones in
	 * fromItrf_6. The ED50 latitude/longitude it yields is then carried through Earth-centred
	 * coordinates and a Helmert shift. The returned latitude/longitude is on the WGS84 ellipsoid.
	 */
	public static LatLng fromEd50_6(double x, double y, int dom) {
		Datums datums = Datums.ED50;
		// The datum shift depends on the app locale (country code): "TR" selects the ED50TR values
		// and any other locale selects ED50. The same grid coordinates can therefore map to
		// different points under different locales.
		if ("TR".equals(App.Companion.getLocale())) {
			datums = Datums.ED50TR;
		}
		Itrf ed50 = new Itrf();

		// Inverse Transverse Mercator on the Hayford 1909 ellipsoid
		double dx = (x - 500000.0) / 0.9996;
		// Same footpoint steps as fromItrf_6, but the divisor, the series coefficients and the
		// eccentricity belong to the Hayford ellipsoid.
		double mu = y / 0.9996 / 6.367654500058608E06;
		double footLatDeg = finishSinSeries(mu, -4.267497736109203e-14,
				addSinTerm(mu, 8.0, 1.7326781269862954e-11,
				addSinTerm(mu, 6.0, 7.543001463837158e-09,
				addSinTerm(mu, 4.0, 3.7324010933124456e-06, addSinTerm(mu, 2.0, 0.0025295069147570183, mu)))),
				57.29577951308232);
		double footLat = Math.PI * footLatDeg / 180.0;
		double eta2 = etaSquared(footLat, Math.cos(footLat), 0.006768170196573675);
		double radius = normalRadius(eta2, 6.39993660810604E06);
		double tan = Math.tan(footLat);
		double lonCoef1 = lonCoefficient(footLat, radius);
		double latCoef2 = 57.29577951308232 / (radius * 2.0 * radius) * (-1.0 - eta2) * tan;
		double lonCoef3 = lonCoefficient(footLat, radius * 6.0 * radius * radius) * (-1.0 - 2.0 * tan * tan - eta2);
		double sixEta2 = eta2 * 6.0;
		double latCoef4 = subMul4Times(tan, 6.0, tan, eta2, mul3Add(tan, 3.0, tan, 5.0) + sixEta2,
				57.29577951308232 / (radius * 24.0 * radius * radius * radius) * tan);
		double lonPoly5 = 24.0 * tan * tan * tan * tan + 8.0 * tan * tan * eta2 + mul3Add(tan, 28.0, tan, 5.0) + sixEta2;
		double lonCoef5 = lonCoefficient(footLat, 120.0 * radius * radius * radius * radius * radius) * lonPoly5;
		double tan4x45 = 45.0 * tan * tan * tan * tan;
		double latPoly6 = subMul3(tan, 90.0, tan, -61.0) - tan4x45 - 107.0 * eta2;
		double latCoef6 = 57.29577951308232 / (radius * 720.0 * radius * radius * radius * radius * radius)
				* (eta2 * tan4x45 + mul4Add(tan, 162.0, tan, eta2, latPoly6)) * tan;
		double lonFactor7 = lonCoefficient(footLat, 5040.0 * radius * radius * radius * radius * radius * radius * radius);
		double lonCoef7 = (subMul3(tan, 662.0, tan, -61.0) - 1320.0 * tan * tan * tan * tan
				- tan * 720.0 * tan * tan * tan * tan * tan) * lonFactor7;
		double latCoef8 = 57.29577951308232
				/ (40320.0 * radius * radius * radius * radius * radius * radius * radius * radius) * (1575.0 * tan
				* tan * tan * tan * tan * tan + mul5Add(tan, 4095.0, tan, tan, tan, mul3Add(tan, 3633.0, tan, 1385.0)))
				* tan;
		double latTerm2 = mul3Add(latCoef2, dx, dx, footLatDeg);
		double latTerm4 = mul5Add(latCoef4, dx, dx, dx, dx, latTerm2);
		// Latitude and longitude are converted to radians here because the next stage feeds them
		// straight into sin and cos.
		double latRad = (latCoef8 * dx * dx * dx * dx * dx * dx * dx * dx
				+ mul7Add(latCoef6, dx, dx, dx, dx, dx, dx, latTerm4)) * 0.017453292519943295;
		double lonOffset = lonCoef7 * dx * dx * dx * dx * dx * dx * dx
				+ mul6Add(lonCoef5, dx, dx, dx, dx, dx, mul4Add(lonCoef3, dx, dx, dx, lonCoef1 * dx));
		double meridian = dom;
		// Absolute ED50 longitude in radians, obtained by adding the zone meridian back to the
		// offset.
		double lonRad = (lonOffset + meridian) * 0.017453292519943295;

		// Geodetic to geocentric on the Hayford ellipsoid, then a Helmert shift to WGS84
		double primeVertical = 6.378388E06 / Math.sqrt(1.0 - Math.sin(latRad) * Math.sin(latRad) * 0.006722670021691465);
		double heightRadius = primeVertical + 0.0;
		double cartY = Math.cos(latRad) * Math.sin(lonRad) * heightRadius;
		double cartX = Math.cos(latRad) * Math.cos(lonRad) * heightRadius;
		// The Z axis uses the radius times a factor below 1, which places the point on the
		// flattened ellipsoid instead of a sphere.
		double cartZ = (primeVertical * 0.9932773299783085 + 0.0) * Math.sin(latRad);
		// Each output is value * scale + (rotation-matrix row · XYZ) + translation. The scale is a
		// small parts-per-million change, the off-diagonal terms are small-angle rotations, and
		// the translation is the negated Datums delta. toEd50 uses the opposite signs, so the two
		// directions undo each other only to first order.
		double wgsX = scaleAdd(cartX, 1.0347e-06,
				cartX * 1.0 + (-2.2970472210969813e-06 * cartY + -1.4544410433286077e-09 * cartZ), -datums.getDeltaX());
		double wgsY = scaleAdd(cartY, 1.0347e-06,
				cartX * 2.2970472210969813e-06 + (cartY * 1.0 + -8.872090364304508e-08 * cartZ), -datums.getDeltaY());
		double wgsZ = scaleAdd(cartZ, 1.0347e-06,
				cartX * 1.4544410433286077e-09 + (cartY * 8.872090364304508e-08 + 1.0 * cartZ), -datums.getDeltaZ());
		// Longitude from atan(Y/X) is only right for X >= 0. When X is exactly 0 the division
		// gives ±Infinity and atan returns ±90 degrees. The placeholder 0.0 for negative X is
		// always replaced by one of the two lines below.
		double lonEast = wgsX >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 : 0.0;
		int sign;
		if (wgsX > 0.0) {
			sign = 1;
		} else if (wgsX == 0.0) {
			sign = 0;
		} else {
			sign = -1;
		}
		// For negative X, atan lands in the wrong half-plane. Adding 180 when Y >= 0 and
		// subtracting 180 when Y < 0 moves the result into (-180, 180], as atan2 would.
		double lonNorthWest = sign < 0 && wgsY >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 + 180.0 : lonEast;
		double lonDeg = sign < 0 && wgsY < 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 - 180.0 : lonNorthWest;

		// Geocentric to geodetic coordinates on the WGS84 ellipsoid
		double p = Math.sqrt(wgsY * wgsY + wgsX * wgsX);
		// Conversion from X/Y/Z to latitude in one closed-form step: theta is an auxiliary angle
		// estimated from the ratio Z/p, with no iteration. p must be non-zero, since a point
		// exactly on the polar axis gives 0/0 here.
		double theta = Math.atan((6.378137E06 / Math.sqrt(p * p + wgsZ * wgsZ) * 0.006694381316844346
				+ 0.9966471886696695) * wgsZ / p);
		double numerator = wgsZ * 0.9966471886696695 + Math.sin(theta) * 42697.68116907364 * Math.sin(theta) * Math.sin(theta);
		// The latitude is corrected using cubes of sin and cos of theta and converted to degrees.
		// The longitude from the quadrant logic above is used unchanged, because the datum shift
		// affects only how latitude relates to height.
		ed50.lat = Math.atan(numerator / ((p - Math.cos(theta) * 42697.68116907364 * Math.cos(theta) * Math.cos(theta))
				* 0.9966471886696695)) * 57.29577951308232;
		ed50.lon = lonDeg;
		ed50.dom = meridian;
		return new LatLng(ed50.lat, ed50.lon);
	}
	/**
	 * Same as fromEd50_6, but for 3 degree zones with scale 1.0. The locale still chooses ED50 or
	 * ED50TR, and the result is a WGS84 latitude/longitude.
	 */
	public static LatLng fromEd50_3(double x, double y, int dom) {
		Datums datums = Datums.ED50;
		if ("TR".equals(App.Companion.getLocale())) {
			datums = Datums.ED50TR;
		}
		Itrf ed50 = new Itrf();

		// Inverse Transverse Mercator on the Hayford 1909 ellipsoid
		double dx = (x - 500000.0) / 1.0;
		// Northing is used without the 0.9996 factor because 3 degree zones here have scale 1.0.
		double mu = y / 1.0 / 6.367654500058608E06;
		double footLatDeg = finishSinSeries(mu, -4.267497736109203e-14,
				addSinTerm(mu, 8.0, 1.7326781269862954e-11,
				addSinTerm(mu, 6.0, 7.543001463837158e-09,
				addSinTerm(mu, 4.0, 3.7324010933124456e-06, addSinTerm(mu, 2.0, 0.0025295069147570183, mu)))),
				57.29577951308232);
		double footLat = Math.PI * footLatDeg / 180.0;
		double eta2 = etaSquared(footLat, Math.cos(footLat), 0.006768170196573675);
		double radius = normalRadius(eta2, 6.39993660810604E06);
		double tan = Math.tan(footLat);
		double lonCoef1 = lonCoefficient(footLat, radius);
		double lonCoef3 = lonCoefficient(footLat, radius * 6.0 * radius * radius) * (-1.0 - 2.0 * tan * tan - eta2);
		double sixEta2 = 6.0 * eta2;
		double latCoef4 = subMul4Times(tan, 6.0, tan, eta2, mul3Add(tan, 3.0, tan, 5.0) + sixEta2,
				57.29577951308232 / (radius * 24.0 * radius * radius * radius) * tan);
		double lonPoly5 = 24.0 * tan * tan * tan * tan + 8.0 * tan * tan * eta2 + mul3Add(tan, 28.0, tan, 5.0) + sixEta2;
		double lonCoef5 = lonCoefficient(footLat, 120.0 * radius * radius * radius * radius * radius) * lonPoly5;
		double tan4x45 = 45.0 * tan * tan * tan * tan;
		double latCoef6 = 57.29577951308232 / (radius * 720.0 * radius * radius * radius * radius * radius)
				* (eta2 * tan4x45 + mul4Add(tan, 162.0, tan, eta2, subMul3(tan, 90.0, tan, -61.0) - tan4x45 - 107.0 * eta2))
				* tan;
		double lonPoly7 = subMul3(tan, 662.0, tan, -61.0) - 1320.0 * tan * tan * tan * tan
				- 720.0 * tan * tan * tan * tan * tan * tan;
		double lonCoef7 = lonCoefficient(footLat, 5040.0 * radius * radius * radius * radius * radius * radius * radius)
				* lonPoly7;
		double latCoef8 = tan * (57.29577951308232
				/ (40320.0 * radius * radius * radius * radius * radius * radius * radius * radius) * (1575.0 * tan
				* tan * tan * tan * tan * tan + mul5Add(tan, 4095.0, tan, tan, tan, mul3Add(tan, 3633.0, tan, 1385.0))));
		double latTerm2 = mul3Add(57.29577951308232 / (radius * 2.0 * radius) * (-1.0 - eta2) * tan, dx, dx, footLatDeg);
		double latTerm4 = mul5Add(latCoef4, dx, dx, dx, dx, latTerm2);
		double latRad = (latCoef8 * dx * dx * dx * dx * dx * dx * dx * dx
				+ mul7Add(latCoef6, dx, dx, dx, dx, dx, dx, latTerm4)) * 0.017453292519943295;
		double lonOffset = lonCoef7 * dx * dx * dx * dx * dx * dx * dx
				+ mul6Add(lonCoef5, dx, dx, dx, dx, dx, mul4Add(lonCoef3, dx, dx, dx, lonCoef1 * dx));
		double meridian = dom;
		double lonRad = (lonOffset + meridian) * 0.017453292519943295;

		// Geodetic to geocentric on the Hayford ellipsoid, then a Helmert shift to WGS84
		double primeVertical = 6.378388E06 / Math.sqrt(1.0 - Math.sin(latRad) * Math.sin(latRad) * 0.006722670021691465);
		double heightRadius = primeVertical + 0.0;
		double cartY = Math.cos(latRad) * Math.sin(lonRad) * heightRadius;
		double cartX = Math.cos(latRad) * Math.cos(lonRad) * heightRadius;
		double cartZ = Math.sin(latRad) * (primeVertical * 0.9932773299783085 + 0.0);
		double wgsX = scaleAdd(cartX, 1.0347e-06,
				cartX * 1.0 + (-2.2970472210969813e-06 * cartY + -1.4544410433286077e-09 * cartZ), -datums.getDeltaX());
		double wgsY = scaleAdd(cartY, 1.0347e-06,
				2.2970472210969813e-06 * cartX + (cartY * 1.0 + -8.872090364304508e-08 * cartZ), -datums.getDeltaY());
		double wgsZ = scaleAdd(cartZ, 1.0347e-06,
				cartX * 1.4544410433286077e-09 + (cartY * 8.872090364304508e-08 + cartZ * 1.0), -datums.getDeltaZ());
		double lonEast = wgsX >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 : 0.0;
		int sign;
		if (wgsX > 0.0) {
			sign = 1;
		} else if (wgsX == 0.0) {
			sign = 0;
		} else {
			sign = -1;
		}
		double lonNorthWest = sign < 0 && wgsY >= 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 + 180.0 : lonEast;
		double lonDeg = sign < 0 && wgsY < 0.0 ? Math.atan(wgsY / wgsX) * 57.29577951308232 - 180.0 : lonNorthWest;

		// Geocentric to geodetic coordinates on the WGS84 ellipsoid
		double p = Math.sqrt(wgsY * wgsY + wgsX * wgsX);
		double theta = Math.atan((6.378137E06 / Math.sqrt(p * p + wgsZ * wgsZ) * 0.006694381316844346
				+ 0.9966471886696695) * wgsZ / p);
		double numerator = wgsZ * 0.9966471886696695 + Math.sin(theta) * 42697.68116907364 * Math.sin(theta) * Math.sin(theta);
		ed50.lat = Math.atan(numerator / ((p - Math.cos(theta) * 42697.68116907364 * Math.cos(theta) * Math.cos(theta))
				* 0.9966471886696695)) * 57.29577951308232;
		ed50.lon = lonDeg;
		ed50.dom = meridian;
		return new LatLng(ed50.lat, ed50.lon);
	}
	/**
	 * Converts a WGS84 latitude/longitude in degrees to Hayford/ED50 grid coordinates on a 6
	 * degree zone. It moves to Earth-centred X/Y/Z, applies the inverse Helmert shift, converts
	 * back to latitude/longitude on the Hayford ellipsoid, and projects with that ellipsoid's
	 * constants.
	 */
	public static Itrf toEd50_6(double lat, double lng) {
		Datums datums = Datums.ED50;
		if ("TR".equals(App.Companion.getLocale())) {
			datums = Datums.ED50TR;
		}
		Itrf ed50 = new Itrf();

		// Geodetic to geocentric on the WGS84 ellipsoid, then a Helmert shift to ED50
		double latRad = lat * 0.017453292519943295;
		double lonRad = lng * 0.017453292519943295;
		// Radius of curvature on the WGS84 ellipsoid, with zero height added next. The Z line
		// below uses that ellipsoid's flattening factor.
		double primeVertical = 6.378137E06 / Math.sqrt(1.0 - Math.sin(latRad) * Math.sin(latRad) * 0.006694381316844346);
		double heightRadius = primeVertical + 0.0;
		double cartY = Math.cos(latRad) * Math.sin(lonRad) * heightRadius;
		double cartX = Math.cos(latRad) * Math.cos(lonRad) * heightRadius;
		double cartZ = (primeVertical * 0.9933056186831557 + 0.0) * Math.sin(latRad);
		// Mirror of the shift in fromEd50_6: the scale and rotation terms change sign and the
		// Datums deltas are added. The ED50 values are the WGS84 ones moved by the Datums
		// translation, up to the small scale and rotation terms.
		double ed50X = scaleAdd(cartX, -1.0347e-06,
				cartX * 1.0 + (2.2970472210969813e-06 * cartY + 1.4544410433286077e-09 * cartZ), datums.getDeltaX());
		double ed50Y = scaleAdd(cartY, -1.0347e-06,
				cartX * -2.2970472210969813e-06 + (cartY * 1.0 + 8.872090364304508e-08 * cartZ), datums.getDeltaY());
		double ed50Z = scaleAdd(cartZ, -1.0347e-06,
				cartX * -1.4544410433286077e-09 + (cartY * -8.872090364304508e-08 + cartZ * 1.0), datums.getDeltaZ());
		// The initial value is in radians, but every non-NaN ed50X replaces it through the >= 0
		// test or one of the negative-X branches below. The value used later is therefore always
		// in degrees.
		double lonDeg = lonRad;
		if (ed50X >= 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232;
		}
		int sign;
		if (ed50X > 0.0) {
			sign = 1;
		} else if (ed50X == 0.0) {
			sign = 0;
		} else {
			sign = -1;
		}
		// Moves atan's (-90, 90) result into the correct half-plane when X is negative, as in
		// fromEd50_6.
		if (sign < 0 && ed50Y >= 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232 + 180.0;
		}
		if (sign < 0 && ed50Y < 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232 - 180.0;
		}

		// Geocentric to geodetic coordinates on the Hayford ellipsoid
		double p = Math.sqrt(ed50Y * ed50Y + ed50X * ed50X);
		// Same one-step conversion from X/Y/Z to latitude as in fromEd50_6, here using the Hayford
		// semi-major axis and eccentricity factors. The result is ED50 latitude in degrees.
		double theta = Math.atan((6.378388E06 / Math.sqrt(p * p + ed50Z * ed50Z) * 0.006722670021691465
				+ 0.9966329966333186) * ed50Z / p);
		double numerator = ed50Z * 0.9966329966333186 + Math.sin(theta) * 42879.797794316575 * Math.sin(theta) * Math.sin(theta);
		double latDeg = Math.atan(numerator / ((p - Math.cos(theta) * 42879.797794316575 * Math.cos(theta) * Math.cos(theta))
				* 0.9966329966333186)) * 57.29577951308232;
		Math.sin(lonDeg * Math.PI / 180.0);
		Math.cos(Math.PI * latDeg / 180.0);

		// Transverse Mercator projection
		double phi = latDeg * 0.017453292519943295;
		double tan = Math.tan(phi);
		// The zone is chosen from the ED50 longitude, not the input WGS84 one. A point very close
		// to a 6 degree zone edge can therefore fall in a different zone than toItrf_6 would give.
		double meridian = Math.floor(lonDeg / 6.0) * 6.0 + 3.0;
		double dLon = lonDeg - meridian;
		// The projection uses the Hayford eccentricity and radius constants, and the meridian-arc
		// series below uses Hayford coefficients. The structure is otherwise identical to
		// toItrf_6.
		double eta2 = etaSquared(phi, Math.cos(phi), 0.006768170196573675);
		double radius = normalRadius(eta2, 6.39993660810604E06);
		double cos = Math.cos(phi);
		double radiusCos = radius * cos;
		double xCoef1 = radiusCos / 57.29577951308232;
		double radiusCos2 = radiusCos * cos;
		double yCoef2 = tan * radiusCos2 / 6565.612700023488;
		double radiusCos3 = radiusCos2 * cos;
		double tan2 = tan * tan;
		double xCoef3 = (1.0 - tan2 + eta2) * (radiusCos3 / 1.1285456928865167E06);
		double yCoef4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08
				* (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2));
		double radiusCos5 = radiusCos3 * cos * cos;
		double tan4 = tan2 * tan * tan;
		double xCoef5 = subMul4Times(eta2, 58.0, tan, tan, eta2 * 14.0 + subMul3(tan, 18.0, tan, 5.0) + tan4,
				radiusCos5 / 7.40959393377252E10);
		double radiusCos6 = radiusCos5 * cos;
		double yCoef6 = subMul4Times(tan, 330.0, tan, eta2, 61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4,
				tan * radiusCos6 / 2.547230761865416E13);
		double radiusCos7 = radiusCos6 * cos;
		double tan6 = tan4 * tan * tan;
		double xCoef7 = radiusCos7 / (1.654534400405919E07 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232
				* 57.29577951308232) * (mul5Add(tan, 179.0, tan, tan, tan, subMul3(tan, 479.0, tan, 61.0)) - tan6);
		double yCoef8 = cos * radiusCos7 * tan / 4.682756579198342E18
				* (tan * 543.0 * tan * tan * tan + subMul3(tan, 3111.0, tan, 1385.0) - tan6);
		// Meridian arc length from the equator
		double meridianArc = finishSinSeries(phi, -7.383287807074466e-15,
				addSinTerm(phi, 8.0, 4.9753291704711315e-12,
				addSinTerm(phi, 6.0, -3.496729456522545e-09,
				addSinTerm(phi, 4.0, 2.666006918304964e-06, addSinTerm(phi, 2.0, -0.002529508263491794, phi)))),
				6.367654500058608E06);
		// As in toItrf_6, a zero latitude leaves y at 0.0, and negative latitudes get the 1E07
		// false northing after the 0.9996 scaling.
		if (phi > 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			ed50.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 0.9996;
		}
		if (phi < 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			ed50.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 0.9996 + 1E07;
		}
		ed50.x = (xCoef7 * dLon * dLon * dLon * dLon * dLon * dLon * dLon
				+ mul6Add(xCoef5, dLon, dLon, dLon, dLon, dLon, mul4Add(xCoef3, dLon, dLon, dLon, xCoef1 * dLon)))
				* 0.9996 + 500000.0;
		// Pass this meridian to fromEd50_6 to invert the result.
		ed50.dom = meridian;
		return ed50;
	}
	/**
	 * Same steps as toEd50_6, ending in a 3 degree zone projection with scale 1.0 on the Hayford
	 * ellipsoid. The zone centre is the multiple of 3 nearest the ED50 longitude.
	 */
	public static Itrf toEd50_3(double lat, double lng) {
		Datums datums = Datums.ED50;
		if ("TR".equals(App.Companion.getLocale())) {
			datums = Datums.ED50TR;
		}
		Itrf ed50 = new Itrf();

		// Geodetic to geocentric on the WGS84 ellipsoid, then a Helmert shift to ED50
		double latRad = lat * 0.017453292519943295;
		double lonRad = lng * 0.017453292519943295;
		double primeVertical = 6.378137E06 / Math.sqrt(1.0 - Math.sin(latRad) * Math.sin(latRad) * 0.006694381316844346);
		double heightRadius = primeVertical + 0.0;
		double cartY = Math.cos(latRad) * Math.sin(lonRad) * heightRadius;
		double cartX = Math.cos(latRad) * Math.cos(lonRad) * heightRadius;
		double cartZ = (primeVertical * 0.9933056186831557 + 0.0) * Math.sin(latRad);
		double ed50X = scaleAdd(cartX, -1.0347e-06,
				cartX * 1.0 + (2.2970472210969813e-06 * cartY + 1.4544410433286077e-09 * cartZ), datums.getDeltaX());
		double ed50Y = scaleAdd(cartY, -1.0347e-06,
				cartX * -2.2970472210969813e-06 + (cartY * 1.0 + 8.872090364304508e-08 * cartZ), datums.getDeltaY());
		double ed50Z = scaleAdd(cartZ, -1.0347e-06,
				cartX * -1.4544410433286077e-09 + (cartY * -8.872090364304508e-08 + cartZ * 1.0), datums.getDeltaZ());
		double lonDeg = lonRad;
		if (ed50X >= 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232;
		}
		int sign;
		if (ed50X > 0.0) {
			sign = 1;
		} else if (ed50X == 0.0) {
			sign = 0;
		} else {
			sign = -1;
		}
		if (sign < 0 && ed50Y >= 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232 + 180.0;
		}
		if (sign < 0 && ed50Y < 0.0) {
			lonDeg = Math.atan(ed50Y / ed50X) * 57.29577951308232 - 180.0;
		}

		// Geocentric to geodetic coordinates on the Hayford ellipsoid
		double p = Math.sqrt(ed50Y * ed50Y + ed50X * ed50X);
		double theta = Math.atan((6.378388E06 / Math.sqrt(p * p + ed50Z * ed50Z) * 0.006722670021691465
				+ 0.9966329966333186) * ed50Z / p);
		double numerator = ed50Z * 0.9966329966333186 + Math.sin(theta) * 42879.797794316575 * Math.sin(theta) * Math.sin(theta);
		double latDeg = Math.atan(numerator / ((p - Math.cos(theta) * 42879.797794316575 * Math.cos(theta) * Math.cos(theta))
				* 0.9966329966333186)) * 57.29577951308232;
		Math.sin(lonDeg * Math.PI / 180.0);
		Math.cos(Math.PI * latDeg / 180.0);

		// Transverse Mercator projection
		double phi = latDeg * 0.017453292519943295;
		double tan = Math.tan(phi);
		// The zone is picked from the shifted ED50 longitude. For example, lonDeg 28.4 gives
		// floor(29.9 / 3) = 9, so meridian = 27 and dLon = 1.4.
		double meridian = Math.floor((1.5 + lonDeg) / 3.0) * 3.0;
		double dLon = lonDeg - meridian;
		double eta2 = etaSquared(phi, Math.cos(phi), 0.006768170196573675);
		double radius = normalRadius(eta2, 6.39993660810604E06);
		double cos = Math.cos(phi);
		double radiusCos = radius * cos;
		double xCoef1 = radiusCos / 57.29577951308232;
		double radiusCos2 = radiusCos * cos;
		double yCoef2 = tan * radiusCos2 / 6565.612700023488;
		double radiusCos3 = radiusCos2 * cos;
		double tan2 = tan * tan;
		double xCoef3 = radiusCos3 / 1.1285456928865167E06 * (1.0 - tan2 + eta2);
		double yCoef4 = radius * tan * cos * cos * cos * cos / 2.5864362076025832E08
				* (5.0 - tan2 + (9.0 * eta2 + 4.0 * eta2 * eta2));
		double radiusCos5 = radiusCos3 * cos * cos;
		double tan4 = tan2 * tan * tan;
		double xCoef5 = subMul4Times(eta2, 58.0, tan, tan, eta2 * 14.0 + subMul3(tan, 18.0, tan, 5.0) + tan4,
				radiusCos5 / 7.40959393377252E10);
		double radiusCos6 = radiusCos5 * cos;
		double yCoef6 = subMul4Times(tan, 330.0, tan, eta2, 61.0 - 58.0 * tan * tan + 270.0 * eta2 + tan4,
				tan * radiusCos6 / 2.547230761865416E13);
		double radiusCos7 = radiusCos6 * cos;
		double tan6 = tan4 * tan * tan;
		double xCoef7 = radiusCos7 / (1.654534400405919E07 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232 * 57.29577951308232
				* 57.29577951308232) * (mul5Add(tan, 179.0, tan, tan, tan, subMul3(tan, 479.0, tan, 61.0)) - tan6);
		double yCoef8 = cos * radiusCos7 * tan / 4.682756579198342E18
				* (tan * 543.0 * tan * tan * tan + subMul3(tan, 3111.0, tan, 1385.0) - tan6);
		// Meridian arc length from the equator
		double meridianArc = finishSinSeries(phi, -7.383287807074466e-15,
				addSinTerm(phi, 8.0, 4.9753291704711315e-12,
				addSinTerm(phi, 6.0, -3.496729456522545e-09,
				addSinTerm(phi, 4.0, 2.666006918304964e-06, addSinTerm(phi, 2.0, -0.002529508263491794, phi)))),
				6.367654500058608E06);
		if (phi > 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			// Unlike the 6 degree variant, nothing is scaled here, so the northing equals the raw
			// series value.
			ed50.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 1.0;
		}
		if (phi < 0.0) {
			double northTerm2 = mul3Add(yCoef2, dLon, dLon, meridianArc);
			ed50.y = (yCoef8 * dLon * dLon * dLon * dLon * dLon * dLon * dLon * dLon
					+ mul7Add(yCoef6, dLon, dLon, dLon, dLon, dLon, dLon,
					mul5Add(yCoef4, dLon, dLon, dLon, dLon, northTerm2))) * 1.0 + 1E07;
		}
		ed50.x = (xCoef7 * dLon * dLon * dLon * dLon * dLon * dLon * dLon
				+ mul6Add(xCoef5, dLon, dLon, dLon, dLon, dLon, mul4Add(xCoef3, dLon, dLon, dLon, xCoef1 * dLon)))
				* 1.0 + 500000.0;
		ed50.dom = meridian;
		return ed50;
	}

	// polarRadius / sqrt(1 + eta^2)
	public static double normalRadius(double etaSquared, double polarRadius) {
		// A zero eta2 returns polarRadius unchanged. At the equator with the WGS84 constant,
		// 6399593.63 / sqrt(1.0067395) ≈ 6.378e6.
		return polarRadius / Math.sqrt(etaSquared + 1.0);
	}

	// e'^2 * cos^2(latitude)
	public static double etaSquared(double latitude, double cosLatitude, double secondEccentricitySquared) {
		// The cosine is taken once here and once from the caller's argument. Callers pass
		// Math.cos(latitude), so the product is cos squared times the eccentricity constant.
		return Math.cos(latitude) * cosLatitude * secondEccentricitySquared;
	}

	/**
	 * Converts a radian-valued longitude term to degrees and divides by cos(latitude). As the
	 * latitude nears ±90 degrees the cosine nears zero and the result grows without bound.
	 */
	public static double lonCoefficient(double latitude, double divisor) {
		return 57.29577951308232 / (Math.cos(latitude) * divisor);
	}

	/**
	 * a*b*c + addend. The projection series uses it both as coeff*d*d + sum and as tan*k*tan + c.
	 */
	public static double mul3Add(double a, double b, double c, double addend) {
		return a * b * c + addend;
	}

	/**
	 * Returns minuend - a*b*c. For example, subMul3(tan, 18.0, tan, 5.0) is 5 - 18*tan^2.
	 */
	public static double subMul3(double a, double b, double c, double minuend) {
		return minuend - a * b * c;
	}

	/**
	 * One step of a sine series: adds coefficient * sin(multiple * angle) to the running sum.
	 * Callers nest it for multiples 2, 4, 6 and 8, with the innermost call (2) evaluated first.
	 */
	public static double addSinTerm(double angle, double multiple, double coefficient, double sum) {
		return Math.sin(angle * multiple) * coefficient + sum;
	}

	// Adds the last sine term of a series and scales the result
	public static double finishSinSeries(double angle, double coefficient, double sum, double factor) {
		// Adds the sin(10 * angle) term to the nested sum and multiplies the total by factor. With
		// factor 57.2958 the result is in degrees; with an ellipsoid length it is a meridian arc
		// in metres.
		return (Math.sin(angle * 10.0) * coefficient + sum) * factor;
	}

	/**
	 * (minuend - a*b*c*d) * factor. The projection series uses it to subtract a term such as
	 * 58*eta2*tan^2 from a polynomial and multiply by the order's length coefficient.
	 */
	public static double subMul4Times(double a, double b, double c, double d, double minuend, double factor) {
		return (minuend - a * b * c * d) * factor;
	}

	/**
	 * Adds the product of five factors. It adds the fourth-order term coeff*d^4 and polynomial
	 * pieces such as 179*tan^4.
	 */
	public static double mul5Add(double a, double b, double c, double d, double e, double addend) {
		return a * b * c * d * e + addend;
	}

	/**
	 * Adds coeff * dLon^5 (or dx^5) to the lower-order sum built so far.
	 */
	public static double mul6Add(double a, double b, double c, double d, double e, double f, double addend) {
		return a * b * c * d * e * f + addend;
	}

	/**
	 * Adds coeff * d^6 to the running sum. The eighth-order term is then added by the caller
	 * outside this helper.
	 */
	public static double mul7Add(double a, double b, double c, double d, double e, double f, double g, double addend) {
		return a * b * c * d * e * f * g + addend;
	}

	/**
	 * One row of the Helmert shift: the parts-per-million scale term, plus that row of the
	 * rotation product over X/Y/Z, plus the translation component.
	 */
	public static double scaleAdd(double value, double scale, double rotated, double shift) {
		return value * scale + rotated + shift;
	}

	/**
	 * Adds a four-factor product. It is used for the cubic coeff*d^3 term on top of the linear
	 * term, and for 162*tan^2*eta2 inside latCoef6.
	 */
	public static double mul4Add(double a, double b, double c, double d, double addend) {
		return a * b * c * d + addend;
	}
}
