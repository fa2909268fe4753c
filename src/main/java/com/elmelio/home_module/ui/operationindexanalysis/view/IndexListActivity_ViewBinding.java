/*
 * Wires the views and the date-header click of IndexListActivity from its layout, and undoes that
 * wiring on unbind. The constructor fills each bound field from the given root view and attaches
 * the click handler. unbind nulls those fields and detaches the handler, and it can run only once.
 */
package com.elmelio.home_module.ui.operationindexanalysis.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.BarChart;

public class IndexListActivity_ViewBinding implements Unbinder {
  private IndexListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the date header.
   */
  private View tvDateView;

  /**
   * Binds against the activity window's decor view, which holds the whole layout.
   */
  public IndexListActivity_ViewBinding(IndexListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexListActivity_ViewBinding(final IndexListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name when the id is missing from the layout or has
    // the wrong view type.
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // One view lookup serves both the tvDate field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then calls
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText1Unit = Utils.findRequiredViewAsType(source, R.id.tv_text1_unit, "field 'tvText1Unit'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvText2Unit = Utils.findRequiredViewAsType(source, R.id.tv_text2_unit, "field 'tvText2Unit'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.tvText3Unit = Utils.findRequiredViewAsType(source, R.id.tv_text3_unit, "field 'tvText3Unit'", TextView.class);
    target.tvCompare = Utils.findRequiredViewAsType(source, R.id.tv_compare, "field 'tvCompare'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared the first time.
   */
  @Override
  public void unbind() {
    IndexListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterMark = null;
    target.autoToolbar = null;
    target.barChart = null;
    target.tvTitleDesc = null;
    target.rvList = null;
    target.tvDate = null;
    target.tvText1 = null;
    target.tvText1Unit = null;
    target.tvText2 = null;
    target.tvText2Unit = null;
    target.tvText3 = null;
    target.tvText3Unit = null;
    target.tvCompare = null;

    // Removes the listener so the view stops holding the activity through it.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
