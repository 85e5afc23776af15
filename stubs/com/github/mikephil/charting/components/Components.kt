// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Chart parts with the settings the project's callers (MapFragment.kt) set; LineChart draws them.
package com.github.mikephil.charting.components

import android.graphics.Color

open class ComponentBase {
    var isEnabled = true
    var textColor = Color.BLACK
    /** In dp. */
    var textSize = 10f
}

open class AxisBase : ComponentBase() {
    var isDrawLabelsEnabled = true
    fun setDrawLabels(enabled: Boolean) { isDrawLabelsEnabled = enabled }
}

class XAxis : AxisBase()

class YAxis : AxisBase()

class Legend : ComponentBase()

class Description : ComponentBase() {
    var text = "Description Label"
}
