/*
 * The WGS 84 ellipsoid with every shift parameter zero, so toWgs84 returns its input.
 */
package com.drabelor.lib.gps.jcoord.datum;

import com.drabelor.lib.gps.jcoord.ellipsoid.Ellipsoid;

public class WGS84Datum extends Datum {

	public WGS84Datum() {
		super("WGS 84", Ellipsoid.WGS84, 0, 0, 0, 0, 0, 0, 0);
	}
}
