// Stand-in for MPAndroidChart (served by no registry): ChartAnimator, how much of the data is shown while a chart animates in. The chart draws
// its final state at once, so the phases end at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private final Runnable invalidate;
    private float phaseX = 1f, phaseY = 1f;

    public ChartAnimator(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }

    public void animateX(int durationMillis) { finish(); }
    public void animateY(int durationMillis) { finish(); }
    public void animateXY(int durationMillisX, int durationMillisY) { finish(); }

    private void finish() {
        phaseX = 1f;
        phaseY = 1f;
        if (invalidate != null) invalidate.run();
    }
}
