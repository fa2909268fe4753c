/*
 * Turns a short press on this text view into a click while letting longer presses reach
 * AppCompatTextView unchanged. The ACTION_DOWN time is stored, and at ACTION_UP a press shorter
 * than the long-press timeout calls onVisibilityChanged with GONE, gives the base view a cancel,
 * and then calls callOnClick.
 */
package com.elmelio.message_module.ui.daily.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatTextView

class SelectableTextView : AppCompatTextView{

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Holds the time of the last ACTION_DOWN, set only by onTouchEvent.
     */
    private var mLastActionDownTime: Long = 0



    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var select = false
        val action: Int? = event?.action
        //1.按下的时候记录现在的时间
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            mLastActionDownTime = System.currentTimeMillis()
        }
        if (action != null && action == MotionEvent.ACTION_MOVE) {

        }
        //3.当手指抬起的时候如果手指按住的时间的没超过长按时长则执行点击事件
        if (action != null && action == MotionEvent.ACTION_UP) {
            // If the timeout were 500 ms, an up 300 ms after the down takes this path, while one
            // at 600 ms falls through to the base view.
            if (System.currentTimeMillis() - mLastActionDownTime < ViewConfiguration.getLongPressTimeout()) {
                onVisibilityChanged(this, View.GONE)
                event?.let {
                    // A copy of the event with its action set to cancel lets the base view drop
                    // the press it began at ACTION_DOWN, and the copy is recycled once it has been
                    // used.
                    val cancel = MotionEvent.obtain(it)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                }
                callOnClick()
                select = true
            }
        }
        // For a short tap, true is returned and the base view gets a cancel in place of
        // that ACTION_UP.
        return select || super.onTouchEvent(event)
    }

}
