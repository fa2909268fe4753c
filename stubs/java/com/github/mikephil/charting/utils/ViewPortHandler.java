// Stand-in for MPAndroidChart (served by no registry): ViewPortHandler, the chart's size and the rectangle its data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private final Matrix matrixTouch = new Matrix();
    private float chartWidth, chartHeight;

    /**
     * All offsets are reset to zero, so the content fills the whole chart until restrainViewPort
     * is called again; MPAndroidChart keeps the current offsets when the size changes.
     */
    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        restrainViewPort(0, 0, 0, 0);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight), Math.max(offsetTop, chartHeight - offsetBottom));
    }

    public float getChartWidth() { return chartWidth; }
    public float getChartHeight() { return chartHeight; }
    public float contentLeft() { return contentRect.left; }
    public float contentRight() { return contentRect.right; }
    public float contentTop() { return contentRect.top; }
    public float contentBottom() { return contentRect.bottom; }
    public float contentWidth() { return contentRect.width(); }
    public float contentHeight() { return contentRect.height(); }
    public RectF getContentRect() { return contentRect; }
    public Matrix getMatrixTouch() { return matrixTouch; }

    public boolean isInBoundsLeft(float x) { return contentRect.left <= x + 1; }
    public boolean isInBoundsRight(float x) { return contentRect.right >= ((int) (x * 100f)) / 100f - 1; }
    public boolean isInBoundsTop(float y) { return contentRect.top <= y; }
    public boolean isInBoundsBottom(float y) { return contentRect.bottom >= ((int) (y * 100f)) / 100f; }
}
