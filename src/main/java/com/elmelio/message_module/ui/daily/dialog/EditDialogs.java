/*
 * Shows a full-width input dialog anchored to the bottom, with a text field and a send view that
 * callers reach through the public fields. The constructor sizes the window, onCreate inflates the
 * layout and binds the two views, and dismiss hides the soft keyboard before closing.
 */
package com.elmelio.message_module.ui.daily.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;

public class EditDialogs extends Dialog {

    @BindView(R2.id.et_descs)
    public EditText etDescs;
    @BindView(R2.id.btn_send)
    public TextView btnSend;

    private Context mContext;

    public EditDialogs(Context context) {
        super(context, R.style.common_DialogStyles);
        mContext = context;

        Window window = getWindow();
        // Without a window, the size and gravity changes are skipped and the dialog keeps the
        // style's defaults.
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(params);
    }


    /**
     * 关闭前隐藏软键盘
     */
    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the dialog is still showing.
        KeyboardUtils.hideSoftInput(etDescs);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_edit_dialog);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // decor view.
        ButterKnife.bind(this);
    }


    @Override
    public void show() {
        super.show();
    }

}
