/*
 * Binds the views of a GasBillMonthRemindDetailsActivity by id into its fields and clears them
 * again. The constructor looks up each of the nine views once. unbind undoes that and may be
 * called only once per binding. The fields are null before binding and after unbind, so code that
 * touches them outside that window meets null.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class GasBillMonthRemindDetailsActivity_ViewBinding implements Unbinder {
  private GasBillMonthRemindDetailsActivity target;

  @UiThread
  public GasBillMonthRemindDetailsActivity_ViewBinding(GasBillMonthRemindDetailsActivity target) {
    // Roots the search at the decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasBillMonthRemindDetailsActivity_ViewBinding(GasBillMonthRemindDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once when the id is absent or the view has another type. The
    // quoted field name goes into the error message.
    target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'monthView'", HorizontalView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.carTypeView, "field 'carTypeView'", HorizontalView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", HorizontalView.class);
    target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", HorizontalView.class);
    target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
    target.projectGasView = Utils.findRequiredViewAsType(source, R.id.projectGasView, "field 'projectGasView'", HorizontalView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasBillMonthRemindDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auto_toolbar = null;
    target.monthView = null;
    target.carTypeView = null;
    target.noView = null;
    target.projectView = null;
    target.valueView = null;
    target.gasView = null;
    target.projectGasView = null;
    target.tipsView = null;
  }
}
