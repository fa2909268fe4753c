/*
 * Binds the views of an AddPeopleClockActivity layout to that activity's fields and routes clicks
 * on three of them to its onCompany, onSearch and onNext methods. The one-argument constructor
 * searches the activity's window decor view, and the two-argument one searches any given root.
 * Each lookup is required, so a missing id or a view of the wrong type fails with an exception
 * whose message carries the description string. unbind reverses everything and may run only once
 * per binding.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddPeopleClockActivity_ViewBinding implements Unbinder {
  private AddPeopleClockActivity target;

  /**
   * Kept only so unbind can detach the click listener from the tv_org view after the activity's
   * own field has been nulled.
   */
  private View viewTvOrg;

  /**
   * lin_search has no field on the activity, so this reference is the only handle unbind has to
   * clear its listener.
   */
  private View viewLinSearch;

  private View viewBtnNext;

  public AddPeopleClockActivity_ViewBinding(AddPeopleClockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPeopleClockActivity_ViewBinding(final AddPeopleClockActivity target, View source) {
    this.target = target;

    View view;
    // tv_org is both a bound field and a click source, so it is looked up once and then cast,
    // instead of being fetched twice.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onCompany'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    viewTvOrg = view;
    // The debouncing listener filters rapid repeat taps, so onCompany is not fired twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompany();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onSearch'");
    viewLinSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    AddPeopleClockActivity target = this.target;
    // A second unbind call lands here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrg = null;
    target.tvType = null;
    target.rvList = null;
    target.etRemark = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;

    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewLinSearch.setOnClickListener(null);
    viewLinSearch = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
