// Stand-in for MPAndroidChart (served by no registry): BarChartRenderer, draws bar data sets (stacked bars in segments), their values and highlights.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        shadowPaint.setColor(Color.rgb(215, 215, 215));
    }

    /** The pixel rectangle of a bar from y0 to y1 at x. */
    private RectF barRect(Transformer trans, float x, float y0, float y1, float barWidth) {
        float[] p = {x - barWidth / 2f, y1 * mAnimator.getPhaseY(), x + barWidth / 2f, y0 * mAnimator.getPhaseY()};
        trans.pointValuesToPixel(p);
        return new RectF(p[0], Math.min(p[1], p[3]), p[2], Math.max(p[1], p[3]));
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (mChart.isDrawBarShadowEnabled()) {
                    RectF r = barRect(trans, e.getX(), 0, 0, data.getBarWidth());
                    c.drawRect(r.left, mViewPortHandler.contentTop(), r.right, mViewPortHandler.contentBottom(), shadowPaint);
                }
                float[] vals = e.getYVals();
                if (vals == null) {
                    mRenderPaint.setColor(set.getColor(j));
                    c.drawRect(barRect(trans, e.getX(), 0, e.getY(), data.getBarWidth()), mRenderPaint);
                } else {
                    // Each segment starts where the last one ended, so a negative one steps back
                    // into the bar, while MPAndroidChart stacks negatives down from zero apart
                    // from the positives.
                    float base = 0;
                    for (int k = 0; k < vals.length; k++) {
                        mRenderPaint.setColor(set.getColor(k));
                        c.drawRect(barRect(trans, e.getX(), base, base + vals[k], data.getBarWidth()), mRenderPaint);
                        base += vals[k];
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || set.getEntryCount() == 0) continue;
            applyValueTextStyle(set);
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF r = barRect(trans, e.getX(), 0, e.getY(), data.getBarWidth());
                // A negative bar's value goes at its top, the zero line, here, while
                // MPAndroidChart places it past the bar's lower end.
                float y = mChart.isDrawValueAboveBarEnabled() ? r.top - 4 : r.top + mValuePaint.getTextSize();
                drawValue(c, set, e, i, r.centerX(), y, set.getValueTextColor(j));
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = (BarEntry) data.getEntryForHighlight(h);
            if (e == null) continue;
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(120);
            // Fills the whole bar even for a stack segment, at a fixed alpha of 120, whereas
            // MPAndroidChart by default fills only that segment and uses the set's highlight
            // alpha.
            c.drawRect(barRect(mChart.getTransformer(set.getAxisDependency()), e.getX(), 0, e.getY(), data.getBarWidth()), mHighlightPaint);
        }
    }
}
