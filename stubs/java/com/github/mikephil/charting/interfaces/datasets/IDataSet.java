// Stand-in for MPAndroidChart (served by no registry): IDataSet, what every data set offers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();
    int getEntryCount();
    T getEntryForIndex(int index);
    int getEntryIndex(T e);
    float getYMin();
    float getYMax();
    float getXMin();
    float getXMax();
    void calcMinMax();
    int getColor();
    int getColor(int index);
    List<Integer> getColors();
    YAxis.AxisDependency getAxisDependency();
    void setAxisDependency(YAxis.AxisDependency dependency);
    IValueFormatter getValueFormatter();
    void setValueFormatter(IValueFormatter f);
    boolean needsFormatter();
    int getValueTextColor(int index);
    void setValueTextColor(int color);
    float getValueTextSize();
    void setValueTextSize(float size);
    boolean isDrawValuesEnabled();
    void setDrawValues(boolean enabled);
    boolean isHighlightEnabled();
    void setHighlightEnabled(boolean enabled);
    boolean isVisible();
}
