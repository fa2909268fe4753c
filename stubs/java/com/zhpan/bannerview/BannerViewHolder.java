// Stand-in for BannerViewPager (com.zhpan.bannerview; no registry serves it): BannerViewHolder, the view of one page.
package com.zhpan.bannerview;

import android.view.View;

public class BannerViewHolder<T> {
    public final View itemView;

    public BannerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
