/*
 * A centred, full-width confirmation dialog for a refuel that used both tanks. The caller creates
 * it, fills the eight figures through the setters and sets the confirm listener. Nothing is
 * computed here; each setter writes its string as given.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.home_module.R;

/**
 * 提交确认 for both tanks: the main and the deputy tank's pump amount, discounted amount, unit
 * cost and volume. Confirm closes the dialog and calls the listener; cancel only closes it.
 */
public class SubmitAffirmAllDialog extends Dialog {
    private final TextView tvMoney;
    private final TextView tvMoneyDiscounts;
    private final TextView tvCost;
    private final TextView tvQuantity;
    private final TextView tvMoneyDeputy;
    private final TextView tvMoneyDiscountsDeputy;
    private final TextView tvCostDeputy;
    private final TextView tvQuantityDeputy;
    private final TextView tvCancel;
    private OnConfirmClickListener onConfirmClickListener;

    public SubmitAffirmAllDialog(Context context) {
        // Uses the shared shaded dialog style. The layout must contain every id looked up below,
        // because a missing one leaves its field null.
        super(context, R.style.common_DialogStyleShade);
        setContentView(R.layout.dialog_submit_affirm_all);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width fills the screen and height follows the content, with the dialog centred.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Views are looked up once in the constructor and kept in final fields, so the setters may
        // be called at any time after construction, before or after show.
        tvMoney = findViewById(R.id.tv_money);
        tvMoneyDiscounts = findViewById(R.id.tv_money_discounts);
        tvCost = findViewById(R.id.tv_cost);
        tvQuantity = findViewById(R.id.tv_quantity);
        tvMoneyDeputy = findViewById(R.id.tv_money_deputy);
        tvMoneyDiscountsDeputy = findViewById(R.id.tv_money_discounts_deputy);
        tvCostDeputy = findViewById(R.id.tv_cost_deputy);
        tvQuantityDeputy = findViewById(R.id.tv_quantity_deputy);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closed. With no listener set, confirm only closes the dialog.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onClick();
            }
        });
    }

    public void setTvMoney(String text) {
        tvMoney.setText(text);
    }

    public void setTvMoneyDiscounts(String text) {
        tvMoneyDiscounts.setText(text);
    }

    public void setTvCost(String text) {
        tvCost.setText(text);
    }

    public void setTvQuantity(String text) {
        tvQuantity.setText(text);
    }

    /**
     * The deputy setters mirror the main-tank ones and write to the deputy block of the layout.
     */
    public void setTvMoneyDeputy(String text) {
        tvMoneyDeputy.setText(text);
    }

    public void setTvMoneyDiscountsDeputy(String text) {
        tvMoneyDiscountsDeputy.setText(text);
    }

    public void setTvCostDeputy(String text) {
        tvCostDeputy.setText(text);
    }

    public void setTvQuantityDeputy(String text) {
        tvQuantityDeputy.setText(text);
    }

    /**
     * The cancel button, for callers that handle cancel themselves.
     */
    public View onCancelTv() {
        // A caller that sets its own click listener on this view replaces the dismiss set in the
        // constructor, and must then dismiss the dialog itself.
        return tvCancel;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        // Only one listener is held. A later call replaces it, and passing null makes confirm just
        // close the dialog.
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Confirm callback. It takes no arguments, so the caller works with its own figures.
     */
    public interface OnConfirmClickListener {
        void onClick();
    }
}
