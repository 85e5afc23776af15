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

/**
 * Camera helpers that read the shared MapFragment.googleMap; most of them need it non-null.
 */
class MapHelper {
	companion object {
		/**
		 * Moves the camera to fit the points and returns the point halfway along the line's
		 * length. It needs at least one point to build the bounds.
		 */
		fun goAndGetLineCenter(lll: MutableList<LatLng>): LatLng {
			if (lll.size < 3) {
				return goBoundAndGetCenter(lll)
			} else {
				// Called only for the camera move; for three or more points its centre is not
				// returned.
				goBoundAndGetCenter(lll)
				val lnl = SphericalUtil.computeLength(lll)
				var dst = 0.0
				for ((idx, ltl) in lll.withIndex()) {
					if (idx > 0) {
						dst += SphericalUtil.computeDistanceBetween(lll[idx - 1], ltl)
						if (dst > lnl/2) {
							// This is negative, so the offset steps back from ltl toward the
							// previous point. With segments of 4 m and 6 m, half is 5, dst is 10,
							// so rdr is -5.
							val rdr = lnl/2 - dst
							val hdn = SphericalUtil.computeHeading(lll[idx - 1], ltl)
							val loc = SphericalUtil.computeOffset(ltl, rdr, hdn)
							return loc
						}
					}
				}
				// Reached only when no running total passes half the length, for example when
				// every segment has zero length.
				return lll[1]
			}
		}

		fun goBound(bound: LatLngBounds?) {
			if (MapFragment.googleMap != null && bound != null) {
				// Read before animating so that onFinish puts back the rotation the user had.
				val rtt = MapFragment.googleMap!!.cameraPosition.bearing
				MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 100), 500, object: GoogleMap.CancelableCallback {
					override fun onCancel() {}
					override fun onFinish() {
						// Re-centres on the bounds after fitting, keeping the fitted zoom and
						// setting tilt to 0. A cancelled animation skips this step.
						val cpn = CameraPosition(bound.center, MapFragment.googleMap!!.cameraPosition.zoom, 0f, rtt)
						MapFragment.googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(cpn))
					}
				})
			}
		}

		fun goBoundAndGetCenter(lll: MutableList<LatLng>): LatLng {
			val lnb = LatLngBounds.builder()
			for (ltl in lll) {
				lnb.include(ltl)
			}
			val lnd = lnb.build()
			goBound(lnd)
			return lnd.center
		}

		/**
		 * Default values read googleMap!! at call time, even when lastLocation is null.
		 */
		fun goLocation(zoom: Float = MapFragment.googleMap!!.cameraPosition.zoom, bearing: Float = MapFragment.googleMap!!.cameraPosition.bearing) {
			if (MapFragment.lastLocation != null) {
				val dpl = MapFragment.lastLocation!!
				val cpp = CameraPosition.Builder().target(LatLng(dpl.latitude, dpl.longitude))
					.zoom(maxOf(zoom, MapFragment.googleMap!!.cameraPosition.zoom))
					.bearing(bearing)
					.tilt(MapFragment.googleMap!!.cameraPosition.tilt)
					.build()
				MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cpp), 300, object: GoogleMap.CancelableCallback {
					override fun onCancel() {}
					override fun onFinish() {}
				})
			}
		}

		fun LatLngBounds.isContainsAll(pointList: List<LatLng>): Boolean {
			// An empty list counts as not contained.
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
			val lnb = LatLngBounds.Builder()
			// The square around the circle has corners r√2 away at 45° and 225°. A 100 m radius
			// gives about 141.4 m.
			lnb.include(SphericalUtil.computeOffset(circle.center, circle.radius*sqrt(2.0), 45.0))
			lnb.include(SphericalUtil.computeOffset(circle.center, circle.radius*sqrt(2.0), 225.0))
			val lnd = lnb.build()
			goBound(lnd)
			return lnd.center
		}

		fun goLocation(latLng: LatLng, zoom: Float = MapFragment.googleMap!!.cameraPosition.zoom, bearing: Float = MapFragment.googleMap!!.cameraPosition.bearing) {
			// Tilt is always reset to 0 here.
			val cpp = CameraPosition(latLng, zoom, 0F, bearing)
			MapFragment.googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cpp))
		}

		/**
		 * Goes to the point at dist (distance unit) and angle (angle unit) from latLng.
		 */
		fun goLocation(latLng: LatLng, dist: Double, angle: Double, zoom: Float) {
			goLocation(SphericalUtil.computeOffset(latLng, Operator.toMeter(dist), Operator.toDegree(angle)), zoom)
		}
	}
}
