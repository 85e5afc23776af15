/*
 * Stores a polygon's vertices as an encoded polyline string and turns them into map shapes. The
 * points are decoded on every read, either to update an existing Polygon or to build new
 * PolygonOptions, and the stored color sets both fill and stroke.
 */
package com.drabelor.hawkmap.model

import android.graphics.Color
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.PolyUtil
import com.drabelor.hawkmap.util.setAlpha

@Entity
data class PolygonData (
	@PrimaryKey var uuid: String = "",
	var title: String = "",
	var snippet: String = "",
	var color: Int = Color.parseColor("#50FF6347"),
	var points: String = "",
	var polyimage: String = "",
	var time: Long = System.currentTimeMillis()
){

	fun applyColor(p: Polygon?) {
		if (p != null) {
			p.fillColor = color
			// The fill may be translucent (the default alpha is 0x50); the stroke uses the same
			// color passed through setAlpha(255).
			p.strokeColor = color.setAlpha(255)
		}
	}

	fun applyToPolygon(p: Polygon?) {
		p?.points = decodedPoints
		applyColor(p)
	}

	val decodedPoints: List<LatLng>
	get() = PolyUtil.decode(points)

	fun getOptions(ll: LatLng): PolygonOptions {
		return PolygonOptions().run {
			addAll(decodedPoints)
			geodesic(true)
			fillColor(color)
			strokeColor(color.setAlpha(255))
			clickable(true)
			strokeJointType(JointType.ROUND)
			// ll is added after the decoded vertices, so it becomes the polygon's last point.
			add(ll)
		}
	}

	var encodedPoints: List<LatLng>?
		get() = decodedPoints
		set(points) { this.points = PolyUtil.encode(points) }
}
