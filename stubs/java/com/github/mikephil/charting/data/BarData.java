// Stand-in for MPAndroidChart (served by no registry): BarData, bar data sets and the width of their bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends BarLineScatterCandleBubbleData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData() {
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) { barWidth = width; }
    public float getBarWidth() { return barWidth; }

    public float getGroupWidth(float groupSpace, float barSpace) {
        return getDataSetCount() * (barWidth + barSpace) + groupSpace;
    }

    /**
     * Places the bars of the data sets side by side: group i starts at fromX + i * group width and
     * holds entry i of each data set, barSpace apart, groups groupSpace apart.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (getDataSetCount() <= 1) return;
        int maxEntries = 0;
        for (IBarDataSet set : getDataSets()) maxEntries = Math.max(maxEntries, set.getEntryCount());
        float groupSpaceHalf = groupSpace / 2f, barSpaceHalf = barSpace / 2f, barWidthHalf = barWidth / 2f;
        float x = fromX;
        for (int i = 0; i < maxEntries; i++) {
            float start = x;
            x += groupSpaceHalf;
            for (IBarDataSet set : getDataSets()) {
                x += barSpaceHalf + barWidthHalf;
                BarEntry e = i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
                if (e != null) e.setX(x);
                x += barWidthHalf + barSpaceHalf;
            }
            x += groupSpaceHalf;
            x = start + getGroupWidth(groupSpace, barSpace);
        }
        notifyDataChanged();
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mXMin != Float.MAX_VALUE) {
            mXMin -= barWidth / 2f;
            mXMax += barWidth / 2f;
        }
    }
}
