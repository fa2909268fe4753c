// Stand-in for MPAndroidChart (served by no registry): BarDataSet, a data set drawn as bars (stacked when its entries hold several values).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private String[] stackLabels = new String[0];
    private int highLightColor = Color.rgb(0, 0, 0);

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    @Override
    public int getStackSize() {
        // Counted afresh on each call; the library counts once when the set is built.
        int size = 1;
        for (BarEntry e : mValues) if (e.getYVals() != null) size = Math.max(size, e.getYVals().length);
        return size;
    }

    public void setStackLabels(String[] labels) { stackLabels = labels; }
    @Override public String[] getStackLabels() { return stackLabels; }
    public void setHighLightColor(int color) { highLightColor = color; }
    @Override public int getHighLightColor() { return highLightColor; }
}
