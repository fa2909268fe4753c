/*
 * instantiateItem adds a fragment to fragmentManager on its first page visit and puts the
 * fragment's view into viewPager itself, ignoring the container argument. destroyItem removes only
 * that view. The page key handed to ViewPager is the fragment, and isViewFromObject matches it
 * through the fragment's current view.
 */
package com.elmelio.common_library.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * ViewPager 的页面，每页一个 Fragment：Fragment 加入 fragmentManager 而不占它的容器，其视图由本适配器放进
 * viewPager（所以 viewPager 也可在对话框里）；页面离开时只取下视图，Fragment 与其状态留着
 */
public class SaveStatePagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private final ViewPager viewPager;
    private final List<? extends Fragment> fragments;

    public SaveStatePagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<? extends Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        this.fragments = fragments;
    }

    @NonNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            // Added with no container and no tag. The transaction is committed now so that getView
            // can be read on the next line, and allowing state loss lets the add run even after
            // the host has saved its state.
            fragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        }
        View view = fragment.getView();
        // A fragment with no view adds nothing. A view that already has a parent is left where it
        // is, which keeps it from being added twice when the page comes back.
        if (view != null && view.getParent() == null) {
            viewPager.addView(view);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment stays added, so its state and view live on, and the next instantiateItem
        // puts the same view back.
        viewPager.removeView(((Fragment) object).getView());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Reads the view at call time, so a page whose fragment has no view matches no child.
        return ((Fragment) object).getView() == view;
    }
}
