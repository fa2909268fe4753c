/*
 * Binds the overtime calendar activity's view fields to views looked up by id in a source view. It
 * also wires the two month layouts to onMonthBefore and onMonthNext through debouncing click
 * listeners. unbind undoes this once: it clears the fields, detaches the listeners and drops its
 * own references.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OvertimeCalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is detected.
   */
  private OvertimeCalendarDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewMonthBefore;

  private View viewMonthNext;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's layout can be
   * found.
   */
  public OvertimeCalendarDetailActivity_ViewBinding(OvertimeCalendarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OvertimeCalendarDetailActivity_ViewBinding(final OvertimeCalendarDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    // Fails with a message naming the field and method if the id is absent or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.lin_month_before, "field 'linMonthBefore' and method 'onMonthBefore'");
    target.linMonthBefore = Utils.castView(view, R.id.lin_month_before, "field 'linMonthBefore'", LinearLayout.class);
    viewMonthBefore = view;
    // The debouncing listener filters rapid repeated clicks before onMonthBefore, which applies
    // its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthBefore();
      }
    });
    target.iconMonthBefore = Utils.findRequiredViewAsType(source, R.id.icon_month_before, "field 'iconMonthBefore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_month_next, "field 'linMonthNext' and method 'onMonthNext'");
    target.linMonthNext = Utils.castView(view, R.id.lin_month_next, "field 'linMonthNext'", LinearLayout.class);
    viewMonthNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthNext();
      }
    });
    target.iconMonthNext = Utils.findRequiredViewAsType(source, R.id.icon_month_next, "field 'iconMonthNext'", ImageView.class);
    target.relCalendar = Utils.findRequiredViewAsType(source, R.id.rel_calendar, "field 'relCalendar'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.addTextView = Utils.findRequiredViewAsType(source, R.id.addTextView, "field 'addTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OvertimeCalendarDetailActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYearMonth = null;
    target.linMonthBefore = null;
    target.iconMonthBefore = null;
    target.linMonthNext = null;
    target.iconMonthNext = null;
    target.relCalendar = null;
    target.rvList = null;
    target.addTextView = null;

    // Removes the listeners so the views no longer call into the activity after unbinding.
    viewMonthBefore.setOnClickListener(null);
    viewMonthBefore = null;
    viewMonthNext.setOnClickListener(null);
    viewMonthNext = null;
  }
}
