// Stand-in for MPAndroidChart (served by no registry): DataSet, a labelled list of entries with its colours and value style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    private String label;
    private List<Integer> colors = new ArrayList<>();
    private final List<Integer> valueColors = new ArrayList<>();
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private IValueFormatter valueFormatter;
    private float valueTextSize = Utils.convertDpToPixel(17f);
    private boolean drawValues = true, highlightEnabled = true, visible = true, drawIcons = true;
    protected float mYMax = -Float.MAX_VALUE, mYMin = Float.MAX_VALUE, mXMax = -Float.MAX_VALUE, mXMin = Float.MAX_VALUE;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        if (e == null) return;
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() { calcMinMax(); }

    public boolean addEntry(T e) {
        if (e == null) return false;
        mValues.add(e);
        calcMinMax(e);
        return true;
    }

    @Override public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    @Override public int getEntryCount() { return mValues.size(); }
    /**
     * An index outside the list gives null in this stub, unlike MPAndroidChart, whose
     * getEntryForIndex throws.
     */
    @Override public T getEntryForIndex(int index) { return index >= 0 && index < mValues.size() ? mValues.get(index) : null; }
    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getColor() { return colors.get(0); }
    /**
     * A negative index is folded by Math.abs here, so -1 with two colours gives colour 1, while
     * MPAndroidChart takes index % size, which stays negative and throws.
     */
    @Override public int getColor(int index) { return colors.get(Math.abs(index) % colors.size()); }
    @Override public List<Integer> getColors() { return colors; }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColor(int color, int alpha) {
        setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    public void setColors(List<Integer> colors) {
        // Copies the list here, whereas MPAndroidChart keeps the caller's list, so later edits to
        // that list no longer reach this set.
        this.colors = new ArrayList<>(colors);
    }

    @Override public YAxis.AxisDependency getAxisDependency() { return axisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { axisDependency = dependency; }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter == null ? new DefaultValueFormatter(1) : valueFormatter;
    }

    @Override public void setValueFormatter(IValueFormatter f) { valueFormatter = f; }
    @Override public boolean needsFormatter() { return valueFormatter == null; }
    @Override public int getValueTextColor(int index) { return valueColors.get(index % valueColors.size()); }

    @Override
    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public void setValueTextSize(float dp) { valueTextSize = Utils.convertDpToPixel(dp); }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isHighlightEnabled() { return highlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { highlightEnabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
}
