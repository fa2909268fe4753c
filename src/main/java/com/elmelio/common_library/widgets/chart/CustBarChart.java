/*
 * A BarChart subclass that adds nothing; its constructors serve creation in code and from layouts.
 */
package com.elmelio.common_library.widgets.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 页面里代码创建的柱状图
 */
public class CustBarChart extends BarChart {

    public CustBarChart(Context context) {
        super(context);
    }

    public CustBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
