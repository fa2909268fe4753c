/*
 * Turns raw touches on a preview view into zoom, tap and double-tap calls on one
 * CustomTouchListener set by the caller. Every event goes to the scale detector first, and the tap
 * detector only sees events while no pinch is running, so a two-finger zoom does not also fire a
 * tap. A single tap is confirmed only after the double-tap timeout, so click and doubleClick do
 * not both fire for the same taps.
 */
package com.elmelio.common_library.widgets.camera.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touches on the camera preview: pinch to zoom (zoom with the scale factor), tap to focus (click),
 * double tap (doubleClick).
 */
public class CameraXPreviewViewTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private CustomTouchListener customTouchListener;

    public interface CustomTouchListener {
        /** 缩放 */
        void zoom(float delta);

        /** 点击 */
        void click(float x, float y);

        /** 双击 */
        void doubleClick(float x, float y);
    }

    public CameraXPreviewViewTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.click(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.doubleClick(e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (customTouchListener != null) {
                    // The factor is relative to the previous scale event, above 1 when spreading
                    // and below 1 when pinching, not to the start of the gesture.
                    customTouchListener.zoom(detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    public void setCustomTouchListener(CustomTouchListener customTouchListener) {
        this.customTouchListener = customTouchListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every event, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }
}
