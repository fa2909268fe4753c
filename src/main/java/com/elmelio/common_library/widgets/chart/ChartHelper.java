/*
 * Sets up a stacked bar chart from prepared entries. Each stack label gets one colour, cycling
 * through the shared palette, and x labels are looked up by bar index. The left axis starts at
 * zero, and no values, grid lines, right axis or description are drawn.
 */
package com.elmelio.common_library.widgets.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Stacked bar chart: one bar per x label, one stack slot per label of stackLabels.
 */
public class ChartHelper {

    public static void createChart(BarChart chart, final List<String> xValues, List<BarEntry> entries, String[] stackLabels) {
        BarDataSet set = new BarDataSet(entries, "");
        // One colour per stack slot; when there are more labels than palette colours, they repeat,
        // so with a palette of n colours slot n+1 gets the first colour again.
        int[] colors = new int[stackLabels.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = MyColorTemplate.CHARTS_COLORS[i % MyColorTemplate.CHARTS_COLORS.length];
        }
        set.setColors(colors);
        set.setStackLabels(stackLabels);
        set.setDrawValues(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so 2.0 reads label 2; positions outside the list get an
                // empty label instead of throwing.
                int i = (int) value;
                return i < 0 || i >= xValues.size() ? "" : xValues.get(i);
            }
        });
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setDrawInside(false);
        BarData data = new BarData(set);
        // Half of each x unit is bar and half is gap.
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.invalidate();
    }
}
