// Stand-in for SmartRefreshLayout (com.scwang.smart.refresh.layout; the served 2.x builds link
// against the old support library, which this AndroidX build has not): SmartRefreshLayout, wraps one scrolling
// content view. Pulling down when the content is at its top (farther than a threshold) starts a
// refresh; pulling up when it is at its end starts a load-more; the app ends them with finish*.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadMore = true, refreshing, loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private float downY;
    private final float threshold;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }
    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener l) { onRefreshListener = l; return this; }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener l) {
        onLoadMoreListener = l;
        return this;
    }

    @Override public RefreshLayout finishRefresh() { return finishRefresh(true); }
    /**
     * The success flag is ignored in this stub, unlike SmartRefreshLayout, whose header shows from
     * it whether the refresh finished or failed.
     */
    @Override public RefreshLayout finishRefresh(boolean success) { refreshing = false; return this; }
    @Override public RefreshLayout finishLoadMore() { loading = false; return this; }
    @Override public boolean isRefreshing() { return refreshing; }
    @Override public boolean isLoading() { return loading; }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View c = content();
            boolean atTop = c == null || !c.canScrollVertically(-1), atEnd = c == null || !c.canScrollVertically(1);
            return (dy > 0 && atTop && enableRefresh) || (dy < 0 && atEnd && enableLoadMore);
        }
        return false;
    }

    /**
     * No header is drawn and the content does not follow the finger in this stub, unlike
     * SmartRefreshLayout, which drags the content and shows its header while pulling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy > threshold && enableRefresh && !refreshing) {
                refreshing = true;
                if (onRefreshListener != null) onRefreshListener.onRefresh(this);
            } else if (-dy > threshold && enableLoadMore && !loading) {
                loading = true;
                if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
