/*
 * ViewPager whose touch handlers catch IllegalArgumentException from the base class and report the
 * event as neither intercepted nor handled instead of letting it crash; any other exception still
 * propagates.
 */
package com.elmelio.common_library.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图的 ViewPager：多指缩放时 ViewPager 自身的 "pointerIndex out of range" 异常被忽略
 */
public class ZLViewPager extends ViewPager {

    public ZLViewPager(Context context) {
        super(context);
    }

    public ZLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, such as a zooming image view,
            // rather than starting a page drag.
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
