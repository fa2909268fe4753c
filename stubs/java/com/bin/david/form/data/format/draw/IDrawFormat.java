// Stand-in for SmartTable (com.bin.david.form; no registry serves it): IDrawFormat, measures and draws the content of a cell.
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public interface IDrawFormat<T> {
    int measureWidth(String value, Paint paint);

    int measureHeight(String value, Paint paint);

    void draw(Canvas canvas, CellInfo<T> cellInfo, Rect rect, Paint paint);
}
