/*
 * Draws a horizontal bar: a thin gray track, a filled part for progress, and a pill-shaped label
 * whose left edge sits at the end of the filled part and shows a percentage. The setters store
 * colors, progress and optional label text, then invalidate. onDraw derives every size from the
 * current width and height.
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
 * 带百分比数字的横向进度条：已完成部分用 reachedBarColor，数字在圆角标签（roundColor）里跟随进度
 */
public class NumberProgressBar extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int reachedBarColor = Color.parseColor("#3370FF");
    private int roundColor = Color.parseColor("#3370FF");
    /**
     * Kept in 0..100 by the setter.
     */
    private int progress;
    /** The figure drawn on the bar; null draws the progress itself. */
    private String drawText;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setReachedBarColor(int reachedBarColor) {
        this.reachedBarColor = reachedBarColor;
        invalidate();
    }

    public void setmRoundColor(int roundColor) {
        this.roundColor = roundColor;
        invalidate();
    }

    /**
     * 进度 0-100，同时显示为数字
     */
    public void setmCurrentDrawTextAndProgress(int progress) {
        setmCurrentDrawTextAndProgress(progress, null);
    }

    /** Fills the bar to progress and draws text (for example the untruncated rate) on it. */
    public void setmCurrentDrawTextAndProgress(int progress, String text) {
        // The text replaces only the number, since onDraw still appends "%". Passing null goes
        // back to showing the progress.
        this.drawText = text;
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, progress 40 with no text shows "40%", and text "42.5" shows "42.5%".
        String text = (drawText != null ? drawText : String.valueOf(progress)) + "%";
        // Label width is the text width plus the view height, giving half the height of padding on
        // each side.
        float textWidth = textPaint.measureText(text) + getHeight();
        // The track fills the middle third of the height, and barTop doubles as its corner radius.
        float barTop = getHeight() / 3f;
        float barBottom = getHeight() * 2 / 3f;
        // The fill is scaled over the width minus the label, so at 100 the label ends flush with
        // the right edge. For example, width 300, label 60 and progress 50 give reached 120, with
        // the label from 120 to 180.
        float reached = (getWidth() - textWidth) * progress / 100f;
        barPaint.setColor(Color.parseColor("#F2F3F5"));
        rect.set(0, barTop, getWidth(), barBottom);
        // The gray full-width track is drawn first so that the filled part covers it.
        canvas.drawRoundRect(rect, barTop, barTop, barPaint);
        barPaint.setColor(reachedBarColor);
        rect.set(0, barTop, reached, barBottom);
        canvas.drawRoundRect(rect, barTop, barTop, barPaint);
        barPaint.setColor(roundColor);
        rect.set(reached, 0, reached + textWidth, getHeight());
        // A corner radius of half the height makes the label a pill that spans the full view
        // height.
        canvas.drawRoundRect(rect, getHeight() / 2f, getHeight() / 2f, barPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centered in the label rect, with the baseline shifted by half of ascent plus descent for
        // vertical centering.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }
}
