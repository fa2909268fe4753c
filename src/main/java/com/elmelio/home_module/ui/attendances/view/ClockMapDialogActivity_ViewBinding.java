/*
 * Binds the nine required views of the clock map dialog layout into ClockMapDialogActivity's
 * fields. No click listeners are set here; the activity attaches its own in initEventAndData.
 * unbind nulls the fields and can be called only once.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.home_module.R;

public class ClockMapDialogActivity_ViewBinding implements Unbinder {
  private ClockMapDialogActivity target;

  public ClockMapDialogActivity_ViewBinding(ClockMapDialogActivity target) {
    // Looks up views under the decor view, so the activity's content view must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClockMapDialogActivity_ViewBinding(ClockMapDialogActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not of the stated type, so the
    // layout must contain all nine views.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.tvRankName = Utils.findRequiredViewAsType(source, R.id.tv_rank_name, "field 'tvRankName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.seePunchRecordTextView = Utils.findRequiredViewAsType(source, R.id.seePunchRecordTextView, "field 'seePunchRecordTextView'", TextView.class);
    target.closeFilletRelativeLayout = Utils.findRequiredViewAsType(source, R.id.closeFilletRelativeLayout, "field 'closeFilletRelativeLayout'", FilletRelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockMapDialogActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so code that runs after unbinding, such as
    // onDestroy's mapView check, must handle null.
    target.mapView = null;
    target.rvList = null;
    target.tvName = null;
    target.imgSex = null;
    target.tvRankName = null;
    target.tvPhone = null;
    target.seePunchRecordTextView = null;
    target.closeFilletRelativeLayout = null;
    target.titleTextView = null;
  }
}
