/*
 * Connects OilMsgDetailActivity's view fields to the views in its layout, and wires a tap on the
 * address row to onAddress; unbind later undoes both. The constructor finds each view by resource
 * id under the given root and assigns it straight into the activity's package-visible fields.
 * Those fields are therefore usable only after construction and until unbind. The binding keeps
 * the target and the clickable row so that unbind can null the fields and detach the listener.
 * unbind may be called at most once.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OilMsgDetailActivity_ViewBinding implements Unbinder {
  private OilMsgDetailActivity target;

  private View linAddressView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be present in
   * the activity's content when this runs.
   */
  public OilMsgDetailActivity_ViewBinding(OilMsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws if the id is absent, or for the typed variant if the view is
   * not of the given class; the quoted description names the field or method in that error.
   */
  public OilMsgDetailActivity_ViewBinding(final OilMsgDetailActivity target, View source) {
    this.target = target;

    View view;
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tvCarModel'", TextView.class);
    target.tvBigType = Utils.findRequiredViewAsType(source, R.id.tv_big_type, "field 'tvBigType'", TextView.class);
    target.tvSmallType = Utils.findRequiredViewAsType(source, R.id.tv_small_type, "field 'tvSmallType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvOilDate = Utils.findRequiredViewAsType(source, R.id.tv_oil_date, "field 'tvOilDate'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iconAddress = Utils.findRequiredViewAsType(source, R.id.icon_address, "field 'iconAddress'", ImageView.class);
    target.linCarOil = Utils.findRequiredViewAsType(source, R.id.lin_car_oil, "field 'linCarOil'", LinearLayout.class);
    target.linDeputyOil = Utils.findRequiredViewAsType(source, R.id.lin_deputy_oil, "field 'linDeputyOil'", LinearLayout.class);
    target.oilStationTextView = Utils.findRequiredViewAsType(source, R.id.oilStationTextView, "field 'oilStationTextView'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvUnitCost = Utils.findRequiredViewAsType(source, R.id.tv_unit_cost, "field 'tvUnitCost'", TextView.class);
    target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tvOilQuantity'", TextView.class);
    target.tvOilMoney = Utils.findRequiredViewAsType(source, R.id.tv_oil_money, "field 'tvOilMoney'", TextView.class);
    target.tvOilMoneyDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_oil_money_discounts, "field 'tvOilMoneyDiscounts'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // The address row is kept in linAddressView only so unbind can remove its listener; the
    // activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.lin_address, "method 'onAddress'");
    linAddressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap burst runs onAddress once;
    // the listener calls the final constructor parameter, not the target field that unbind clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddress();
      }
    });
  }

  @Override
  public void unbind() {
    OilMsgDetailActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterMark = null;
    target.tvPlate = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvCarModel = null;
    target.tvBigType = null;
    target.tvSmallType = null;
    target.tvCreateTime = null;
    target.tvOilDate = null;
    target.tvOperator = null;
    target.tvAddress = null;
    target.iconAddress = null;
    target.linCarOil = null;
    target.linDeputyOil = null;
    target.oilStationTextView = null;
    target.tvMile = null;
    target.tvUnitCost = null;
    target.tvOilQuantity = null;
    target.tvOilMoney = null;
    target.tvOilMoneyDiscounts = null;
    target.rvPhoto = null;

    // The listener is removed before the reference is dropped, so the row no longer holds a path
    // back to the activity.
    linAddressView.setOnClickListener(null);
    linAddressView = null;
  }
}
