/*
 * Binds the statistics screen's month view, organisation label, totals, tab labels and list into
 * the activity's fields, and sends taps on the organisation label and the two tabs to onOrg,
 * onPeople and onOrgTab through debouncing click listeners. unbind clears those fields and
 * listeners and drops the activity, so it can run only once and a second call throws
 * IllegalStateException.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.home_module.R;

public class OvertimeStatisticsActivity_ViewBinding implements Unbinder {
  private OvertimeStatisticsActivity target;

  private View viewTvOrg;

  private View viewTvPeople;

  private View viewTvOrgTab;

  public OvertimeStatisticsActivity_ViewBinding(OvertimeStatisticsActivity target) {
    // This form searches the whole window's decor view, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OvertimeStatisticsActivity_ViewBinding(final OvertimeStatisticsActivity target, View source) {
    this.target = target;

    View view;
    target.customMonth = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonth'", CustomMonthsView.class);
    // These views are both a field and a click target, so a single lookup is cast for the field
    // and reused for the listener; castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    // Kept only so unbind can detach the listener from this view.
    viewTvOrg = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // on top of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrg();
      }
    });
    target.tvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'tvHours'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tvPeople' and method 'onPeople'");
    target.tvPeople = Utils.castView(view, R.id.tv_people, "field 'tvPeople'", TextView.class);
    viewTvPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeople();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org_tab, "field 'tvOrgTab' and method 'onOrgTab'");
    target.tvOrgTab = Utils.castView(view, R.id.tv_org_tab, "field 'tvOrgTab'", TextView.class);
    viewTvOrgTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrgTab();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OvertimeStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.customMonth = null;
    target.tvOrg = null;
    target.tvHours = null;
    target.tvCount = null;
    target.tvPeople = null;
    target.tvOrgTab = null;
    target.rvList = null;

    // The listeners are removed so the views no longer call into the activity once it has been
    // unbound.
    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewTvPeople.setOnClickListener(null);
    viewTvPeople = null;
    viewTvOrgTab.setOnClickListener(null);
    viewTvOrgTab = null;
  }
}
