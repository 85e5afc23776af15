/*
 * Moves the camera of the static MapFragment.googleMap and works out centres for paths, point sets
 * and circles. The goBoundAndGetCenter overloads build LatLngBounds, pass them to goBound to
 * animate the camera, and return the bounds centre. goAndGetLineCenter reuses that framing and
 * then walks the path to find its halfway point. goBound does nothing while googleMap is null, but
 * the goLocation overloads dereference it with !!.
 */
package com.drabelor.hawkmap.util

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.drabelor.hawkmap.sheet.options.Operator
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.MapFragment
import kotlin.math.sqrt

class MapHelper {
	companion object {
		/**
		 * With three or more points, returns the point halfway along the path by distance rather
		 * than the bounds centre. With fewer points it returns the bounds centre. Either way the
		 * camera is first framed on the points' bounds.
		 */
		fun goAndGetLineCenter(points: MutableList<LatLng>): LatLng {
			if (points.size < 3) {
				return goBoundAndGetCenter(points)
			} else {
				goBoundAndGetCenter(points)
				val length = SphericalUtil.computeLength(points)
				var distance = 0.0
				for ((idx, point) in points.withIndex()) {
					if (idx > 0) {
						// Running path length up to point idx. The first point whose total passes
						// half the length has the midpoint on its incoming segment.
						distance += SphericalUtil.computeDistanceBetween(points[idx - 1], point)
						if (distance > length/2) {
							// This is negative, so the offset steps back from this point toward the
							// previous point. With segments of 4 m and 6 m, half is 5, distance is 10,
							// so back is -5.
							val back = length/2 - distance
							val heading = SphericalUtil.computeHeading(points[idx - 1], point)
							return SphericalUtil.computeOffset(point, back, heading)
						}
					}
				}
				// Reached when no running total exceeds half the length, for example when all
				// points coincide and the length is 0.
				return points[1]
			}
		}

		fun goBound(bound: LatLngBounds?) {
			if (MapFragment.googleMap != null && bound != null) {
				// Saved before the animation so that onFinish can put the rotation back.
				val bearing = MapFragment.googleMap!!.cameraPosition.bearing
				// 100 is the padding in pixels around the bounds, and 500 is the duration in
				// milliseconds.
				MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 100), 500, object: GoogleMap.CancelableCallback {
					override fun onCancel() {}
					override fun onFinish() {
						// Recentres on the bounds centre at whatever zoom the animation reached,
						// with tilt 0 and the saved bearing.
						val position = CameraPosition(bound.center, MapFragment.googleMap!!.cameraPosition.zoom, 0f, bearing)
						MapFragment.googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(position))
					}
				})
			}
		}

		/**
		 * LatLngBounds.Builder.build needs at least one included point, so points must not be
		 * empty.
		 */
		fun goBoundAndGetCenter(points: MutableList<LatLng>): LatLng {
			val builder = LatLngBounds.builder()
			for (point in points) {
				builder.include(point)
			}
			val bounds = builder.build()
			goBound(bounds)
			return bounds.center
		}

		/**
		 * Does nothing without a last location. Zoom is never set below the current zoom, so this
		 * can only zoom in, and tilt is kept.
		 */
		fun goLocation(zoom: Float = MapFragment.googleMap!!.cameraPosition.zoom, bearing: Float = MapFragment.googleMap!!.cameraPosition.bearing) {
			if (MapFragment.lastLocation != null) {
				val location = MapFragment.lastLocation!!
				val position = CameraPosition.Builder().target(LatLng(location.latitude, location.longitude))
					.zoom(maxOf(zoom, MapFragment.googleMap!!.cameraPosition.zoom))
					.bearing(bearing)
					.tilt(MapFragment.googleMap!!.cameraPosition.tilt)
					.build()
				MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position), 300, object: GoogleMap.CancelableCallback {
					override fun onCancel() {}
					override fun onFinish() {}
				})
			}
		}

		/**
		 * An empty list gives false. Since the extension is declared in the companion, it is only
		 * visible where those members are in scope.
		 */
		fun LatLngBounds.isContainsAll(pointList: List<LatLng>): Boolean {
			if (pointList.isEmpty()) {
				return false
			}
			for (pointLatLng in pointList) {
				if (!this.contains(pointLatLng)) {
					return false
				}
			}
			return true
		}

		fun goBoundAndGetCenter(circle: Circle): LatLng {
			val builder = LatLngBounds.Builder()
			// The two offsets reach the north-east and south-west corners of the square around the
			// circle, each a diagonal of radius·√2 away. For radius 100 m, each corner is about
			// 141 m away, roughly 100 m north and 100 m east.
			builder.include(SphericalUtil.computeOffset(circle.center, circle.radius*sqrt(2.0), 45.0))
			builder.include(SphericalUtil.computeOffset(circle.center, circle.radius*sqrt(2.0), 225.0))
			val bounds = builder.build()
			goBound(bounds)
			return bounds.center
		}

		fun goLocation(latLng: LatLng, zoom: Float = MapFragment.googleMap!!.cameraPosition.zoom, bearing: Float = MapFragment.googleMap!!.cameraPosition.bearing) {
			// Tilt is reset to 0, and the animation uses the map's default duration.
			val position = CameraPosition(latLng, zoom, 0F, bearing)
			MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(position))
		}

		/**
		 * Goes to the point at dist (distance unit) and angle (angle unit) from latLng.
		 */
		fun goLocation(latLng: LatLng, dist: Double, angle: Double, zoom: Float) {
			// Only zoom is passed on, so the bearing defaults to the camera's current one.
			goLocation(SphericalUtil.computeOffset(latLng, Operator.toMeter(dist), Operator.toDegree(angle)), zoom)
		}
	}
}
