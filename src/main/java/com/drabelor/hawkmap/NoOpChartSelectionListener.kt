/*
 * Implements the chart's value-selection listener with empty callbacks, so selecting a chart value
 * triggers nothing.
 */
package com.drabelor.hawkmap

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

// Yükseklik grafiği için seçim olaylarını yok sayan listener
class NoOpChartSelectionListener : OnChartValueSelectedListener {
    /**
     * The entry and highlight are ignored and nothing is stored.
     */
    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onNothingSelected() {
    }
}
