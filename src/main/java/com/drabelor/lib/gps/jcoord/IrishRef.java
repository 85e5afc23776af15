package com.drabelor.lib.gps.jcoord;

import com.drabelor.lib.gps.jcoord.datum.Datum;

/**
 * Irish Grid reference (TM75 / Ireland 1965, modified Airy). Built from a WGS 84 position it
 * applies the datum shift; toLatLng gives WGS 84 back. A grid reference from text stands for the
 * south-west corner of its square.
 */
public class IrishRef extends CoordinateSystem {

	private static final double[] GRID = {1.000035, 53.5, -8, 200000, 250000};
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTUVWXYZ";

	private final double easting;
	private final double northing;

	public IrishRef(LatLngJcoord latLng) {
		super(Datum.IRELAND_1965);
		double[] en = toGrid(Datum.IRELAND_1965, GRID, latLng);
		easting = en[0];
		northing = en[1];
	}

	/** Parses a reference like "O159346" or "O 15900 34600". */
	public IrishRef(String ref) {
		super(Datum.IRELAND_1965);
		String s = ref.replace(" ", "").toUpperCase();
		int l = LETTERS.indexOf(s.charAt(0));
		if (l < 0) {
			throw new IllegalArgumentException("grid letter: " + s.charAt(0));
		}
		double[] en = gridDigits(s.substring(1));
		easting = (l % 5) * 100000.0 + en[0];
		northing = (4 - l / 5) * 100000.0 + en[1];
	}

	public String toSixFigureString() {
		int e = (int) Math.floor(easting / 100000), n = (int) Math.floor(northing / 100000);
		return gridText("" + LETTERS.charAt(Math.floorMod(4 - n, 5) * 5 + Math.floorMod(e, 5)), easting, northing, 3);
	}

	@Override
	public LatLngJcoord toLatLng() {
		return fromGrid(getDatum(), GRID, easting, northing);
	}
}
