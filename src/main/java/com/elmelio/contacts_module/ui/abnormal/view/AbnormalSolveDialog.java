/*
 * Dialog for entering a description and submitting it as the handling of one alarm. The
 * constructor binds the views, shows the logged-in employer name and sizes the window. The submit
 * button sends alarmId and the text, encrypted, to the handle-alarm URL behind a loading dialog.
 * On success it posts EventBus code -1142, which AbnormalListActivity answers by reloading page 1,
 * and then the dialog closes.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

/**
 * 异常处理提交弹窗
 */
public class AbnormalSolveDialog extends Dialog {


    @BindView(R2.id.et_desc)
    EditText etDesc;
    @BindView(R2.id.tv_solve_name)
    TextView tvSolveName;
    /**
     * Alarm being handled; the constructor sets it, and setAlarmId can replace it before
     * submitting.
     */
    private String alarmId = "";

    public AbnormalSolveDialog(Context context, String alarmId) {
        super(context, R.style.common_dialogstyle);
        this.alarmId = alarmId;
        // The layout must be set before ButterKnife.bind, which looks up etDesc and tvSolveName in
        // it.
        setContentView(R.layout.contacts_dialog_abnormal_solve);

        ImmersiveHelper.getInstance().setStatusBar(getWindow().getDecorView());

        ButterKnife.bind(this);
        tvSolveName.setText(Storage.getInstance().getLoginInfo().getEmployerName());
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        initWindow();

    }


    private void initWindow() {
        Window window = getWindow();
        // Without a window there is nothing to size, so the default layout stays.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);

        // The dialog is full screen width, only as tall as its content, and centred.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置宽高参数
        window.setLayout(width, height);
    }

    /**
     * 关闭
     */
    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        this.dismiss();
    }

    /**
     * 提交处理
     */
    @OnClick(R2.id.tv_sure)
    void onSubmit() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            submit();
        }
    }

    private void submit() {
        HttpParams params = new HttpParams(ApiUrls.handleAlarmUrl);
        params.put("alarmId", alarmId);
        // Every whitespace character is removed, including inner ones, so "fixed  pump\n ok" is
        // sent as "fixedpumpok".
        params.put("handleContent", etDesc.getText().toString().replaceAll("\\s", ""));
        // The params map is encrypted by ECodeUtils before posting. On error the server message is
        // shown and the dialog stays open, so the text can be sent again.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postEncrypted(ApiUrls.handleAlarmUrl, ECodeUtils.encryptionCode(params.getMap())), new LoadingDialog(getContext(), "加载中..."), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<Object> listResponse) {
                ToastUtils.show("处理提交成功!");
                // AbnormalListActivity listens for -1142 and reloads its list from page 1.
                EventBusUtils.post(-1142,"");
                AbnormalSolveDialog.this.dismiss();
            }
        });
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

}
