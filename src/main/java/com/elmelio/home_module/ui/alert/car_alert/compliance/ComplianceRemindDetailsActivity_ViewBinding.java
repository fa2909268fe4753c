/*
 * Binds and releases the compliance details views. The constructors look up each view by id under
 * a root and store it in the matching activity field, and unbind nulls those fields again.
 */
package com.elmelio.home_module.ui.alert.car_alert.compliance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class ComplianceRemindDetailsActivity_ViewBinding implements Unbinder {
  private ComplianceRemindDetailsActivity target;

  public ComplianceRemindDetailsActivity_ViewBinding(ComplianceRemindDetailsActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be inflated for
    // the lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  public ComplianceRemindDetailsActivity_ViewBinding(ComplianceRemindDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
    target.numView = Utils.findRequiredViewAsType(source, R.id.numView, "field 'numView'", HorizontalView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HorizontalView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'monthView'", HorizontalView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
  }

  @Override
  public void unbind() {
    ComplianceRemindDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbind.
    target.autoToolbar = null;
    target.projectView = null;
    target.numView = null;
    target.timeView = null;
    target.monthView = null;
    target.tipsView = null;
  }
}
