/*
 * Collects a free-text reason, prefilled with default text, and hands it to a registered listener
 * when the keep button is pressed with non-blank input. A text watcher keeps a character counter
 * in the form n/100 up to date, and taps outside the dialog do not close it. The listener is
 * optional; without one, confirming just closes the dialog.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.home_module.R;

/**
 * 驳回原因
 */
public class RejectReasonDialog extends Dialog {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.text_number)
    TextView textNumber;

    //驳回原因
    public interface OnConfirmListener {
        void onConfirm(String msg);
    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public RejectReasonDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject_reason);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // The watcher is attached after this text is set, so the prefilled text does not update
        // the counter, which keeps its layout text until the first edit.
        etInput.setText("不同意");
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "abc" gives "3/100". The 100 is only displayed here; this code enforces
                // no length limit.
                if (s.toString().length() > 0) {
                    textNumber.setText(s.toString().length() + "/100");
                } else {
                    textNumber.setText("0/100");
                }

            }
        });

        // Only outside taps are blocked, and the two buttons still close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_cancel})
    void onCancel() {
        // The keyboard is hidden before dismiss, while the dialog window is still showing.
        KeyboardUtils.hideSoftInput(getWindow());
        dismiss();
    }

    @OnClick({R.id.tv_keep})
    void onKeep() {
        // Blank input is refused: all whitespace is stripped for the check, so input of only
        // spaces and newlines is rejected and the dialog stays open.
        if (TextUtils.isEmpty(etInput.getText()) ||
                etInput.getText().toString().replaceAll("\\s", "").equals("")) {
            ToastUtils.show("驳回原因不能为空");
            return;
        }
        // The dialog closes before the callback runs, and the callback receives the text as typed,
        // surrounding whitespace included.
        dismiss();
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(etInput.getText().toString());
        }
    }


}
