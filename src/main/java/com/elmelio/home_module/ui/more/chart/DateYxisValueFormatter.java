package com.elmelio.home_module.ui.more.chart;

import c.d.a.a.b.d_2;

import com.github.mikephil.charting.components.a_2;

/**
 * Y轴文字格式器
 */
public class DateYxisValueFormatter implements d_2 {
    private String TAG = DateYxisValueFormatter.class.getSimpleName();

    @Override
    public String getFormattedValue(float value, a_2 axis) {
        String result = "";
        // Only zero or negative values get a label, in float form, e.g. -5 gives "-5.0". Positive
        // values are blank.
        if (value <= 0) {
            result = value + "";
        }

        return result;
    }

}
