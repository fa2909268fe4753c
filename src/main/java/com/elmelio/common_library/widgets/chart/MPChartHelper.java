/*
 * Builds MPAndroidChart combined bar-and-line charts and formats the numbers shown on them.
 * setCombineChart is the entry point. It styles the chart, axes and legend, turns one list into
 * bars on the left axis and another into a line on the right axis through the private generators,
 * and loads both into one CombinedData. After that load it bounds the X axis from the data. Each
 * entry's X position is its list index, and the X-axis formatter uses the same index to pick a
 * label from xAxisValues. double2String backs every value formatter, rounding to at most the given
 * decimals and dropping trailing zeros.
 */
package com.elmelio.common_library.widgets.chart;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPChartHelper {


    /*
     * num为null时返回errorStr
     */
    public static String double2String(Double num, int decimalDigits, String errorStr) {
        // The boxed overload returns the caller's fallback for null, so double2String(null, 2,
        // "--") gives "--" without touching the formatter.
        if (num == null) {
            return errorStr;
        }

        // Unboxing cannot fail here because null has already returned; the primitive overload does
        // the rounding and trimming.
        return double2String(num.doubleValue(), decimalDigits);
    }

    /**
     * 生成一个数据
     *
     * @param bar_dates  数据list
     * @param label_name 表头名称
     */
    private static BarData generateBarData(List<Float> bar_dates, String label_name) {

        ArrayList<BarEntry> entries = new ArrayList<>();

        // Each value becomes one bar whose x is its index, so bar i lines up with
        // xAxisValues.get(i) through the X-axis formatter in setCombineChart. An empty list yields
        // an empty set, and a null element throws NullPointerException when it is unboxed to
        // float.
        for (int i = 0, size = bar_dates.size(); i < size; i++) {
            entries.add(new BarEntry(i, bar_dates.get(i)));
        }

        BarDataSet set = new BarDataSet(entries, label_name);
        set.setColor(Color.rgb(51, 181, 230));
        set.setValueTextColor(Color.rgb(32, 32, 32));
        // 设置该BarDataSet绑定到左侧Yaxis
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        /*
         * 设置数据
         */
        BarData d = new BarData(set);
        // 设置bar数据的字体大小
        d.setValueTextSize(10.f);
        // 设置bar的宽度
        d.setBarWidth(0.9f);
        // 设置bar数据的格式
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Bar labels show at most two decimals with trailing zeros dropped, e.g. 3.14159
                // gives "3.14" and 12.5 gives "12.5".
                String str = MPChartHelper.double2String(value, 2);

                return str;
            }
        });

        return d;
    }

    /**
     * 生成一个数据
     *
     * @param line_date  数据list
     * @param label_name 表头名称
     */
    private static LineData generateLineData(List<Float> line_date, String label_name) {
        /*
         * 设置数据
         */
        ArrayList<Entry> entries = new ArrayList<>();
        // Points use the same index-as-x scheme as the bars, so line point i sits over bar i. The
        // line is bound to the right axis, whose range setCombineChart leaves to the chart rather
        // than setting it from the data.
        for (int i = 0, size = line_date.size(); i < size; i++) {
            entries.add(new Entry(i, line_date.get(i)));
        }

        // 一个LineDataSet就是一条线
        LineDataSet set = new LineDataSet(entries, label_name);
        set.setColor(Color.rgb(233, 196, 21));
        set.setLineWidth(1.5f);
        set.setCircleColor(Color.rgb(244, 219, 100));
        set.setCircleHoleColor(Color.WHITE);
        set.setValueTextColor(Color.rgb(233, 196, 21));
        // 设置该LineDataSet绑定到右侧Yaxis
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set.setHighlightEnabled(true);
        LineData d = new LineData(set);
        d.setValueTextSize(10.f);
        // 设置lineData数据的格式
        d.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex
                    , ViewPortHandler viewPortHandler) {
                return MPChartHelper.double2String(value, 2);
            }
        });
        return d;
    }

    /**
     * Builds three random series, each point drawn from Math.random in [0,1). The first has 20
     * points in [50,65) on the left axis. The second has 19 points in [450,480) and the third 20
     * points in [500,530), both on the right axis, since their scale differs from the first by
     * roughly tenfold.
     */
    private static LineData generateLineDatas() {
        /*
         * 设置数据
         */
        ArrayList<Entry> todayEntries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float val = (float) (Math.random() * 15) + 50;
            todayEntries.add(new Entry(i, val));
        }
        LineDataSet todaySet = new LineDataSet(todayEntries, "今日");
        // 设置该LineDataSet绑定到左侧Yaxis
        todaySet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 设置lineDataSet的颜色
        todaySet.setColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        todaySet.setCircleColor(Color.GRAY);
        // 设置lineDataSet的线宽
        todaySet.setLineWidth(2f);
        // 设置点的大小
        todaySet.setCircleRadius(3f);
        // 设置填充透明度
        todaySet.setFillAlpha(65);
        // 设置lineDataSet点的填充色
        todaySet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue());
        // 设置蒙板颜色
        todaySet.setHighLightColor(Color.rgb(244, 117, 117));
        todaySet.setDrawCircleHole(false);

        ArrayList<Entry> yesterdayEntries = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            float val = (float) (Math.random() * 30) + 450;
            yesterdayEntries.add(new Entry(i, val));
        }
        LineDataSet yesterdaySet = new LineDataSet(yesterdayEntries, "昨日");
        yesterdaySet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        yesterdaySet.setColor(Color.RED);

        yesterdaySet.setCircleColor(Color.GRAY);
        yesterdaySet.setLineWidth(2f);
        yesterdaySet.setCircleRadius(3f);
        yesterdaySet.setFillAlpha(65);
        yesterdaySet.setFillColor(Color.RED);
        yesterdaySet.setDrawCircleHole(false);
        yesterdaySet.setHighLightColor(Color.rgb(244, 117, 117));

        ArrayList<Entry> lastWeekEntries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float val = (float) (Math.random() * 30) + 500;
            lastWeekEntries.add(new Entry(i, val));
        }
        LineDataSet lastWeekSet = new LineDataSet(lastWeekEntries, "上周同日");
        lastWeekSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lastWeekSet.setColor(Color.YELLOW);
        lastWeekSet.setCircleColor(Color.GRAY);
        lastWeekSet.setLineWidth(2f);
        lastWeekSet.setCircleRadius(3f);
        lastWeekSet.setFillAlpha(65);
        lastWeekSet.setFillColor(com.github.mikephil.charting.utils.ColorTemplate.colorWithAlpha(-256, 200));
        lastWeekSet.setDrawCircleHole(false);
        lastWeekSet.setHighLightColor(Color.rgb(244, 117, 117));

        /*
         * 设置数据
         */
        LineData d = new LineData(todaySet, yesterdaySet
                , lastWeekSet);
        // Text colour and size set on the LineData apply to all three sets, while circles and
        // highlighting are switched off per set after d is built.
        d.setValueTextColor(Color.GRAY);
        d.setValueTextSize(9f);

        todaySet.setDrawCircles(false);
        yesterdaySet.setDrawCircles(false);
        lastWeekSet.setDrawCircles(false);

        todaySet.setHighlightEnabled(false);
        yesterdaySet.setHighlightEnabled(false);
        lastWeekSet.setHighlightEnabled(false);
        return d;
    }

    /**
     * Configures axes, legend and draw order, then fills the chart with barDatas on the left axis
     * and lineDatas on the right. Axis bounds come after setData because they read the data just
     * set.
     */
    public static void setCombineChart(final CombinedChart mCombinedChart, final List<String> xAxisValues, final List<Float> barDatas, List<Float> lineDatas, String left_type, String right_type) {
        mCombinedChart.getDescription().setEnabled(false);


        // 图表绘制顺序设置   BAR：条形图   LINE：折线图——最后添加的显示在页面的最顶层，所以这里曲线在图标的最顶层
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});


        // 取消纵轴放大
        mCombinedChart.setScaleYEnabled(false);
        // 取消X、Y轴一起放大。
        mCombinedChart.setPinchZoom(false);

        // 设置X轴
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole indices, so each label maps to exactly one
        // entry of xAxisValues even when zoomed.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setYOffset(0f);
        // 设置横坐标值
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {

                // Positions outside 0..size-1, including the padding slots added after setData,
                // get an empty label; otherwise the value is truncated to an index, e.g. 2.0
                // selects xAxisValues.get(2).
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });

        // 设置左侧Y轴
        YAxis axisLeft = mCombinedChart.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setDrawGridLines(false);
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {

                // Left-axis labels are truncated toward zero, e.g. 219.9 shows "219" and -0.5
                // shows "0".
                return (int) value + "";
            }
        });
        // The left axis is padded by 10% around barDatas: min 50 and max 200 give 45 to 220. An
        // empty list throws NoSuchElementException, and a null element throws
        // NullPointerException.
        Float min = new Double(Collections.min(barDatas)
                .floatValue() * .9).floatValue();
        axisLeft.setAxisMaximum(new Double(
                Collections.max(barDatas).floatValue() *
                        1.1d).floatValue());
        axisLeft.setAxisMinimum(min);

        // 设置右侧Y轴
        YAxis axisRight = mCombinedChart.getAxisRight();
        axisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRight.setDrawGridLines(false);
        axisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {

                // Right-axis labels use the same integer truncation as the left axis.
                return (int) value + "";
            }
        });

        // 设置图例
        Legend legend = mCombinedChart.getLegend();
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // 是否绘制在图表里面
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        // 设置图例的形状
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setTextSize(12f);

        /*
         * 设置数据
         */
        com.github.mikephil.charting.data.CombinedData mCombinedData = new com.github.mikephil.charting.data.CombinedData();
        // Bars take left_type as their legend label and the line takes right_type. If barDatas and
        // lineDatas differ in length, the X range set below spans the longer one.
        mCombinedData.setData(generateBarData(barDatas, left_type));
        mCombinedData.setData(generateLineData(lineDatas, right_type));

        mCombinedChart.setData(mCombinedData);


        // One extra unit on each side leaves an empty slot around the data: five bars at x 0..4
        // give an axis from -1 to 5, and the formatter labels both ends "".
        xAxis.setAxisMinimum(mCombinedChart.getCombinedData().getXMin() - 1);
        xAxis.setAxisMaximum(mCombinedChart.getCombinedData().getXMax() + 1);
        mCombinedChart.setExtraTopOffset(30);
        mCombinedChart.setExtraBottomOffset(10f);

        mCombinedChart.animateX(1500);


        // invalidate redraws the chart with the new data, axis bounds and offsets.
        mCombinedChart.invalidate();
    }


    /**
     * 保留指定位数的小数
     *
     * @param num
     * @param decimalDigits 最多保留几位小数
     */
    public static String double2String(double num, int decimalDigits) {
        // 格式化小数
        NumberFormat nf = NumberFormat.getNumberInstance();
        // 保留位数
        nf.setMaximumFractionDigits(decimalDigits);
        // 不使用千分位
        nf.setGroupingUsed(false);

        // The number is rounded to decimalDigits with no thousands separators, e.g. 1234.567 with
        // 2 digits becomes "1234.57".
        String str = nf.format(num);

        // When a decimal point is present, the loop walks fraction digits from the end and cuts
        // after the last non-zero one: "7.50" becomes "7.5" and "7.00" becomes "7".
        if (str.contains(".")) {
            String intStr = str.split("\\.")[0];
            String fractionStr = str.split("\\.")[1];

            // 去掉小数点后无用的0
            for (int i = fractionStr.length(); i > 0; i--) {
                String lastStr = fractionStr.substring(i - 1, i);
                if (!lastStr.equals("0"))
                    return intStr + "." + fractionStr.substring(0, i);
            }
            // Reached only when every fraction digit is 0, so only the integer part remains.
            return intStr;
        }
        return str;
    }
}
