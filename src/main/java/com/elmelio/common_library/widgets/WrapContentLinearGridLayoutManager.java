/*
 * Grid layout manager that refuses vertical scrolling, so the list itself never scrolls vertically
 * and vertical drags are left to an enclosing scrolling parent.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 高度随内容的网格，嵌在滚动布局里自身不滚动
 */
public class WrapContentLinearGridLayoutManager extends GridLayoutManager {

    public WrapContentLinearGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
