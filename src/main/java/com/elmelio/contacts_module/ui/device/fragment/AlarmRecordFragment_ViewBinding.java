/*
 * Binds the fragment's empty view and makes a tap on it call onNoDataClick through a debounced
 * listener. unbind clears the field and removes the listener, and a second unbind throws.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.contacts_module.R;

/**
 * Binds AlarmRecordFragment's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class AlarmRecordFragment_ViewBinding implements Unbinder {
    private AlarmRecordFragment target;
    private View view_view_empty;

    public AlarmRecordFragment_ViewBinding(final AlarmRecordFragment target, View source) {
        this.target = target;
        View view;
        // view_empty is looked up twice: once for the field and once for the click handler. Both
        // lookups return the same view.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
        view = Utils.findRequiredView(source, R.id.view_empty, "method 'onNoDataClick'");
        // Kept here so unbind can still reach the view to remove its listener after
        // target.viewEmpty has been nulled.
        view_view_empty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoDataClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlarmRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewEmpty = null;

        view_view_empty.setOnClickListener(null);
        view_view_empty = null;
    }
}
