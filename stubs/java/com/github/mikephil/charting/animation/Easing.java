// Stand-in for MPAndroidChart (served by no registry): Easing, the pace of an animation.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }
}
