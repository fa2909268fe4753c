/*
 * Connects OilSingleCarListActivity's view fields to the views in its layout, and nulls them again
 * on unbind. Each lookup under the given root throws when an id is missing or the view has the
 * wrong class, so the layout must hold every bound id. No click listeners are set here; clicks are
 * wired in the activity itself. The target is kept only so unbind can clear its fields, once.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.home_module.R;

public class OilSingleCarListActivity_ViewBinding implements Unbinder {
  private OilSingleCarListActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public OilSingleCarListActivity_ViewBinding(OilSingleCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilSingleCarListActivity_ViewBinding(OilSingleCarListActivity target, View source) {
    this.target = target;

    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvIndicatorOil = Utils.findRequiredViewAsType(source, R.id.tv_indicatorOil, "field 'tvIndicatorOil'", TextView.class);
    target.tvOilAddCount = Utils.findRequiredViewAsType(source, R.id.tv_oilAddCount, "field 'tvOilAddCount'", TextView.class);
    target.filterLinearLayout = Utils.findRequiredViewAsType(source, R.id.filterLinearLayout, "field 'filterLinearLayout'", LinearLayout.class);
    target.redImageView = Utils.findRequiredViewAsType(source, R.id.redImageView, "field 'redImageView'", ImageView.class);
    // filterLayout is cast to the library's FilterLayout, so the view with that id must be that
    // class or a subclass.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.customMonth = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonth'", CustomMonthsView.class);
  }

  @Override
  public void unbind() {
    OilSingleCarListActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so any use of a bound field after
    // this throws NullPointerException.
    target.waterMark = null;
    target.tvPlate = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvIndicatorOil = null;
    target.tvOilAddCount = null;
    target.filterLinearLayout = null;
    target.redImageView = null;
    target.filterLayout = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.customMonth = null;
  }
}
