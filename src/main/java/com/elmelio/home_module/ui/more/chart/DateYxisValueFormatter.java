/*
 * Formats y-axis labels so that only zero and negative values show text, as the float's string
 * form (for example, -5 becomes "-5.0"); positive values get an empty label.
 */
package com.elmelio.home_module.ui.more.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Y轴文字格式器
 */
public class DateYxisValueFormatter implements IAxisValueFormatter {
    private String TAG = DateYxisValueFormatter.class.getSimpleName();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String result = "";
        if (value <= 0) {
            result = value + "";
        }

        return result;
    }

}
