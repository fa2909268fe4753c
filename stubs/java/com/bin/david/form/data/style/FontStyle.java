// Stand-in for SmartTable (com.bin.david.form; no registry serves it): FontStyle, text size and colour of cells (defaults shared by all tables).
package com.bin.david.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

public class FontStyle {
    private static int defaultTextSize = 30;
    private static int defaultTextColor = Color.parseColor("#636363");
    private int textSize = -1;
    private int textColor = -1;
    private boolean colorSet;

    public static void setDefaultTextSize(int px) { defaultTextSize = px; }
    public static int getDefaultTextSize() { return defaultTextSize; }
    public static void setDefaultTextColor(int color) { defaultTextColor = color; }
    public static int getDefaultTextColor() { return defaultTextColor; }

    public FontStyle setTextColor(int color) {
        textColor = color;
        colorSet = true;
        return this;
    }

    public int getTextColor() { return colorSet ? textColor : defaultTextColor; }
    public int getTextSize() { return textSize > 0 ? textSize : defaultTextSize; }

    public void fillPaint(Paint paint) {
        paint.setColor(getTextColor());
        paint.setTextSize(getTextSize());
        paint.setStyle(Paint.Style.FILL);
    }
}
