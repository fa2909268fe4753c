/*
 * Looks up each widget field of CarUseLowAlertDetailsActivity by view id and assigns it. unbind
 * later nulls every field and marks the binding as cleared. The lookup must run after the
 * activity's layout is set, because the views are taken from the existing hierarchy.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_use;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class CarUseLowAlertDetailsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity until unbind. A null value means the bindings are already cleared.
     */
    private CarUseLowAlertDetailsActivity target;

    @UiThread
    public CarUseLowAlertDetailsActivity_ViewBinding(CarUseLowAlertDetailsActivity target) {
        // Searches the window's decor view, so the whole activity hierarchy is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarUseLowAlertDetailsActivity_ViewBinding(CarUseLowAlertDetailsActivity target, View source) {
        // The target is stored first, so unbind can later find and clear the same activity.
        this.target = target;

        // Each lookup throws if the id is missing from the hierarchy or the view has a different
        // type. The quoted field description is used in that error message. The ids here are the R
        // counterparts of the R2 ids in the activity's @BindView annotations.
        target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
        target.plateTextView = Utils.findRequiredViewAsType(source, R.id.plateTextView, "field 'plateTextView'", TextView.class);
        target.carTypeTextView = Utils.findRequiredViewAsType(source, R.id.carTypeTextView, "field 'carTypeTextView'", TextView.class);
        target.carModelTextView = Utils.findRequiredViewAsType(source, R.id.carModelTextView, "field 'carModelTextView'", TextView.class);
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
        target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
        target.carCategoryView = Utils.findRequiredViewAsType(source, R.id.carCategoryView, "field 'carCategoryView'", HorizontalView.class);
        target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", HorizontalView.class);
        target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
        target.gasTimesView = Utils.findRequiredViewAsType(source, R.id.gasTimesView, "field 'gasTimesView'", HorizontalView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", HorizontalView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
        // The transfer person row is bound here even though the activity shows it only when
        // transfer info exists.
        target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
        target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
        target.dealTypeView = Utils.findRequiredViewAsType(source, R.id.dealTypeView, "field 'dealTypeView'", HorizontalView.class);
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        // Both photo grids are bound here and get their layout managers and adapters later in the
        // activity's initView.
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
        // The submit button is the last binding. After this, every annotated field of the activity
        // holds a view.
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarUseLowAlertDetailsActivity target = this.target;
        // A second unbind call fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding no longer refers to the activity.
        this.target = null;

        // Every bound field is set to null so the activity drops its references to views it no
        // longer uses.
        target.auto_toolbar = null;
        target.plateTextView = null;
        target.carTypeTextView = null;
        target.carModelTextView = null;
        target.typeTextView = null;
        target.modelView = null;
        target.carCategoryView = null;
        target.noView = null;
        target.projectView = null;
        target.gasTimesView = null;
        target.dateView = null;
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
        // After this line the activity's widget fields are all null, so any code that touches them
        // after unbind would fail with a NullPointerException.
        target.submitButton = null;
    }
}
