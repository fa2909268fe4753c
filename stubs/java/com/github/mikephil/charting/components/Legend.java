// Stand-in for MPAndroidChart (served by no registry): Legend, the list of data set labels with their colours.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }
    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    private LegendForm form = LegendForm.SQUARE;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    private boolean drawInside, wordWrapEnabled;
    /**
     * Kept and returned in pixels here; the library stores form size and entry spacing in dp and
     * converts them when drawing, so its getters give the dp values.
     */
    private float formSize = Utils.convertDpToPixel(8f);
    private float formToTextSpace = Utils.convertDpToPixel(3f);
    private float xEntrySpace = Utils.convertDpToPixel(6f);
    private float yEntrySpace;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public void setForm(LegendForm form) { this.form = form; }
    public LegendForm getForm() { return form; }
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontalAlignment = a; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { verticalAlignment = a; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setDirection(LegendDirection d) { direction = d; }
    public void setDrawInside(boolean inside) { drawInside = inside; }
    public boolean isDrawInsideEnabled() { return drawInside; }
    public void setWordWrapEnabled(boolean enabled) { wordWrapEnabled = enabled; }
    public void setFormSize(float dp) { formSize = Utils.convertDpToPixel(dp); }
    public float getFormSize() { return formSize; }
    public void setFormToTextSpace(float dp) { formToTextSpace = Utils.convertDpToPixel(dp); }
    public float getFormToTextSpace() { return formToTextSpace; }
    public void setXEntrySpace(float dp) { xEntrySpace = Utils.convertDpToPixel(dp); }
    public float getXEntrySpace() { return xEntrySpace; }
    public void setYEntrySpace(float dp) { yEntrySpace = Utils.convertDpToPixel(dp); }
}
