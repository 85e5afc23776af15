package com.drabelor.lib.gps.jcoord;

import com.drabelor.lib.gps.jcoord.datum.Datum;
import com.drabelor.lib.gps.jcoord.datum.WGS84Datum;

/**
 * Latitude and longitude in degrees, height in metres, on a datum (WGS 84 unless given).
 */
public class LatLngJcoord {

	private final double latitude;
	private final double longitude;
	private final double height;
	private final Datum datum;

	public LatLngJcoord(double latitude, double longitude) {
		this(latitude, longitude, 0, new WGS84Datum());
	}

	public LatLngJcoord(double latitude, double longitude, double height, Datum datum) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.height = height;
		this.datum = datum;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getHeight() {
		return height;
	}

	public Datum getDatum() {
		return datum;
	}

	/** The same point on another datum, through geocentric coordinates and WGS 84. */
	public LatLngJcoord toDatum(Datum target) {
		ECEFRef here = new ECEFRef(this);
		double[] wgs = datum.toWgs84(here.x, here.y, here.z);
		double[] xyz = target.fromWgs84(wgs[0], wgs[1], wgs[2]);
		LatLngJcoord there = new ECEFRef(xyz[0], xyz[1], xyz[2], target).toLatLng();
		return new LatLngJcoord(there.latitude, there.longitude, there.height, target);
	}
}
