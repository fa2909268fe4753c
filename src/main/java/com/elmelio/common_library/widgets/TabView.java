/*
 * Tab item that lays out a title and a RedPointTextView count badge side by side, centred. The
 * badge appears only when counts were enabled with setShowCount(true) and setCount then gets a
 * non-empty value other than "0". setSelected switches the title's colour and fake-bold weight.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部页签的一项：标题，可带数量角标；选中时标题高亮加粗
 */
public class TabView extends LinearLayout {

    private final TextView titleTextView;
    private final RedPointTextView countTextView;
    /**
     * False by default, so setCount keeps the badge hidden until counts are turned on.
     */
    private boolean showCount;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.parseColor("#5C6771"));
        addView(titleTextView);
        countTextView = new RedPointTextView(context);
        countTextView.setVisibility(View.GONE);
        addView(countTextView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
        // Turning counts on does not show the badge by itself; the next setCount decides.
        if (!showCount) {
            countTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 数量为空或 "0" 时不显示角标
     */
    public void setCount(String count) {
        // "3" shows, while null, "" and "0" hide; only the exact string "0" counts as zero, so
        // "00" shows.
        boolean show = showCount && count != null && !count.isEmpty() && !"0".equals(count);
        countTextView.setText(count);
        countTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleTextView.setTextColor(Color.parseColor(selected ? "#3370FF" : "#5C6771"));
        // Fake bold is a paint flag, not a typeface change, so invalidate is called to redraw the
        // title with it.
        titleTextView.getPaint().setFakeBoldText(selected);
        titleTextView.invalidate();
    }
}
