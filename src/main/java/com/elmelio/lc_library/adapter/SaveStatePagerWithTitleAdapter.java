/*
 * Shows a fixed list of fragments in a ViewPager, with titles taken from a parallel list. Each
 * fragment is added to the FragmentManager without a container, and its root view is then attached
 * to the pager directly. The constructor installs this object as the pager's adapter and adds its
 * own page-change listener. That listener calls onPause on the previously selected fragment and
 * onResume on the newly selected one, then forwards scroll and selection events to an optional
 * extra listener. Fragments are never removed from the manager, so their state survives paging.
 */
package com.elmelio.lc_library.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class SaveStatePagerWithTitleAdapter extends PagerAdapter {

    /**
     * Index of the page treated as current; it starts at 0, matching the pager's initial page, and
     * only onPageSelected changes it.
     */
    private int currentPageIndex = 0;
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    @Override
    public CharSequence getPageTitle(int position){
        // Titles are indexed like fragments, so the titles list needs at least as many entries as
        // fragments.
        return titles.get(position);
    }


    public SaveStatePagerWithTitleAdapter(FragmentManager manager, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles=titles;
        fragmentManager= manager;
        this.viewPager=viewPager;
        // The pager may instantiate pages as soon as the adapter is set, so the fragment manager
        // must be usable before construction.
        viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the fragment stays added, so instantiateItem can reuse its
        // existing view later.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) {
            // Adding with no container and then executing pending transactions synchronously makes
            // the fragment create its view now, so getView below is not null.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, fragment.getClass().getSimpleName());
            transaction.commit();
            fragmentManager.executePendingTransactions();
        }
        // A view that already has a parent is not added again, because a second addView on it
        // would throw.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the fragment's view itself, so an identity comparison is enough.
        return view == object;
    }
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (onExtraPageChangeListener!=null){
                onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
            }
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onExtraPageChangeListener!=null){
                onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
        @Override
        public void onPageSelected(int position) {
            // The fragment at the old index gets onPause before the new one gets onResume, and a
            // new page that is not yet added gets no onResume. Example: swiping from page 0 to
            // page 1 pauses fragment 0, resumes fragment 1 and sets the index to 1.
            fragments.get(currentPageIndex).onPause();
            if (fragments.get(position).isAdded()) {
                fragments.get(position).onResume();
            }
            currentPageIndex = position;
            if (onExtraPageChangeListener!=null){
                onExtraPageChangeListener.onExtraPageSelected(position);
            }
        }
    };

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }
    public OnExtraPageChangeListener getOnExtraPageChangeListener() {
        return onExtraPageChangeListener;
    }
    public void setOnExtraPageChangeListener(OnExtraPageChangeListener listener) {
        this.onExtraPageChangeListener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so a caller overrides only the
     * callbacks it needs.
     */
    static class OnExtraPageChangeListener {
        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onExtraPageSelected(int position) {
        }
        public void onExtraPageScrollStateChanged(int state) {
        }
    }
}
