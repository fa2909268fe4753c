/*
 * Caps a vertical list's height at maxLine rows and lets the rest scroll.
 */
package com.elmelio.common_library.widgets.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表最多显示 maxLine 行的高度，超出的部分滚动
 */
public class MaxLineLinearLayoutManager extends LinearLayoutManager {

    private final int maxLine;

    public MaxLineLinearLayoutManager(Context context, int maxLine) {
        super(context);
        this.maxLine = maxLine;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With maxLine items or fewer, the normal wrap-content measurement applies.
        if (getItemCount() <= maxLine || getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        View child = recycler.getViewForPosition(0);
        measureChildWithMargins(child, 0, 0);
        // Every row is assumed to be as tall as the first; for example, 48 px rows with maxLine 5
        // give 240 px.
        int height = getDecoratedMeasuredHeight(child) * maxLine;
        // The measured view goes back to the recycler so layout can reuse it.
        recycler.recycleView(child);
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }
}
