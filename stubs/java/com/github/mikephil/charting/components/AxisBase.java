// Stand-in for MPAndroidChart (served by no registry): AxisBase, an axis: its range, labels, grid and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    protected IAxisValueFormatter mAxisValueFormatter;
    private int gridColor = Color.GRAY, axisLineColor = Color.GRAY;
    private float gridLineWidth = 1f, axisLineWidth = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean drawGridLines = true, drawAxisLine = true, drawLabels = true, centerAxisLabels;
    private DashPathEffect gridDashPathEffect;
    private final List<LimitLine> limitLines = new ArrayList<>();
    protected boolean mCustomAxisMin, mCustomAxisMax;
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    /** The values the labels stand at, computed by computeAxis. */
    public float[] mEntries = new float[0];
    protected float mSpaceMin, mSpaceMax;

    public IAxisValueFormatter getValueFormatter() {
        // Always one decimal digit; the library builds its default formatter with the digit count
        // found when the axis values are computed.
        if (mAxisValueFormatter == null) mAxisValueFormatter = new DefaultAxisValueFormatter(1);
        return mAxisValueFormatter;
    }

    public void setValueFormatter(IAxisValueFormatter f) { mAxisValueFormatter = f; }
    public void setGridColor(int color) { gridColor = color; }
    public int getGridColor() { return gridColor; }
    public void setGridLineWidth(float width) { gridLineWidth = Utils.convertDpToPixel(width); }
    public float getGridLineWidth() { return gridLineWidth; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public int getAxisLineColor() { return axisLineColor; }
    public void setAxisLineWidth(float width) { axisLineWidth = Utils.convertDpToPixel(width); }
    public float getAxisLineWidth() { return axisLineWidth; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels && mEntries.length > 0; }
    public void setGranularity(float granularity) { this.granularity = granularity; granularityEnabled = true; }
    public float getGranularity() { return granularity; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return granularityEnabled; }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public DashPathEffect getGridDashPathEffect() { return gridDashPathEffect; }
    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    public void resetAxisMinimum() { mCustomAxisMin = false; }
    public void resetAxisMaximum() { mCustomAxisMax = false; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }

    /** Sets the range from the data's minimum and maximum, unless the app fixed an end. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            // The library lowers a fixed minimum by one here as well; this stub keeps it and moves
            // only the maximum.
            if (!mCustomAxisMin) min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Places the labels: labelCount values over the range, on round steps (or forced evenly). */
    public void computeAxis() {
        int count = labelCount;
        double range = Math.abs(mAxisMaximum - mAxisMinimum);
        if (count == 0 || range <= 0 || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        if (forceLabels) {
            mEntries = new float[count];
            float step = (float) range / (count - 1);
            for (int i = 0; i < count; i++) mEntries[i] = mAxisMinimum + i * step;
        } else {
            // Unlike the library, the interval is not first rounded to one significant digit:
            // range 7 over 6 labels keeps 1.1667 here, where the library steps by 1.
            double interval = range / count;
            if (granularityEnabled && interval < granularity) interval = granularity;
            double magnitude = Math.pow(10, (int) Math.floor(Math.log10(interval)));
            int first = (int) (interval / magnitude);
            if (first > 5) interval = Math.floor(10 * magnitude);
            double start = Math.ceil(mAxisMinimum / interval) * interval;
            if (centerAxisLabels) start -= interval;
            double end = Math.floor(mAxisMaximum / interval) * interval;
            int n = 0;
            for (double f = start; f <= end + interval * 1e-6; f += interval) n++;
            mEntries = new float[Math.max(0, n)];
            double f = start;
            for (int i = 0; i < n; i++, f += interval) mEntries[i] = (float) (f == 0 ? 0 : f);
            // The library leaves these values unshifted and puts the centred ones in a separate
            // array, forced labels included; here the values themselves move, and forced labels
            // never do.
            if (centerAxisLabels) for (int i = 0; i < n; i++) mEntries[i] += (float) interval / 2;
        }
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) return "";
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }
}
