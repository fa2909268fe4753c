/*
 * Binds the fields of RelieveGuardActivity and sends taps on the name view to onName() and taps on
 * the submit view to onSubmit(), each through a debouncing listener. unbind() nulls the fields,
 * detaches both listeners and fails if called a second time.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class RelieveGuardActivity_ViewBinding implements Unbinder {
  private RelieveGuardActivity target;

  private View tvNameView;

  private View tvSubmitView;

  public RelieveGuardActivity_ViewBinding(RelieveGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All views are looked up from source, which the one-argument constructor sets to the window's
   * decor view.
   */
  public RelieveGuardActivity_ViewBinding(final RelieveGuardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onName();
      }
    });
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvOldCompany = Utils.findRequiredViewAsType(source, R.id.tv_old_company, "field 'tvOldCompany'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The submit view is bound only for its click, so no activity field is set for it, and
    // tvSubmitView is the only reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    RelieveGuardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCarNum = null;
    target.tvOldCompany = null;
    target.rvList = null;

    // Detaching removes listeners that capture the activity, so the views no longer keep it
    // reachable.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
