package com.elmelio.common_library.widgets.amap;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Slides a panel over the map: animateMoveIn moves it from translationY `to` back to `from`
 * (shown), animateMoveOut from `from` to `to` (hidden).
 */
public class PropertyAnimation {
    private static final long DURATION = 300;
    private final Context context;
    private final View view;

    public PropertyAnimation(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void animateMoveIn(View view, int from, int to) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "translationY", to, from).setDuration(DURATION).start();
    }

    public void animateMoveOut(View view, int from, int to, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to).setDuration(DURATION);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
