/*
 * Horizontal bar that draws a full-width rounded track and then a rounded fill whose width is the
 * stored fraction of the view's width; setProgress updates that fraction and asks for a redraw.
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
 * 横向进度条：按 progress / max 的比例画出圆角进度
 */
public class ProgressView extends View {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fill fraction kept in 0..1; it starts at 0, so the bar draws empty until setProgress is
     * called.
     */
    private float ratio;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#F2F3F5"));
        progressPaint.setColor(Color.parseColor("#3370FF"));
    }

    public void setProgress(float progress, float max) {
        // A non-positive max gives 0 instead of dividing by it, and the quotient is clamped: 5 of
        // 20 gives 0.25, 30 of 20 gives 1 and -5 of 20 gives 0.
        ratio = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height makes both ends of the track and the fill fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // The same rect is reused for the fill; with a fraction of 0.25 on a 400 px wide view the
        // fill spans 0 to 100 px.
        rect.set(0, 0, getWidth() * ratio, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
