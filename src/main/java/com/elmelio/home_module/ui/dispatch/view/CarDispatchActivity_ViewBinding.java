/*
 * Wires CarDispatchActivity to its layout with ButterKnife. The constructor looks up each view by
 * id under a source view, writes it into the activity's fields and attaches click listeners that
 * forward to the activity's handlers. The eight clickable views are also held in this object's own
 * fields, so unbind() can still detach their listeners after it has cleared the activity's fields.
 * Binding must happen after the layout is in place, and each binding can be unbound once; a second
 * unbind() throws.
 */
package com.elmelio.home_module.ui.dispatch.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds CarDispatchActivity's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class CarDispatchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CarDispatchActivity target;

  /**
   * Each clickable view is kept for unbind(). Four of them (the rail, search-type, search and
   * my-location views) have no field on the activity, so these references are the only way to
   * remove their listeners.
   */
  private View linColumnCarView;
  private View linColumnWorkView;
  private View linColumnOfflineView;
  private View linColumnFacilityView;
  private View linRailView;
  private View tv2LocationSearchTypeView;
  private View btnLocationSearchView;
  private View linLocationMineView;

  /**
   * Uses the window's decor view as the search root, so any view of the activity's content can be
   * found. setContentView must already have run, or the first required lookup fails.
   */
  public CarDispatchActivity_ViewBinding(CarDispatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. An id missing from the layout, or a view of a different class than
   * the field, makes ButterKnife throw IllegalStateException naming the field or method from the
   * description string.
   */
  public CarDispatchActivity_ViewBinding(final CarDispatchActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field cast and a listener, so the listener attaches
    // to the same instance stored in the field.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.lin_column_car, "field 'linColumnCar' and method 'onColumnClick'");
    target.linColumnCar = Utils.castView(view, R.id.lin_column_car, "field 'linColumnCar'", LinearLayout.class);
    linColumnCarView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier click is
    // still being handled, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three status columns share one handler and pass the clicked view, so onColumnClick
        // has to tell them apart by the view it receives, for example by its id.
        target.onColumnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_column_work, "field 'linColumnWork' and method 'onColumnClick'");
    target.linColumnWork = Utils.castView(view, R.id.lin_column_work, "field 'linColumnWork'", LinearLayout.class);
    linColumnWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_column_offline, "field 'linColumnOffline' and method 'onColumnClick'");
    target.linColumnOffline = Utils.castView(view, R.id.lin_column_offline, "field 'linColumnOffline'", LinearLayout.class);
    linColumnOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColumnClick(p0);
      }
    });
    // Unlike the other three columns, the facility column's handler takes no view, so it is bound
    // to a separate method.
    view = Utils.findRequiredView(source, R.id.lin_column_facility, "field 'linColumnFacility' and method 'onFacilityChecked'");
    target.linColumnFacility = Utils.castView(view, R.id.lin_column_facility, "field 'linColumnFacility'", LinearLayout.class);
    linColumnFacilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacilityChecked();
      }
    });
    // Display-only views: they are bound into fields with no listener, and the activity updates
    // them directly.
    target.iconColumnCar = Utils.findRequiredViewAsType(source, R.id.iv_column_car, "field 'iconColumnCar'", ImageView.class);
    target.iconColumnWork = Utils.findRequiredViewAsType(source, R.id.iv_column_car_work, "field 'iconColumnWork'", ImageView.class);
    target.iconColumnOffline = Utils.findRequiredViewAsType(source, R.id.iv_column_car_offline, "field 'iconColumnOffline'", ImageView.class);
    target.iconColumnFacility = Utils.findRequiredViewAsType(source, R.id.iv_column_facility, "field 'iconColumnFacility'", ImageView.class);
    target.tvColumnCar = Utils.findRequiredViewAsType(source, R.id.tv_column_car, "field 'tvColumnCar'", TextView.class);
    target.tvColumnWork = Utils.findRequiredViewAsType(source, R.id.tv_column_car_work, "field 'tvColumnWork'", TextView.class);
    target.tvColumnOffline = Utils.findRequiredViewAsType(source, R.id.tv_column_car_offline, "field 'tvColumnOffline'", TextView.class);
    target.tvColumnFacility = Utils.findRequiredViewAsType(source, R.id.tv_column_facility, "field 'tvColumnFacility'", TextView.class);
    target.iconRail = Utils.findRequiredViewAsType(source, R.id.iv_column_rail, "field 'iconRail'", ImageView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'etInput'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'rvList'", RecyclerView.class);
    target.linDevice = Utils.findRequiredViewAsType(source, R.id.lin_device, "field 'linDevice'", LinearLayout.class);
    target.linView = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'linView'", FrameLayout.class);
    target.linList = Utils.findRequiredViewAsType(source, R.id.lin_search_list, "field 'linList'", LinearLayout.class);
    target.iconDetailHead = Utils.findRequiredViewAsType(source, R.id.icon_detail_head, "field 'iconDetailHead'", ImageView.class);
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.text_detail_name, "field 'tvDetailName'", TextView.class);
    target.tvDetailDistance = Utils.findRequiredViewAsType(source, R.id.text_detail_distance, "field 'tvDetailDistance'", TextView.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", Button.class);
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
    // Bound only for its click; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.lin_rail, "method 'onRail'");
    linRailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2_location_search_type, "method 'onSearchType'");
    tv2LocationSearchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location_search, "method 'onSearch'");
    btnLocationSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_location_mine, "method 'onLocation'");
    linLocationMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocation();
      }
    });
  }

  /**
   * The target is read and cleared before anything else, so a second call sees null and throws
   * instead of touching the views again.
   */
  @Override
  public void unbind() {
    CarDispatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds the views once unbinding is done.
    target.mapView = null;
    target.linColumnCar = null;
    target.linColumnWork = null;
    target.linColumnOffline = null;
    target.linColumnFacility = null;
    target.iconColumnCar = null;
    target.iconColumnWork = null;
    target.iconColumnOffline = null;
    target.iconColumnFacility = null;
    target.tvColumnCar = null;
    target.tvColumnWork = null;
    target.tvColumnOffline = null;
    target.tvColumnFacility = null;
    target.iconRail = null;
    target.etInput = null;
    target.rvList = null;
    target.linDevice = null;
    target.linView = null;
    target.linList = null;
    target.iconDetailHead = null;
    target.tvDetailName = null;
    target.tvDetailDistance = null;
    target.btnCall = null;
    target.tvSearchType = null;

    // Each listener is an anonymous class holding the final target, so leaving it on the view
    // would keep the activity reachable from that view.
    linColumnCarView.setOnClickListener(null);
    linColumnCarView = null;
    linColumnWorkView.setOnClickListener(null);
    linColumnWorkView = null;
    linColumnOfflineView.setOnClickListener(null);
    linColumnOfflineView = null;
    linColumnFacilityView.setOnClickListener(null);
    linColumnFacilityView = null;
    linRailView.setOnClickListener(null);
    linRailView = null;
    tv2LocationSearchTypeView.setOnClickListener(null);
    tv2LocationSearchTypeView = null;
    btnLocationSearchView.setOnClickListener(null);
    btnLocationSearchView = null;
    linLocationMineView.setOnClickListener(null);
    linLocationMineView = null;
  }
}
