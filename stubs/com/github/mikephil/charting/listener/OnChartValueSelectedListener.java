// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Told which value a touch on the chart selects (Java, so callers may take the arguments as
// nullable or not).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
