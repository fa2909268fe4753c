// Stand-in for MPAndroidChart (served by no registry): OnChartValueSelectedListener, hears a value being selected by a tap or by the app.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
