/*
 * Draws a full faint ring and, over it, a rounded arc whose sweep is percentage of a full circle,
 * starting at the top and running clockwise. setPercentage clamps the value and invalidates.
 * onDraw recomputes the ring bounds from the current size on each draw.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：灰色底环上按百分比（0-100）画出进度弧，从正上方顺时针
 */
public class CirclePercentView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels, used as the stroke of both rings.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3370FF"));
    }

    /**
     * 百分比 0-100；属性动画按 "percentage" 调用
     */
    public void setPercentage(float percentage) {
        // Clamped to 0..100, so 150 draws a full circle and -5 draws no arc.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public float getPercentage() {
        return percentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        // Inset by half the stroke, so the stroke's outer edge touches the view bounds instead of
        // being clipped.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backgroundPaint);
        // -90 degrees is twelve o'clock. For example, 25 gives a sweep of 90 degrees, ending at
        // three o'clock.
        canvas.drawArc(oval, -90, 360 * percentage / 100f, false, progressPaint);
    }
}
