package com.elmelio.common_library.widgets.chart;

import android.graphics.Color;

import c.d.a.a.b.d_2;
import c.d.a.a.b.f;
import c.d.a.a.g.j;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.a_2;
import com.github.mikephil.charting.data.b_2;
import com.github.mikephil.charting.data.k;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MPChartHelper {


    /*
     * num为null时返回errorStr
     */
    public static String double2String(Double num, int decimalDigits, String errorStr) {
        if (num == null) {
            return errorStr;
        }

        // Delegates to the primitive overload, so trailing zeros are dropped the same way.
        return double2String(num.doubleValue(), decimalDigits);
    }

    /**
     * 生成一个数据
     *
     * @param bar_dates  数据list
     * @param label_name 表头名称
     */
    private static a_2 generateBarData(List<Float> bar_dates, String label_name) {

        // The x value is the list index, matching the index the x-axis formatter looks up in
        // xAxisValues. A null element fails on unboxing.
        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0, size = bar_dates.size(); i < size; i++) {
            entries.add(new BarEntry(i, bar_dates.get(i)));
        }

        b_2 set = new b_2(entries, label_name);
        set.V0(Color.rgb(51, 181, 230));
        set.i0(Color.rgb(32, 32, 32));
        // 设置该BarDataSet绑定到左侧Yaxis
        set.U0(YAxis.AxisDependency.LEFT);
        /*
         * 设置数据
         */
        a_2 d = new a_2(set);
        // 设置bar数据的字体大小
        d.z(10.f);
        // 设置bar的宽度
        d.D(0.9f);
        // 设置bar数据的格式
        d.x(new f() {
            // Shows at most two decimals with trailing zeros removed: 12.50 shows "12.5" and 3.0
            // shows "3".
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, j viewPortHandler) {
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
    private static k generateLineData(List<Float> line_date, String label_name) {
        /*
         * 设置数据
         */
        ArrayList<Entry> entries = new ArrayList<>();
        // The x value is the list index, as in generateBarData.
        for (int i = 0, size = line_date.size(); i < size; i++) {
            entries.add(new Entry(i, line_date.get(i)));
        }

        // 一个LineDataSet就是一条线
        LineDataSet set = new LineDataSet(entries, label_name);
        set.V0(Color.rgb(233, 196, 21));
        set.n1(1.5f);
        set.q1(Color.rgb(244, 219, 100));
        set.r1(-1);
        set.i0(Color.rgb(233, 196, 21));
        // 设置该LineDataSet绑定到右侧Yaxis
        set.U0(YAxis.AxisDependency.RIGHT);
        set.Z0(true);
        k d = new k(set);
        d.z(10.f);
        // 设置lineData数据的格式
        d.x(new f() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex
                    , j viewPortHandler) {
                return MPChartHelper.double2String(value, 2);
            }
        });
        return d;
    }

    /**
     * Builds three series of random values. "今日" (50 to under 65) goes on the left axis. The other
     * two (450 to 480 and 500 to 530) share the right axis, since their scale is about ten times
     * larger.
     */
    private static k generateLineDatas() {
        /*
         * 设置数据
         */
        ArrayList<Entry> todayEntries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Math.random() is in [0, 1), so val is in [50, 65).
            float val = (float) (Math.random() * 15) + 50;
            todayEntries.add(new Entry(i, val));
        }
        LineDataSet todaySet = new LineDataSet(todayEntries, "今日");
        // 设置该LineDataSet绑定到左侧Yaxis
        todaySet.U0(YAxis.AxisDependency.LEFT);
        // 设置lineDataSet的颜色
        todaySet.V0(c.d.a.a.g.a_2.c());
        todaySet.q1(Color.GRAY);
        // 设置lineDataSet的线宽
        todaySet.n1(2f);
        // 设置点的大小
        todaySet.s1(3f);
        // 设置填充透明度
        todaySet.k1(65);
        // 设置lineDataSet点的填充色
        todaySet.l1(c.d.a.a.g.a_2.c());
        // 设置蒙板颜色
        todaySet.h1(Color.rgb(244, 117, 117));
        todaySet.u1(false);

        ArrayList<Entry> yesterdayEntries = new ArrayList<>();
        // This series has 19 points, not 20, so it ends one x position earlier than the other two.
        for (int i = 0; i < 19; i++) {
            float val = (float) (Math.random() * 30) + 450;
            yesterdayEntries.add(new Entry(i, val));
        }
        LineDataSet yesterdaySet = new LineDataSet(yesterdayEntries, "昨日");
        yesterdaySet.U0(YAxis.AxisDependency.RIGHT);
        yesterdaySet.V0(Color.RED);

        yesterdaySet.q1(Color.GRAY);
        yesterdaySet.n1(2f);
        yesterdaySet.s1(3f);
        yesterdaySet.k1(65);
        yesterdaySet.l1(Color.RED);
        yesterdaySet.u1(false);
        yesterdaySet.h1(Color.rgb(244, 117, 117));

        ArrayList<Entry> lastWeekEntries = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            float val = (float) (Math.random() * 30) + 500;
            lastWeekEntries.add(new Entry(i, val));
        }
        LineDataSet lastWeekSet = new LineDataSet(lastWeekEntries, "上周同日");
        lastWeekSet.U0(YAxis.AxisDependency.RIGHT);
        lastWeekSet.V0(-256);
        lastWeekSet.q1(Color.GRAY);
        lastWeekSet.n1(2f);
        lastWeekSet.s1(3f);
        lastWeekSet.k1(65);
        lastWeekSet.l1(c.d.a.a.g.a_2.a(-256, 200));
        lastWeekSet.u1(false);
        lastWeekSet.h1(Color.rgb(244, 117, 117));

        /*
         * 设置数据
         */
        k d = new k(todaySet, yesterdaySet
                , lastWeekSet);
        d.y(Color.GRAY);
        d.z(9f);

        todaySet.v1(false);
        yesterdaySet.v1(false);
        lastWeekSet.v1(false);

        todaySet.Z0(false);
        yesterdaySet.Z0(false);
        lastWeekSet.Z0(false);
        return d;
    }

    /**
     * Configures axes, legend and draw order, then fills the chart from generateLineDatas. Axis
     * bounds come after setData because they read the data just set.
     */
    public static void setCombineChart(final CombinedChart mCombinedChart, final List<String> xAxisValues, final List<Float> barDatas, List<Float> lineDatas, String left_type, String right_type) {
        mCombinedChart.getDescription().g(false);


        // 图表绘制顺序设置   BAR：条形图   LINE：折线图——最后添加的显示在页面的最顶层，所以这里曲线在图标的最顶层
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});


        // 取消纵轴放大
        mCombinedChart.setScaleYEnabled(false);
        // 取消X、Y轴一起放大。
        mCombinedChart.setPinchZoom(false);

        // 设置X轴
        XAxis xAxis = mCombinedChart.getXAxis();
        xAxis.e0(XAxis.XAxisPosition.BOTTOM);
        xAxis.R(false);
        xAxis.T(1f);
        xAxis.V(7);
        xAxis.j(0f);
        // 设置横坐标值
        xAxis.Z(new d_2() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.a_2 axis) {

                // The x axis extends one unit past the data on each side, so out-of-range
                // positions get an empty label. (int) truncates, so 1.7 reads index 1.
                if (value < 0 || value > xAxisValues.size() - 1) {
                    return "";
                }
                return xAxisValues.get((int) value);
            }
        });

        // 设置左侧Y轴
        YAxis axisLeft = mCombinedChart.getAxisLeft();
        axisLeft.q0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.R(false);
        axisLeft.Z(new d_2() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.a_2 axis) {

                // Labels are truncated toward zero, not rounded: 12.9 shows "12" and -0.5 shows
                // "0".
                String str = (int) value + "";
                return str;
            }
        });
        // The left axis is padded by 10% around lineDatas: min 50 and max 200 give 45 to 220. An
        // empty list throws NoSuchElementException, and a null element throws
        // NullPointerException.
        Float min = new Double(Collections.min(lineDatas)
                .floatValue() * .9).floatValue();
        axisLeft.N(new Double(
                Collections.max(lineDatas).floatValue() *
                        1.1d).floatValue());
        axisLeft.O(min);

        // 设置右侧Y轴
        YAxis axisRight = mCombinedChart.getAxisRight();
        axisRight.q0(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisRight.R(false);
        axisRight.Z(new d_2() {
            @Override
            public String getFormattedValue(float value, com.github.mikephil.charting.components.a_2 axis) {

                String str = (int) value + "";
                return str;
            }
        });

        // 设置图例
        Legend legend = mCombinedChart.getLegend();
        legend.O(Legend.LegendHorizontalAlignment.CENTER);
        legend.Q(Legend.LegendVerticalAlignment.TOP);
        legend.P(Legend.LegendOrientation.HORIZONTAL);
        // 是否绘制在图表里面
        legend.J(false);
        legend.I(Legend.LegendDirection.LEFT_TO_RIGHT);
        // 设置图例的形状
        legend.L(Legend.LegendForm.SQUARE);
        legend.i(12f);

        /*
         * 设置数据
         */
        com.github.mikephil.charting.data.j mCombinedData = new com.github.mikephil.charting.data.j();
        mCombinedData.J(generateLineDatas());

        mCombinedChart.setData(mCombinedData);


        // Must follow setData; before it getCombinedData() has no data to read.
        xAxis.O(mCombinedChart.getCombinedData().q() - 1);
        xAxis.N(mCombinedChart.getCombinedData().p() + 1);
        mCombinedChart.setExtraTopOffset(30);
        mCombinedChart.setExtraBottomOffset(10f);

        mCombinedChart.animateX(1500);


        // Redraws with all the settings above applied.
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

        String str = nf.format(num);

        // Only "." is looked for. A locale whose decimal separator is a comma returns the
        // formatted string unchanged.
        if (str.contains(".")) {
            String intStr = str.split("\\.")[0];
            String fractionStr = str.split("\\.")[1];

            // 去掉小数点后无用的0
            for (int i = fractionStr.length(); i > 0; i--) {
                String lastStr = fractionStr.substring(i - 1, i);
                if (!lastStr.equals("0"))
                    return intStr + "." + fractionStr.substring(0, i);
            }
            return intStr;
        }
        return str;
    }
}
