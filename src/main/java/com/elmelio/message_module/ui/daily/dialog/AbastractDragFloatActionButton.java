/*
 * Provides a draggable floating container. Subclasses supply a layout id and a render hook, and
 * the three-argument constructor inflates that layout into this RelativeLayout before any touch
 * handling starts. ACTION_DOWN records the parent's size and the finger position. ACTION_MOVE
 * shifts the view by the raw-coordinate delta and keeps it inside the parent. ACTION_UP animates
 * the view to the nearer side edge. The public direction flag records which half of the parent the
 * finger is in, so subclasses can read it.
 */
package com.elmelio.message_module.ui.daily.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public abstract class AbastractDragFloatActionButton extends RelativeLayout {

    /**
     * Parent size in pixels, taken on each ACTION_DOWN. A MOVE that sees zero here ignores the
     * event.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Last raw screen position of the finger. Each MOVE moves the view by the difference and then
     * stores the new position, so the steps add up to the whole drag.
     */
    private int lastX;
    private int lastY;
    private ViewGroup parent;
    /**
     * Reset on each DOWN and set by any MOVE whose step has nonzero length.
     */
    private boolean isDrag;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
        }
    };
    /**
     * True when the finger was last in the left half of the parent, false for the right half.
     */
    public boolean direction=false;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * renderView runs from this super constructor, before the subclass's own field initializers,
     * so a subclass field set there must not have an initializer.
     */
    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View child = inflater.inflate(getLayoutId(), this);
        renderView(child);
    }

    /**
     * 布局setContentView()
     */
    public abstract  int getLayoutId();
    public abstract void renderView(View view);

    /**
     * True when no drag happened and the view is flush with a side edge. For example, with
     * parentWidth 1080 and width 120, an x of 0 or 960 counts as docked.
     */
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during the gesture, which
        // would shift coordinates measured relative to the view.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://按下时
                setPressed(true);//修改按下后的背景
                isDrag=false;
                // Keeps ancestors such as scroll containers from taking over the gesture once it
                // has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE://手指移动时
                // The sizes are ints, so this catches a parent that has not been measured yet
                // (size 0).
                if(parentHeight<=0.2||parentWidth<=0.2){
                    isDrag = false;
                    break;
                }
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                // Only a zero step, dx 0 and dy 0, truncates to 0 here. That step leaves isDrag
                // unchanged and does not move the view.
                if((int) Math.sqrt(dx * dx + dy * dy)==0){
                    break;
                }
                isDrag = true;

                // Clamping example with parent width 1080 and view width 120: an x of -15 becomes
                // 0 and an x of 1000 becomes 960. y is bounded the same way by parentHeight.
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y + getHeight() > parentHeight) {
                    y = parentHeight - getHeight();
                }
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                Log.i("aa","isDrag="+isDrag+"getX="+getX()+";getY="+getY()+";parentWidth="+parentWidth);

                // direction follows the finger's position, not the view's.
                moveDirection(rawX);

                break;
            case MotionEvent.ACTION_UP://手指松开时
                // Snaps the view when it was dragged or is off both edges. A tap on a docked view
                // skips both the pressed reset and the snap.
                if (!isNotDrag()) {
                    //设置手指松开时控件的背景
                    setPressed(false);
                    moveHide(rawX);
                }
                break;
        }
        //如果是拖拽则消耗事件，否则正常传递即可。
        if (!isNotDrag() || super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    private void moveDirection(int rawX){
        if (rawX >= parentWidth / 2) {
            direction=false;
        }else {
            direction=true;
        }
    }

    /**
     * 吸附到左右边缘
     * @param rawX
     */
    private void moveHide(int rawX){
        // For the right half, xBy moves by the remaining distance to parentWidth - getWidth(),
        // e.g. 960 - 700 = 260 pixels. For the left half, x is animated to 0. Both take 500 ms
        // with deceleration.
        if (rawX >= parentWidth / 2) {
            //靠右吸边
            direction=false;
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(parentWidth - getWidth() - getX())
                    .start();
        } else {
            //靠左吸边
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", new float[]{getX(), 0});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }



}
