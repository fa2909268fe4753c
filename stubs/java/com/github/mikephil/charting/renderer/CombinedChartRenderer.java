// Stand-in for MPAndroidChart (served by no registry): CombinedChartRenderer, draws the bar part then the line part of a combined chart.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Only bar and line data are drawn, and bars always come first; MPAndroidChart's renderer also
 * draws bubble, candle and scatter data, in the chart's draw order.
 */
public class CombinedChartRenderer extends DataRenderer {
    private final BarChartRenderer bars;
    private final LineChartRenderer lines;

    public <C extends BarDataProvider & LineDataProvider> CombinedChartRenderer(C chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        bars = new BarChartRenderer(chart, animator, viewPortHandler);
        lines = new LineChartRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        if (bars.mChart.getBarData() != null) bars.drawData(c);
        if (lines.mChart.getLineData() != null) lines.drawData(c);
    }

    @Override
    public void drawValues(Canvas c) {
        if (bars.mChart.getBarData() != null) bars.drawValues(c);
        if (lines.mChart.getLineData() != null) lines.drawValues(c);
    }

    /** Highlights name their part by data index: 0 the bars, 1 the lines. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (indices == null) return;
        List<Highlight> barHighlights = new ArrayList<>(), lineHighlights = new ArrayList<>();
        for (Highlight h : indices) (h.getDataIndex() == 1 ? lineHighlights : barHighlights).add(h);
        if (bars.mChart.getBarData() != null) bars.drawHighlighted(c, barHighlights.toArray(new Highlight[0]));
        if (lines.mChart.getLineData() != null) lines.drawHighlighted(c, lineHighlights.toArray(new Highlight[0]));
    }
}
