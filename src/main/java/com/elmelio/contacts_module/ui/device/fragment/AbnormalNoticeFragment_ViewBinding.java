/*
 * Binds the fragment's single RecyclerView field from the given root view, throwing if rv_list is
 * not found. unbind clears that field and may run only once.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.contacts_module.R;

/**
 * Binds AbnormalNoticeFragment's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class AbnormalNoticeFragment_ViewBinding implements Unbinder {
    private AbnormalNoticeFragment target;

    public AbnormalNoticeFragment_ViewBinding(final AbnormalNoticeFragment target, View source) {
        this.target = target;
        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AbnormalNoticeFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here instead of touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
