/*
 * Text view that styles itself in code as a pill-shaped badge with a filled rounded background,
 * white centred 10sp text and 4dp horizontal padding, so any text set on it shows as a badge.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 红点角标：红底白字的圆角数字
 */
public class RedPointTextView extends AppCompatTextView {

    public RedPointTextView(Context context) {
        this(context, null);
    }

    public RedPointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FF3141"));
        // A radius much larger than half the view's height makes both ends fully round at badge
        // sizes.
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        // 4dp converted to pixels by screen density, e.g. 12 px at density 3; the vertical padding
        // is zero.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }
}
