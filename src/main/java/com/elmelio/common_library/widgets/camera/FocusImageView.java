/*
 * Draws a green-outlined square focus frame that startFocus centres on the tapped point and
 * shrinks from 1.2x to full size. onFocusSuccess hides it after a short delay unless
 * setDisappear(false) was called. startFocus and destroy cancel any pending hide, so a new tap is
 * not hidden by an earlier result.
 */
package com.elmelio.common_library.widgets.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 对焦框：shown at the tapped point while the camera focuses, hidden shortly after the result.
 */
public class FocusImageView extends AppCompatImageView {
    /**
     * Side in pixels, not dp; half of it is subtracted from the tap point to centre the frame.
     */
    private static final int SIZE = 140;
    private static final long HIDE_DELAY = 600;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disappear = true;

    public FocusImageView(Context context) {
        this(context, null);
    }

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(3, Color.parseColor("#52C41A"));
        setImageDrawable(frame);
        setVisibility(View.GONE);
    }

    /**
     * 在点击位置显示对焦框
     */
    public void startFocus(Point point) {
        // Drops a hide still pending from the last focus, which would otherwise make this new
        // frame vanish early.
        handler.removeCallbacksAndMessages(null);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Placement only works when the parent's layout params carry margins. Example: a tap at
        // (300, 500) gives left margin 230 and top margin 430.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.width = SIZE;
            margins.height = SIZE;
            margins.leftMargin = point.x - SIZE / 2;
            margins.topMargin = point.y - SIZE / 2;
            setLayoutParams(margins);
        }
        setVisibility(View.VISIBLE);
        setScaleX(1.2f);
        setScaleY(1.2f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }

    public void onFocusSuccess() {
        hideLater();
    }

    /**
     * @param disappear true: the frame hides itself after the focus result
     */
    public void setDisappear(boolean disappear) {
        this.disappear = disappear;
    }

    private void hideLater() {
        if (disappear) {
            handler.postDelayed(() -> setVisibility(View.GONE), HIDE_DELAY);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        setVisibility(View.GONE);
    }
}
