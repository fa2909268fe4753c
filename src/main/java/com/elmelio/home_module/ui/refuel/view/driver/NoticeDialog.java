/*
 * Shows a centered, full-width notice dialog with one cancel action that closes it and then tells
 * an optional listener. The constructor sets the layout and then binds it, which routes tv_cancel
 * clicks to onCancel.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.elmelio.home_module.R;

public class NoticeDialog extends Dialog {
    private OnCancelClickListener onCancelClickListener;

    public NoticeDialog(Context context) {
        super(context, R.style.common_DialogStyleShade);
        setContentView(R.layout.dialog_driver_oil_notice);
        // Binding must follow setContentView so that tv_cancel already exists.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initWindow();
    }

    /**
     * 窗体属性设置
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER); // 居中显示
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置窗体宽度和高度等属性
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        // The dialog is dismissed before the callback runs, so the listener acts after the dialog
        // has closed.
        dismiss();
        if (onCancelClickListener != null) {
            onCancelClickListener.onClick();
        }
    }

    /**
     * May be left unset; onCancel then only dismisses.
     */
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
