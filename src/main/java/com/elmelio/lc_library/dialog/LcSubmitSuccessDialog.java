/*
 * Shows a full-width confirmation dialog with a sample name and an address, each shown as "-" when
 * null or empty. One button only closes it; the other runs the optional confirm callback and then
 * closes it. Values may be set before or after the dialog is shown, because the views exist only
 * once onCreate has bound them.
 */
package com.elmelio.lc_library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.lc_library.R;

/**
 * 提交成功的dialog
 */

public class LcSubmitSuccessDialog extends Dialog {

    private Context mContext;

    private String sampleName;
    private String checkAddress;

    @BindView(7450)
    TextView tvSample;
    @BindView(6881)
    TextView tvAddress;

    public interface OnConfirmCallback {
        void onConfirm();
    }

    private OnConfirmCallback onConfirmCallback;

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    public LcSubmitSuccessDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.mContext = context;
    }

    @OnClick(6954)
    public void onCancel() {
        dismiss();
    }

    @OnClick(7012)
    public void onConfirm() {
        // The callback runs before dismiss, so it sees the dialog still showing; without a
        // callback the button just closes.
        if (onConfirmCallback != null) onConfirmCallback.onConfirm();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lc_submit_success);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Applies values stored by setters called before show, since the bound views were still
        // null until the bind above.
        tvSample.setText(StringUtils.isEmpty(sampleName) ? "-" : sampleName);
        tvAddress.setText(StringUtils.isEmpty(checkAddress) ? "-" : checkAddress);
    }

    public void setCheckAddress(String checkAddress) {
        this.checkAddress = checkAddress;
        // Before onCreate the view is null, so the value is only stored, and onCreate shows it
        // later.
        if (tvAddress != null)
            tvAddress.setText(StringUtils.isEmpty(checkAddress) ? "-" : checkAddress);
    }

    public void setSampleName(String sampleName) {
        this.sampleName = sampleName;
        if (tvSample != null)
            tvSample.setText(StringUtils.isEmpty(sampleName) ? "-" : sampleName);
    }
}
