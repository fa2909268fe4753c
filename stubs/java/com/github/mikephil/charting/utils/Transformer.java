// Stand-in for MPAndroidChart (served by no registry): Transformer, from chart values to pixels of the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPx = new Matrix();
    private final Matrix pxToValue = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Maps x in [xMin, xMin + deltaX] and y in [yMin, yMin + deltaY] onto the content rectangle. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        float sx = viewPortHandler.contentWidth() / (deltaX == 0 ? 1 : deltaX);
        float sy = viewPortHandler.contentHeight() / (deltaY == 0 ? 1 : deltaY);
        valueToPx.reset();
        valueToPx.postTranslate(-xMin, -yMin);
        valueToPx.postScale(sx, -sy);
        valueToPx.postTranslate(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());
        valueToPx.invert(pxToValue);
    }

    public void pointValuesToPixel(float[] pts) {
        valueToPx.mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        pxToValue.mapPoints(pixels);
    }
}
