package com.elmelio.home_module.ui.attendance.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;

/**
 * Centered full-width dialog shown before an overtime sheet is saved or submitted: the approver row
 * (linHandler, name in tvHandler) and the confirm button. The screen that opens it sets the row's
 * and the button's click handlers after show(); the cancel button closes it.
 */
public class AddOvertimeDialog extends AppCompatDialog {

    public LinearLayout linHandler;
    public TextView tvHandler;
    public TextView tvConfirm;
    private String approverName;

    public AddOvertimeDialog(Context context, String approverName) {
        super(context, R.style.common_dialogstyle);
        this.approverName = approverName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_overtime);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        linHandler = findViewById(R.id.lin_handler);
        tvHandler = findViewById(R.id.tv_handler);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvHandler.setText(StringUtils.isEmpty(approverName) ? "" : approverName);
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
