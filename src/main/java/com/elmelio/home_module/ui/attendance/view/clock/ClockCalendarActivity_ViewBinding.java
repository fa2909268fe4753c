/*
 * Connects a ClockCalendarActivity to the views of its layout. It assigns the month navigation,
 * calendar container, record count, list, photo and submit views to the activity's fields. Clicks
 * on tv_statistics, the two month arrows, tv_repair and btn_submit go to onStatistics,
 * onMonthBefore, onMonthNext, onRepair and onSubmit. Every id is required, so a layout without one
 * of them fails during construction. unbind clears the fields and then the listeners, and it may
 * run only once.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockCalendarActivity_ViewBinding implements Unbinder {
  private ClockCalendarActivity target;

  /**
   * The five view references below each mirror one clickable view, so unbind can detach its
   * listener without going through the activity's fields.
   */
  private View viewTvStatistics;

  private View viewLinMonthBefore;

  private View viewLinMonthNext;

  private View viewTvRepair;

  private View viewBtnSubmit;

  public ClockCalendarActivity_ViewBinding(ClockCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockCalendarActivity_ViewBinding(final ClockCalendarActivity target, View source) {
    this.target = target;

    View view;
    // The description names tv_statistics as it stands, so an error message points at that field
    // and at onStatistics.
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tv_statistics' and method 'onStatistics'");
    target.tv_statistics = Utils.castView(view, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
    viewTvStatistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatistics();
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    // The month-back container is both an activity field and a click source, so it is looked up
    // once, cast to LinearLayout, and then given the onMonthBefore listener.
    view = Utils.findRequiredView(source, R.id.lin_month_before, "field 'linMonthBefore' and method 'onMonthBefore'");
    target.linMonthBefore = Utils.castView(view, R.id.lin_month_before, "field 'linMonthBefore'", LinearLayout.class);
    viewLinMonthBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthBefore();
      }
    });
    // The arrow icons are bound as plain fields with no click handling; taps reach the month
    // methods only through their containers.
    target.iconMonthBefore = Utils.findRequiredViewAsType(source, R.id.icon_month_before, "field 'iconMonthBefore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_month_next, "field 'linMonthNext' and method 'onMonthNext'");
    target.linMonthNext = Utils.castView(view, R.id.lin_month_next, "field 'linMonthNext'", LinearLayout.class);
    viewLinMonthNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthNext();
      }
    });
    target.iconMonthNext = Utils.findRequiredViewAsType(source, R.id.icon_month_next, "field 'iconMonthNext'", ImageView.class);
    target.flCalendar = Utils.findRequiredViewAsType(source, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_record_number, "field 'tvRecordNumber'", TextView.class);
    // tv_repair becomes the tvRepair field and also triggers onRepair; the debouncing listener
    // filters rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.tv_repair, "field 'tvRepair' and method 'onRepair'");
    target.tvRepair = Utils.castView(view, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    viewTvRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRepair();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.photoLinearLayout = Utils.findRequiredViewAsType(source, R.id.photoLinearLayout, "field 'photoLinearLayout'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.linSubmit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'linSubmit'", LinearLayout.class);
    // btn_submit must really be a Button, otherwise the cast fails with a message naming
    // btnSubmit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ClockCalendarActivity target = this.target;
    // Setting target to null first makes a repeated unbind throw here, instead of touching views
    // that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the fifteen bound fields is nulled, so the activity keeps no view references
    // once it has been unbound.
    target.tv_statistics = null;
    target.tvOrg = null;
    target.tvYearMonth = null;
    target.linMonthBefore = null;
    target.iconMonthBefore = null;
    target.linMonthNext = null;
    target.iconMonthNext = null;
    target.flCalendar = null;
    target.tvRecordNumber = null;
    target.tvRepair = null;
    target.rvList = null;
    target.photoLinearLayout = null;
    target.rvPhoto = null;
    target.linSubmit = null;
    target.btnSubmit = null;

    // Listeners are removed from the saved references, because the activity's own fields were
    // nulled above.
    viewTvStatistics.setOnClickListener(null);
    viewTvStatistics = null;
    viewLinMonthBefore.setOnClickListener(null);
    viewLinMonthBefore = null;
    viewLinMonthNext.setOnClickListener(null);
    viewLinMonthNext = null;
    viewTvRepair.setOnClickListener(null);
    viewTvRepair = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
