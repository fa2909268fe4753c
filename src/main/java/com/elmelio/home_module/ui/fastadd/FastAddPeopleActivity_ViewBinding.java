/*
 * Binds FastAddPeopleActivity's views and taps. The constructor finds each required view by id
 * under the source view, stores it in the activity's field, and connects the clickable rows and
 * the submit button to the activity's handlers. unbind undoes this once, nulling the fields and
 * removing the listeners.
 */
package com.elmelio.home_module.ui.fastadd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class FastAddPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses it to detect a second call.
   */
  private FastAddPeopleActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewTeam;
  private View viewJob;
  private View viewState;
  private View viewProject;
  private View viewRole;
  private View viewOpen;
  private View viewSubmit;

  /**
   * Uses the window's decor view as the root, so every bound id is searched in the whole activity
   * layout.
   */
  public FastAddPeopleActivity_ViewBinding(FastAddPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FastAddPeopleActivity_ViewBinding(FastAddPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.linRoleItem = Utils.findRequiredViewAsType(source, R.id.lin_role_item, "field 'linRoleItem'", LinearLayout.class);
    target.iconRoleMust = Utils.findRequiredViewAsType(source, R.id.icon_role_must, "field 'iconRoleMust'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // lin_open is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.lin_open, "field 'linOpen' and method 'onOpen'");
    target.linOpen = Utils.castView(view, R.id.lin_open, "field 'linOpen'", LinearLayout.class);
    viewOpen = view;
    // The debouncing listener lets only one of several fast taps through, so onOpen is not toggled
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpen();
      }
    });
    target.iconOpen = Utils.findRequiredViewAsType(source, R.id.icon_open, "field 'iconOpen'", ImageView.class);
    // These rows have no field in the activity and are looked up only to attach click handlers.
    view = Utils.findRequiredView(source, R.id.lin_project, "method 'onProject'");
    viewProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_team, "method 'onTeam'");
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeam();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_job, "method 'onJob'");
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_role, "method 'onRole'");
    viewRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRole();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_state, "method 'onState'");
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onState();
      }
    });
    // The submit button starts the field checks and the add request in onSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    FastAddPeopleActivity target = this.target;
    // A second unbind fails here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProject = null;
    target.etName = null;
    target.etPhone = null;
    target.tvTeam = null;
    target.tvJob = null;
    target.linRoleItem = null;
    target.iconRoleMust = null;
    target.tvRole = null;
    target.tvState = null;
    target.linOpen = null;
    target.iconOpen = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity through
    // target.
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewProject.setOnClickListener(null);
    viewProject = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewRole.setOnClickListener(null);
    viewRole = null;
    viewState.setOnClickListener(null);
    viewState = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
