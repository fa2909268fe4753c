/*
 * Full-width dialog for entering a reason, prefilled with a default text, with a live character
 * count out of 100. Cancel hides the soft keyboard and dismisses. The keep button dismisses and
 * then passes the entered text, through StrUtil.getDefaultValue, to the listener set with
 * setOnConfirmListener.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

/**
 * 通过理由弹窗
 */
public class PassDialog extends Dialog {
    private OnConfirmListener onConfirmListener;
    private EditText editText;
    private TextView numberTextView;

    public PassDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_pass);
        ImmersiveHelper.newInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zeroing the decor view padding lets the MATCH_PARENT width set above reach the window
        // edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(false);
        editText = findViewById(R.id.editText);
        numberTextView = findViewById(R.id.numberTextView);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the current length, e.g. two characters give "2/100"; the 100 is
                // only shown here, not enforced, and the else branch gives the same text the first
                // branch would for length 0.
                if (s.toString().length() > 0) {
                    numberTextView.setText(s.toString().length() + "/100");
                } else {
                    numberTextView.setText("0/100");
                }
            }
        });
        // Set after the watcher is attached so the counter shows the prefilled length at once; the
        // cursor is then moved to the end of the text.
        editText.setText("同意");
        editText.setSelection(editText.getText().length());
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyboardUtils.hideSoftInput(getWindow());
                dismiss();
            }
        });
        findViewById(R.id.tv_keep).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener is optional; without one the tap only dismisses, and unlike cancel
                // this path does not hide the keyboard.
                dismiss();
                if (onConfirmListener != null) {
                    String content = StrUtil.getDefaultValue(editText.getText());
                    onConfirmListener.onConfirm(content);
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Receives the reason text when the keep button is tapped.
     */
    public interface OnConfirmListener {
        void onConfirm(String content);
    }
}
