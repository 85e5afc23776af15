// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// The selected value: its x, y and the index of its line in the chart data.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
