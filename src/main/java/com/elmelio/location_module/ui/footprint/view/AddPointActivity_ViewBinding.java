/*
 * Connects AddPointActivity's views to its fields and routes the submit, group, type and style
 * views to its onViewClicked handler. The constructor looks each view up by id in a root view, by
 * default the window's decor view, and keeps the four clickable views so unbind can detach their
 * listeners. unbind clears every bound field and listener, and calling it a second time throws.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.location_module.R;

public class AddPointActivity_ViewBinding implements Unbinder {
    private AddPointActivity target;

    private View viewSubmit;
    private View viewGroup;
    private View viewType;
    private View viewStyle;

    public AddPointActivity_ViewBinding(AddPointActivity target) {
        // Searches the activity's whole window, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddPointActivity_ViewBinding(final AddPointActivity target, View source) {
        this.target = target;

        // Each lookup fails if the layout has no view with that id or the view has another type,
        // so the layout and the field types must change together.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
        target.edtAreaName = Utils.findRequiredViewAsType(source, R.id.edt_area_name, "field 'edtAreaName'", EditText.class);
        target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // One handler serves all four views; it receives the clicked view and has to tell them
        // apart by id.
        viewSubmit = clicks(source, R.id.submitTextView, target);
        viewGroup = clicks(source, R.id.lin_group, target);
        viewType = clicks(source, R.id.lin_type, target);
        viewStyle = clicks(source, R.id.lin_style, target);
    }

    /**
     * Finds a required view, wires it to target.onViewClicked through a listener that debounces
     * rapid repeat clicks, and returns the view so unbind can remove the listener later.
     */
    private static View clicks(View source, int id, final AddPointActivity target) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        AddPointActivity target = this.target;
        // Target is cleared just below, so a repeated unbind fails loudly here instead of touching
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.autoToolbar = null;
        target.linBottom = null;
        target.edtAreaName = null;
        target.tvStyle = null;
        target.tvNumber = null;
        target.rvPhoto = null;
        target.countTextView = null;
        target.etRemark = null;
        target.tvGroup = null;
        target.tvType = null;

        // Removing the listeners drops the references the views hold back to the activity through
        // these anonymous listeners.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewGroup.setOnClickListener(null);
        viewGroup = null;
        viewType.setOnClickListener(null);
        viewType = null;
        viewStyle.setOnClickListener(null);
        viewStyle = null;
    }
}
