/*
 * Turns swipes in a ViewPager2 into previous/next requests. The first and last pages act as edges,
 * and landing on either one snaps the pager back to page 1 without animation and reports which
 * edge was reached.
 */
package com.elmelio.message_module.ui.daily.adapters;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 日报详情的上下翻页：首尾两页是空白页，翻到首页（上一篇）或尾页（下一篇）时回到详情页并通知加载
 */
public class MyOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final ViewPager2 viewPager2;
    private final int count;
    private ChangeViewCallback changeViewCallback;

    public interface ChangeViewCallback {
        /** deta: true 为下一篇，false 为上一篇 */
        void changeView(boolean deta, int position);
    }

    public MyOnPageChangeCallback(ViewPager2 viewPager2, int count) {
        this.viewPager2 = viewPager2;
        this.count = count;
    }

    public void setChangeViewCallback(ChangeViewCallback changeViewCallback) {
        this.changeViewCallback = changeViewCallback;
    }

    @Override
    public void onPageSelected(int position) {
        // With count 3 (blank, detail, blank), page 0 means previous, page 2 means next, and page
        // 1 does nothing.
        if (position == 0 || position == count - 1) {
            boolean next = position == count - 1;
            // The reset runs before the callback, so the detail page is already current when the
            // listener loads the new report.
            viewPager2.setCurrentItem(1, false);
            if (changeViewCallback != null) {
                changeViewCallback.changeView(next, position);
            }
        }
    }
}
