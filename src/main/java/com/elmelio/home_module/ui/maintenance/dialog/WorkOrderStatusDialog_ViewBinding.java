/*
 * Assigns WorkOrderStatusDialog's single list field from a root view, the window's decor view by
 * default, and clears it in unbind. A second unbind throws IllegalStateException.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class WorkOrderStatusDialog_ViewBinding implements Unbinder {
    private WorkOrderStatusDialog target;

    public WorkOrderStatusDialog_ViewBinding(WorkOrderStatusDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public WorkOrderStatusDialog_ViewBinding(WorkOrderStatusDialog target, View source) {
        this.target = target;

        // The lookup throws, naming rvList, if the layout lacks that view or the view is not a
        // RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WorkOrderStatusDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
