/*
 * Finds the eight views of the remind details layout, assigns them to the matching fields of
 * GasBillMonthProjectRemindDetailsActivity, and clears them on unbind. The one-argument
 * constructor searches the window decor view, so the content view must be set first. Each lookup
 * throws if its id is missing or the view has a different type.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class GasBillMonthProjectRemindDetailsActivity_ViewBinding implements Unbinder {
    private GasBillMonthProjectRemindDetailsActivity target;

    public GasBillMonthProjectRemindDetailsActivity_ViewBinding(GasBillMonthProjectRemindDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GasBillMonthProjectRemindDetailsActivity_ViewBinding(GasBillMonthProjectRemindDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the view cannot be found or
        // cast.
        target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", HorizontalView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", HorizontalView.class);
        target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
        target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", HorizontalView.class);
        target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
        target.projectGasView = Utils.findRequiredViewAsType(source, R.id.projectGasView, "field 'projectGasView'", HorizontalView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
    }

    @Override
    public void unbind() {
        GasBillMonthProjectRemindDetailsActivity target = this.target;
        // A second unbind fails with IllegalStateException, since the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight bound fields are reset to null; touching them after this would throw
        // NullPointerException.
        target.auto_toolbar = null;
        target.dateView = null;
        target.typeView = null;
        target.modelView = null;
        target.valueView = null;
        target.gasView = null;
        target.projectGasView = null;
        target.tipsView = null;
    }
}
