// Stand-in for MPAndroidChart (served by no registry): CombinedData, bar data and line data shown in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData() {
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public BarData getBarData() { return barData; }
    public LineData getLineData() { return lineData; }

    /** The data sets of the bar data, then of the line data. */
    @Override
    public List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> getDataSets() {
        List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) sets.addAll(barData.getDataSets());
        if (lineData != null) sets.addAll(lineData.getDataSets());
        return sets;
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (barData != null && mXMin != Float.MAX_VALUE) {
            barData.calcMinMax();
            mXMin = Math.min(mXMin, barData.getXMin());
            mXMax = Math.max(mXMax, barData.getXMax());
        }
    }

    /** The data index of a highlight names the part: 0 the bars, 1 the lines (none: all data sets). */
    @Override
    public Entry getEntryForHighlight(Highlight h) {
        if (h.getDataIndex() == 0 && barData != null) return barData.getEntryForHighlight(h);
        if (h.getDataIndex() == 1 && lineData != null) return lineData.getEntryForHighlight(h);
        return super.getEntryForHighlight(h);
    }
}
