/*
 * Binds a PunchMapActivity's views to its fields and click methods. The second constructor looks
 * up two map views, four text views and two image views by resource id and stores each on the
 * target. It gives both images click listeners that call the activity's imageBegin and imageEnd
 * methods. unbind reverses this by nulling the fields and removing the listeners, and it works
 * only once.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.home_module.R;

public class PunchMapActivity_ViewBinding implements Unbinder {
  private PunchMapActivity target;

  private View viewImageBegin;

  private View viewImageEnd;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set or the required lookups fail.
   */
  public PunchMapActivity_ViewBinding(PunchMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchMapActivity_ViewBinding(final PunchMapActivity target, View source) {
    this.target = target;

    View view;
    target.mapViewBegin = Utils.findRequiredViewAsType(source, R.id.map_view_begin, "field 'mapViewBegin'", MapView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvBeginAddress = Utils.findRequiredViewAsType(source, R.id.tv_begin_address, "field 'tvBeginAddress'", TextView.class);
    // The image is fetched as a plain View so one reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.image_begin, "field 'imageBegin' and method 'imageBegin'");
    target.imageBegin = Utils.castView(view, R.id.image_begin, "field 'imageBegin'", ImageView.class);
    viewImageBegin = view;
    // The debouncing listener filters rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imageBegin();
      }
    });
    target.mapViewEnd = Utils.findRequiredViewAsType(source, R.id.map_view_end, "field 'mapViewEnd'", MapView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_end, "field 'imageEnd' and method 'imageEnd'");
    target.imageEnd = Utils.castView(view, R.id.image_end, "field 'imageEnd'", ImageView.class);
    viewImageEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.imageEnd();
      }
    });
  }

  @Override
  public void unbind() {
    // Taking and nulling the target first makes a second unbind throw instead of clearing again.
    PunchMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewBegin = null;
    target.tvBeginTime = null;
    target.tvBeginAddress = null;
    target.imageBegin = null;
    target.mapViewEnd = null;
    target.tvEndTime = null;
    target.tvEndAddress = null;
    target.imageEnd = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity held
    // by these views.
    viewImageBegin.setOnClickListener(null);
    viewImageBegin = null;
    viewImageEnd.setOnClickListener(null);
    viewImageEnd = null;
  }
}
