/*
 * Connects WorkDataActivity to its layout: the toolbar, plate and model labels, table container
 * and watermark view are looked up by id and assigned to the activity, and the share view gets a
 * click listener that calls onShare. Only the share view is kept here, because it is the one
 * listener unbind has to detach; unbind also nulls the fields and throws if called twice.
 */
package com.elmelio.home_module.ui.operate1.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class WorkDataActivity_ViewBinding implements Unbinder {
    private WorkDataActivity target;

    private View viewShare;

    public WorkDataActivity_ViewBinding(WorkDataActivity target){
        // Searching from the decor view means binding must happen after the content layout is set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public WorkDataActivity_ViewBinding(final WorkDataActivity target, View source) {
        this.target = target;

        target.autoToolbar = Utils.findRequiredViewAsType(source,
                R.id.auto_toolbar,
                "field 'autoToolbar'",
                AutoToolbar.class);
        target.tvPlate = Utils.findRequiredViewAsType(source,
                R.id.tv_plate,
                "field 'tvPlate'",
                TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source,
                R.id.tv_model,
                "field 'tvModel'",
                TextView.class);
        target.linTable = Utils.findRequiredViewAsType(source,
                R.id.lin_table,
                "field 'linTable'",
                LinearLayout.class);
        target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");

        // A missing tv_share fails binding with a message naming onShare; the debouncing listener
        // drops rapid repeat taps.
        View view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShare();
            }
        });
    }

    @Override
    public void unbind() {
        WorkDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.autoToolbar = null;
        target.tvPlate = null;
        target.tvModel = null;
        target.linTable = null;
        target.waterMark = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
