/*
 * Connects an AttendanceStatisticsDialog to its views: tv_company fills tvCompany and calls
 * onCompany when tapped, rv_list fills rvList, and tv_cancel calls onCancel. The one-argument
 * constructor searches the dialog window's decor view. unbind nulls the fields and detaches both
 * listeners, and it throws if it is called again.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AttendanceStatisticsDialog_ViewBinding implements Unbinder {
  private AttendanceStatisticsDialog target;

  /**
   * tv_cancel has no field on the dialog, so this reference and the one for tv_company let unbind
   * remove the listeners.
   */
  private View viewTvCompany;

  private View viewTvCancel;

  public AttendanceStatisticsDialog_ViewBinding(AttendanceStatisticsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceStatisticsDialog_ViewBinding(final AttendanceStatisticsDialog target,
      View source) {
    this.target = target;

    View view;
    // A missing tv_company view throws here, and the message names both the field and the method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onCompany'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewTvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompany();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceStatisticsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.rvList = null;

    viewTvCompany.setOnClickListener(null);
    viewTvCompany = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
