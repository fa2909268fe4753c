/*
 * Connects LcSubmitSuccessDialog to its layout. It assigns the dialog's two text fields from views
 * found under a root view, and it routes taps on the cancel and confirm views to onCancel and
 * onConfirm through debounced listeners. unbind reverses this, clearing the fields and listeners,
 * and works only once.
 */
package com.elmelio.lc_library.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;

/**
 * 提交成功的dialog
 */

public class LcSubmitSuccessDialog_ViewBinding implements Unbinder {
    private LcSubmitSuccessDialog target;

    private View viewCancel;
    private View viewConfirm;

    public LcSubmitSuccessDialog_ViewBinding(LcSubmitSuccessDialog target) {
        // Searches the dialog window's decor view, so it must run after setContentView, as the
        // dialog's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public LcSubmitSuccessDialog_ViewBinding(final LcSubmitSuccessDialog target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the id is missing or has another type,
        // instead of leaving the field null.
        target.tvSample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tvSample'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);

        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        LcSubmitSuccessDialog target = this.target;
        // A second unbind call throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSample = null;
        target.tvAddress = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
