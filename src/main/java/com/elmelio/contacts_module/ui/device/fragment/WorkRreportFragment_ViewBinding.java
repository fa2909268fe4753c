/*
 * Binds WorkRreportFragment's three views from the inflated layout and routes clicks on the
 * contact button to onContact; unbind clears the same fields and the listener so the fragment no
 * longer holds them.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.contacts_module.R;

public class WorkRreportFragment_ViewBinding implements Unbinder {
    private WorkRreportFragment target;

    private View contactButton;

    /**
     * Each required lookup fails if the id is missing or has the wrong type, using the quoted
     * field or method name in the message.
     */
    public WorkRreportFragment_ViewBinding(WorkRreportFragment target, View view) {
        this.target = target;

        target.viewOutRecord = Utils.findRequiredViewAsType(view, R.id.view_out_record, "field 'viewOutRecord'", CustomListDetailView.class);
        target.viewLastState = Utils.findRequiredViewAsType(view, R.id.view_last_state, "field 'viewLastState'", CustomListDetailView.class);
        target.tvStatisticsDesc = Utils.findRequiredViewAsType(view, R.id.tv_statistics_desc, "field 'tvStatisticsDesc'", TextView.class);

        contactButton = Utils.findRequiredView(view, R.id.btn_contact, "method 'onContact'");
        // The debouncing listener drops rapid repeated taps so one tap calls onContact once.
        contactButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContact();
            }
        });
    }

    @Override
    public void unbind() {
        WorkRreportFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewOutRecord = null;
        target.viewLastState = null;
        target.tvStatisticsDesc = null;

        contactButton.setOnClickListener(null);
        contactButton = null;

    }
}
