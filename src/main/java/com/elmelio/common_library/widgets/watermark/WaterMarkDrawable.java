/*
 * A Drawable that repeats one line of text across its bounds, rotated -30 degrees around the
 * center. It is drawn in a translucent color, and the caller can adjust it through setAlpha and
 * setColorFilter.
 */
package com.elmelio.common_library.widgets.watermark;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 水印背景：文字斜向（-30°）平铺满整个区域
 */
public class WaterMarkDrawable extends Drawable {

    /**
     * Anti-aliasing keeps the rotated text edges smooth.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public WaterMarkDrawable(String text) {
        // Null is stored as "", so draw() can test isEmpty() without a null check.
        this.text = text == null ? "" : text;
        paint.setColor(Color.parseColor("#1A000000"));
        // Converting sp to px makes the text follow the user's font scale.
        paint.setTextSize(SizeUtils.sp2px(13));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // With no text or zero-size bounds there is nothing to tile, so the method returns before
        // measuring anything.
        if (text.isEmpty() || bounds.isEmpty()) {
            return;
        }
        float textWidth = paint.measureText(text);
        // Each copy on a row takes the text width plus a 40 dp gap. Rows are 80 dp apart.
        float stepX = textWidth + SizeUtils.dp2px(40);
        float stepY = SizeUtils.dp2px(80);
        // Both loops run from center minus diagonal to center plus diagonal, so the rotated grid
        // still reaches every corner. Example: for 1080x1920 bounds the diagonal is about 2202, so
        // x runs from about centerX-2202 to centerX+2202.
        int diagonal = (int) Math.hypot(bounds.width(), bounds.height());
        // Saving and later restoring the canvas keeps the rotation from affecting anything drawn
        // after this drawable.
        canvas.save();
        canvas.rotate(-30, bounds.exactCenterX(), bounds.exactCenterY());
        for (float y = bounds.exactCenterY() - diagonal; y < bounds.exactCenterY() + diagonal; y += stepY) {
            for (float x = bounds.exactCenterX() - diagonal; x < bounds.exactCenterX() + diagonal; x += stepX) {
                canvas.drawText(text, x, y, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Changes the paint's alpha, and so replaces the alpha part of the color set in the
        // constructor.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
