/*
 * Wires AddCarTeamActivity's views and click handlers with ButterKnife. The constructor finds each
 * bound view in the given root and assigns it to the activity's field. It then attaches debounced
 * listeners that call the matching handler methods. unbind reverses this once, clearing the fields
 * and detaching the listeners.
 */
package com.elmelio.home_module.ui.carteam.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddCarTeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private AddCarTeamActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewDutyName;
  private View viewDutyNameTwo;
  private View viewCancel;
  private View viewAction;

  public AddCarTeamActivity_ViewBinding(AddCarTeamActivity target) {
    // Uses the window's decor view as the search root, so each bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AddCarTeamActivity_ViewBinding(final AddCarTeamActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type. The quoted description names the
    // field in that error.
    target.etTeamName = Utils.findRequiredViewAsType(source, R.id.et_team_name, "field 'etTeamName'", EditText.class);
    target.etTeamShortName = Utils.findRequiredViewAsType(source, R.id.et_team_short_name, "field 'etTeamShortName'", EditText.class);
    target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);
    target.tvDutyPhone = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone, "field 'tvDutyPhone'", TextView.class);
    target.tvDutyName1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_name_two, "field 'tvDutyName1'", TextView.class);
    target.tvDutyPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone_two, "field 'tvDutyPhone1'", TextView.class);
    viewDutyName = Utils.findRequiredView(source, R.id.lin_duty_name, "method 'onDutyName'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap does not run the handler twice in a row.
    viewDutyName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDutyName();
      }
    });
    viewDutyNameTwo = Utils.findRequiredView(source, R.id.lin_duty_name_two, "method 'onDutyNameTwo'");
    viewDutyNameTwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDutyNameTwo();
      }
    });
    viewCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    viewAction = Utils.findRequiredView(source, R.id.btn_action, "method 'onAction'");
    viewAction.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction();
      }
    });
  }

  @Override
  public void unbind() {
    AddCarTeamActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that touches these fields after unbind gets null.
    target.etTeamName = null;
    target.etTeamShortName = null;
    target.tvDutyName = null;
    target.tvDutyPhone = null;
    target.tvDutyName1 = null;
    target.tvDutyPhone1 = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the anonymous listener classes.
    viewDutyName.setOnClickListener(null);
    viewDutyName = null;
    viewDutyNameTwo.setOnClickListener(null);
    viewDutyNameTwo = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
