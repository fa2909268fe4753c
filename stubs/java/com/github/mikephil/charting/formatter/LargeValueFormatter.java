// Stand-in for MPAndroidChart (served by no registry): LargeValueFormatter, large values shortened with k, m, b, t.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    /**
     * Divides by 1000 per suffix, so 1,234,567 gives 1.2m, with no five-character cap as in
     * MPAndroidChart.
     */
    private String make(double value) {
        int i = 0;
        double v = value;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return format.format(v) + SUFFIX[i];
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return make(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return make(value);
    }
}
