/*
 * Full-width dialog in which the user edits a prefilled text with a length counter. Keep closes it
 * and passes the text to the optional listener, while Cancel hides the keyboard and closes it
 * without calling anything.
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

public class RejectDialog extends Dialog {
    private EditText editText;
    private TextView numberTextView;
    private OnConfirmListener onConfirmListener;

    public RejectDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_reject);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Match-parent width together with zero decor padding makes the window span the whole
        // screen width instead of the theme's inset size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Touches outside the window do not close the dialog.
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
                // Both branches show the length over 100; an empty box shows 0/100, and 5
                // characters give 5/100.
                if (s.toString().length() > 0) {
                    numberTextView.setText(s.toString().length() + "/100");
                } else {
                    numberTextView.setText("0/100");
                }
            }
        });
        // The watcher is added before this, so setting the default text already updates the
        // counter; the cursor is then moved after the text.
        editText.setText("驳回");
        editText.setSelection(editText.getText().length());


        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen below.
                KeyboardUtils.hideSoftInput(getWindow());
                dismiss();
            }
        });

        findViewById(R.id.tv_keep).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Dismiss comes first, then the listener gets the box's text through
                // StrUtil.getDefaultValue; with no listener set, Keep only closes.
                dismiss();
                if(onConfirmListener!=null){
                    String text=StrUtil.getDefaultValue(editText.getText());
                    onConfirmListener.onConfirm(text);
                }
            }
        });
    }

    /**
     * The listener must be set before Keep is tapped to receive the text.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener{
        void onConfirm(String text);
    }
}
