/*
 * Looks up eight views of PatrolAreaDetailActivity by id and writes them into its fields, then
 * nulls those same fields on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's layout must already be set when it runs.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds PatrolAreaDetailActivity's views into its fields.
 */
public class PatrolAreaDetailActivity_ViewBinding implements Unbinder {
  private PatrolAreaDetailActivity target;

  public PatrolAreaDetailActivity_ViewBinding(PatrolAreaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolAreaDetailActivity_ViewBinding(final PatrolAreaDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with a message naming the field when the id is absent from the
    // source tree or the view is of another class.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvAreas = Utils.findRequiredViewAsType(source, R.id.tv_areas, "field 'tvAreas'", TextView.class);
    target.tvAreaType = Utils.findRequiredViewAsType(source, R.id.tv_area_type, "field 'tvAreaType'", TextView.class);
    target.tvPlaceType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'tvPlaceType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNames = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tvNames'", TextView.class);
    target.edtAreaName = Utils.findRequiredViewAsType(source, R.id.edt_area_name, "field 'edtAreaName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
  }

  @Override
  public void unbind() {
    PatrolAreaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any second unbind meets the null check
    // above and throws.
    this.target = null;

    target.tvProject = null;
    target.tvAreas = null;
    target.tvAreaType = null;
    target.tvPlaceType = null;
    target.tvName = null;
    target.tvNames = null;
    target.edtAreaName = null;
    target.etRemark = null;
  }
}
