// Stand-in for the AMap 3D map SDK: Animation, a marker animation (it ends at once here: nothing is drawn).
package com.amap.api.maps.model.animation;

public abstract class Animation {
    public static final int FILL_MODE_FORWARDS = 0;
    public static final int FILL_MODE_BACKWARDS = 1;

    private long duration = 250;
    private int fillMode = FILL_MODE_FORWARDS;
    private AnimationListener listener;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
    public void setFillMode(int fillMode) { this.fillMode = fillMode; }
    public int getFillMode() { return fillMode; }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }
    public AnimationListener getAnimationListener() { return listener; }
}
