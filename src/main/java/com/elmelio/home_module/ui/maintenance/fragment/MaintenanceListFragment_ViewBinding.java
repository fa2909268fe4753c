/*
 * Butter Knife view binding for MaintenanceListFragment. The constructor looks up five views by
 * id, stores them in the fragment's fields, and sends clicks on tv_screen to onSearch through a
 * debouncing listener. unbind clears the fields and that listener, and it may run only once.
 */
package com.elmelio.home_module.ui.maintenance.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.home_module.R;

public class MaintenanceListFragment_ViewBinding implements Unbinder {
    private MaintenanceListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View tvScreenView;

    public MaintenanceListFragment_ViewBinding(MaintenanceListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing from the layout.
        target.commonSearchBar = Utils.findRequiredViewAsType(source, R.id.commonSearchBar, "field 'commonSearchBar'", CommonSearchBar.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onSearch'");
        target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        tvScreenView = view;
        // The debouncing listener drops rapid repeat clicks before onSearch runs its own
        // double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MaintenanceListFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonSearchBar = null;
        target.filterLayout = null;
        target.tvScreen = null;
        target.mSwipeRefreshLayout = null;
        target.rvList = null;

        // Removes the listener so the view no longer refers to the fragment.
        tvScreenView.setOnClickListener(null);
        tvScreenView = null;
    }
}
