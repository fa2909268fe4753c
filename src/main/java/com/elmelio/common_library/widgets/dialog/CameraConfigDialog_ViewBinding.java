/*
 * Connects the four dialog view fields to the views with matching ids, and clears them again on
 * unbind. ButterKnife.bind in the dialog locates this class by its name. Each lookup fails with an
 * exception if its view is missing from the layout.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

/**
 * @Package com.elmelio.common_library.widgets.dialog
 * @ClassName CameraConfigDialog_ViewBinding
 */
public class CameraConfigDialog_ViewBinding implements Unbinder {
    private CameraConfigDialog target;

    @UiThread
    public CameraConfigDialog_ViewBinding(CameraConfigDialog target) {
        // Searches from the window's decor view, so setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CameraConfigDialog_ViewBinding(CameraConfigDialog target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
        target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CameraConfigDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are cleared, so any later unbind call fails the
        // check above.
        this.target = null;

        target.rvList = null;
        target.tvTitle = null;
        target.tvTitles = null;
        target.imgSet = null;
    }
}
