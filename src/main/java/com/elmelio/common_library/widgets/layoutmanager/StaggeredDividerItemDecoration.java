/*
 * Decoration for a staggered grid. Every item gets half the spacing on the left and right and the
 * full spacing below. Only the first spanCount adapter positions get top spacing, which pads the
 * top edge of the first row.
 */
package com.elmelio.common_library.widgets.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流分隔线
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private int spanCount;
    private int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacing,int spanCount) {
        this.context = context;
        // Spacing is given in dp and stored in pixels. Example: 8 dp at density 2.0 gives (int)(16
        // + 0.5) = 16 px.
        this.spacing = dip2px(spacing, context);
        this.spanCount =spanCount;
    }

    public int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //获取view 在adapter中的位置。
        int itemPosition = parent.getChildAdapterPosition(view);
        //获取view 重要布局参数，想要什么有就什么。
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view
                .getLayoutParams();
        int spanIndex = lp.getSpanIndex();

        if (itemPosition < this.spanCount) {
            outRect.top = spacing;
        }
        // Half on each side means adjacent columns are one full spacing apart, and the outer edges
        // get half. With 16 px, columns are 16 apart and the edges have 8.
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;
        outRect.bottom = spacing;
    }
}
