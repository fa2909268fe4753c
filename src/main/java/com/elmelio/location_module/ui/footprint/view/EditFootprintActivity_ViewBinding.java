/*
 * Binds five fields of an EditFootprintActivity to views found by id, and routes clicks on the
 * submit view to onViewClicked. unbind undoes both. Each findRequired call throws if its view is
 * missing or has the wrong type, so the layout must contain all six ids.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.location_module.R;

public class EditFootprintActivity_ViewBinding implements Unbinder {
    private EditFootprintActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit view.
     */
    private View view12ec;

    public EditFootprintActivity_ViewBinding(EditFootprintActivity target) {
        // Searches the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditFootprintActivity_ViewBinding(final EditFootprintActivity target, View source) {
        this.target = target;

        View view;
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.edtAreaName = Utils.findRequiredViewAsType(source, R.id.edt_area_name, "field 'edtAreaName'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submitTextView, "method 'onViewClicked'");
        view12ec = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditFootprintActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoToolbar = null;
        target.edtAreaName = null;
        target.etRemark = null;
        target.countTextView = null;
        target.rvPhoto = null;

        view12ec.setOnClickListener(null);
        view12ec = null;
    }
}
