// Stand-in for SmartTable (com.bin.david.form; no registry serves it): TextImageDrawFormat, a cell's text with an image beside it (left, top, right or
// bottom), the image chosen per cell by getResourceID.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public abstract class TextImageDrawFormat<T> extends TextDrawFormat<T> {
    public static final int LEFT = 0, TOP = 1, RIGHT = 2, BOTTOM = 3;

    private final int imageWidth, imageHeight, direction, drawPadding;

    public TextImageDrawFormat(int imageWidth, int imageHeight, int direction, int drawPadding) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.direction = direction;
        this.drawPadding = drawPadding;
    }

    protected abstract Context getContext();

    protected abstract int getResourceID(T t, String value, int position);

    @Override
    public int measureWidth(String value, Paint paint) {
        int text = super.measureWidth(value, paint);
        return direction == LEFT || direction == RIGHT ? text + imageWidth + drawPadding : Math.max(text, imageWidth);
    }

    @Override
    public int measureHeight(String value, Paint paint) {
        int text = super.measureHeight(value, paint);
        return direction == TOP || direction == BOTTOM ? text + imageHeight + drawPadding : Math.max(text, imageHeight);
    }

    @Override
    public void draw(Canvas canvas, CellInfo<T> cellInfo, Rect rect, Paint paint) {
        int textWidth = super.measureWidth(cellInfo.value, paint);
        Rect text = new Rect(rect);
        Rect image = new Rect();
        int cx = rect.centerX(), cy = rect.centerY();
        int start = cx - (textWidth + drawPadding + imageWidth) / 2;
        switch (direction) {
            case LEFT:
                image.set(start, cy - imageHeight / 2, 0, 0);
                text.offset(start + imageWidth + drawPadding + textWidth / 2 - cx, 0);
                break;
            case RIGHT:
                image.set(start + textWidth + drawPadding, cy - imageHeight / 2, 0, 0);
                text.offset(start + textWidth / 2 - cx, 0);
                break;
            case TOP:
                image.set(cx - imageWidth / 2, rect.top, 0, 0);
                text.top += imageHeight + drawPadding;
                break;
            default:
                image.set(cx - imageWidth / 2, rect.bottom - imageHeight, 0, 0);
                text.bottom -= imageHeight + drawPadding;
        }
        image.right = image.left + imageWidth;
        image.bottom = image.top + imageHeight;
        super.draw(canvas, cellInfo, text, paint);
        int res = getResourceID(cellInfo.data, cellInfo.value, cellInfo.row);
        // The bitmap is decoded from resources on every draw with no cache, unlike the library's
        // image formats, which keep decoded bitmaps.
        Bitmap bitmap = res == 0 ? null : BitmapFactory.decodeResource(getContext().getResources(), res);
        if (bitmap != null) canvas.drawBitmap(bitmap, null, image, paint);
    }
}
