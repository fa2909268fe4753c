/*
 * Looks up each view of a GPSAlertDetailsActivity by layout id inside a source view, stores it in
 * the matching field, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set when it runs.
 * findRequiredViewAsType throws when an id is not found or the view has the wrong type, and it
 * names the field in the message. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.elmelio.home_module.ui.alert.car_alert.gps_alert;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;

public class GPSAlertDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This field is set by the constructor and set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private GPSAlertDetailsActivity target;

  public GPSAlertDetailsActivity_ViewBinding(GPSAlertDetailsActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This constructor accepts any root view, so a caller can bind from a subtree instead of the
   * window.
   */
  public GPSAlertDetailsActivity_ViewBinding(GPSAlertDetailsActivity target, View source) {
    this.target = target;

    // The quoted string only describes the field in the exception message when the lookup fails.
    // The cast class must match the field's declared type.
    target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.carNoTextView, "field 'carNoTextView'", TextView.class);
    target.projectNoTextView = Utils.findRequiredViewAsType(source, R.id.projectNoTextView, "field 'projectNoTextView'", TextView.class);
    target.gpsNoTextView = Utils.findRequiredViewAsType(source, R.id.gpsNoTextView, "field 'gpsNoTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    // All HorizontalView rows are bound here, but setDataToView shows some of them only in certain
    // cases.
    target.modelView = Utils.findRequiredViewAsType(source, R.id.modelView, "field 'modelView'", HorizontalView.class);
    target.bigTypeView = Utils.findRequiredViewAsType(source, R.id.bigTypeView, "field 'bigTypeView'", HorizontalView.class);
    target.smallTypeView = Utils.findRequiredViewAsType(source, R.id.smallTypeView, "field 'smallTypeView'", HorizontalView.class);
    target.dateTypeView = Utils.findRequiredViewAsType(source, R.id.dateTypeView, "field 'dateTypeView'", HorizontalView.class);
    target.gasView = Utils.findRequiredViewAsType(source, R.id.gasView, "field 'gasView'", HorizontalView.class);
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
    // The two action buttons and the spacer are bound whether or not they are visible, so the
    // activity can reference them at any time.
    target.transferButton = Utils.findRequiredViewAsType(source, R.id.transferButton, "field 'transferButton'", Button.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    GPSAlertDetailsActivity target = this.target;
    // Fails loudly if the bindings were already cleared, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind call hit the guard above.
    this.target = null;

    // After this point, every bound field is null, so code that touches one of these views after
    // unbind gets a NullPointerException.
    target.auto_toolbar = null;
    target.imageView = null;
    target.carNoTextView = null;
    target.projectNoTextView = null;
    target.gpsNoTextView = null;
    target.typeTextView = null;
    target.modelView = null;
    target.bigTypeView = null;
    target.smallTypeView = null;
    target.dateTypeView = null;
    target.gasView = null;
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
