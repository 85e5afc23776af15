/*
 * Receives elevation samples for a polyline from the elevation service and passes them to the
 * fragment's chart on the UI thread, along with the line's length in meters.
 */
package com.drabelor.hawkmap

import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import com.drabelor.hawkmap.service.Elevation

class MapFragmentChartClickListener : Elevation.ElevationListRequestListener {
    override fun elevationsReady(elevations: ArrayList<Int>) {

        // The chart spans the polyline's length and is shown on the UI thread.
        fragment.requireActivity().runOnUiThread {
            fragment.showElevationChart(elevations, SphericalUtil.computeLength(polyline.points))
        }
    }

    constructor(mapFragment: MapFragment, polyline: Polyline) {
        fragment = mapFragment
        this.polyline = polyline
    }

    /**
     * The polyline is kept so its length can be measured once the elevations arrive.
     */
    private lateinit var polyline: Polyline
    private lateinit var fragment: MapFragment
}
