/*
 * Binds the statistics activity's views. The constructor looks up each required view by id in the
 * source view, assigns it to the matching activity field, and gives the two tab containers
 * debounced click listeners that call onTabChange. unbind reverses this by nulling the fields and
 * detaching the listeners. A binding can be unbound only once.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.home_module.R;

public class PunchStatisticsActivity_ViewBinding implements Unbinder {
  private PunchStatisticsActivity target;

  private View flTab0View;

  private View flTab1View;

  @UiThread
  public PunchStatisticsActivity_ViewBinding(PunchStatisticsActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchStatisticsActivity_ViewBinding(final PunchStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed form, if the view has
    // another type. The quoted text names the field or method in that error.
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDayView'", CustomDaysView.class);
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    target.tvCount0 = Utils.findRequiredViewAsType(source, R.id.tv_count0, "field 'tvCount0'", TextView.class);
    target.viewTab0 = Utils.findRequiredView(source, R.id.view_tab0, "field 'viewTab0'");
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    target.tvCount0s = Utils.findRequiredViewAsType(source, R.id.tv_count0s, "field 'tvCount0s'", FrameLayout.class);
    target.tvCount1s = Utils.findRequiredViewAsType(source, R.id.tv_count1s, "field 'tvCount1s'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_tab0, "method 'onTabChange'");
    // Kept so that unbind can detach this container's listener.
    flTab0View = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap runs onTabChange
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab1, "method 'onTabChange'");
    flTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchStatisticsActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customDayView = null;
    target.tvTab0 = null;
    target.tvCount0 = null;
    target.viewTab0 = null;
    target.tvTab1 = null;
    target.tvCount1 = null;
    target.viewTab1 = null;
    target.tvCount0s = null;
    target.tvCount1s = null;
    target.viewPager = null;

    // Detaching the listeners stops the tab containers from referencing the activity.
    flTab0View.setOnClickListener(null);
    flTab0View = null;
    flTab1View.setOnClickListener(null);
    flTab1View = null;
  }
}
