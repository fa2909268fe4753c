/*
 * Wires a DeputyBoxManageFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the fragment's fields, and attaches debounced click handlers that
 * call back into the fragment. unbind reverses all of this and must run at most once, because a
 * second call throws. Views with click handlers are also kept in this object's own fields, so
 * unbind can still reach them to detach the listeners.
 */
package com.elmelio.home_module.ui.refuel.fragment.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DeputyBoxManageFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private DeputyBoxManageFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View etUnitCostView;

  private View imageExampleView;

  /**
   * The fragment has no field for this view, so this is the binding's only reference to it.
   */
  private View imgOilMoneyView;

  private View imgOilMoneyDiscountsView;

  public DeputyBoxManageFragment_ViewBinding(final DeputyBoxManageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted description names the field and method in that message. castView then checks that the
    // view really is an EditText.
    view = Utils.findRequiredView(source, R.id.et_unit_cost, "field 'etUnitCost' and method 'onCostInput'");
    target.etUnitCost = Utils.castView(view, R.id.et_unit_cost, "field 'etUnitCost'", EditText.class);
    etUnitCostView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onCostInput once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCostInput();
      }
    });
    // Plain field bindings do the lookup and the type check in one call and attach no listener, so
    // nothing besides the fragment field is retained.
    target.tvCostTip = Utils.findRequiredViewAsType(source, R.id.tv_cost_tip, "field 'tvCostTip'", TextView.class);
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
    target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tvOilQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_example, "field 'imageExample' and method 'onImageExample'");
    target.imageExample = Utils.castView(view, R.id.image_example, "field 'imageExample'", ImageView.class);
    imageExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageExample();
      }
    });
    target.oilStationRedStarTextView = Utils.findRequiredViewAsType(source, R.id.oilStationRedStarTextView, "field 'oilStationRedStarTextView'", TextView.class);
    target.oilStationTextView = Utils.findRequiredViewAsType(source, R.id.oilStationTextView, "field 'oilStationTextView'", TextView.class);
    target.etOilMoney = Utils.findRequiredViewAsType(source, R.id.et_oil_money, "field 'etOilMoney'", EditText.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.etOilMoneyDiscounts = Utils.findRequiredViewAsType(source, R.id.et_oil_money_discounts, "field 'etOilMoneyDiscounts'", EditText.class);
    target.tvMoneyTipDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_money_tip_discounts, "field 'tvMoneyTipDiscounts'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // Only a listener is bound here, not a fragment field, so the fragment reaches this view only
    // through the click callback.
    view = Utils.findRequiredView(source, R.id.img_oil_money, "method 'getImgClose'");
    imgOilMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the single getImgClose method it shares with
        // img_oil_money_discounts can see which one was tapped.
        target.getImgClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_oil_money_discounts, "method 'getImgClose'");
    imgOilMoneyDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getImgClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeputyBoxManageFragment target = this.target;
    // Fails fast on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets these views be garbage collected once the fragment's view
    // is destroyed, even while the fragment itself lives on.
    target.etUnitCost = null;
    target.tvCostTip = null;
    target.tipsTextView = null;
    target.tvOilQuantity = null;
    target.imageExample = null;
    target.oilStationRedStarTextView = null;
    target.oilStationTextView = null;
    target.etOilMoney = null;
    target.tvMoneyTip = null;
    target.etOilMoneyDiscounts = null;
    target.tvMoneyTipDiscounts = null;
    target.rvPhoto = null;
    target.space = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment. The
    // stored view field is nulled next, so the binding holds no views either.
    etUnitCostView.setOnClickListener(null);
    etUnitCostView = null;
    imageExampleView.setOnClickListener(null);
    imageExampleView = null;
    imgOilMoneyView.setOnClickListener(null);
    imgOilMoneyView = null;
    imgOilMoneyDiscountsView.setOnClickListener(null);
    imgOilMoneyDiscountsView = null;
  }
}
