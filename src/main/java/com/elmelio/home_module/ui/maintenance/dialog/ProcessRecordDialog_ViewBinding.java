/*
 * Connects ProcessRecordDialog's three view fields and its cancel button to the views under a
 * given root, and undoes that in unbind. Binding from the dialog alone uses its window's decor
 * view, so the content view must already be set.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ProcessRecordDialog_ViewBinding implements Unbinder {
    private ProcessRecordDialog target;

    public ProcessRecordDialog_ViewBinding(ProcessRecordDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProcessRecordDialog_ViewBinding(ProcessRecordDialog target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the view is missing or is of
        // another type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.linDesc = Utils.findRequiredViewAsType(source, R.id.lin_desc, "field 'linDesc'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        // The cancel view is kept so that unbind can detach its listener.
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        ProcessRecordDialog target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.linDesc = null;
        target.tvDesc = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }

    private View cancelView;
}
