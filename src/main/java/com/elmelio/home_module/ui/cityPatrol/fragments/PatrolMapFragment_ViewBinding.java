/*
 * Binds the views of a layout into PatrolMapFragment's fields and routes clicks on six views to
 * its handler methods. The constructor looks up each view by ID in the given root, casts it to the
 * field's type, and wraps each click in a debouncing listener. The six clickable views are also
 * kept here so unbind can detach their listeners after clearing the fragment's fields. unbind may
 * run only once after the constructor.
 */
package com.elmelio.home_module.ui.cityPatrol.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.home_module.R;

public class PatrolMapFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PatrolMapFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners.
   */
  private View linEventTab1View;
  private View linEventTab2View;
  private View linInfoView;
  private View linLocationView;
  private View linRefreshView;
  private View linRailView;

  /**
   * A required lookup throws when its ID is missing from source, and the description string naming
   * the field or method goes into that error.
   */
  public PatrolMapFragment_ViewBinding(final PatrolMapFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.linList = Utils.findRequiredViewAsType(source, R.id.lin_list, "field 'linList'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imgRail = Utils.findRequiredViewAsType(source, R.id.img_rail, "field 'imgRail'", ImageView.class);
    target.linViewCar = Utils.findRequiredViewAsType(source, R.id.lin_view_car, "field 'linViewCar'", FrameLayout.class);
    target.linStatusCar = Utils.findRequiredViewAsType(source, R.id.lin_status_car, "field 'linStatusCar'", LinearLayout.class);
    target.tvModelOnline = Utils.findRequiredViewAsType(source, R.id.tv_model_online, "field 'tvModelOnline'", TextView.class);
    target.tvModelOffline = Utils.findRequiredViewAsType(source, R.id.tv_model_offline, "field 'tvModelOffline'", TextView.class);
    // Both event tabs are stored as fields and also call onStatusTab, passing the tapped view.
    view = Utils.findRequiredView(source, R.id.lin_event_tab1, "field 'linEventTab1' and method 'onStatusTab'");
    target.linEventTab1 = Utils.castView(view, R.id.lin_event_tab1, "field 'linEventTab1'", LinearLayout.class);
    linEventTab1View = view;
    // The debouncing listener ignores further clicks until the main thread has run past the first
    // one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_event_tab2, "field 'linEventTab2' and method 'onStatusTab'");
    target.linEventTab2 = Utils.castView(view, R.id.lin_event_tab2, "field 'linEventTab2'", LinearLayout.class);
    linEventTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusTab(v);
      }
    });
    // Display-only views: they get fields but no listeners, so unbind only nulls them.
    target.tvEventNum1 = Utils.findRequiredViewAsType(source, R.id.tv_event_num1, "field 'tvEventNum1'", TextView.class);
    target.tvEventNum2 = Utils.findRequiredViewAsType(source, R.id.tv_event_num2, "field 'tvEventNum2'", TextView.class);
    target.tvStatusTab1 = Utils.findRequiredViewAsType(source, R.id.tv_status_tab1, "field 'tvStatusTab1'", TextView.class);
    target.tvStatusTab2 = Utils.findRequiredViewAsType(source, R.id.tv_status_tab2, "field 'tvStatusTab2'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvEventType1 = Utils.findRequiredViewAsType(source, R.id.tv_event_type1, "field 'tvEventType1'", TextView.class);
    target.tvEventType2 = Utils.findRequiredViewAsType(source, R.id.tv_event_type2, "field 'tvEventType2'", TextView.class);
    target.tvEventType3 = Utils.findRequiredViewAsType(source, R.id.tv_event_type3, "field 'tvEventType3'", TextView.class);
    target.tvEventType4 = Utils.findRequiredViewAsType(source, R.id.tv_event_type4, "field 'tvEventType4'", TextView.class);
    target.imgEvent = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'imgEvent'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeConsuming = Utils.findRequiredViewAsType(source, R.id.tv_time_consuming, "field 'tvTimeConsuming'", TextView.class);
    // lin_info has no field and only forwards to onStatusTab, the same handler the two tabs use.
    view = Utils.findRequiredView(source, R.id.lin_info, "method 'onStatusTab'");
    linInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusTab(v);
      }
    });
    // Location and refresh share onFuncation, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.lin_location, "method 'onFuncation'");
    linLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuncation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_refresh, "method 'onFuncation'");
    linRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFuncation(v);
      }
    });
    // The rail button calls onRail with no argument.
    view = Utils.findRequiredView(source, R.id.lin_rail, "method 'onRail'");
    linRailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRail();
      }
    });
  }

  /**
   * Clears the bindings; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    PatrolMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the fragment keeps no view references after unbind.
    target.mapView = null;
    target.linList = null;
    target.rvList = null;
    target.imgRail = null;
    target.linViewCar = null;
    target.linStatusCar = null;
    target.tvModelOnline = null;
    target.tvModelOffline = null;
    target.linEventTab1 = null;
    target.linEventTab2 = null;
    target.tvEventNum1 = null;
    target.tvEventNum2 = null;
    target.tvStatusTab1 = null;
    target.tvStatusTab2 = null;
    target.tvId = null;
    target.tvEventType1 = null;
    target.tvEventType2 = null;
    target.tvEventType3 = null;
    target.tvEventType4 = null;
    target.imgEvent = null;
    target.tvType = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTimeConsuming = null;

    // Listeners are removed from the kept views, which drops their reference to the fragment,
    // before those views are released.
    linEventTab1View.setOnClickListener(null);
    linEventTab1View = null;
    linEventTab2View.setOnClickListener(null);
    linEventTab2View = null;
    linInfoView.setOnClickListener(null);
    linInfoView = null;
    linLocationView.setOnClickListener(null);
    linLocationView = null;
    linRefreshView.setOnClickListener(null);
    linRefreshView = null;
    linRailView.setOnClickListener(null);
    linRailView = null;
  }
}
