package com.drabelor.lib.gps.jcoord;

import com.drabelor.lib.gps.jcoord.datum.Datum;
import com.drabelor.lib.gps.jcoord.datum.WGS84Datum;
import com.drabelor.lib.gps.jcoord.ellipsoid.Ellipsoid;

public class ECEFRef extends CoordinateSystem
{
	public double x;
	public double y;
	public double z;

	public ECEFRef(double x, double y, double z)
	{
		// Uses a WGS84 datum when none is given.
		this(x, y, z, new WGS84Datum());
	}
	
	public ECEFRef(double x, double y, double z, Datum datum)
	{
		super(datum);
		setX(x);
		setY(y);
		setZ(z);
	}
	
	public ECEFRef(LatLngJcoord latLng)
	{
		super(latLng.getDatum());
		Ellipsoid ellipsoid = getDatum().getReferenceEllipsoid();
		
		double lat = Math.toRadians(latLng.getLatitude());
		double lon = Math.toRadians(latLng.getLongitude());
		double h = latLng.getHeight();

		double a = ellipsoid.getSemiMajorAxis();
		// getFlattening() is used as f, so 2f - f² below is the first eccentricity squared.
		double f = ellipsoid.getFlattening();
		
		double esq = (2 * f) - (f * f);
		// N is the prime-vertical radius at this latitude. Height is added to it, and z uses N(1 -
		// esq) because the ellipsoid is flattened at the poles.
		double N = a / Math.sqrt(1.0 - esq * Util.sinSquared(lat));
		
		setX((N + h) * Math.cos(lat) * Math.cos(lon));
		setY((N + h) * Math.cos(lat) * Math.sin(lon));
		setZ((N * (1.0 - esq) + h) * Math.sin(lat));
	}
	
	/**
	 * @return the x
	 */
	public double getX()
	{
		return x;
	}

	/**
	 * @return the y
	 */
	public double getY()
	{
		return y;
	}

	/**
	 * @return the z
	 */
	public double getZ()
	{
		return z;
	}

	/**
	 * @param x the x to set
	 */
	public void setX(double x)
	{
		this.x = x;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(double y)
	{
		this.y = y;
	}

	/**
	 * @param z the z to set
	 */
	public void setZ(double z)
	{
		this.z = z;
	}
	
	/**
	 * Closed-form inversion through the auxiliary angle theta, with no iteration. The result is
	 * always tagged with a WGS84 datum.
	 */
	@Override
	public LatLngJcoord toLatLng()
	{
		Ellipsoid ellipsoid = getDatum().getReferenceEllipsoid();

		// semi-major axis of the ellipsoid in meters 
		double a = ellipsoid.getSemiMajorAxis();

		// semi-minor axis of the ellipsoid in meters
		double b = ellipsoid.getSemiMinorAxis();
		double bSquared = b * b;

		// flattening of the ellipsoid
		double f = ellipsoid.getFlattening();
		
		// first eccentricity squared
		double ee = (2 * f) - (f * f);
		
		// second eccentricity squared
		double ed = ((a * a) - bSquared) / bSquared;

		// distance from z axis
		double p = Math.sqrt((this.x * this.x) + (this.y * this.y)); 
		
		// preliminary angle
		double theta = Math.atan((a * this.z) / (p * b)); 

		// get latitude
		double latitude = Math.atan((this.z + Math.sin(theta) * Util.sinSquared(theta) * (ed * b)) / (p - Math.cos(theta) * (Math.cos(theta) * Math.cos(theta)) * (ee * a)));
		// get longitude
		double longitude = Math.atan2(this.y, this.x);
		double N = a / Math.sqrt(1.0 - ee * Util.sinSquared(latitude));
		double h = (p / Math.cos(latitude)) - N;

		return new LatLngJcoord(Math.toDegrees(latitude), Math.toDegrees(longitude), h, new WGS84Datum());
	}
	
	@Override
	public String toString()
	{
		StringBuilder s = new StringBuilder();
		s.append("(");
		s.append(this.x);
		s.append(",");
		s.append(this.y);
		s.append(",");
		s.append(this.z);
		s.append(")");
		
		return s.toString();
	}
}
