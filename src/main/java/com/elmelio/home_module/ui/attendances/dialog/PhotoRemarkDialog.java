/*
 * Lets the user view and edit a photo remark with a live character counter, then hands the
 * confirmed text back to the host activity. hasAuth decides in initView whether the field is
 * editable and whether the button row appears. On confirm, the dialog checks the context against
 * two activity types, each with a remark method, delivers the text to the matching one and then
 * dismisses either way.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClocksActivity;

//添加照片的备注功能
public class PhotoRemarkDialog extends AppCompatDialog {

    private Context context;
    private String remark;
    /**
     * Unboxed in initView, so it must be non-null before the dialog is first shown.
     */
    private Boolean hasAuth;
    private TextView edtSize;
    private EditText editText;

    public PhotoRemarkDialog(Context context, Boolean hasAuth) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.hasAuth = hasAuth;
    }

    public PhotoRemarkDialog(Context context, String remark, Boolean hasAuth) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.remark = remark;
        this.hasAuth = hasAuth;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_remark);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initEvent();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        editText = findViewById(R.id.edt_note);
        edtSize = findViewById(R.id.edt_size);
        // Without permission, the lin_btn row is hidden and the field is disabled, which leaves
        // the remark read-only.
        if (hasAuth) {
            editText.setEnabled(true);
        } else {
            findViewById(R.id.lin_btn).setVisibility(View.GONE);
            editText.setEnabled(false);
        }
        // The counter is set here because the watcher is added later in initEvent and does not see
        // this setText; a 12-character remark shows 12/100. A null or empty remark leaves the
        // counter as the layout defines it.
        if (!StringUtils.isEmpty(remark)) {
            editText.setText(remark);
            edtSize.setText(remark.toString().length() + "/100");
        }
    }

    private void initEvent() {
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other context receives nothing, but the dialog still closes.
                if (context instanceof AddPeopleClocksActivity) {
                    ((AddPeopleClocksActivity) context).remark(editText.getText().toString());
                } else if (context instanceof AddPeopleClockToActivity) {
                    ((AddPeopleClockToActivity) context).remark(editText.getText().toString());
                }
                dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters after each edit; the /100 is display only, and this class
                // enforces no limit.
                edtSize.setText(editable.toString().length() + "/100");

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
