/*
 * Binds a MainBoxManageFragment to its layout in the same way, plus the mileage views. These are
 * the mile frame, the current-mile input, its required marker, a check icon wired to onMileCheck,
 * and img_now_mile as a third source for getImgClose. The constructor resolves every view in
 * sequence and stops at the first missing or mistyped id, so the layout must contain all of them.
 * Six views get debounced click listeners and are held here. unbind nulls the fragment's fields,
 * detaches those six listeners, and throws if it is called again.
 */
package com.elmelio.home_module.ui.refuel.fragment.manage;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class MainBoxManageFragment_ViewBinding implements Unbinder {
  /**
   * This is the bound fragment. unbind nulls it, which is what makes a repeated unbind throw.
   */
  private MainBoxManageFragment target;

  /**
   * This and the five fields below hold only the views that carry click listeners, so unbind can
   * detach them later.
   */
  private View iconMileCheckView;

  private View etUnitCostView;

  private View imageExampleView;

  private View imgOilMoneyView;

  private View imgOilMoneyDiscountsView;

  private View imgNowMileView;

  public MainBoxManageFragment_ViewBinding(final MainBoxManageFragment target, View source) {
    this.target = target;

    View view;
    // These bindings run before any others, so a layout lacking fl_mile fails here before any
    // listener is attached.
    target.flMile = Utils.findRequiredViewAsType(source, R.id.fl_mile, "field 'flMile'", FrameLayout.class);
    target.etNowMile = Utils.findRequiredViewAsType(source, R.id.et_now_mile, "field 'etNowMile'", EditText.class);
    target.tvMileMust = Utils.findRequiredViewAsType(source, R.id.tv_mile_must, "field 'tvMileMust'", TextView.class);
    // This view is both stored in iconMileCheck and made clickable. The description string
    // mentions both, so an error message points at the field and the handler.
    view = Utils.findRequiredView(source, R.id.icon_mile_check, "field 'iconMileCheck' and method 'onMileCheck'");
    target.iconMileCheck = Utils.castView(view, R.id.icon_mile_check, "field 'iconMileCheck'", ImageView.class);
    iconMileCheckView = view;
    // Debounced, so a rapid double tap on the check icon invokes onMileCheck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMileCheck();
      }
    });
    // This binding is the same as in the deputy fragment: it checks the EditText type and routes
    // taps to onCostInput.
    view = Utils.findRequiredView(source, R.id.et_unit_cost, "field 'etUnitCost' and method 'onCostInput'");
    target.etUnitCost = Utils.castView(view, R.id.et_unit_cost, "field 'etUnitCost'", EditText.class);
    etUnitCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCostInput();
      }
    });
    target.tvCostTip = Utils.findRequiredViewAsType(source, R.id.tv_cost_tip, "field 'tvCostTip'", TextView.class);
    // imageExample is bound before tipsTextView here, unlike in the deputy binding. Each lookup is
    // independent of the others, so this order has no effect.
    view = Utils.findRequiredView(source, R.id.image_example, "field 'imageExample' and method 'onImageExample'");
    target.imageExample = Utils.castView(view, R.id.image_example, "field 'imageExample'", ImageView.class);
    imageExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageExample();
      }
    });
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
    target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tvOilQuantity'", TextView.class);
    target.oilStationRedStarTextView = Utils.findRequiredViewAsType(source, R.id.oilStationRedStarTextView, "field 'oilStationRedStarTextView'", TextView.class);
    target.oilStationTextView = Utils.findRequiredViewAsType(source, R.id.oilStationTextView, "field 'oilStationTextView'", TextView.class);
    target.etOilMoney = Utils.findRequiredViewAsType(source, R.id.et_oil_money, "field 'etOilMoney'", EditText.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.etOilMoneyDiscounts = Utils.findRequiredViewAsType(source, R.id.et_oil_money_discounts, "field 'etOilMoneyDiscounts'", EditText.class);
    target.tvMoneyTipDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_money_tip_discounts, "field 'tvMoneyTipDiscounts'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    // These three close icons bind only a listener and no fragment field. All of them feed the
    // same getImgClose method.
    view = Utils.findRequiredView(source, R.id.img_oil_money, "method 'getImgClose'");
    imgOilMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // img_now_mile is the third view sharing getImgClose; it is absent from the deputy binding.
    view = Utils.findRequiredView(source, R.id.img_now_mile, "method 'getImgClose'");
    imgNowMileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded as-is, so getImgClose must tell img_oil_money,
        // img_oil_money_discounts and img_now_mile apart by the view itself.
        target.getImgClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainBoxManageFragment target = this.target;
    // A null target means unbind already ran, so this call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned on the fragment is cleared, including the four mileage
    // fields. The fragment then holds no reference to the destroyed layout.
    target.flMile = null;
    target.etNowMile = null;
    target.tvMileMust = null;
    target.iconMileCheck = null;
    target.etUnitCost = null;
    target.tvCostTip = null;
    target.imageExample = null;
    target.tipsTextView = null;
    target.tvOilQuantity = null;
    target.oilStationRedStarTextView = null;
    target.oilStationTextView = null;
    target.etOilMoney = null;
    target.tvMoneyTip = null;
    target.etOilMoneyDiscounts = null;
    target.tvMoneyTipDiscounts = null;
    target.rvPhoto = null;
    target.space = null;

    // Clears each listener before dropping the view reference, so the views stop holding the
    // fragment through the anonymous classes.
    iconMileCheckView.setOnClickListener(null);
    iconMileCheckView = null;
    etUnitCostView.setOnClickListener(null);
    etUnitCostView = null;
    imageExampleView.setOnClickListener(null);
    imageExampleView = null;
    imgOilMoneyView.setOnClickListener(null);
    imgOilMoneyView = null;
    imgOilMoneyDiscountsView.setOnClickListener(null);
    imgOilMoneyDiscountsView = null;
    // img_now_mile is cleared last, matching the order it was bound in.
    imgNowMileView.setOnClickListener(null);
    imgNowMileView = null;
  }
}
