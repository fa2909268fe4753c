/*
 * Looks up eleven views in MaintainDetailActivity's layout by id and stores each in a field of the
 * activity, then sets those same fields back to null on unbind. No click listener is attached
 * here, so unbind has only fields to clear. The binding keeps the activity in target between the
 * two calls, and that reference also records whether unbind has already run.
 */
package com.elmelio.home_module.ui.upkeep.view;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds MaintainDetailActivity's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class MaintainDetailActivity_ViewBinding implements Unbinder {
  private MaintainDetailActivity target;

  public MaintainDetailActivity_ViewBinding(MaintainDetailActivity target) {
    // Searches from the window's decor view, so the lookups below throw unless the content view
    // holding these ids is already set.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainDetailActivity_ViewBinding(final MaintainDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvFactoryNum = Utils.findRequiredViewAsType(source, R.id.tv_factory_num, "field 'tvFactoryNum'", TextView.class);
    target.tvMaintainCount = Utils.findRequiredViewAsType(source, R.id.tv_maintain_count, "field 'tvMaintainCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvDateNow = Utils.findRequiredViewAsType(source, R.id.tv_date_now, "field 'tvDateNow'", TextView.class);
    target.tvMileNow = Utils.findRequiredViewAsType(source, R.id.tv_mile_now, "field 'tvMileNow'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintainDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object itself
    // is still held.
    target.tvPlate = null;
    target.tvCarNum = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvTeam = null;
    target.tvFactoryNum = null;
    target.tvMaintainCount = null;
    target.rvList = null;
    target.tvDateNow = null;
    target.tvMileNow = null;
    target.rvPhoto = null;
  }
}
