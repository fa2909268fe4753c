// Stand-in for MPAndroidChart (served by no registry): YAxis, a vertical axis on the left or right.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private float spacePercentTop = 10f, spacePercentBottom = 10f;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setPosition(YAxisLabelPosition position) { this.position = position; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
    public void setSpaceTop(float percent) { spacePercentTop = percent; }
    public void setSpaceBottom(float percent) { spacePercentBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        // Library, for all values 5 at 10% padding: 3.8 to 6.2 (widened by one each way, then
        // padded); this stub gives 4.5 to 5.5.
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        mSpaceMin = range / 100f * spacePercentBottom;
        mSpaceMax = range / 100f * spacePercentTop;
        super.calculate(dataMin, dataMax);
    }
}
