/*
 * Connects a dialog's text views and its cancel and confirm buttons to the dialog object, and
 * later undoes that connection. The constructor looks up each view by id under the given root,
 * stores it in the dialog's fields, and attaches debounced click listeners that call the dialog's
 * onCancel and onConfirm. unbind clears those fields and removes the listeners. It may run only
 * once per binding, and a second call throws.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SubmitAffirmDialog_ViewBinding implements Unbinder {
  private SubmitAffirmDialog target;

  /**
   * These hold the two clickable views so that unbind can remove the listeners from the same views
   * they were set on. They are kept apart from the dialog's own fields, which unbind nulls first.
   */
  private View clickViewTvCancel;
  private View clickViewTvConfirm;

  /**
   * The window's decor view is the lookup root, so the whole dialog hierarchy is searched. The
   * dialog's content must already be in place, or the first required lookup throws.
   */
  public SubmitAffirmDialog_ViewBinding(SubmitAffirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    SubmitAffirmDialog target = this.target;
    // A null target means this binding was already released. Repeating unbind fails here with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvMoney = null;
    target.tvMoneyDesc1 = null;
    target.tvMoneyDesc2 = null;
    target.tvMoneyDiscounts = null;
    target.tvMoneyDescDiscounts1 = null;
    target.tvMoneyDescDiscounts2 = null;
    target.tvCost = null;
    target.tvCostDesc1 = null;
    target.tvCostDesc2 = null;
    target.tvQuantity = null;
    target.tvQuantityDesc1 = null;
    target.tvQuantityDesc2 = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    // The listeners capture the constructor's target parameter, not this.target. Clearing the
    // field alone would leave the dialog reachable from its views, so the listeners must be
    // detached too.
    clickViewTvCancel.setOnClickListener(null);
    clickViewTvCancel = null;
    clickViewTvConfirm.setOnClickListener(null);
    clickViewTvConfirm = null;
  }

  public SubmitAffirmDialog_ViewBinding(SubmitAffirmDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view is not a TextView. Construction then stops part-way, and the fields bound before
    // the failure stay set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_money_desc1, "field 'tvMoneyDesc1'", TextView.class);
    target.tvMoneyDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_money_desc2, "field 'tvMoneyDesc2'", TextView.class);
    target.tvMoneyDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_money_discounts, "field 'tvMoneyDiscounts'", TextView.class);
    target.tvMoneyDescDiscounts1 = Utils.findRequiredViewAsType(source, R.id.tv_money_desc_discounts1, "field 'tvMoneyDescDiscounts1'", TextView.class);
    target.tvMoneyDescDiscounts2 = Utils.findRequiredViewAsType(source, R.id.tv_money_desc_discounts2, "field 'tvMoneyDescDiscounts2'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvCostDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_cost_desc1, "field 'tvCostDesc1'", TextView.class);
    target.tvCostDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_cost_desc2, "field 'tvCostDesc2'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvQuantityDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_quantity_desc1, "field 'tvQuantityDesc1'", TextView.class);
    target.tvQuantityDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_quantity_desc2, "field 'tvQuantityDesc2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    clickViewTvCancel = view;
    // After one click, this listener ignores further clicks until the main thread re-enables them,
    // so a fast double tap calls onCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    clickViewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }
}
