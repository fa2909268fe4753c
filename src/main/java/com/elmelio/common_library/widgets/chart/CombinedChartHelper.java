/*
 * Draws bars and a line over the same named x positions in the one chart held by this helper. Bar
 * values follow the left axis and line values the right, and each value's list index becomes its x
 * position. Bars are drawn beneath the line. The x axis is then padded by half a unit on each side
 * so the first and last bars are not cut off.
 */
package com.elmelio.common_library.widgets.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状+折线组合图：柱子按左轴，折线按右轴，横轴为名称
 */
public class CombinedChartHelper {

    private final CombinedChart chart;

    public CombinedChartHelper(CombinedChart chart) {
        this.chart = chart;
    }

    public void showCombinedChartHome(List<String> xAxisValues, List<Float> barValues, List<Float> lineValues,
                                      String barName, String lineName, int barColor, int lineColor, Context context) {
        chart.getDescription().setEnabled(false);
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Fractional positions are truncated, and indexes outside the label list show no label.
        xAxis.setValueFormatter((value, axis) -> {
            int index = (int) value;
            return index >= 0 && index < xAxisValues.size() ? xAxisValues.get(index) : "";
        });

        List<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < barValues.size(); i++) {
            // Index i is the x position, so barValues must be in the same order as xAxisValues.
            barEntries.add(new BarEntry(i, barValues.get(i)));
        }
        BarDataSet barDataSet = new BarDataSet(barEntries, barName);
        barDataSet.setColor(barColor);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        List<Entry> lineEntries = new ArrayList<>();
        for (int i = 0; i < lineValues.size(); i++) {
            lineEntries.add(new Entry(i, lineValues.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(lineEntries, lineName);
        lineDataSet.setColor(lineColor);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        CombinedData data = new CombinedData();
        data.setData(new BarData(barDataSet));
        data.setData(new LineData(lineDataSet));
        chart.setData(data);
        // Set after setData. Example: with 4 labels the axis runs from -0.5 to 3.5, leaving half a
        // unit beside bars 0 and 3.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
        chart.invalidate();
    }
}
