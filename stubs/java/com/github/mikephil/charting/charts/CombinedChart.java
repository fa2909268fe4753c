// Stand-in for MPAndroidChart (served by no registry): CombinedChart, bars and lines in one chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

public class CombinedChart extends BarLineChartBase<CombinedData> implements BarDataProvider, LineDataProvider {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private boolean drawBarShadow, drawValueAboveBar = true, highlightFullBar;
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public CombinedData getCombinedData() { return mData; }
    @Override public BarData getBarData() { return mData == null ? null : mData.getBarData(); }
    @Override public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    @Override public boolean isDrawBarShadowEnabled() { return drawBarShadow; }
    @Override public boolean isDrawValueAboveBarEnabled() { return drawValueAboveBar; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    /**
     * Only stored here: nothing in this stub reads the flag. In the library, a tap on a stacked
     * bar then highlights the whole bar rather than one stack entry.
     */
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }
    public void setDrawOrder(DrawOrder[] order) { if (order != null && order.length > 0) drawOrder = order; }

    /** The data sets are numbered within their part; the data index names the part (0 bars, 1 lines). */
    @Override
    protected Highlight highlightFor(Entry e, int dataSetIndex) {
        int bars = getBarData() == null ? 0 : getBarData().getDataSetCount();
        Highlight h = new Highlight(e.getX(), e.getY(), dataSetIndex < bars ? dataSetIndex : dataSetIndex - bars);
        h.setDataIndex(dataSetIndex < bars ? 0 : 1);
        return h;
    }
}
