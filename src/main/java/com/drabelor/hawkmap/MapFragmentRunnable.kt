package com.drabelor.hawkmap

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.util.showTooltip

/**
 * Runs one action chosen by kind on arg. int is passed as the elevation, the font failure reason,
 * the flush request code, or the side sheet target state.
 */
class MapFragmentRunnable : Runnable {

    private var arg: Any? = null
    private var kind = 0
    private var int: Int = 0

    override fun run() {
        when (kind) {
            0 -> {
                (arg as MapFragment).binding.popUpAnchor.showTooltip(
                    Operator.getElevationText(int),
                    R.drawable.ic_elevation
                )
            }
            1 -> {
                (arg as ResourcesCompat.FontCallback).onFontRetrievalFailed(int)
            }
            2 -> {
                val transport = arg as LocationManagerCompat.LocationListenerTransport
                val key = transport.mKey
                // With no key set, the flush completion is not delivered.
                if (key != null) {
                    key.mListener.onFlushComplete(int)
                }

            }
            else -> {
                val behavior = arg as SideSheetBehavior<*>
                val view: View? = behavior.viewRef.get()
                // If the sheet's view is gone, nothing settles.
                if (view == null) {
                    return
                }
                behavior.startSettling(view, int, false)
            }
        }
    }

    /**
     * kind selects the action that runs on arg with the given int.
     */
    constructor(arg: Any?, int: Int, kind: Int) {
        this.kind = kind
        this.arg = arg
        this.int = int
    }
}
