/*
 * Connects WorkbenchFragment's four view fields to views found by id in the inflated layout, and
 * routes clicks on lin_file_perfect to onFilePerfect. The constructor binds everything. unbind
 * nulls the fields and removes the click listener, and a second unbind throws.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class WorkbenchFragment_ViewBinding implements Unbinder {
    private WorkbenchFragment target;
    private View linFilePerfectView;

    public WorkbenchFragment_ViewBinding(final WorkbenchFragment target, View source) {
        this.target = target;
        target.rvListGather = Utils.findRequiredViewAsType(source, R.id.rv_list_gather, "field 'rvListGather'", RecyclerView.class);
        target.linNotice = Utils.findRequiredViewAsType(source, R.id.lin_notice, "field 'linNotice'", LinearLayout.class);
        target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
        target.rvListModel = Utils.findRequiredViewAsType(source, R.id.rv_list_model, "field 'rvListModel'", RecyclerView.class);
        // The lookup fails with the quoted method text if the layout has no lin_file_perfect view.
        View view = Utils.findRequiredView(source, R.id.lin_file_perfect, "method 'onFilePerfect'");
        this.linFilePerfectView = view;
        // The debouncing listener drops rapid repeat clicks, in addition to the fragment's own
        // double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilePerfect();
            }
        });
    }

    @Override
    public void unbind() {
        WorkbenchFragment target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvListGather = null;
        target.linNotice = null;
        target.tvNoticeCount = null;
        target.rvListModel = null;
        // Removes the click so the detached view no longer calls the fragment.
        this.linFilePerfectView.setOnClickListener(null);
        this.linFilePerfectView = null;
    }
}
