/*
 * Binds and releases the gas bill alert views. The constructors look up every annotated view by id
 * under one root and store it in the activity's matching field, and unbind clears those fields.
 * The activity's initView and setDataToView use these fields, so binding must happen before either
 * runs.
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

public class GasBillMonthHeightAlertDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private GasBillMonthHeightAlertDetailsActivity target;

  public GasBillMonthHeightAlertDetailsActivity_ViewBinding(
      GasBillMonthHeightAlertDetailsActivity target) {
    // Defaults the root to the window's decor view, so the activity's layout must already be
    // inflated for every lookup below to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GasBillMonthHeightAlertDetailsActivity_ViewBinding(
      GasBillMonthHeightAlertDetailsActivity target, View source) {
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // another class, and the quoted text names the field in that error. Layout edits must
    // therefore keep every id and view class listed here.
    this.target = target;

    target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
    target.plateTextView = Utils.findRequiredViewAsType(source, R.id.plateTextView, "field 'plateTextView'", TextView.class);
    target.carTypeTextView = Utils.findRequiredViewAsType(source, R.id.carTypeTextView, "field 'carTypeTextView'", TextView.class);
    target.carModelTextView = Utils.findRequiredViewAsType(source, R.id.carModelTextView, "field 'carModelTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.monthView, "field 'monthView'", HorizontalView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.carTypeView, "field 'carTypeView'", HorizontalView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", HorizontalView.class);
    target.projectView = Utils.findRequiredViewAsType(source, R.id.projectView, "field 'projectView'", HorizontalView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.valueView, "field 'valueView'", HorizontalView.class);
    target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
    target.projectGasView = Utils.findRequiredViewAsType(source, R.id.projectGasView, "field 'projectGasView'", HorizontalView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
    target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
    // reasonLinearLayout, together with bottomLinearLayout, transferButton, bottomSpace and
    // submitButton below, are the controls whose visibility setDataToView sets from the feedback
    // and transfer flags.
    target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
    target.dealTypeView = Utils.findRequiredViewAsType(source, R.id.dealTypeView, "field 'dealTypeView'", HorizontalView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    // The two RecyclerViews must be bound before initView gives them their layout managers and
    // adapters.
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
    GasBillMonthHeightAlertDetailsActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a later call sees the cleared state while the
    // local copy is used below.
    this.target = null;

    // Every view field is nulled so the activity stops holding its views; any access to them after
    // unbind sees null.
    target.auto_toolbar = null;
    target.plateTextView = null;
    target.carTypeTextView = null;
    target.carModelTextView = null;
    target.typeTextView = null;
    target.modelView = null;
    target.monthView = null;
    target.carTypeView = null;
    target.noView = null;
    target.projectView = null;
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
    // This list must match the constructor's assignments, or a view would stay referenced after
    // unbind.
    target.submitButton = null;
  }
}
