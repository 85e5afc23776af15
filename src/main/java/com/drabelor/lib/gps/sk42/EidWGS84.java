/*
 * Supplies WGS 84 ellipsoid parameters and hands the zone projection to ProjectionTM with a 0.9996
 * central scale factor. geod2proj folds the zone number into the false easting, and proj2geod
 * strips it back out of X before inverting, so projected X carries the zone in its millions. Both
 * return false without running the projection when the zone is outside 1..60.
 */
package com.drabelor.lib.gps.sk42;

public class EidWGS84 extends Ellipso {

	//
	// Construction
	//

	public EidWGS84() {
		super(6378137.0, WGS84_e2);
	}

	//
	// Ellipso overrides
	//

	@Override
	public boolean geod2proj(final Coor in_geodetic, final Coor io_projected) {

		boolean result = false;

		double lambda = LLUtils.NormalizeLongitudeRad(in_geodetic.Y) * (180 / Math.PI);

		// Если номер зоны не задан в io_projected.X,
		// вычисляем его по долготе.
		double zone = (int) io_projected.X;
		// An X already in io_projected acts as a requested zone when its integer part is 1..60;
		// otherwise the zone comes from longitude, so 39 degrees gives 30 + floor(45 / 6) = 37,
		// whose meridian below is 37 * 6 - 3 - 180 = 39.
		if (zone >= 1 && zone <= 60)
			result = true;
		else
			zone = 30 + Math.floor((lambda + 6) / 6);

		if (zone >= 1 && zone <= 60)
			result = true;
		if (!result)
			return result;


		TMParameters tm_parameters = new TMParameters();
		tm_parameters.m_central_meridian_longitude = zone * 6 - 3 - 180; // Меридиан зоны
		tm_parameters.m_false_easting_at_origin = zone * 1000000.0 + 500000;       // ложные координаты
		tm_parameters.m_central_meridian_scale_factor = 0.9996;           // масштабный коэффициент

		ProjectionTM tm_projection = new ProjectionTM(this, tm_parameters);
		tm_projection.geod2proj(in_geodetic, io_projected);

		return(result);
	} // EidWGS84::geod2proj


	@Override
	public boolean proj2geod(final Coor in_projected, final Coor io_geodetic) {

		boolean result = false;

		// The zone is the millions part of X, e.g. 37512345 gives 37.
		double zone = Math.floor(in_projected.X * 1e-6);
		// Проверяем попадание координаты в зону
		if (zone >= 1 && zone <= 60)
			result = true;
		if (!result)
			return result;

		TMParameters tm_parameters = new TMParameters();
		tm_parameters.m_central_meridian_longitude =  zone * 6 - 3 - 180;       // Меридиан зоны
		tm_parameters.m_false_easting_at_origin = 500000;                       // ложные координаты
		tm_parameters.m_central_meridian_scale_factor = 0.9996; // масштабный коэффициент

		ProjectionTM tm_projection = new ProjectionTM(this, tm_parameters);


		// Убираем номер зоны из координаты
		Coor in_projected_gauss_kruger = new Coor();
		// Removing zone * 1e6 leaves X offset only by the 500000 false easting set above.
		in_projected_gauss_kruger.X = in_projected.X - (zone * 1.0e6);
		in_projected_gauss_kruger.Y = in_projected.Y;
		in_projected_gauss_kruger.Z = in_projected.Z;

		tm_projection.proj2geod(in_projected_gauss_kruger, io_geodetic);

		return(result);
	} // EidWGS84::proj2geod
}
