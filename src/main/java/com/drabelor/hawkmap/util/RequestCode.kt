/*
 * Three distinct integer constants, kept together in one companion object for shared use.
 */
package com.drabelor.hawkmap.util

class RequestCode {
	companion object {
		const val MBTILES_SELECTED = 1989
		const val IMAGE_SELECTED = 1453
		const val KML_SELECTED = 3322
	}
}
