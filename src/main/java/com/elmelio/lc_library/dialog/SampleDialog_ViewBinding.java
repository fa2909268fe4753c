/*
 * Binds SampleDialog to its views. The constructor assigns the sample list's RecyclerView to the
 * dialog's field and wires the cancel and confirm views to onCancel and onConfirm through
 * debouncing listeners. unbind clears the field and both listeners, and may run only once.
 */
package com.elmelio.lc_library.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;

public class SampleDialog_ViewBinding implements Unbinder {
    private SampleDialog target;
    private View cancelView;
    private View confirmView;

    public SampleDialog_ViewBinding(SampleDialog target) {
        // Uses the window's decor view as the search root, which needs the dialog's content view
        // set first, since missing required ids throw.
        this(target, target.getWindow().getDecorView());
    }

    public SampleDialog_ViewBinding(final SampleDialog target, View source) {
        this.target = target;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
        // The reference is kept only so unbind can remove this listener.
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
        SampleDialog target = this.target;
        // The target field doubles as the "still bound" flag; once nulled, another unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
