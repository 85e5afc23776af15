package com.drabelor.hawkmap

import androidx.work.impl.`Processor$$ExternalSyntheticLambda1`
import com.google.android.gms.maps.model.Polyline
import com.drabelor.hawkmap.service.Elevation

class MapFragmentChartClickListener : Elevation.ElevationListRequestListener {
    override fun elevationsReady(elevations: ArrayList<Int>) {

        // The elevations, fragment and polyline are handed to the UI thread together with the
        // value 15.
        fragment.requireActivity().runOnUiThread(
            `Processor$$ExternalSyntheticLambda1`(fragment, elevations, 15, polyline)
        )
    }

    constructor(mapFragment: MapFragment, polyline: Polyline) {
        fragment = mapFragment
        this.polyline = polyline
    }

    private lateinit var polyline: Polyline
    private lateinit var fragment: MapFragment
}
