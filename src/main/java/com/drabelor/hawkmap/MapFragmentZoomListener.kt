/*
 * A click handler whose kind picks the action: kinds 0 and 1 do nothing, kind 2 zooms the shared
 * map in one level, and any other kind zooms out one level.
 */
package com.drabelor.hawkmap

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory

class MapFragmentZoomListener : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
            }
            1 -> {

            }
            2 -> {
                MapFragment.googleMap?.let {
                    // Zooming in stops at level 21 and zooming out stops at level 2.
                    if (it.cameraPosition.zoom < 21F)
                        it.animateCamera(CameraUpdateFactory.zoomTo(it.cameraPosition.zoom + 1))
                }
            }
            else -> {
                MapFragment.googleMap?.let {
                    if (it.cameraPosition.zoom > 2F)
                        it.animateCamera(CameraUpdateFactory.zoomTo(it.cameraPosition.zoom - 1))
                }
            }
        }
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    private var kind = 0

}
