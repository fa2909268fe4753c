/*
 * Connects a FastAddCarTeamActivity to its layout: it finds each required view by id under a root
 * view, stores it in the activity's fields, and sends clicks on four views to the activity's
 * handler methods. unbind undoes this by clearing those fields and detaching the click listeners.
 * It can be unbound only once.
 */
package com.elmelio.home_module.ui.fastadd;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class FastAddCarTeamActivity_ViewBinding implements Unbinder {
  private FastAddCarTeamActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewProject;
  private View viewDutyName;
  private View viewDutyNameTwo;
  private View viewSubmit;

  public FastAddCarTeamActivity_ViewBinding(FastAddCarTeamActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FastAddCarTeamActivity_ViewBinding(final FastAddCarTeamActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field or method in the error that is thrown when a required view is
    // missing or has the wrong type.
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etShortName = Utils.findRequiredViewAsType(source, R.id.et_short_name, "field 'etShortName'", EditText.class);
    target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", TextView.class);
    target.tvDutyPhone = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone, "field 'tvDutyPhone'", TextView.class);
    target.tvDutyNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_duty_name_two, "field 'tvDutyNameTwo'", TextView.class);
    target.tvDutyPhoneTwo = Utils.findRequiredViewAsType(source, R.id.tv_duty_phone_two, "field 'tvDutyPhoneTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_project, "method 'onProject'");
    viewProject = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from starting
    // two queries or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_duty_name, "method 'onDutyName'");
    viewDutyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDutyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_duty_name_two, "method 'onDutyNameTwo'");
    viewDutyNameTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDutyNameTwo();
      }
    });
    // The submit button triggers validation and the add request in onSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FastAddCarTeamActivity target = this.target;
    // Because target is cleared below, a second call fails here instead of acting on views that
    // are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.etName = null;
    target.etShortName = null;
    target.tvDutyName = null;
    target.tvDutyPhone = null;
    target.tvDutyNameTwo = null;
    target.tvDutyPhoneTwo = null;

    // Removing the listeners drops the anonymous listener objects that hold a reference to the
    // activity.
    viewProject.setOnClickListener(null);
    viewProject = null;
    viewDutyName.setOnClickListener(null);
    viewDutyName = null;
    viewDutyNameTwo.setOnClickListener(null);
    viewDutyNameTwo = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
