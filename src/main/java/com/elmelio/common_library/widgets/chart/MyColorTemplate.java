package com.elmelio.common_library.widgets.chart;

import android.graphics.Color;

/**
 * 颜色列表
 */
public class MyColorTemplate {

    /**
     * 图表颜色列表
     */
    public static final int[] CHARTS_COLORS_CAR = {
            Color.parseColor("#4EE681"),
            Color.parseColor("#24C430"),
            Color.parseColor("#16982C"),
            Color.parseColor("#01B367"),
            Color.parseColor("#4EE6FE"),
            Color.parseColor("#8CE6E6"),
            Color.parseColor("#7BB8CB"),
            Color.parseColor("#3897C3"),
            Color.parseColor("#0EC08E"),
            Color.parseColor("#01818E")
    };
    /**
     * 图表线条颜色列表
     */
    public static final int[] CHARTS_COLORS = new int[]{
            Color.parseColor("#3370FF"),
            Color.parseColor("#FFCB1F"),
            Color.parseColor("#3CA5F8"),
            Color.parseColor("#E26D41"),
            Color.rgb(148, 0, 211), //紫罗兰
            Color.rgb(75, 0, 130), //深紫罗兰
            Color.rgb(25, 25, 112), //午夜蓝
            Color.rgb(255, 105, 180), //热情的粉红
            Color.rgb(0, 206, 209), //深绿宝石
            Color.parseColor("#5CC7FF"),
            Color.rgb(60, 179, 113), //春天的绿色
            Color.rgb(255, 250, 205), //柠檬绸
            Color.parseColor("#508EFD"),
            Color.rgb(205, 92, 92) //印度红
    };

    /**
     * 颜色:空
     */
    public static final int COLOR_NONE = 0x00000000;
}
