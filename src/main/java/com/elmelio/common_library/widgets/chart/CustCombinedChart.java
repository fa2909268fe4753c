/*
 * A CombinedChart subclass that adds nothing; its constructors serve creation in code and from
 * layouts.
 */
package com.elmelio.common_library.widgets.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * 页面里代码创建的柱状+折线组合图
 */
public class CustCombinedChart extends CombinedChart {

    public CustCombinedChart(Context context) {
        super(context);
    }

    public CustCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
