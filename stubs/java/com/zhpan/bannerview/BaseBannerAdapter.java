// Stand-in for BannerViewPager (com.zhpan.bannerview; no registry serves it): BaseBannerAdapter, inflates and binds the pages.
package com.zhpan.bannerview;

public abstract class BaseBannerAdapter<T> {
    public abstract int getLayoutId(int viewType);

    protected abstract void bindData(BannerViewHolder<T> holder, T data, int position, int pageSize);

    void bind(BannerViewHolder<T> holder, T data, int position, int pageSize) {
        bindData(holder, data, position, pageSize);
    }
}
