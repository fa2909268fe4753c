/*
 * Binds CarKeepFragment's input field, list, swipe refresh layout and clear-input area from its
 * root view, and sends taps on the clear-input area to the fragment's onViewClicked. unbind nulls
 * those fields and drops the listener; a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.upkeep.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class CarKeepFragment_ViewBinding implements Unbinder {
    private CarKeepFragment target;

    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View linInputCleanView;

    public CarKeepFragment_ViewBinding(final CarKeepFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the view is absent or of another type.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        linInputCleanView = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onViewClicked'");
        target.linInputClean = Utils.castView(linInputCleanView, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
        // The debouncing listener ignores rapid repeated taps.
        linInputCleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CarKeepFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInput = null;
        target.rvList = null;
        target.mSwipeRefreshLayout = null;
        target.linInputClean = null;

        linInputCleanView.setOnClickListener(null);
        linInputCleanView = null;
    }
}
