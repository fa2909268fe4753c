// Stand-in for the Banner library (com.to.aboomy.banner; no registry serves it): IndicatorView, a row of dots, the current one in the
// selected colour.
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws one dot per page, with the current dot in the selected colour; unlike the Banner library's
 * IndicatorView, it does not implement Indicator.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.GRAY, selectorColor = Color.WHITE;
    private int count, current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView setIndicatorColor(int color) { this.color = color; invalidate(); return this; }
    public IndicatorView setIndicatorSelectorColor(int color) { selectorColor = color; invalidate(); return this; }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(count * 24, widthMeasureSpec), resolveSize(24, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6f, step = 24f, x = (getWidth() - count * step) / 2f + step / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == current ? selectorColor : color);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
        }
    }
}
