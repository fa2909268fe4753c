/*
 * Slides a view up into its laid-out place from one full view height below, over 300 ms, through a
 * lazily created shared instance.
 */
package com.elmelio.location_module.ui.location.utils;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * 底部信息卡片的进入动画：从自身下方移入
 */
public class AnimaUtils {

    private static final long DURATION = 300;

    private static AnimaUtils instance;

    /**
     * Lazy singleton without locking; the class has no state besides this reference, so every
     * instance behaves alike.
     */
    public static AnimaUtils getInstance() {
        if (instance == null) {
            instance = new AnimaUtils();
        }
        return instance;
    }

    public void animateMoveIn(View view) {
        // Y runs from 1 to 0 times the view's own height and X stays at 0, so the view starts
        // exactly one height lower and ends where layout put it.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
