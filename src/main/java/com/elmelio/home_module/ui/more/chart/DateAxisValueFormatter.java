package com.elmelio.home_module.ui.more.chart;

import c.d.a.a.b.d_2;

import com.github.mikephil.charting.components.a_2;

import java.util.List;

/**
 * Labels only a few x positions; every other value gets an empty string.
 */
public class DateAxisValueFormatter implements d_2 {


    private List<String> titles;  //日期

    public DateAxisValueFormatter(List<String> date) {
        titles = date;
    }

    @Override
    public String getFormattedValue(float value, a_2 axis) {
        String result = "";
        // Value 10 needs at least 10 titles and value 20 at least 20, or get throws.
        if (value == 0) {
            result = titles.get(0);
        } else if (value == 10) {
            result = titles.get(9);
        } else if (value == 20) {
            result = titles.get(19);
        } else if (value == titles.size() - 1) {
            result = titles.get(titles.size() - 1);
        }
        return result;
    }

}
