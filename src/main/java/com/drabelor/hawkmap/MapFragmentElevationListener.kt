/*
 * Takes one elevation value from the elevation service and posts a kind-0 MapFragmentRunnable on
 * the UI thread, which shows the value as a tooltip.
 */
package com.drabelor.hawkmap

import com.drabelor.hawkmap.service.Elevation

class MapFragmentElevationListener : Elevation.ElevationRequestListener {
    override fun elevationReady(elevation: Int) {
        fragment.requireActivity().runOnUiThread(
            MapFragmentRunnable(fragment, elevation, 0)
        )
    }

    constructor(mapFragment: MapFragment) {
        fragment = mapFragment
    }

    private lateinit var fragment: MapFragment
}
