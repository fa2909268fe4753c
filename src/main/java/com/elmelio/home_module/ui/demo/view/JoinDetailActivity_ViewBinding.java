/*
 * Connects a JoinDetailActivity's view fields to the views found under a source view, and gives
 * four of them debounced click listeners that all call the activity's onViewClicked(View). The
 * constructor does every lookup and attaches every listener. unbind later nulls each field the
 * constructor set and removes the four listeners. It works once: a second call throws.
 */
package com.elmelio.home_module.ui.demo.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class JoinDetailActivity_ViewBinding implements Unbinder {
  private JoinDetailActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these references to remove the listeners.
   */
  private View linCarGroupView;

  private View linJobView;

  private View btnOkView;

  private View btnOffView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public JoinDetailActivity_ViewBinding(JoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinDetailActivity_ViewBinding(final JoinDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different type, the lookup throws an exception whose
    // message uses the quoted field description.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textPro = Utils.findRequiredViewAsType(source, R.id.text_pro, "field 'textPro'", TextView.class);
    target.textCar = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'textCar'", TextView.class);
    // Lookup and cast are split here because the same raw view also receives a click listener. The
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.lin_car_group, "field 'linCarGroup' and method 'onViewClicked'");
    target.linCarGroup = Utils.castView(view, R.id.lin_car_group, "field 'linCarGroup'", LinearLayout.class);
    linCarGroupView = view;
    // Each of the four listeners passes the clicked view, so onViewClicked has to tell them apart
    // by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textJob = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'textJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_job, "field 'linJob' and method 'onViewClicked'");
    target.linJob = Utils.castView(view, R.id.lin_job, "field 'linJob'", LinearLayout.class);
    linJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off, "field 'btnOff' and method 'onViewClicked'");
    target.btnOff = Utils.castView(view, R.id.btn_off, "field 'btnOff'", Button.class);
    btnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textCompanyCode = Utils.findRequiredViewAsType(source, R.id.text_company_code, "field 'textCompanyCode'", TextView.class);
    target.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinDetailActivity target = this.target;
    // The target is cleared before anything else, so this guard makes any later unbind call fail
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textPhone = null;
    target.textDate = null;
    target.textPro = null;
    target.textCar = null;
    target.linCarGroup = null;
    target.textJob = null;
    target.linJob = null;
    target.btnOk = null;
    target.btnOff = null;
    target.linBottom = null;
    target.textCompany = null;
    target.textCompanyCode = null;
    target.textUser = null;

    // Removing the listeners ends the views' references to the anonymous classes, which hold the
    // activity.
    linCarGroupView.setOnClickListener(null);
    linCarGroupView = null;
    linJobView.setOnClickListener(null);
    linJobView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnOffView.setOnClickListener(null);
    btnOffView = null;
  }
}
