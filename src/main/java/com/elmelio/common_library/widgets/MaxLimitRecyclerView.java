/*
 * List whose height follows its content but is capped at 360dp, converted to pixels for the screen
 * density.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容、但不超过 360dp 的列表
 */
public class MaxLimitRecyclerView extends RecyclerView {

    private final int maxHeight;

    public MaxLimitRecyclerView(Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxHeight = (int) (360 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is always replaced by AT_MOST maxHeight. Even a match_parent or
        // fixed height in the layout is measured against the cap.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
    }
}
