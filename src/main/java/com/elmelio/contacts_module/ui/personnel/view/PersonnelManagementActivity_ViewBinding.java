/*
 * Binds the activity's five annotated views to its fields and routes clicks on the two tab
 * containers to onTabChange, then undoes all of it in unbind.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class PersonnelManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks this binding as used up.
   */
  private PersonnelManagementActivity target;

  private View linWorkbenchView;

  private View linStatisticsView;

  public PersonnelManagementActivity_ViewBinding(PersonnelManagementActivity target) {
    // Looks the views up inside the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelManagementActivity_ViewBinding(final PersonnelManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is not found in source.
    target.iconWorkbench = Utils.findRequiredViewAsType(source, R.id.icon_workbench, "field 'iconWorkbench'", ImageView.class);
    target.tvWorkbench = Utils.findRequiredViewAsType(source, R.id.tv_workbench, "field 'tvWorkbench'", TextView.class);
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    target.iconStatistics = Utils.findRequiredViewAsType(source, R.id.icon_statistics, "field 'iconStatistics'", ImageView.class);
    target.tvStatistics = Utils.findRequiredViewAsType(source, R.id.tv_statistics, "field 'tvStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_workbench, "method 'onTabChange'");
    // Kept so unbind can detach the listener later.
    linWorkbenchView = view;
    // DebouncingOnClickListener drops clicks that follow the previous one too closely, so a quick
    // double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_statistics, "method 'onTabChange'");
    linStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonnelManagementActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconWorkbench = null;
    target.tvWorkbench = null;
    target.bottomLinearLayout = null;
    target.iconStatistics = null;
    target.tvStatistics = null;

    // Removing the listeners stops later clicks from calling into the unbound activity.
    linWorkbenchView.setOnClickListener(null);
    linWorkbenchView = null;
    linStatisticsView.setOnClickListener(null);
    linStatisticsView = null;
  }
}
