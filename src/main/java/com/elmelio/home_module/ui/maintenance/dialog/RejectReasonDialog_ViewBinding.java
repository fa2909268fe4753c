/*
 * Binds RejectReasonDialog's input and counter fields to views under a root view, and routes the
 * cancel and keep buttons to onCancel and onKeep through debouncing click listeners. unbind
 * reverses every assignment and can run only once.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RejectReasonDialog_ViewBinding implements Unbinder {
    private RejectReasonDialog target;

    public RejectReasonDialog_ViewBinding(RejectReasonDialog target) {
        // This uses the window's decor view, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    public RejectReasonDialog_ViewBinding(RejectReasonDialog target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws, with the quoted field name in the
        // message.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        this.cancelView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onKeep'");
        // The view is stored so that unbind can remove its listener.
        this.keepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeep();
            }
        });
    }

    @Override
    public void unbind() {
        RejectReasonDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.textNumber = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.keepView.setOnClickListener(null);
        this.keepView = null;
    }

    private View cancelView;
    private View keepView;
}
