/*
 * RecyclerView decoration that spaces items in a horizontal row by giving each inner side half the
 * spacing, so two neighbours together have one full gap. The two list ends get no offset, or the
 * full spacing when setLeftAndRight is true.
 */
package com.elmelio.common_library.widgets.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向item分隔线
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    // left,right边距
    private int space;
    // 是否设置首尾两端的边距
    private boolean setLeftAndRight = false;

    public HorizontalItemDecoration(int space, Context context) {
        // This constructor converts space from dp to pixels. The three-argument constructor stores
        // space exactly as given.
        this.space = dip2px(space, context);
    }

    public HorizontalItemDecoration(int space, Context context, boolean setLeftAndRight) {
        this.space = space;
        this.setLeftAndRight = setLeftAndRight;
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // The parent must already have an adapter, because the count is read from it.
        int count = parent.getAdapter().getItemCount();

        // A one-item list matches this branch first, so its right side gets space / 2. Example:
        // space 10 gives the first item left 0 (or 10) and right 5, and an inner item 5 and 5.
        if (pos == 0) {//是第一个
            outRect.left = 0;
            if (setLeftAndRight)
                outRect.left = space;
            outRect.right = space / 2;
        } else if (pos == count - 1) {//是最后一个
            outRect.left = space / 2;
            outRect.right = 0;
            if (setLeftAndRight)
                outRect.right = space;
        } else {
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }
}
