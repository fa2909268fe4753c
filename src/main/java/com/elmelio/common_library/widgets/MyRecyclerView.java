/*
 * RecyclerView that turns off nested scrolling when built, so its scrolls are not passed to a
 * nested-scrolling parent.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在滚动布局里的列表：不自己嵌套滚动，高度随内容
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
