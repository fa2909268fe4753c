/*
 * Looks up each view of the alert details layout, stores it in the matching package-visible field
 * of GasBillMonthProjectAlertDetailsActivity, and clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set; the two-argument form lets the caller supply any root view. Every lookup uses
 * findRequiredViewAsType, which throws if the id is absent or the view has a different type. A
 * layout change that drops or retypes one of these views therefore fails at bind time rather than
 * later. The activity reference is kept only until unbind, which can succeed once.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class GasBillMonthProjectAlertDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private GasBillMonthProjectAlertDetailsActivity target;

    public GasBillMonthProjectAlertDetailsActivity_ViewBinding(GasBillMonthProjectAlertDetailsActivity target) {
        // Delegates with the decor view as the search root, which covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public GasBillMonthProjectAlertDetailsActivity_ViewBinding(GasBillMonthProjectAlertDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception message if the view is missing or has the
        // wrong type.
        target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", HorizontalView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.typeView, "field 'typeView'", HorizontalView.class);
        target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
        target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", HorizontalView.class);
        target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
        target.projectGasView = Utils.findRequiredViewAsType(source, R.id.projectGasView, "field 'projectGasView'", HorizontalView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
        target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
        // The views from here on belong to the reason, processing and bottom-bar areas that
        // setDataToView shows or hides.
        target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
        target.dealTypeView = Utils.findRequiredViewAsType(source, R.id.dealTypeView, "field 'dealTypeView'", HorizontalView.class);
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
        target.processLinearLayout = Utils.findRequiredViewAsType(source, R.id.processLinearLayout, "field 'processLinearLayout'", LinearLayout.class);
        target.personView = Utils.findRequiredViewAsType(source, R.id.personView, "field 'personView'", HorizontalView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HorizontalView.class);
        target.alertTypeView = Utils.findRequiredViewAsType(source, R.id.alertTypeView, "field 'alertTypeView'", HorizontalView.class);
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarksView, "field 'remarksView'", HorizontalView.class);
        target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.processRecyclerView, "field 'processRecyclerView'", RecyclerView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
        target.transferButton = Utils.findRequiredViewAsType(source, R.id.transferButton, "field 'transferButton'", Button.class);
        target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        GasBillMonthProjectAlertDetailsActivity target = this.target;
        // A second unbind fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this object no longer holds
        // the activity afterwards.
        this.target = null;

        // Every view field bound in the constructor is reset to null, so the activity stops
        // referencing these views; touching them after unbind would throw NullPointerException.
        target.auto_toolbar = null;
        target.typeTextView = null;
        target.dateView = null;
        target.typeView = null;
        target.modelView = null;
        target.valueView = null;
        target.gasView = null;
        target.projectGasView = null;
        target.tipsView = null;
        target.transferPersonView = null;
        target.reasonLinearLayout = null;
        target.dealTypeView = null;
        target.remarkEditText = null;
        target.countTextView = null;
        target.photoRecyclerView = null;
        target.processLinearLayout = null;
        target.personView = null;
        target.timeView = null;
        target.alertTypeView = null;
        target.remarksView = null;
        target.processRecyclerView = null;
        target.bottomLinearLayout = null;
        target.transferButton = null;
        target.bottomSpace = null;
        target.submitButton = null;
    }
}
