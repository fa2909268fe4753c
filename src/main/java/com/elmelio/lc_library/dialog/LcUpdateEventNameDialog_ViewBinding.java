/*
 * Binds LcUpdateEventNameDialog to its views. The constructor looks up the current-name label and
 * the new-name input under a root view and stores them in the dialog's fields. It then wires the
 * cancel and confirm views to the dialog's onCancel and onConfirm through debouncing click
 * listeners. unbind undoes all of this exactly once.
 */
package com.elmelio.lc_library.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;

public class LcUpdateEventNameDialog_ViewBinding implements Unbinder {
    private LcUpdateEventNameDialog target;
    private View cancelView;
    private View confirmView;

    public LcUpdateEventNameDialog_ViewBinding(LcUpdateEventNameDialog target) {
        // The one-argument form searches the dialog window's decor view, so the content view must
        // already be set; a required lookup throws when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public LcUpdateEventNameDialog_ViewBinding(final LcUpdateEventNameDialog target, View source) {
        this.target = target;
        target.tvNowName = Utils.findRequiredViewAsType(source, R.id.tv_now_name, "field 'tvNowName'", TextView.class);
        target.etNewName = Utils.findRequiredViewAsType(source, R.id.et_new_name, "field 'etNewName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        // The view is kept so unbind can later detach its listener.
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        LcUpdateEventNameDialog target = this.target;
        // A null target marks the binding as already cleared, so a second unbind throws instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNowName = null;
        target.etNewName = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
