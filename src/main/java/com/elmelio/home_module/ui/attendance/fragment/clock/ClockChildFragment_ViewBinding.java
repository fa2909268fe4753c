/*
 * Wires ClockChildFragment to its layout by finding the swipe layout and the list in the source
 * view and assigning them to the fragment. unbind sets both fields to null again. A second call to
 * unbind throws, because the first call clears target.
 */
package com.elmelio.home_module.ui.attendance.fragment.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockChildFragment_ViewBinding implements Unbinder {
    private ClockChildFragment target;

    public ClockChildFragment_ViewBinding(ClockChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout mismatch fails at binding time.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClockChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.rvList = null;
    }
}
