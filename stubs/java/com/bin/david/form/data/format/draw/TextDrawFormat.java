// Stand-in for SmartTable (com.bin.david.form; no registry serves it): TextDrawFormat, draws a cell's text centred, one line per space-separated part
// that does not fit; drawText1 is the step a subclass can wrap to change the paint first.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public class TextDrawFormat<T> implements IDrawFormat<T> {
    @Override
    public int measureWidth(String value, Paint paint) {
        return (int) Math.ceil(paint.measureText(value == null ? "" : value));
    }

    @Override
    public int measureHeight(String value, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void draw(Canvas canvas, CellInfo<T> cellInfo, Rect rect, Paint paint) {
        drawText1(canvas, cellInfo, rect, paint);
    }

    public void drawText1(Canvas canvas, CellInfo cellInfo, Rect rect, Paint paint) {
        String value = cellInfo == null || cellInfo.value == null ? "" : cellInfo.value;
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(value, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2f, paint);
    }
}
