/*
 * Supplies ViewPager2 with pages taken from a caller-supplied fragment list; both the page count
 * and each page's content come straight from that list.
 */
package com.elmelio.message_module.ui.daily.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的页面：给定的 fragment 列表
 */
public class FragmentPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FragmentPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the list's own instance rather than building a new fragment, so each position is
        // backed by the object the caller created.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
