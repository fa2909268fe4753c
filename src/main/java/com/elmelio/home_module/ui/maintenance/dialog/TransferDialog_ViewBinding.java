/*
 * Binds TransferDialog's list and remark fields from a root view and sends clicks on the cancel
 * and confirm buttons to onCancel and onConfirm. The search view is not bound here because
 * TransferDialog looks it up itself. unbind clears the fields and listeners and throws if
 * repeated.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class TransferDialog_ViewBinding implements Unbinder {
    private TransferDialog target;

    public TransferDialog_ViewBinding(TransferDialog target) {
        // This defaults to the decor view, which holds the views only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TransferDialog_ViewBinding(TransferDialog target, View source) {
        this.target = target;

        // A missing or mistyped view throws, with the quoted name in the message.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        this.confirmView = view;
        // Debouncing filters rapid repeated taps before they reach onConfirm and its callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        TransferDialog target = this.target;
        // Because target is nulled below, a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.etRemark = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }

    private View cancelView;
    private View confirmView;
}
