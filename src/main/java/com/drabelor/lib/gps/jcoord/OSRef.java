package com.drabelor.lib.gps.jcoord;

import com.drabelor.lib.gps.jcoord.datum.Datum;

/**
 * Ordnance Survey National Grid reference (OSGB 1936, Airy 1830). Built from a WGS 84 position it
 * applies the datum shift; toLatLng gives WGS 84 back. A grid reference from text stands for the
 * south-west corner of its square.
 */
public class OSRef extends CoordinateSystem {

	/** Digits per axis after the two letters. */
	public enum Precision {
		SIX_DIGITS(3);

		final int digits;

		Precision(int digits) {
			this.digits = digits;
		}
	}

	private static final double[] GRID = {0.9996012717, 49, -2, 400000, -100000};

	private final double easting;
	private final double northing;

	public OSRef(LatLngJcoord latLng) {
		super(Datum.OSGB36);
		double[] en = toGrid(Datum.OSGB36, GRID, latLng);
		easting = en[0];
		northing = en[1];
	}

	/** Parses a reference like "TQ302796" or "TQ 30200 79600". */
	public OSRef(String ref) {
		super(Datum.OSGB36);
		String s = ref.replace(" ", "").toUpperCase();
		int l1 = letter(s.charAt(0)), l2 = letter(s.charAt(1));
		double[] en = gridDigits(s.substring(2));
		easting = (((l1 - 2) % 5) * 5 + l2 % 5) * 100000.0 + en[0];
		northing = (19 - (l1 / 5) * 5 - l2 / 5) * 100000.0 + en[1];
	}

	/** Index of a grid letter in the 25-letter alphabet without I. */
	private static int letter(char c) {
		if (c < 'A' || c > 'Z' || c == 'I') {
			throw new IllegalArgumentException("grid letter: " + c);
		}
		return c > 'I' ? c - 'A' - 1 : c - 'A';
	}

	public String getOsRefWithPrecisionOf(Precision precision) {
		int e = (int) Math.floor(easting / 100000), n = (int) Math.floor(northing / 100000);
		int l1 = (19 - n) - (19 - n) % 5 + (e + 10) / 5;
		int l2 = (19 - n) * 5 % 25 + e % 5;
		String letters = "" + (char) ('A' + (l1 > 7 ? l1 + 1 : l1)) + (char) ('A' + (l2 > 7 ? l2 + 1 : l2));
		return gridText(letters, easting, northing, precision.digits);
	}

	@Override
	public LatLngJcoord toLatLng() {
		return fromGrid(getDatum(), GRID, easting, northing);
	}
}
