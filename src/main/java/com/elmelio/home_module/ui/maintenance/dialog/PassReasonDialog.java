/*
 * Lets the approver edit a comment prefilled with 同意 while a counter shows its length. The save
 * view refuses a comment that is empty or made only of whitespace, showing a toast. Otherwise it
 * dismisses and passes the raw text, whitespace included, to the listener. The listener is set
 * from outside and may be absent, in which case saving just closes the dialog. The layout is the
 * one used for rejection reasons.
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

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.home_module.R;

/**
 * The approver's comment when passing a work order, "同意" to start with; as RejectReasonDialog,
 * an empty comment is refused.
 */
public class PassReasonDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String msg);
    }

    /**
     * Null until setOnConfirmListener is called; saving checks for null before using it.
     */
    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public PassReasonDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reject_reason);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Zeroes the decor view's padding so the full-width layout reaches the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        EditText etInput = findViewById(R.id.et_input);
        TextView textNumber = findViewById(R.id.text_number);
        // The watcher is attached before setText below, so the prefill itself updates the counter,
        // giving 2/100 at start.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                textNumber.setText(s.length() + "/100");
            }
        });
        etInput.setText("同意");
        // Touches outside the window are ignored, so a stray tap does not discard the comment.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            // The keyboard is hidden first, while the dialog's window is still showing.
            KeyboardUtils.hideSoftInput(getWindow());
            dismiss();
        });
        findViewById(R.id.tv_keep).setOnClickListener(v -> {
            // The regex strips every whitespace character, so input such as three spaces or a lone
            // newline counts as empty; the isEmpty check alone would let it through.
            if (TextUtils.isEmpty(etInput.getText()) || etInput.getText().toString().replaceAll("\\s", "").equals("")) {
                ToastUtils.show("审批意见不能为空");
                return;
            }
            // Dismissed before the listener runs, and the text is passed untrimmed.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(etInput.getText().toString());
            }
        });
    }
}
