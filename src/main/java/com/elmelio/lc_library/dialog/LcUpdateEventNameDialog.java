/*
 * Shows a full-width dialog with the current event name and an input for a new one. Confirming
 * strips whitespace from the input and, if anything is left, passes it to the callback and closes;
 * cancel only closes.
 */
package com.elmelio.lc_library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.lc_library.R;

/**
 * 更新事件名称dialog
 */
public class LcUpdateEventNameDialog extends Dialog {

    private Context mContext;

    /**
     * Shown as-is in tvNowName once onCreate runs; it is not placed in the input.
     */
    String eventName;

    @BindView(4657)
    EditText etNewName;
    @BindView(7274)
    TextView tvNowName;

    public interface OnConfirmCallback {
        void onConfirm(String newName);
    }

    private OnConfirmCallback onConfirmCallback;

    /**
     * Replaces any callback given to the constructor.
     */
    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public LcUpdateEventNameDialog(Context context, String eventName, OnConfirmCallback onConfirmCallback) {
        super(context, R.style.common_dialogstyle);
        this.mContext = context;
        this.eventName = eventName;
        this.onConfirmCallback = onConfirmCallback;
    }

    @OnClick(6954)
    public void onCancel() {
        dismiss();
    }

    @OnClick(7012)
    public void onConfirm() {
        // Every whitespace character is removed, not just the ends: " my  event " becomes
        // "myevent".
        String newName = etNewName.getText().toString().replaceAll("\\s", "");
        if (StringUtils.isEmpty(newName)) {
            // An all-blank input shows a toast and returns, leaving the dialog open for another
            // try.
            ToastUtils.show("事件名称不能为空");
            return;
        }
        if (onConfirmCallback != null) onConfirmCallback.onConfirm(newName);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lc_update_event_name);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        tvNowName.setText(eventName);
    }
}
