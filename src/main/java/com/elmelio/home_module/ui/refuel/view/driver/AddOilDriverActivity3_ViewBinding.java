/*
 * Connects an activity's form views to its fields and click handlers. The form has two parallel
 * groups, a main group and a deputy group. Each group has a unit-cost input, an amount, a
 * discounted amount, clear icons and a photo list. The form also has mileage, plate and type
 * selectors. The constructor resolves every view by id, in order, from the given root and attaches
 * debounced click listeners that forward to the activity's methods. unbind reverses this once: it
 * nulls the activity's fields, then detaches every listener it registered, and a repeated call
 * throws.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddOilDriverActivity3_ViewBinding implements Unbinder {
  private AddOilDriverActivity3 target;

  /**
   * There is one slot per view that got a click listener. This includes views the activity keeps
   * no field for (icon_ocr, appearance_ocr, tv_keep, btn_submit, image_example,
   * image_example_deputy), and unbind needs these slots to detach those listeners.
   */
  private View clickViewEtUnitCostDeputy;
  private View clickViewImgOilMoneyDeputy;
  private View clickViewImgOilMoneyDiscountsDeputy;
  private View clickViewImgNowMile;
  private View clickViewIconMileCheck;
  private View clickViewEtUnitCost;
  private View clickViewImgOilMoney;
  private View clickViewImgOilMoneyDiscounts;
  private View clickViewLinPlate;
  private View clickViewTvTypeCar;
  private View clickViewTvTypeDeputy;
  private View clickViewIconOcr;
  private View clickViewAppearanceOcr;
  private View clickViewTvKeep;
  private View clickViewBtnSubmit;
  private View clickViewImageExample;
  private View clickViewImageExampleDeputy;

  /**
   * The activity window's decor view is the lookup root, so the layout must already be set on the
   * window. Otherwise the first required lookup throws.
   */
  public AddOilDriverActivity3_ViewBinding(AddOilDriverActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    AddOilDriverActivity3 target = this.target;
    // A null target means unbind already ran, so a repeated call fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared here. The views keep their own state, and their
    // listeners are removed below.
    target.etUnitCostDeputy = null;
    target.tvCostTipDeputy = null;
    target.deputyDescTextView = null;
    target.viewCostTipDeputy = null;
    target.tvOilQuantityDeputy = null;
    target.oilStationTextViewDeputy = null;
    target.etOilMoneyDeputy = null;
    target.tvMoneyTipDeputy = null;
    target.viewOilMoneyDeputy = null;
    target.imgOilMoneyDeputy = null;
    target.etOilMoneyDiscountsDeputy = null;
    target.tvMoneyTipDiscountsDeputy = null;
    target.viewOilMoneyDiscountsDeputy = null;
    target.imgOilMoneyDiscountsDeputy = null;
    target.rvPhotoDeputy = null;
    target.spaceDeputy = null;
    target.flMile = null;
    target.etNowMile = null;
    target.tvMileMust = null;
    target.viewMileTip = null;
    target.imgNowMile = null;
    target.iconMileCheck = null;
    target.etUnitCost = null;
    target.tvCostTip = null;
    target.mainDescTextView = null;
    target.viewCostTip = null;
    target.tvOilQuantity = null;
    target.oilStationTextView = null;
    target.etOilMoney = null;
    target.tvMoneyTip = null;
    target.viewOilMoney = null;
    target.imgOilMoney = null;
    target.etOilMoneyDiscounts = null;
    target.tvMoneyTipDiscounts = null;
    target.viewOilMoneyDiscounts = null;
    target.imgOilMoneyDiscounts = null;
    target.rvPhoto = null;
    target.space = null;
    target.tvOperator = null;
    target.linPlate = null;
    target.iconPlate = null;
    target.tvPlate = null;
    target.tvTypeCar = null;
    target.tvTypedeputy = null;
    target.flLayout = null;
    target.mainBoxLayout = null;
    target.deputyBoxLayout = null;

    // The listeners capture the constructor's target parameter rather than this.target. Each
    // listener must be removed from its view, or the views still reference the activity after
    // unbind.
    clickViewEtUnitCostDeputy.setOnClickListener(null);
    clickViewEtUnitCostDeputy = null;
    clickViewImgOilMoneyDeputy.setOnClickListener(null);
    clickViewImgOilMoneyDeputy = null;
    clickViewImgOilMoneyDiscountsDeputy.setOnClickListener(null);
    clickViewImgOilMoneyDiscountsDeputy = null;
    clickViewImgNowMile.setOnClickListener(null);
    clickViewImgNowMile = null;
    clickViewIconMileCheck.setOnClickListener(null);
    clickViewIconMileCheck = null;
    clickViewEtUnitCost.setOnClickListener(null);
    clickViewEtUnitCost = null;
    clickViewImgOilMoney.setOnClickListener(null);
    clickViewImgOilMoney = null;
    clickViewImgOilMoneyDiscounts.setOnClickListener(null);
    clickViewImgOilMoneyDiscounts = null;
    clickViewLinPlate.setOnClickListener(null);
    clickViewLinPlate = null;
    clickViewTvTypeCar.setOnClickListener(null);
    clickViewTvTypeCar = null;
    clickViewTvTypeDeputy.setOnClickListener(null);
    clickViewTvTypeDeputy = null;
    clickViewIconOcr.setOnClickListener(null);
    clickViewIconOcr = null;
    clickViewAppearanceOcr.setOnClickListener(null);
    clickViewAppearanceOcr = null;
    clickViewTvKeep.setOnClickListener(null);
    clickViewTvKeep = null;
    clickViewBtnSubmit.setOnClickListener(null);
    clickViewBtnSubmit = null;
    clickViewImageExample.setOnClickListener(null);
    clickViewImageExample = null;
    clickViewImageExampleDeputy.setOnClickListener(null);
    clickViewImageExampleDeputy = null;
  }

  public AddOilDriverActivity3_ViewBinding(AddOilDriverActivity3 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and the message names the field or method from its description string. Construction then
    // stops part-way: earlier fields stay assigned and later ones remain unset.
    view = Utils.findRequiredView(source, R.id.et_unit_cost_deputy, "field 'etUnitCostDeputy' and method 'onCostInputs'");
    target.etUnitCostDeputy = Utils.castView(view, R.id.et_unit_cost_deputy, "field 'etUnitCostDeputy'", EditText.class);
    clickViewEtUnitCostDeputy = view;
    // A tap on the deputy unit-cost EditText itself calls onCostInputs. The debounced listener
    // drops extra clicks until the main thread re-enables them, so a fast double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCostInputs();
      }
    });
    target.tvCostTipDeputy = Utils.findRequiredViewAsType(source, R.id.tv_cost_tip_deputy, "field 'tvCostTipDeputy'", TextView.class);
    target.deputyDescTextView = Utils.findRequiredViewAsType(source, R.id.deputyDescTextView, "field 'deputyDescTextView'", TextView.class);
    // This is bound as a plain View with no type check, so any view type with this id is accepted.
    // The same holds for the other view_* fields and the two box layouts.
    target.viewCostTipDeputy = Utils.findRequiredView(source, R.id.view_cost_tip_deputy, "field 'viewCostTipDeputy'");
    target.tvOilQuantityDeputy = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity_deputy, "field 'tvOilQuantityDeputy'", TextView.class);
    target.oilStationTextViewDeputy = Utils.findRequiredViewAsType(source, R.id.oilStationTextView_deputy, "field 'oilStationTextViewDeputy'", TextView.class);
    target.etOilMoneyDeputy = Utils.findRequiredViewAsType(source, R.id.et_oil_money_deputy, "field 'etOilMoneyDeputy'", EditText.class);
    target.tvMoneyTipDeputy = Utils.findRequiredViewAsType(source, R.id.tv_money_tip_deputy, "field 'tvMoneyTipDeputy'", TextView.class);
    target.viewOilMoneyDeputy = Utils.findRequiredView(source, R.id.view_oil_money_deputy, "field 'viewOilMoneyDeputy'");
    // This clear icon and the discounts icon below both call getImgCloses. The clicked view is
    // passed as v, and it is the only argument that tells the two apart.
    view = Utils.findRequiredView(source, R.id.img_oil_money_deputy, "field 'imgOilMoneyDeputy' and method 'getImgCloses'");
    target.imgOilMoneyDeputy = Utils.castView(view, R.id.img_oil_money_deputy, "field 'imgOilMoneyDeputy'", ImageView.class);
    clickViewImgOilMoneyDeputy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getImgCloses(v);
      }
    });
    // This is the deputy group's discounted-amount set: an EditText, a tip TextView and an untyped
    // view, followed by its clear icon.
    target.etOilMoneyDiscountsDeputy = Utils.findRequiredViewAsType(source, R.id.et_oil_money_discounts_deputy, "field 'etOilMoneyDiscountsDeputy'", EditText.class);
    target.tvMoneyTipDiscountsDeputy = Utils.findRequiredViewAsType(source, R.id.tv_money_tip_discounts_deputy, "field 'tvMoneyTipDiscountsDeputy'", TextView.class);
    target.viewOilMoneyDiscountsDeputy = Utils.findRequiredView(source, R.id.view_oil_money_discounts_deputy, "field 'viewOilMoneyDiscountsDeputy'");
    view = Utils.findRequiredView(source, R.id.img_oil_money_discounts_deputy, "field 'imgOilMoneyDiscountsDeputy' and method 'getImgCloses'");
    target.imgOilMoneyDiscountsDeputy = Utils.castView(view, R.id.img_oil_money_discounts_deputy, "field 'imgOilMoneyDiscountsDeputy'", ImageView.class);
    clickViewImgOilMoneyDiscountsDeputy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getImgCloses(v);
      }
    });
    target.rvPhotoDeputy = Utils.findRequiredViewAsType(source, R.id.rv_photo_deputy, "field 'rvPhotoDeputy'", RecyclerView.class);
    target.spaceDeputy = Utils.findRequiredViewAsType(source, R.id.space_deputy, "field 'spaceDeputy'", Space.class);
    // This is the mileage cluster: container, input, required marker and tip view. Only the clear
    // icon and the check icon below carry listeners.
    target.flMile = Utils.findRequiredViewAsType(source, R.id.fl_mile, "field 'flMile'", FrameLayout.class);
    target.etNowMile = Utils.findRequiredViewAsType(source, R.id.et_now_mile, "field 'etNowMile'", EditText.class);
    target.tvMileMust = Utils.findRequiredViewAsType(source, R.id.tv_mile_must, "field 'tvMileMust'", TextView.class);
    target.viewMileTip = Utils.findRequiredView(source, R.id.view_mile_tip, "field 'viewMileTip'");
    // getImgClose is shared by the mileage, amount and discounted-amount clear icons. Each passes
    // itself as v.
    view = Utils.findRequiredView(source, R.id.img_now_mile, "field 'imgNowMile' and method 'getImgClose'");
    target.imgNowMile = Utils.castView(view, R.id.img_now_mile, "field 'imgNowMile'", ImageView.class);
    clickViewImgNowMile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getImgClose(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_mile_check, "field 'iconMileCheck' and method 'onMileCheck'");
    target.iconMileCheck = Utils.castView(view, R.id.icon_mile_check, "field 'iconMileCheck'", ImageView.class);
    clickViewIconMileCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMileCheck();
      }
    });
    // A tap on the main unit-cost EditText goes to onCostInput. The deputy field uses the separate
    // onCostInputs, so the two groups never share this handler.
    view = Utils.findRequiredView(source, R.id.et_unit_cost, "field 'etUnitCost' and method 'onCostInput'");
    target.etUnitCost = Utils.castView(view, R.id.et_unit_cost, "field 'etUnitCost'", EditText.class);
    clickViewEtUnitCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCostInput();
      }
    });
    // These are the main-group counterparts of the deputy cost, quantity, station and amount
    // views. Their ids follow the same pattern without the deputy suffix.
    target.tvCostTip = Utils.findRequiredViewAsType(source, R.id.tv_cost_tip, "field 'tvCostTip'", TextView.class);
    target.mainDescTextView = Utils.findRequiredViewAsType(source, R.id.mainDescTextView, "field 'mainDescTextView'", TextView.class);
    target.viewCostTip = Utils.findRequiredView(source, R.id.view_cost_tip, "field 'viewCostTip'");
    target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tvOilQuantity'", TextView.class);
    target.oilStationTextView = Utils.findRequiredViewAsType(source, R.id.oilStationTextView, "field 'oilStationTextView'", TextView.class);
    target.etOilMoney = Utils.findRequiredViewAsType(source, R.id.et_oil_money, "field 'etOilMoney'", EditText.class);
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tv_money_tip, "field 'tvMoneyTip'", TextView.class);
    target.viewOilMoney = Utils.findRequiredView(source, R.id.view_oil_money, "field 'viewOilMoney'");
    view = Utils.findRequiredView(source, R.id.img_oil_money, "field 'imgOilMoney' and method 'getImgClose'");
    target.imgOilMoney = Utils.castView(view, R.id.img_oil_money, "field 'imgOilMoney'", ImageView.class);
    clickViewImgOilMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getImgClose(v);
      }
    });
    target.etOilMoneyDiscounts = Utils.findRequiredViewAsType(source, R.id.et_oil_money_discounts, "field 'etOilMoneyDiscounts'", EditText.class);
    target.tvMoneyTipDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_money_tip_discounts, "field 'tvMoneyTipDiscounts'", TextView.class);
    target.viewOilMoneyDiscounts = Utils.findRequiredView(source, R.id.view_oil_money_discounts, "field 'viewOilMoneyDiscounts'");
    view = Utils.findRequiredView(source, R.id.img_oil_money_discounts, "field 'imgOilMoneyDiscounts' and method 'getImgClose'");
    target.imgOilMoneyDiscounts = Utils.castView(view, R.id.img_oil_money_discounts, "field 'imgOilMoneyDiscounts'", ImageView.class);
    clickViewImgOilMoneyDiscounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getImgClose(v);
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    // The whole plate row is the click target for onCar. iconPlate and tvPlate are bound right
    // after, without listeners of their own.
    view = Utils.findRequiredView(source, R.id.lin_plate, "field 'linPlate' and method 'onCar'");
    target.linPlate = Utils.castView(view, R.id.lin_plate, "field 'linPlate'", LinearLayout.class);
    clickViewLinPlate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCar();
      }
    });
    target.iconPlate = Utils.findRequiredViewAsType(source, R.id.icon_plate, "field 'iconPlate'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    // tv_type_car and tv_type_deputy call separate handlers. The activity field for the second one
    // is tvTypedeputy.
    view = Utils.findRequiredView(source, R.id.tv_type_car, "field 'tvTypeCar' and method 'onTypeCar'");
    target.tvTypeCar = Utils.castView(view, R.id.tv_type_car, "field 'tvTypeCar'", TextView.class);
    clickViewTvTypeCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_deputy, "field 'tvTypedeputy' and method 'onTypeDeputy'");
    target.tvTypedeputy = Utils.castView(view, R.id.tv_type_deputy, "field 'tvTypedeputy'", TextView.class);
    clickViewTvTypeDeputy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTypeDeputy();
      }
    });
    // flLayout is checked as a LinearLayout, while mainBoxLayout and deputyBoxLayout accept any
    // View type.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", LinearLayout.class);
    target.mainBoxLayout = Utils.findRequiredView(source, R.id.main_box_layout, "field 'mainBoxLayout'");
    target.deputyBoxLayout = Utils.findRequiredView(source, R.id.deputy_box_layout, "field 'deputyBoxLayout'");
    // From here on each view gets a listener but no activity field, so unbind only detaches it.
    // The description string names just the method.
    view = Utils.findRequiredView(source, R.id.icon_ocr, "method 'onOCR'");
    clickViewIconOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOCR();
      }
    });
    view = Utils.findRequiredView(source, R.id.appearance_ocr, "method 'appearanceOcr'");
    clickViewAppearanceOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appearanceOcr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onKeepClick'");
    clickViewTvKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onKeepClick();
      }
    });
    // The submit button calls onSubmit with no argument. Like every listener here, it runs on the
    // main thread when the click is handled.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    clickViewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_example, "method 'onImageExample'");
    clickViewImageExample = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageExample();
      }
    });
    // image_example_deputy pairs with image_example above but calls the separate onImageExamples.
    view = Utils.findRequiredView(source, R.id.image_example_deputy, "method 'onImageExamples'");
    clickViewImageExampleDeputy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageExamples();
      }
    });
  }
}
