package com.elmelio.common_library.adapters.upload;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 照片九宫格：随内容撑开高度，自身不滚动（放在 ScrollView 里用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
