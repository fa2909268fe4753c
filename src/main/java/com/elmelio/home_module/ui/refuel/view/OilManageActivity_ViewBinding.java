/*
 * Binds an OilManageActivity to its layout: the constructor finds each required view by id under a
 * source view, stores most of them in the activity's fields, and hooks three views to the
 * activity's onViewClicked, onLinSort and onAddOil through debouncing click listeners. Those three
 * views are kept here so unbind can later detach their listeners. unbind clears the activity's
 * bound fields and the listeners, and it may run only once after construction; a second call
 * throws IllegalStateException.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.home_module.R;

public class OilManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind; null here means the bindings were
   * already released.
   */
  private OilManageActivity target;

  private View imgCloseView;

  private View linSortView;

  private View btnAddOilView;

  public OilManageActivity_ViewBinding(OilManageActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OilManageActivity_ViewBinding(final OilManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source; the quoted text names the
    // field in that error message.
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.customMonth = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonth'", CustomMonthsView.class);
    target.totalOilAddVolumeTextView = Utils.findRequiredViewAsType(source, R.id.totalOilAddVolumeTextView, "field 'totalOilAddVolumeTextView'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linOilSort = Utils.findRequiredViewAsType(source, R.id.lin_oil_sort, "field 'linOilSort'", LinearLayout.class);
    target.tvTotalOilAddCost = Utils.findRequiredViewAsType(source, R.id.tv_totalOilAddCost, "field 'tvTotalOilAddCost'", TextView.class);
    target.tvTotalOilCostDiscount = Utils.findRequiredViewAsType(source, R.id.tv_totalOilCostDiscount, "field 'tvTotalOilCostDiscount'", TextView.class);
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tv_sortType, "field 'tvSortType'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // img_close is both stored in a field and given a click handler, so it is found once, cast
    // separately, and also remembered for unbind.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
    // lin_sort and btn_add_oil get only click handlers; no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.lin_sort, "method 'onLinSort'");
    linSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_oil, "method 'onAddOil'");
    btnAddOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOil();
      }
    });
  }

  @Override
  public void unbind() {
    OilManageActivity target = this.target;
    // Guards against a second unbind, because the target reference is already gone by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this binding no longer holds on to the activity.
    this.target = null;

    target.waterMark = null;
    target.etInput = null;
    target.customMonth = null;
    target.totalOilAddVolumeTextView = null;
    target.filterTextView = null;
    target.rvList = null;
    target.linOilSort = null;
    target.tvTotalOilAddCost = null;
    target.tvTotalOilCostDiscount = null;
    target.tvSortType = null;
    target.mSwipeRefreshLayout = null;
    target.imgClose = null;
    target.bottomLinearLayout = null;

    // Listeners are removed so these views stop calling into the released activity.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    linSortView.setOnClickListener(null);
    linSortView = null;
    btnAddOilView.setOnClickListener(null);
    btnAddOilView = null;
  }
}
