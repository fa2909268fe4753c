/*
 * Labels x-axis positions from a list of titles. Text appears only at 0, 10, 20 and the last
 * index, and every other position gets an empty string, which thins out the labels. For example,
 * with 31 titles, values 0, 10, 20 and 30 get labels.
 */
package com.elmelio.home_module.ui.more.chart;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.List;

public class DateAxisValueFormatter implements IAxisValueFormatter {


    /**
     * The list is stored by reference, so later changes to it show up in the labels.
     */
    private List<String> titles;  //日期

    public DateAxisValueFormatter(List<String> date) {
        titles = date;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String result = "";
        // Value 10 needs at least 11 titles and value 20 at least 21, or get throws.
        if (value == 0) {
            result = titles.get(0);
        } else if (value == 10) {
            result = titles.get(10);
        } else if (value == 20) {
            result = titles.get(20);
        } else if (value == titles.size() - 1) {
            result = titles.get(titles.size() - 1);
        }
        return result;
    }

}
