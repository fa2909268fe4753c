/*
 * Lets the user enter this month's project income and a remark, shows last month's income as a
 * reference, confirms the amount in a dialog, then saves it and posts a refresh event before
 * closing. initEventAndData injects the intent extras and binds the views, and isStart asks the
 * presenter for last month's figure. Every presenter reply comes back through showResult, matched
 * by the method tag string that was passed with the request, so each tag must match the string
 * tested there. The path is submit, then the dialog, then save, then the presenter, then
 * showResult, and finally done. The detail subclass overrides isStart, save and showResult to
 * load, update or delete one stored entry.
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
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.dialog.InComeAndBackDialog;
import com.elmelio.message_module.dialog.bean.InComeAndBackDialogBean;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.IcProjectReportBean;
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
 * description: 项目收入填报（本月），上月的填报作参考；提交前确认，成功后通知页面刷新
 */
public class ProjectIncomeAddActivity extends BaseMvpActivity<OperatingPresenter> implements IOperatingContract.View {
    /**
     * Both are filled from intent extras by the ARouter injector, are null when an extra is
     * absent, and are handed unchanged to the "onPushVC" event in done().
     */
    public String refresh;//刷新
    public String uuid;
    protected TextView monthTextView;
    protected TextView lastTextView;
    /**
     * Protected so the detail subclass can fill these fields with a stored entry's values.
     */
    protected EditText incomeEdit, remarksEdit;
    protected Button submitButton, deleteButton;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_project_income;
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
        // Must run before anything reads refresh or uuid; in this class they are read only later,
        // in done().
        ARouter.getInstance().inject(this);
        monthTextView = findViewById(R.id.monthTextView);
        lastTextView = findViewById(R.id.lastTextView);
        incomeEdit = findViewById(R.id.incomeEdit);
        remarksEdit = findViewById(R.id.remarksEdit);
        submitButton = findViewById(R.id.submitButton);
        deleteButton = findViewById(R.id.deleteButton);
        // Hidden on the add screen; the detail subclass makes it visible again after calling this
        // method.
        deleteButton.setVisibility(View.GONE);
        // The yyyy-MM pattern gives a four-digit year, a hyphen and a two-digit month, with a
        // fixed locale instead of the device default; this text is later sent as fillDate, so
        // changing the pattern changes what the server receives.
        monthTextView.setText(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date()));
        // submit() runs from this listener's onNoDoubleClick callback, not from a plain onClick.
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void isStart() {
        // The request carries one intfParam field holding this map as JSON; for example, project
        // id "P1" gives {"projectId":"P1"}.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        HttpParams httpParams = new HttpParams(ApiUrls.REPORT_ECODE);
        httpParams.put("intfParam", JSON.toJSONString(map));
        // The "getLastData" tag comes back in showResult and must equal the string tested there.
        mPresenter.getLastData(httpParams, "getLastData");
    }

    private void submit() {
        String incomeCost = StrUtil.getEditTextStr(incomeEdit.getText());
        // An empty amount stops here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(incomeCost)) {
            ToastUtils.show("请输入收入金额");
            return;
        }
        List<InComeAndBackDialogBean> list = new ArrayList<>();
        // The dialog shows the amount after StrUtil.strAddComma formatting, with "元" as the unit;
        // the raw text, not the formatted one, is what gets sent.
        list.add(new InComeAndBackDialogBean("收入金额：", StrUtil.strAddComma(incomeCost), "元"));
        // This callback runs only on confirm. The remark and the month are read at that moment,
        // while incomeCost is the value captured when the button was tapped.
        InComeAndBackDialog d = new InComeAndBackDialog(this, () -> {
            Map<String, String> map = new HashMap<>();
            map.put("incomeCost", incomeCost);
            map.put("remark", StrUtil.getEditTextStr(remarksEdit.getText()));
            map.put("projectId", Storage.getInstance().getProjectId());
            map.put("fillDate", StrUtil.getDefaultValue(monthTextView.getText()));
            HttpParams httpParams = new HttpParams(ApiUrls.REPORT_ECODE);
            // save is overridden by the detail screen, which adds the entry id and sends an update
            // instead of an add.
            save(httpParams, map);
        });
        // The title, content and rows are set after show(), so the dialog must accept changes
        // while it is already on screen.
        d.show();
        d.setTitle("项目收入填报确认");
        d.setContent("请认真核对收入填报金额,点击确认提交");
        d.setContentList(list);
    }

    /** Adds the month's income; the detail screen updates the one it shows instead. */
    protected void save(HttpParams httpParams, Map<String, String> map) {
        // The whole map becomes one intfParam JSON string. Because it is a HashMap, the key order
        // in that JSON is not fixed.
        httpParams.put("intfParam", JSON.toJSONString(map));
        mPresenter.addProjectIncome(httpParams, "addProjectIncome");
    }

    /**
     * Reached only from showResult after a successful add, update or delete reply. It posts the
     * "onPushVC" event carrying refresh and uuid so a listening page can reload, and then closes
     * this screen.
     */
    protected void done() {
        ToastUtils.show("提交成功");
        OnPushVCBean onPushVCBean = new OnPushVCBean();
        onPushVCBean.setRefresh(refresh);
        onPushVCBean.setUuid(uuid);
        EventBusUtils.post("onPushVC", onPushVCBean);//通知界面刷新
        finish();
    }

    @Override
    public void showResult(Object data, String method) {
        // The instanceof test also skips null data. A missing income falls back to "0"; for
        // example, incomeCost "1200" shows "上月收入：1200元".
        if ("getLastData".equals(method) && data instanceof IcProjectReportBean) {
            IcProjectReportBean bean = (IcProjectReportBean) data;
            lastTextView.setText("上月收入：" + StrUtil.getDefaultValue(bean.getIncomeCost(), "0") + "元");
        } else if ("addProjectIncome".equals(method)) {
            done();
        }
    }
}
