/*
 * A centred, full-width confirmation dialog for a refuel on one tank. Views are bound by
 * ButterKnife, and the cancel and confirm clicks are routed to annotated methods. The caller fills
 * the four figures through the setters and sets the listener before showing the dialog.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;

/**
 * 提交确认: shows one tank's pump amount, discounted amount, unit cost and volume before the record
 * is sent. Confirm closes the dialog and calls the listener; cancel only closes it.
 */
public class SubmitAffirmDialog extends Dialog {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_money_desc1)
    TextView tvMoneyDesc1;
    @BindView(R2.id.tv_money_desc2)
    TextView tvMoneyDesc2;
    @BindView(R2.id.tv_money_discounts)
    TextView tvMoneyDiscounts;
    @BindView(R2.id.tv_money_desc_discounts1)
    TextView tvMoneyDescDiscounts1;
    @BindView(R2.id.tv_money_desc_discounts2)
    TextView tvMoneyDescDiscounts2;
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    @BindView(R2.id.tv_cost_desc1)
    TextView tvCostDesc1;
    @BindView(R2.id.tv_cost_desc2)
    TextView tvCostDesc2;
    @BindView(R2.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R2.id.tv_quantity_desc1)
    TextView tvQuantityDesc1;
    @BindView(R2.id.tv_quantity_desc2)
    TextView tvQuantityDesc2;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_confirm)
    TextView tvConfirm;

    private OnConfirmClickListener onConfirmClickListener;

    public SubmitAffirmDialog(Context context) {
        super(context, R.style.common_DialogStyleShade);
        setContentView(R.layout.dialog_submit_affirm);
        // Must follow setContentView, because binding looks the ids up in the content view. The
        // @BindView fields are null until this runs.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Full width, height wrapped to the content, centred.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The setters write text as given. They rely on the views bound in the constructor, so they
     * work from construction onward.
     */
    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    public void setMoneyDiscounts(String money) {
        tvMoneyDiscounts.setText(money);
    }

    public void setCost(String cost) {
        tvCost.setText(cost);
    }

    public void setQuantity(String quantity) {
        tvQuantity.setText(quantity);
    }

    /**
     * The cancel button, for callers that handle cancel themselves.
     */
    public View onCancelTv() {
        // A caller that sets its own click listener on this view replaces the one ButterKnife
        // installed. onCancel then no longer runs, and the caller must dismiss the dialog itself.
        return tvCancel;
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // Dismisses first, then calls the listener if one is set. Without a listener, confirm only
        // closes the dialog.
        dismiss();
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onClick();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        // A later call replaces the listener.
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onClick();
    }
}
