/*
 * Holds string tags for four kinds of map item, plus a shared, mutable current value.
 */
package com.drabelor.hawkmap.util

class MapItem {
	companion object {
		const val POLYLINE = "polyline"
		const val POLYGON = "polygon"
		const val CIRCLE = "circle"
		const val MARKER = "marker"

		var current = ""
	}
}
