/*
 * Connects a ClockCalendarSignActivity to its layout. The constructor looks up each view by id and
 * stores it in the matching activity field, and six of those views get a click listener that calls
 * an activity method. unbind reverses this by nulling the fields and removing the listeners, and
 * it can run only once per binding. The six clickable views are also kept here, because unbind
 * still needs them after the activity's own references are cleared. Every lookup is required, so
 * the binding must be built after the activity's content view is set.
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

public class ClockCalendarSignActivity_ViewBinding implements Unbinder {
  private ClockCalendarSignActivity target;

  /**
   * Each holds the same view object as the matching target field, such as tv_statistics or
   * btnSubmit. It is kept only so unbind can detach its listener.
   */
  private View statisticsView;
  private View monthBeforeView;
  private View monthNextView;
  private View repairView;
  private View attendanceCheckView;
  private View submitView;

  /**
   * Searches the activity window's decor view, so the whole content tree is covered.
   */
  public ClockCalendarSignActivity_ViewBinding(ClockCalendarSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClockCalendarSignActivity_ViewBinding(final ClockCalendarSignActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is not in the tree. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_statistics, "field 'tv_statistics' and method 'onStatistics'");
    target.tv_statistics = Utils.castView(view, R.id.tv_statistics, "field 'tv_statistics'", TextView.class);
    // Kept so the listener can still be cleared in unbind after target.tv_statistics has been set
    // to null.
    statisticsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click, so a quick double tap runs onStatistics only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStatistics();
      }
    });
    // These are plain field bindings. They are required and type-checked but get no listener, so
    // unbind only nulls them.
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    // The previous-month and next-month rows follow the same pattern as tv_statistics. The icon
    // inside each row is bound separately and is not clickable.
    view = Utils.findRequiredView(source, R.id.lin_month_before, "field 'linMonthBefore' and method 'onMonthBefore'");
    target.linMonthBefore = Utils.castView(view, R.id.lin_month_before, "field 'linMonthBefore'", LinearLayout.class);
    monthBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMonthBefore();
      }
    });
    target.iconMonthBefore = Utils.findRequiredViewAsType(source, R.id.icon_month_before, "field 'iconMonthBefore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_month_next, "field 'linMonthNext' and method 'onMonthNext'");
    target.linMonthNext = Utils.castView(view, R.id.lin_month_next, "field 'linMonthNext'", LinearLayout.class);
    monthNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMonthNext();
      }
    });
    target.iconMonthNext = Utils.findRequiredViewAsType(source, R.id.icon_month_next, "field 'iconMonthNext'", ImageView.class);
    // flCalendar is only looked up here and gets no listener.
    target.flCalendar = Utils.findRequiredViewAsType(source, R.id.fl_calendar, "field 'flCalendar'", FrameLayout.class);
    target.tvRecordNumber = Utils.findRequiredViewAsType(source, R.id.tv_record_number, "field 'tvRecordNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_repair, "field 'tvRepair' and method 'onRepair'");
    target.tvRepair = Utils.castView(view, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    repairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRepair();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // The attendance-check icon is itself the clickable view, so the ImageView field and
    // attendanceCheckView hold the same object.
    view = Utils.findRequiredView(source, R.id.icon_attendance_check, "field 'iconAttendanceCheck' and method 'onAttendanceCheck'");
    target.iconAttendanceCheck = Utils.castView(view, R.id.icon_attendance_check, "field 'iconAttendanceCheck'", ImageView.class);
    attendanceCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAttendanceCheck();
      }
    });
    // linSubmit is bound without a listener. The submit click goes to btnSubmit, which is bound
    // next.
    target.linSubmit = Utils.findRequiredViewAsType(source, R.id.lin_submit, "field 'linSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind call hits the null check
    // and throws instead of touching the activity again.
    ClockCalendarSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so activity code running after unbind
    // must not use them.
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
    target.rvPhoto = null;
    target.iconAttendanceCheck = null;
    target.linSubmit = null;
    target.btnSubmit = null;

    // The anonymous listeners capture target. Removing them stops the views from keeping the
    // activity reachable.
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    monthBeforeView.setOnClickListener(null);
    monthBeforeView = null;
    monthNextView.setOnClickListener(null);
    monthNextView = null;
    repairView.setOnClickListener(null);
    repairView = null;
    attendanceCheckView.setOnClickListener(null);
    attendanceCheckView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
