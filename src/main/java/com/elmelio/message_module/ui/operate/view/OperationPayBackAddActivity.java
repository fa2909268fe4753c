/*
 * Collects a project pay-back entry for the current month, confirms it in a dialog and submits it
 * through the presenter. initEventAndData injects the refresh and uuid extras, binds the form and
 * stamps the month. submit checks the three required fields in order, and only the dialog's
 * confirm action builds and sends the request. On success showResult shows a toast, posts an
 * onPushVC event carrying refresh and uuid, and closes the screen.
 */
package com.elmelio.message_module.ui.operate.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.dialog.InComeAndBackDialog;
import com.elmelio.message_module.dialog.bean.InComeAndBackDialogBean;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import widget.ToastUtils;

/**
 * description: 项目回款填报（本月）；提交前确认，成功后通知页面刷新
 */
public class OperationPayBackAddActivity extends BaseMvpActivity<OperatingPresenter> implements IOperatingContract.View {
    /**
     * Both are set by ARouter injection from extras of the same name and are only echoed back in
     * the success event.
     */
    public String refresh;//刷新
    public String uuid;
    private TextView monthTextView;
    private EditText payBackTitleEdit, moneyEdit, payBackMoneyEdit, remarksEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_operation_pay_back_edit;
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
    protected void initEventAndData() {
        // Injection must run first so refresh and uuid are filled before showResult uses them;
        // missing extras leave them null.
        ARouter.getInstance().inject(this);
        monthTextView = findViewById(R.id.monthTextView);
        payBackTitleEdit = findViewById(R.id.payBackTitleEdit);
        moneyEdit = findViewById(R.id.moneyEdit);
        payBackMoneyEdit = findViewById(R.id.payBackMoneyEdit);
        remarksEdit = findViewById(R.id.remarksEdit);
        Button submitButton = findViewById(R.id.submitButton);
        // The bottom bar holding the submit button is forced visible, and the button is labelled
        // for submitting.
        findViewById(R.id.bottomLinearLayout).setVisibility(View.VISIBLE);
        submitButton.setText("提交");
        // The month comes from the device clock in yyyy-MM form and is later sent as fillDate.
        monthTextView.setText(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        // NoDoubleClickListener drops rapid repeat taps before submit runs.
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Checks stop at the first empty field and show a toast naming it; remarks are optional.
        String payBackName = StrUtil.getEditTextStr(payBackTitleEdit.getText());
        if (TextUtils.isEmpty(payBackName)) {
            ToastUtils.show("请输入回款摘要");
            return;
        }
        String payBackCost = StrUtil.getEditTextStr(moneyEdit.getText());
        if (TextUtils.isEmpty(payBackCost)) {
            ToastUtils.show("请输入回款金额");
            return;
        }
        String expectedPayCost = StrUtil.getEditTextStr(payBackMoneyEdit.getText());
        if (TextUtils.isEmpty(expectedPayCost)) {
            ToastUtils.show("请输入本月预计还能回款金额");
            return;
        }
        String remarks = StrUtil.getEditTextStr(remarksEdit.getText());
        List<InComeAndBackDialogBean> list = new ArrayList<>();
        // Only the two amounts are listed for confirmation, formatted by strAddComma and followed
        // by the unit 元.
        list.add(new InComeAndBackDialogBean("回款金额：", StrUtil.strAddComma(payBackCost), "元"));
        list.add(new InComeAndBackDialogBean("本月预计还能回款：", StrUtil.strAddComma(expectedPayCost), "元"));
        // Nothing is sent until the user confirms. The lambda captures the values already read, so
        // edits made while the dialog is open are not included.
        InComeAndBackDialog d = new InComeAndBackDialog(this, () -> {
            Map<String, String> map = new HashMap<>();
            map.put("payBackName", payBackName);//回款摘要
            map.put("payBackCost", payBackCost);//回款金额
            map.put("expectedPayCost", expectedPayCost);//本月预计还能回款金额
            map.put("remark", remarks);//备注
            // The project id comes from local Storage, not from the form.
            map.put("projectId", Storage.getInstance().getProjectId());//项目id
            // fillDate is read back from the month label, so it matches what the user saw.
            map.put("fillDate", StrUtil.getDefaultValue(monthTextView.getText()));
            HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
            // The whole map is sent as one JSON string under intfParam to ApiUrls.INTERFACE_URL.
            httpParams.put("intfParam", JSON.toJSONString(map));
            mPresenter.addProjectPayBack(httpParams, "addProjectPayBack");
        });
        d.show();
        d.setTitle("项目回款填报确认");
        d.setContent("请认真核对回款填报金额,点击确认提交");
        d.setContentList(list);
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object data, String method) {
        // Only the addProjectPayBack reply triggers the success path.
        if ("addProjectPayBack".equals(method)) {
            ToastUtils.show("提交成功");
            OnPushVCBean onPushVCBean = new OnPushVCBean();
            onPushVCBean.setRefresh(refresh);
            onPushVCBean.setUuid(uuid);
            // The event carries the injected refresh and uuid; the screen then finishes and
            // returns the user to the previous one.
            EventBusUtils.post("onPushVC", onPushVCBean);//通知界面刷新
            finish();
        }
    }
}
