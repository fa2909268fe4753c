/*
 * Finds each of the 31 views of a GasBillSingleHeightAlertDetailsActivity by id and stores it in
 * the matching field, then clears all of them on unbind. Binding must happen before the activity
 * touches any view field, and unbind may run only once per binding. The lookups fail fast: a
 * layout that lacks one of these ids, or has another view type under it, stops the screen at
 * binding rather than at first use.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public class GasBillSingleHeightAlertDetailsActivity_ViewBinding implements Unbinder {
  private GasBillSingleHeightAlertDetailsActivity target;

  @UiThread
  public GasBillSingleHeightAlertDetailsActivity_ViewBinding(
      GasBillSingleHeightAlertDetailsActivity target) {
    // The decor view roots the search at the whole window, so ids anywhere in the activity's
    // content are reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasBillSingleHeightAlertDetailsActivity_ViewBinding(
      GasBillSingleHeightAlertDetailsActivity target, View source) {
    // Kept so unbind reaches the same activity. Clearing it there marks the binding as spent.
    this.target = target;

    // Each call throws if its id is missing or its view is not of the given class. The quoted
    // field name goes into the message.
    target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
    target.plateTextView = Utils.findRequiredViewAsType(source, R.id.plateTextView, "field 'plateTextView'", TextView.class);
    target.carTypeTextView = Utils.findRequiredViewAsType(source, R.id.carTypeTextView, "field 'carTypeTextView'", TextView.class);
    target.carModelTextView = Utils.findRequiredViewAsType(source, R.id.carModelTextView, "field 'carModelTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.carTypeView, "field 'carTypeView'", HorizontalView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", HorizontalView.class);
    target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", HorizontalView.class);
    target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
    target.projectGasView = Utils.findRequiredViewAsType(source, R.id.projectGasView, "field 'projectGasView'", HorizontalView.class);
    target.alertValueView = Utils.findRequiredViewAsType(source, R.id.alertValueView, "field 'alertValueView'", HorizontalView.class);
    // These lookups are in a different order from the fields in the activity. That does not
    // matter, since each id is looked up on its own.
    target.seeFrameLayout = Utils.findRequiredViewAsType(source, R.id.seeFrameLayout, "field 'seeFrameLayout'", FrameLayout.class);
    target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
    target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
    target.dealTypeView = Utils.findRequiredViewAsType(source, R.id.dealTypeView, "field 'dealTypeView'", HorizontalView.class);
    target.bakView = Utils.findRequiredViewAsType(source, R.id.bakView, "field 'bakView'", HorizontalView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    // initView later gives this grid and processRecyclerView their layout managers and adapters,
    // so it must run after this constructor has filled them.
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    target.processLinearLayout = Utils.findRequiredViewAsType(source, R.id.processLinearLayout, "field 'processLinearLayout'", LinearLayout.class);
    target.personView = Utils.findRequiredViewAsType(source, R.id.personView, "field 'personView'", HorizontalView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HorizontalView.class);
    target.alertTypeView = Utils.findRequiredViewAsType(source, R.id.alertTypeView, "field 'alertTypeView'", HorizontalView.class);
    target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarksView, "field 'remarksView'", HorizontalView.class);
    target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.processRecyclerView, "field 'processRecyclerView'", RecyclerView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    // Bound as Button, which matches the return type of getTransferButton in the activity.
    target.transferButton = Utils.findRequiredViewAsType(source, R.id.transferButton, "field 'transferButton'", Button.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and clears the field before nulling the views, so a repeat call
    // hits the null check.
    GasBillSingleHeightAlertDetailsActivity target = this.target;
    // Throws IllegalStateException on a second unbind of the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. A later access, such as
    // setDataToView after unbind, would meet null.
    target.auto_toolbar = null;
    target.plateTextView = null;
    target.carTypeTextView = null;
    target.carModelTextView = null;
    target.typeTextView = null;
    target.modelView = null;
    target.carTypeView = null;
    target.noView = null;
    target.projectView = null;
    target.valueView = null;
    target.gasView = null;
    target.projectGasView = null;
    target.alertValueView = null;
    target.seeFrameLayout = null;
    target.transferPersonView = null;
    target.reasonLinearLayout = null;
    target.dealTypeView = null;
    target.bakView = null;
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
