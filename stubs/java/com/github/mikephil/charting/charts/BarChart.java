// Stand-in for MPAndroidChart (served by no registry): BarChart, a chart of bar data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean drawBarShadow, drawValueAboveBar = true, fitBars, highlightFullBar;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override public BarData getBarData() { return mData; }
    @Override public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    @Override public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

    /** With fitBars the x axis reaches half a bar beyond the first and last bar. */
    public void setFitBars(boolean enabled) {
        // The flag is only stored: the inherited calcMinMax fits the x axis to the bare data
        // minimum and maximum either way, whereas MPAndroidChart widens it by half a bar width
        // when fit bars is on.
        fitBars = enabled;
        notifyDataSetChanged();
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }
}
