/*
 * Draws a gray ring, a blue arc for current percent from the top clockwise, and the whole-number
 * percent centered inside. One paint draws both rings, and its color is switched between the two
 * drawArc calls.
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
 * 圆形百分比进度：圆环按 current（0-100）画出进度，中间显示百分数
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private double current;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCurrent(double current) {
        // Clamped to 0..100 before any drawing, so the arc never passes a full turn.
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // The shared ring paint is recolored before each arc, so this order decides which ring is
        // gray and which is blue.
        ringPaint.setColor(Color.parseColor("#F2F3F5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#3370FF"));
        canvas.drawArc(oval, -90, (float) (360 * current / 100), false, ringPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The int cast truncates, so 99.9 shows "99%". Shifting the baseline by half of ascent
        // plus descent centers the text vertically in the ring.
        canvas.drawText((int) current + "%", oval.centerX(), oval.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
