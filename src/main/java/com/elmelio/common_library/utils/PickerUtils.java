/*
 * Applies one shared colour scheme and non-cycling wheels to WheelPicker dialogs, with a separate
 * call to set text size.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.graphics.Color;

import picker.widget.WheelPicker;

/**
 * 滚轮选择器的统一样式
 */
public class PickerUtils {

    /**
     * The three colours are parsed once, when the class loads.
     */
    private static final int THEME_COLOR = Color.parseColor("#3370FF");
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int LINE_COLOR = Color.parseColor("#EEEEEE");

    /**
     * 日期、日期时间选择器：主题色的确定按钮、浅色分隔线、不循环滚动
     */
    public static void setDatePickerType(Context context, WheelPicker picker) {
        picker.setTopLineColor(LINE_COLOR);
        picker.setDividerColor(LINE_COLOR);
        picker.setSubmitTextColor(THEME_COLOR);
        picker.setCancelTextColor(TEXT_COLOR);
        picker.setTitleTextColor(TEXT_COLOR);
        picker.setTextColor(TEXT_COLOR);
        picker.setLabelTextColor(TEXT_COLOR);
        // Turning off cycling stops a wheel from wrapping from its last item back to its first.
        picker.setCycleDisable(true);
    }

    /**
     * 时分选择器：同日期选择器
     */
    public static void setTimePickerType(Context context, WheelPicker picker) {
        // Time pickers get exactly the date styling, so any change to setDatePickerType affects
        // both.
        setDatePickerType(context, picker);
    }

    /**
     * 字号（弹出后调用）
     */
    public static void setPickerTypeface(WheelPicker picker) {
        picker.setTextSize(16);
    }
}
