// Stand-in for MPAndroidChart (served by no registry): IBarDataSet, a data set of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IBarLineScatterCandleBubbleDataSet<BarEntry> {
    boolean isStacked();
    int getStackSize();
    String[] getStackLabels();
}
