/*
 * Binds CameraSetActivity's two check images and two rows, and routes clicks on both rows to its
 * one onViewClicked handler. The clicked view is passed along so the handler can tell the rows
 * apart by id. unbind nulls the four fields, removes both listeners and may run only once.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class CameraSetActivity_ViewBinding implements Unbinder {
    private CameraSetActivity target;

    /**
     * Kept so unbind can remove the listeners set on these rows.
     */
    private View linSaveView;
    private View linUnsaveView;

    public CameraSetActivity_ViewBinding(CameraSetActivity target) {
        // Uses the decor view as the root, so the content view must be set first or the lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public CameraSetActivity_ViewBinding(final CameraSetActivity target, View source) {
        this.target = target;

        target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
        View saveView = Utils.findRequiredView(source, R.id.lin_save, "field 'linSave' and method 'onViewClicked'");
        target.linSave = Utils.castView(saveView, R.id.lin_save, "field 'linSave'", LinearLayout.class);
        linSaveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes v so onViewClicked can choose the save code from its id.
                target.onViewClicked(v);
            }
        });
        target.imgUnsave = Utils.findRequiredViewAsType(source, R.id.img_unsave, "field 'imgUnsave'", ImageView.class);
        View unsaveView = Utils.findRequiredView(source, R.id.lin_unsave, "field 'linUnsave' and method 'onViewClicked'");
        target.linUnsave = Utils.castView(unsaveView, R.id.lin_unsave, "field 'linUnsave'", LinearLayout.class);
        linUnsaveView = unsaveView;
        unsaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        CameraSetActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgSave = null;
        target.linSave = null;
        target.imgUnsave = null;
        target.linUnsave = null;

        // Removing the listener drops the anonymous object that holds target.
        linSaveView.setOnClickListener(null);
        linSaveView = null;

        linUnsaveView.setOnClickListener(null);
        linUnsaveView = null;
    }
}
