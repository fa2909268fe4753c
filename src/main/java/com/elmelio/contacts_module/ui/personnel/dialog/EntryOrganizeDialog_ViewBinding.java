/*
 * Wires an EntryOrganizeDialog to its views. The constructor stores the required RecyclerView into
 * the dialog's rvList field. It also sends taps on the cancel and confirm views to onCancel and
 * onConfirm through debouncing listeners. The two click views are kept in fields so that unbind
 * can detach their listeners and drop every reference, and unbind may run only once.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class EntryOrganizeDialog_ViewBinding implements Unbinder {
    private EntryOrganizeDialog target;

    private View tvCancel;
    private View tvConfirm;

    public EntryOrganizeDialog_ViewBinding(EntryOrganizeDialog target) {
        // Searches the dialog window's decor view, so the content must already be set. Otherwise
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public EntryOrganizeDialog_ViewBinding(final EntryOrganizeDialog target, View source) {
        this.target = target;

        View view;
        // The string names the field in the error message that is raised when no view with this id
        // exists.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field \'rvList\'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        tvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        tvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
    }

    @Override
    public void unbind() {
        EntryOrganizeDialog target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        tvCancel.setOnClickListener(null);
        tvCancel = null;
        tvConfirm.setOnClickListener(null);
        tvConfirm = null;
    }
}
