/*
 * Shows one project pay-back record read-only and offers edit and delete. After ARouter injection
 * fills the id, isStart requests the details, and showResult fills the labelled views. The bottom
 * bar with 编辑 and 删除 appears only when the record's status is 0 and isCreateUser is 1. 编辑 opens
 * the edit screen with the same three extras, and an "onPushVC" event received over EventBus
 * reloads the details. 删除 asks for confirmation and sends a delete request; its result posts
 * "onPushVC" with refresh and uuid before closing the screen.
 */
package com.elmelio.message_module.ui.operate.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.IcPayBackListItemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * description: 项目回款详情
 */
public class OperationPayBackFinishActivity extends BaseMvpActivity<OperatingPresenter> implements IOperatingContract.View {

    private String TAG = OperationPayBackFinishActivity.class.getSimpleName();
    public String refresh;//刷新
    public String uuid;

    /**
     * Written by the injector from the "Id" extra and forwarded unchanged to the edit screen and
     * to the delete request.
     */
    String payBackId;
    private HorizontalView projectNameView, createTimeView, titleView, moneyView, payBackMoneyView, payBackTimeView, submitPersonView, submitTimeView;
    private EditText remarksEdit;
    private LinearLayout bottomLinearLayout;
    private Space bottomSpace;
    private Button transferButton, submitButton;

    /**
     * Only relabels the buttons; their visibility is decided in showResult once the record's
     * status is known.
     */
    private void iniView() {
        projectNameView = findViewById(R.id.projectNameView);
        createTimeView = findViewById(R.id.createTimeView);
        titleView = findViewById(R.id.titleView);
        moneyView = findViewById(R.id.moneyView);
        payBackMoneyView = findViewById(R.id.payBackMoneyView);
        payBackTimeView = findViewById(R.id.payBackTimeView);
        submitPersonView = findViewById(R.id.submitPersonView);
        submitTimeView = findViewById(R.id.submitTimeView);
        remarksEdit = findViewById(R.id.remarksEdit);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        transferButton = findViewById(R.id.transferButton);
        submitButton = findViewById(R.id.submitButton);
        bottomSpace = findViewById(R.id.bottomSpace);

        transferButton.setText("编辑");
        submitButton.setText("删除");

    }

    private void initEvent() {
        // Passes refresh, uuid and the id under the same keys the edit screen's injector reads, so
        // that screen loads this record.
        transferButton.setOnClickListener(v -> ARouter.getInstance()
                .build("/message/operationPayBackEditActivity")
                .withString("refresh", refresh)
                .withString("uuid", uuid)
                .withString("Id", payBackId)
                .navigation(this));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {showDeleteDialog();
            }
        });
    }

    private void showDeleteDialog() {
        PubDialog dialog = new PubDialog(OperationPayBackFinishActivity.this, false);
        // The delete request is sent before the dialog is dismissed, and its tag
        // "deleteProjectPayBack" identifies the response in showResult.
        dialog.setTitle("记录删除").setMessage("是否删除此条记录").setConfirm("确定").setConfirmCallback(() -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", StrUtil.getDefaultValue(payBackId));
            HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
            httpParams.put("intfParam", JSON.toJSONString(map));
            mPresenter.deleteProjectPayBack(httpParams, "deleteProjectPayBack");
            dialog.dismiss();
        }).setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    @Override
    protected void isStart() {
        // onEvents also calls this, so every onPushVC event re-requests the same id.
        Map<String, String> map = new HashMap<>();
        map.put("id", StrUtil.getDefaultValue(payBackId));
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        mPresenter.getProjectPayBackDetails(httpParams, "getProjectPayBackDetails");
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // Registered here and unregistered in onDestroy, so the screen keeps receiving events
        // while the edit screen is on top of it.
        EventBusUtils.register(this);
        iniView();
        initEvent();
        // Unlike the edit screen, an empty id only shows a toast and does not finish the screen.
        if (TextUtils.isEmpty(payBackId)) {
            ToastUtils.show("id为空~~");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_operation_pay_back_finish;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected OperatingPresenter initPresenter() {
        return new OperatingPresenter();
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String method) {
        if (method.equals("deleteProjectPayBack")) {
            ToastUtils.show("删除成功");
            OnPushVCBean onPushVCBean = new OnPushVCBean();
            onPushVCBean.setRefresh(refresh);
            onPushVCBean.setUuid(uuid);
            MLog.e(TAG, "通知界面刷新");
            // Unregistering before posting keeps this screen's own onEvents handler from reloading
            // a record that was just deleted.
            EventBusUtils.unregister(this);
            EventBusUtils.post("onPushVC", onPushVCBean);//通知界面刷新
            finish();
        } else if (method.equals("getProjectPayBackDetails")) {
            if (data instanceof IcPayBackListItemBean) {
                IcPayBackListItemBean bean = (IcPayBackListItemBean) data;
                projectNameView.setText(StrUtil.getDefaultValue(bean.getProjectName()));
                String time = DateUtils.getYearMonth(bean.getFillDate());
                createTimeView.setText(StrUtil.getDefaultValue(time));
                titleView.setText(StrUtil.getDefaultValue(bean.getPayBackName()));
                // The unit 元 is appended after StrUtil.getDefaultValue, so it appears even when
                // the amount is missing.
                moneyView.setText(StrUtil.getDefaultValue(bean.getPayBackCost()) + "元");

                payBackMoneyView.setText(StrUtil.getDefaultValue(bean.getExpectedPayCost()) + "元");
                payBackTimeView.setText(StrUtil.getDefaultValue(bean.getPayBackDate()));
                submitPersonView.setText(StrUtil.getDefaultValue(bean.getCreateByName()));
                submitTimeView.setText(StrUtil.getDefaultValue(bean.getUpdateDate()));
                remarksEdit.setText(StrUtil.getDefaultValue(bean.getRemark()));

                int status = bean.getStatus();
                int isCreateUser = bean.getIsCreateUser();
                // Both values must match to show the bar, the spacer and both buttons; otherwise
                // only the bar itself is set to GONE.
                if (status == 0 && isCreateUser == 1) {
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    bottomSpace.setVisibility(View.VISIBLE);
                    transferButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                } else {
                    bottomLinearLayout.setVisibility(View.GONE);
                }

            }


        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvents(AnyEventTypes event) {
        if (event == null && TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        // The edit screen posts this code after a successful update, and it triggers isStart to
        // reload the details.
        if ("onPushVC".equals(event.getEventCode())) {
            isStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initEventAndData; after a delete, showResult has already
        // unregistered.
        EventBusUtils.unregister(this);
    }
}
