// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Chart data: points, one line's style (set by MapFragment.kt) and the lines of a chart.
package com.github.mikephil.charting.data

import android.graphics.Color

open class Entry(var x: Float, var y: Float)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR }

    var lineColor = Color.rgb(140, 234, 255); private set
    var fill = Color.rgb(140, 234, 255); private set
    var fillAlphaValue = 85; private set
    var drawFilledEnabled = false; private set
    var drawCirclesEnabled = true; private set
    var lineMode = Mode.LINEAR; private set
    var valueColor = Color.BLACK; private set

    fun setColor(color: Int) { lineColor = color }
    fun setFillColor(color: Int) { fill = color }
    fun setFillAlpha(alpha: Int) { fillAlphaValue = alpha }
    fun setDrawFilled(enabled: Boolean) { drawFilledEnabled = enabled }
    fun setDrawCircles(enabled: Boolean) { drawCirclesEnabled = enabled }
    fun setMode(mode: Mode) { lineMode = mode }
    fun setValueTextColor(color: Int) { valueColor = color }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets = sets.toList()
    private val all = dataSets.flatMap { it.entries }
    val xMin = all.minOfOrNull { it.x } ?: 0f
    val xMax = all.maxOfOrNull { it.x } ?: 0f
    val yMin = all.minOfOrNull { it.y } ?: 0f
    val yMax = all.maxOfOrNull { it.y } ?: 0f
    val entryCount = all.size
}
