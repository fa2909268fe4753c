/*
 * Turns a platform ValueAnimator running from 0 to 1 into calls on a b_2 listener: a() when the
 * run starts, b(progress) on each frame, and c() when it stops. The constructor wires this object
 * in as both listener and update listener, c(duration) starts a run, and b() cancels it.
 */
package com.isseiaoki.simplecropview.b;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.Interpolator;

@TargetApi(14)
public class c_2 implements a_2, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {

    /**
     * A no-op default, so callbacks can fire before any listener is set; passing null to
     * a(listener) keeps whatever listener is current.
     */
    private b_2 b = new b_2() {
        @Override
        public void a() {
        }

        @Override
        public void b(float progress) {
        }

        @Override
        public void c() {
        }
    };
    private ValueAnimator a;

    public c_2(Interpolator interpolator) {
        // Animates 0 to 1 so that the reported fraction can be used directly as progress.
        a = ValueAnimator.ofFloat(0.0f, 1.0f);
        a.addListener(this);
        a.addUpdateListener(this);
        a.setInterpolator(interpolator);
    }

    @Override
    public void a(b_2 listener) {
        if (listener != null) this.b = listener;
    }

    @Override
    public void b() {
        a.cancel();
    }

    @Override
    public void c(long duration) {
        // A negative duration falls back to 150 ms, while zero is passed through unchanged.
        if (duration >= 0) {
            a.setDuration(duration);
        } else {
            // set default 150
            a.setDuration(150);
        }
        a.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // ValueAnimator reports end right after cancel, so a cancelled run reaches c() through
        // both callbacks.
        b.c();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        b.c();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        b.a();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Passes the interpolated fraction, which stays between 0 and 1 for the default
        // interpolators.
        b.b(animation.getAnimatedFraction());
    }
}
