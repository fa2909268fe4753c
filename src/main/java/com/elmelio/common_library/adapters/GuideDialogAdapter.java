/*
 * Shows a caller-owned list of views, one view per page. Each view is itself the page key, which
 * is why isViewFromObject compares by identity. A null list gives zero pages.
 */
package com.elmelio.common_library.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页：每页一张图（GuideDialog 传入的视图）
 */
public class GuideDialogAdapter extends PagerAdapter {
    private final List<View> views;

    public GuideDialogAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can have only one parent, so each view must be outside any other group when its
        // page is created; destroyItem takes it out again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }
}
