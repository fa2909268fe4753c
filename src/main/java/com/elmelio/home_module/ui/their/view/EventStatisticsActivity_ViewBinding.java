/*
 * Binds the statistics screen's views onto the activity's fields and sends clicks from seven views
 * to the single handler onClickView. The constructor looks up each view by id under a root view,
 * which is the window's decor view by default. It casts each view to its field's type and keeps
 * every clickable view in a private field of its own. unbind later uses those fields to detach the
 * listeners after clearing the activity's fields. The constructor has to run after the activity's
 * layout is set, because every lookup is required and throws when the id is absent.
 */
package com.elmelio.home_module.ui.their.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.CustomWeekView;
import com.elmelio.home_module.R;

public class EventStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private EventStatisticsActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. lin_right,
   * layout_analysis, btn_reset and btn_ok have no field on the activity, so these fields are their
   * only references.
   */
  private View viewLayoutType;

  private View viewLayoutArea;

  private View viewLayoutPlaceType;

  private View viewLinRight;

  private View viewLayoutAnalysis;

  private View viewBtnReset;

  private View viewBtnOk;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run on
   * the activity.
   */
  public EventStatisticsActivity_ViewBinding(EventStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventStatisticsActivity_ViewBinding(final EventStatisticsActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a listener and, for some, an activity field.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.customWeekView = Utils.findRequiredViewAsType(source, R.id.custom_week, "field 'customWeekView'", CustomWeekView.class);
    target.customMonthView = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonthView'", CustomMonthsView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_table, "field 'frameLayout'", FrameLayout.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    target.tvUntreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'tvUntreated'", TextView.class);
    target.tvUntreatedTotal = Utils.findRequiredViewAsType(source, R.id.tv_untreated_total, "field 'tvUntreatedTotal'", TextView.class);
    target.tvProcessed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'tvProcessed'", TextView.class);
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing, "field 'tvProcessing'", TextView.class);
    target.tvTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tvTimeConsuming'", TextView.class);
    // The lookup and the cast are done separately because the same view is also needed as a plain
    // View for the listener and for viewLayoutType.
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onClickView'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    viewLayoutType = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so the view passed in is
        // the only thing that tells the sources apart.
        target.onClickView(v);
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onClickView'");
    target.layoutArea = Utils.castView(view, R.id.layout_area, "field 'layoutArea'", LinearLayout.class);
    viewLayoutArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'ivArea'", ImageView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_place_type, "field 'layoutPlaceType' and method 'onClickView'");
    target.layoutPlaceType = Utils.castView(view, R.id.layout_place_type, "field 'layoutPlaceType'", LinearLayout.class);
    viewLayoutPlaceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ivPlaceType = Utils.findRequiredViewAsType(source, R.id.iv_place_type, "field 'ivPlaceType'", ImageView.class);
    target.rvPlaceType = Utils.findRequiredViewAsType(source, R.id.rv_place_type, "field 'rvPlaceType'", RecyclerView.class);
    // This view, like the three after it, is bound for its click only and is not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.lin_right, "method 'onClickView'");
    viewLinRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_analysis, "method 'onClickView'");
    viewLayoutAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickView'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickView'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field is nulled first, so a repeated call hits the null check
    // and throws instead of clearing the views twice.
    EventStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.drawerLayout = null;
    target.rgTab = null;
    target.customWeekView = null;
    target.customMonthView = null;
    target.frameLayout = null;
    target.tvEvent = null;
    target.tvUntreated = null;
    target.tvUntreatedTotal = null;
    target.tvProcessed = null;
    target.tvProcessing = null;
    target.tvTimeConsuming = null;
    target.layoutType = null;
    target.ivType = null;
    target.rvType = null;
    target.layoutArea = null;
    target.ivArea = null;
    target.rvArea = null;
    target.layoutPlaceType = null;
    target.ivPlaceType = null;
    target.rvPlaceType = null;

    // The anonymous listeners capture target, so clearing them breaks the path from each view back
    // to the activity.
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewLayoutArea.setOnClickListener(null);
    viewLayoutArea = null;
    viewLayoutPlaceType.setOnClickListener(null);
    viewLayoutPlaceType = null;
    viewLinRight.setOnClickListener(null);
    viewLinRight = null;
    viewLayoutAnalysis.setOnClickListener(null);
    viewLayoutAnalysis = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
