/*
 * Connects the detail activity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * takes any root view. The constructor stores the target and assigns each field by id, checking
 * the view's type. unbind may run only once: it drops the stored target first, then nulls every
 * field.
 */
package com.elmelio.home_module.ui.alert.car_alert.anomaly_special;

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

public class AnomalySpecialDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity between binding and unbind, and null means the bindings have already
   * been cleared.
   */
  private AnomalySpecialDetailsActivity target;

  public AnomalySpecialDetailsActivity_ViewBinding(AnomalySpecialDetailsActivity target) {
    // The whole window is used as the search root, so the activity's layout must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AnomalySpecialDetailsActivity_ViewBinding(AnomalySpecialDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing from the
    // layout or its view has another type. Removing or retyping any of these ids in the layout
    // therefore breaks the screen when it binds. Each assignment here matches one @BindView field
    // of the activity, 22 in all.
    target.auto_toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'auto_toolbar'", AutoToolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", HorizontalView.class);
    target.findView = Utils.findRequiredViewAsType(source, R.id.findView, "field 'findView'", HorizontalView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tipsView, "field 'tipsView'", HorizontalView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", HorizontalView.class);
    target.materialRecyclerView = Utils.findRequiredViewAsType(source, R.id.materialRecyclerView, "field 'materialRecyclerView'", RecyclerView.class);
    target.transferPersonView = Utils.findRequiredViewAsType(source, R.id.transferPersonView, "field 'transferPersonView'", HorizontalView.class);
    target.processLinearLayout = Utils.findRequiredViewAsType(source, R.id.processLinearLayout, "field 'processLinearLayout'", LinearLayout.class);
    target.personView = Utils.findRequiredViewAsType(source, R.id.personView, "field 'personView'", HorizontalView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", HorizontalView.class);
    target.alertTypeView = Utils.findRequiredViewAsType(source, R.id.alertTypeView, "field 'alertTypeView'", HorizontalView.class);
    target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarksView, "field 'remarksView'", HorizontalView.class);
    target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.processRecyclerView, "field 'processRecyclerView'", RecyclerView.class);
    target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
    target.dealTypeView = Utils.findRequiredViewAsType(source, R.id.dealTypeView, "field 'dealTypeView'", HorizontalView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    target.transferButton = Utils.findRequiredViewAsType(source, R.id.transferButton, "field 'transferButton'", Button.class);
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
  }

  @Override
  public void unbind() {
    AnomalySpecialDetailsActivity target = this.target;
    // A second call reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, and this is what makes the check above
    // reject a repeat call.
    this.target = null;

    // Nulling all 22 fields, the same ones assigned in the constructor, means the activity holds
    // no view references after unbinding. Any field added to the constructor needs a matching line
    // here.
    target.auto_toolbar = null;
    target.titleView = null;
    target.findView = null;
    target.tipsView = null;
    target.statusView = null;
    target.materialRecyclerView = null;
    target.transferPersonView = null;
    target.processLinearLayout = null;
    target.personView = null;
    target.timeView = null;
    target.alertTypeView = null;
    target.remarksView = null;
    target.processRecyclerView = null;
    target.reasonLinearLayout = null;
    target.dealTypeView = null;
    target.remarkEditText = null;
    target.countTextView = null;
    target.photoRecyclerView = null;
    target.bottomLinearLayout = null;
    target.transferButton = null;
    target.bottomSpace = null;
    target.submitButton = null;
  }
}
