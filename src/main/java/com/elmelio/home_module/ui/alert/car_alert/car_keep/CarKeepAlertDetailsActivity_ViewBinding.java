/*
 * Binds the car detail activity's view fields to views found under a root view and clears them
 * again on unbind. Each lookup requires a view of the given type, so a layout that lacks one of
 * these ids, or holds a view of another type, fails at bind time with the quoted field name in the
 * message. These lookups use R.id while the activity's annotations use R2.id. unbind may run only
 * once, because it drops the stored target before nulling each field.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_keep;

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

public class CarKeepAlertDetailsActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are set; it becomes null after unbind, which marks the bindings as
     * cleared.
     */
    private CarKeepAlertDetailsActivity target;

    /**
     * Searches the activity's whole window through its decor view, so the content view must
     * already be set when this runs.
     */
    public CarKeepAlertDetailsActivity_ViewBinding(CarKeepAlertDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view, for a caller that already holds the inflated layout. Every field
     * below is assigned in one pass, in the order the activity declares them.
     */
    public CarKeepAlertDetailsActivity_ViewBinding(CarKeepAlertDetailsActivity target, View source) {
        this.target = target;

        // Example: if the layout had no auto_toolbar, binding would stop here with an error naming
        // field 'auto_toolbar', and none of the later fields would be set.
        target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
        target.plateTextView = Utils.findRequiredViewAsType(source, R.id.plateTextView, "field 'plateTextView'", TextView.class);
        target.carTypeTextView = Utils.findRequiredViewAsType(source, R.id.carTypeTextView, "field 'carTypeTextView'", TextView.class);
        target.carModelTextView = Utils.findRequiredViewAsType(source, R.id.carModelTextView, "field 'carModelTextView'", TextView.class);
        target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
        target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
        target.carTypeView = Utils.findRequiredViewAsType(source, R.id.carTypeView, "field 'carTypeView'", HorizontalView.class);
        target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", HorizontalView.class);
        target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
        target.lastGasView = Utils.findRequiredViewAsType(source, R.id.lastGasView, "field 'lastGasView'", HorizontalView.class);
        target.lastKeepView = Utils.findRequiredViewAsType(source, R.id.lastKeepView, "field 'lastKeepView'", HorizontalView.class);
        target.mileageView = Utils.findRequiredViewAsType(source, R.id.mileageView, "field 'mileageView'", HorizontalView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", HorizontalView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
        target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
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
        CarKeepAlertDetailsActivity target = this.target;
        // Guards against a second unbind: after the first call the target is null and this throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before its fields are cleared, so this binding holds no reference
        // to the activity afterwards.
        this.target = null;

        // Each bound field is nulled so the activity stops referring to views of its old layout.
        // Any code that touches these fields after unbind sees null.
        target.auto_toolbar = null;
        target.plateTextView = null;
        target.carTypeTextView = null;
        target.carModelTextView = null;
        target.typeTextView = null;
        target.modelView = null;
        target.carTypeView = null;
        target.noView = null;
        target.projectView = null;
        target.lastGasView = null;
        target.lastKeepView = null;
        target.mileageView = null;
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
        target.submitButton = null;
    }
}
