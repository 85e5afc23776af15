/*
 * Converts a latitude/longitude to MGRS, prints it, then decodes it back and prints the pair.
 */
package com.berico.coords;

public class Example
{
	public static void main(String[] args)
	{
		String mgrs = Coordinates.mgrsFromLatLon(37.1, -112.12);
		System.out.println(mgrs);
		
		double []coords = Coordinates.latLonFromMgrs(mgrs);
		System.out.println(coords[0] + ", " + coords[1]);
	}

}
