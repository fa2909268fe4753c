/*
 * Displays one EmpCountInfoBean's name, job and mobile number, together with a work date. Both are
 * passed to the constructor and written once in onCreate, and the close area is the dialog's only
 * action, which dismisses it.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.EmpCountInfoBean;

/**
 * Description: 人员基本信息 of one person of the attendance details on the given work date.
 */
public class PersonnelBaseInfoDialog extends AppCompatDialog {
    /**
     * Must be non-null, because onCreate calls its getters without a check.
     */
    private EmpCountInfoBean bean;
    /**
     * Displayed as given after StrUtil.getDefaultValue, with no date formatting here.
     */
    private String workDate;

    public PersonnelBaseInfoDialog(Context context, EmpCountInfoBean bean, String workDate) {
        super(context, R.style.common_dialogstyle);
        this.bean = bean;
        this.workDate = workDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_personnel_base_info_dialog);
        // The window gravity and size are set before the decor view is passed to ImmersiveHelper,
        // in the same order as the other home dialogs.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        ((TextView) findViewById(R.id.tv_name)).setText(StrUtil.getDefaultValue(bean.getRealName()));
        ((TextView) findViewById(R.id.tv_job)).setText(StrUtil.getDefaultValue(bean.getJobName()));
        ((TextView) findViewById(R.id.tv_phone)).setText(StrUtil.getDefaultValue(bean.getMobile()));
        ((TextView) findViewById(R.id.tv_date)).setText(StrUtil.getDefaultValue(workDate));
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }
}
