package com.drabelor.hawkmap

import com.drabelor.hawkmap.sheet.options.Operator
import com.drabelor.hawkmap.util.showTooltip

/**
 * Runs one action chosen by kind on arg: kind 0 shows the elevation value in a tooltip.
 */
class MapFragmentRunnable : Runnable {

    private var arg: Any? = null
    private var kind = 0
    private var value: Int = 0

    override fun run() {
        when (kind) {
            0 -> {
                showTooltip(
                    (arg as MapFragment).binding.popUpAnchor,
                    Operator.getElevationText(value.toDouble()),
                    R.drawable.ic_elevation
                )
            }
        }
    }

    /**
     * kind selects the action that runs on arg with the given value.
     */
    constructor(arg: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.arg = arg
        this.value = value
    }
}
