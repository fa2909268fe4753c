/*
 * Finds the RecyclerView for RepairDetailActivity's rvList field and clears that field on unbind.
 * The lookup fails if the id is missing or the view is not a RecyclerView. A second unbind throws
 * IllegalStateException.
 */
package com.elmelio.home_module.ui.repair.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
    private RepairDetailActivity target;

    public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairDetailActivity_ViewBinding(RepairDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType checks both that the view exists and that it has the expected
        // type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepairDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
