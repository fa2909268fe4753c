/*
 * Binds JoinSelectActivity's buttons, panels and toolbar from a view tree, and sends clicks on
 * create, join and submit to onViewClicked(View). unbind nulls every field it set and removes the
 * three listeners. It works once: a second call throws.
 */
package com.elmelio.home_module.ui.demo.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class JoinSelectActivity_ViewBinding implements Unbinder {
  private JoinSelectActivity target;

  /**
   * The three click-target views are kept here so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View btnCreateView;

  private View btnJoinView;

  private View btnSubmitView;

  /**
   * Searches from the window's decor view, so the layout must be set before binding.
   */
  public JoinSelectActivity_ViewBinding(JoinSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinSelectActivity_ViewBinding(final JoinSelectActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, binding throws an exception naming the field.
    view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
    target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", Button.class);
    btnCreateView = view;
    // Each listener passes the clicked view, which the activity's handler uses to choose an action
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linSelect = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'linSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", LinearLayout.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
  }

  @Override
  public void unbind() {
    JoinSelectActivity target = this.target;
    // Because the target is nulled first, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreate = null;
    target.btnJoin = null;
    target.linSelect = null;
    target.btnSubmit = null;
    target.linShow = null;
    target.autoToolbar = null;

    // Removing the listeners ends the views' references to the anonymous classes, which hold the
    // activity.
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
