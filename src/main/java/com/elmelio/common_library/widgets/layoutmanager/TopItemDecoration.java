/*
 * Decoration that puts a top offset only on the item at adapter position 0, which pushes the whole
 * list down by that amount.
 */
package com.elmelio.common_library.widgets.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:顶部装饰边距控制类：
 */
public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public TopItemDecoration(int space) {
        this.space = space;
    }

    public TopItemDecoration() {
        // The no-argument constructor uses 29 as the offset.
        this(29);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {//是第一个
            outRect.top = space;
        } else {
            // Every other position sets top to 0 explicitly, so only the first item is offset.
            outRect.top = 0;
        }
    }
}
