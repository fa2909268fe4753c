/*
 * Single-line text view that scrolls overflowing text as a marquee with no repeat limit.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行跑马灯文字：过长时横向滚动显示
 */
public class HorizontalTextView extends AppCompatTextView {

    public HorizontalTextView(Context context) {
        this(context, null);
    }

    public HorizontalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee with no limit.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Reporting focus at all times lets the marquee run without the view holding real focus.
        return true;
    }

    /** Shows a part of a whole as "part/whole". */
    public void setText(String part, String whole) {
        setText(part + "/" + whole);
    }
}
