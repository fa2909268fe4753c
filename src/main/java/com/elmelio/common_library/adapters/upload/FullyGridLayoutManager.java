package com.elmelio.common_library.adapters.upload;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 照片九宫格：随内容撑开高度，自身不滚动（放在 ScrollView 里用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = false;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
