/*
 * Fills bar and line charts from raw values, with each value's list index becoming its x position.
 * initAxes is shared by both methods; it labels those positions from xValues and fixes the left
 * axis to 0..yMax. mBarChart builds one bar data set per map entry and, when there are two or
 * more, groups them so each x label gets a cluster of side-by-side bars. mLineChar builds up to
 * three coloured line sets and shows a top legend. Both replace the chart's data and redraw it.
 */
package com.elmelio.common_library.widgets.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Grouped bar charts and charts of up to three lines over labelled x positions.
 */
public class MPAndroidChartUtils {

    /**
     * Colours are by line slot: line1, line2 and line3 get the first, second and third colour even
     * when an earlier line is skipped.
     */
    private static final int[] LINE_COLORS = {Color.parseColor("#3CB3E7"), Color.parseColor("#B2DD31"), Color.parseColor("#FFB369")};

    /**
     * One bar group per x label, one bar of each group per map entry (its key is the legend
     * label), coloured in map order; the y axis runs from 0 to yMax.
     */
    public void mBarChart(BarChart chart, final List<String> xValues, LinkedHashMap<String, List<Float>> data, List<Integer> colors, float yMax) {
        List<IBarDataSet> dataSets = new ArrayList<>();
        int index = 0;
        for (Map.Entry<String, List<Float>> entry : data.entrySet()) {
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < entry.getValue().size(); i++) {
                entries.add(new BarEntry(i, entry.getValue().get(i)));
            }
            BarDataSet set = new BarDataSet(entries, entry.getKey());
            // colors must hold at least one entry; when there are more series than colours, they
            // repeat from the first.
            set.setColor(colors.get(index % colors.size()));
            set.setValueTextSize(10f);
            dataSets.add(set);
            index++;
        }
        BarData barData = new BarData(dataSets);
        initAxes(chart.getXAxis(), chart.getAxisLeft(), chart.getAxisRight(), xValues, yMax);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setData(barData);
        // With a single series, the bars stay at their plain x positions with the library's
        // default width.
        int groups = dataSets.size();
        if (groups > 1) {
            // Bars and spaces of one group fill one x unit.
            float groupSpace = 0.3f;
            float barSpace = 0.05f;
            // Example: with 2 series the width is (1 - 0.3) / 2 - 0.05 = 0.3, and 2 × (0.3 + 0.05)
            // + 0.3 = 1 unit per group.
            barData.setBarWidth((1f - groupSpace) / groups - barSpace);
            chart.getXAxis().setAxisMinimum(0f);
            // Group i starts at x = i, so the axis spans 0 to the label count and each label is
            // centred under its group.
            chart.getXAxis().setAxisMaximum(xValues.size());
            chart.getXAxis().setCenterAxisLabels(true);
            // groupBars lays the groups out from x = 0, matching the axis minimum set above.
            chart.groupBars(0f, groupSpace, barSpace);
        }
        chart.invalidate();
    }

    /**
     * Up to three lines (a null or empty list is left out), named in order by names; the y axis
     * runs from 0 to yMax.
     */
    public void mLineChar(Context context, LineChart chart, final List<String> xValues, List<Entry> line1, List<Entry> line2, List<Entry> line3, List<String> names, float yMax) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        List<List<Entry>> lines = new ArrayList<>();
        lines.add(line1);
        lines.add(line2);
        lines.add(line3);
        for (int i = 0; i < lines.size(); i++) {
            List<Entry> values = lines.get(i);
            // A null or empty line is skipped but keeps its slot, so names.get(i) and
            // LINE_COLORS[i] still match its position.
            if (values == null || values.isEmpty()) {
                continue;
            }
            // A missing name gives an empty legend label instead of failing.
            String name = names != null && i < names.size() ? names.get(i) : "";
            LineDataSet set = new LineDataSet(values, name);
            set.setColor(LINE_COLORS[i]);
            set.setCircleColor(LINE_COLORS[i]);
            set.setLineWidth(1.5f);
            set.setCircleRadius(3f);
            set.setDrawValues(false);
            dataSets.add(set);
        }
        initAxes(chart.getXAxis(), chart.getAxisLeft(), chart.getAxisRight(), xValues, yMax);
        chart.getDescription().setEnabled(false);
        chart.setScaleYEnabled(false);
        Legend legend = chart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        chart.setData(new LineData(dataSets));
        chart.invalidate();
    }

    private static void initAxes(XAxis xAxis, YAxis axisLeft, YAxis axisRight, final List<String> xValues, float yMax) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                return i < 0 || i >= xValues.size() ? "" : xValues.get(i);
            }
        });
        // The y range is fixed, so values above yMax are cut off rather than extending the axis.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(yMax);
        axisRight.setEnabled(false);
    }
}
