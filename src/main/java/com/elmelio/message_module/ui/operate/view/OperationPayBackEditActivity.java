/*
 * Edits one project pay-back record. After ARouter injection supplies the record id, isStart
 * requests its details, and showResult fills the month, summary, amount, expected-amount and
 * remarks fields; only then does it attach the decimal-input filters and watchers to the two
 * amount fields. submit checks the three required fields and shows a confirmation dialog with the
 * amounts. On confirm it sends the edited values as JSON under "intfParam" with the tag
 * "updateProjectPayBack", and that result posts an "onPushVC" event carrying the injected refresh
 * and uuid and closes the screen. The hardware back key and the toolbar back button both go
 * through a discard-confirmation dialog.
 */
package com.elmelio.message_module.ui.operate.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.dialog.InComeAndBackDialog;
import com.elmelio.message_module.dialog.bean.InComeAndBackDialogBean;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.IcPayBackListItemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 项目回款编辑
 */
public class OperationPayBackEditActivity extends BaseMvpActivity<OperatingPresenter> implements IOperatingContract.View {

    /**
     * Its leftBtn is wired in initEvent to the same discard dialog as the hardware back key.
     */
    AutoToolbar autoToolbar;
    /**
     * Public so the injector can assign it; it is passed back unchanged in the onPushVC event
     * after a successful update.
     */
    public String refresh;//刷新
    public String uuid;

    /**
     * Record id from the "Id" extra; package-private so the injector in this package can write it.
     * An empty value makes initEventAndData close the screen, and the value is sent as "id" in
     * both the details request and the update request.
     */
    String payBackId;
    /**
     * Shows the fill month taken from the loaded record, and its text is read back as "fillDate"
     * on submit.
     */
    private TextView monthTextView;
    private EditText payBackTitleEdit, moneyEdit, payBackMoneyEdit, remarksEdit;
    private LinearLayout bottomLinearLayout;
    private Button submitButton;


    /**
     * Shared InputFilter body for both amount fields: returning "" drops the inserted text, and
     * returning source keeps it. content is the field's text before this insertion. Examples:
     * typing "." into an empty field inserts "0."; typing a second "." into "12.5" is rejected
     * with a toast; typing "0" at index 1 of "0" is rejected so "00" cannot form.
     */
    private CharSequence editCheck(EditText editText, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String content = editText.getText().toString();
        // Empty or whitespace-only insertions return "", so spaces never enter an amount.
        if (source.toString().replaceAll("\\s", "").equals("")) {
            return "";
        }
        if (StringUtils.isEmpty(content) && ".".equals(source.toString())) {
            source = "0.";
            return source;
        }
        if (".".equals(source.toString()) && content.contains(".")) {
            MyToaster.showToastNoRepeat(OperationPayBackEditActivity.this, "只能有一个小数点");
            return "";
        }
        // Applies only to an insertion at index 1, right after a leading zero.
        if (content.startsWith("0") && dstart == 1 && "0".equals(source.toString())) {//如果之前第一位是0且光标位置不是0就不让输入
            MyToaster.showToastNoRepeat(OperationPayBackEditActivity.this, "不能00开头");
            return "";
        }
        return source;
    }

    /**
     * 初始化editText事件
     */
    private void initEditEvent() {
        //项目回款金额
        moneyEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return editCheck(moneyEdit, source, start, end, dest, dstart, dend);
            }
        }});
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // More than two digits after the last "." drops the final character of the whole
                // text, e.g. "12.345" becomes "12.34"; setText then runs this watcher again on the
                // shorter text.
                if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(OperationPayBackEditActivity.this, "只能输入小数点后两位");
                    CharSequence text = s.toString().subSequence(0, s.toString().length() - 1);
                    moneyEdit.setText(text);
                    return;
                } else if (s.toString().startsWith("0") && s.toString().length() > 1 && !s.toString().substring(1, 2).equals("0") && !s.toString().substring(1, 2).equals(".")) {//如果第一位是零第二位不是.的话就不让输入了
                    String st = s.toString().substring(1);
                    moneyEdit.setText(st);
                }
            }
        });
        //本月预计还能回款
        payBackMoneyEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return editCheck(payBackMoneyEdit, source, start, end, dest, dstart, dend);
            }
        }});
        payBackMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same two-decimal trim as the amount field but without an early return; the
                // else-if still keeps the two rules exclusive.
                if (s.toString().contains(".") && s.toString().substring(s.toString().lastIndexOf(".") + 1).length() > 2) {
                    MyToaster.showToastNoRepeat(OperationPayBackEditActivity.this, "只能输入小数点后两位");
                    CharSequence text = s.toString().subSequence(0, s.toString().length() - 1);
                    payBackMoneyEdit.setText(text);
                } else if (s.toString().startsWith("0") && s.toString().length() > 1 && !s.toString().substring(1, 2).equals("0") && !s.toString().substring(1, 2).equals(".")) {//如果第一位是零第二位不是.的话就不让输入了
                    String st = s.toString().substring(1);
                    payBackMoneyEdit.setText(st);
                }
            }
        });
    }

    private void initEvent() {
        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * Must run before initEvent, which attaches listeners to the submitButton and autoToolbar
     * found here.
     */
    private void initView() {
        autoToolbar = findViewById(R.id.autoToolbar);
        monthTextView = findViewById(R.id.monthTextView);
        payBackTitleEdit = findViewById(R.id.payBackTitleEdit);
        moneyEdit = findViewById(R.id.moneyEdit);
        payBackMoneyEdit = findViewById(R.id.payBackMoneyEdit);
        remarksEdit = findViewById(R.id.remarksEdit);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        submitButton = findViewById(R.id.submitButton);

        // Forces the bottom bar and the submit button visible and labels the button 提交.
        bottomLinearLayout.setVisibility(View.VISIBLE);
        submitButton.setText("提交");
        submitButton.setVisibility(View.VISIBLE);
        remarksEdit.setHint("请按格式填写**项目**年*月-**年*月的服务费回款");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true on the back key's ACTION_DOWN stops the default finish, so the discard
        // dialog decides instead; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Confirming dismisses the dialog and, unless NoDoubleClickUtils reports a repeated click,
     * finishes whichever activity ActivityUtils reports on top and hides this screen's soft
     * keyboard; any exception there is printed and swallowed. Cancelling only dismisses the
     * dialog.
     */
    private void showExitDialog() {
        PubDialog dialog = new PubDialog(this, false);
        dialog.setTitle("放弃编辑").setMessage("是否放弃编辑").setConfirm("确定")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        try {
                            ActivityUtils.getTopActivity().finish();
                            KeyboardUtils.hideSoftInput(OperationPayBackEditActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.show();

    }

    //提交
    private void submit() {
        // The checks run in the order summary, amount, expected amount and stop at the first empty
        // field with a toast; remarks may be empty.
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
        // The confirmation rows show both amounts passed through StrUtil.strAddComma, each with
        // the unit 元.
        List<InComeAndBackDialogBean> list = new ArrayList<>();
        list.add(new InComeAndBackDialogBean("回款金额：", StrUtil.strAddComma(payBackCost), "元"));
        list.add(new InComeAndBackDialogBean("本月预计还能回款：", StrUtil.strAddComma(expectedPayCost), "元"));
        // The request is built only inside the confirm callback, so cancelling the dialog sends
        // nothing. The callback uses the strings read when submit ran and does not read the fields
        // again.
        InComeAndBackDialog d = new InComeAndBackDialog(OperationPayBackEditActivity.this, () -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", StrUtil.getDefaultValue(payBackId));
            map.put("payBackName", payBackName);//回款摘要
            map.put("payBackCost", payBackCost);//回款金额
            map.put("expectedPayCost", expectedPayCost);//本月预计还能回款金额
            map.put("remark", remarks);//备注
            // projectId comes from shared Storage, not from the loaded record.
            map.put("projectId", Storage.getInstance().getProjectId());//项目id
            // fillDate is whatever the month view currently shows, i.e. the DateUtils.getYearMonth
            // text set in showResult.
            map.put("fillDate", StrUtil.getDefaultValue(monthTextView.getText()));
            HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
            httpParams.put("intfParam", JSON.toJSONString(map));
            // The tag "updateProjectPayBack" comes back to showResult(Object, String) to identify
            // this response.
            mPresenter.updateProjectPayBack(httpParams, "updateProjectPayBack");
        });
        d.show();
        d.setTitle("项目回款填报确认");
        d.setContent("请认真核对回款填报金额,点击确认提交");
        d.setContentList(list);
    }

    @Override
    protected void initEventAndData() {
        // Injection must come first so that payBackId, refresh and uuid are filled before the id
        // check below.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
        // With no id there is nothing to edit, so the screen shows a toast and finishes.
        if (TextUtils.isEmpty(payBackId)) {
            ToastUtils.show("id为空~~");
            finish();
        }

    }

    @Override
    protected void isStart() {
        // Requests the record's details by id; the response arrives in showResult under the tag
        // "getProjectPayBackDetails".
        Map<String, String> map = new HashMap<>();
        map.put("id", StrUtil.getDefaultValue(payBackId));
        HttpParams httpParams = new HttpParams(ApiUrls.INTERFACE_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        mPresenter.getProjectPayBackDetails(httpParams, "getProjectPayBackDetails");
    }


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
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String method) {
        // Dispatches on the tag passed to the presenter call.
        if (method.equals("updateProjectPayBack")) {
            ToastUtils.show("提交成功");
            // The event carries the refresh and uuid this screen was opened with; the detail
            // screen's onEvents handler reloads on the "onPushVC" code.
            OnPushVCBean onPushVCBean = new OnPushVCBean();
            onPushVCBean.setRefresh(refresh);
            onPushVCBean.setUuid(uuid);
            EventBusUtils.post("onPushVC", onPushVCBean);//通知界面刷新
            finish();
        } else if (method.equals("getProjectPayBackDetails")) {
            // Data of any other type under this tag is ignored, and the fields stay as they were.
            if (data instanceof IcPayBackListItemBean) {
                IcPayBackListItemBean bean = (IcPayBackListItemBean) data;

                String time = DateUtils.getYearMonth(bean.getFillDate());
                monthTextView.setText(StrUtil.getDefaultValue(time));
                payBackTitleEdit.setText(StrUtil.getDefaultValue(bean.getPayBackName()));
                moneyEdit.setText(StrUtil.getDefaultValue(bean.getPayBackCost()));
                payBackMoneyEdit.setText(StrUtil.getDefaultValue(bean.getExpectedPayCost()));
                remarksEdit.setText(StrUtil.getDefaultValue(bean.getRemark()));
                // The filters and watchers are attached only after the fields are filled, so the
                // loaded values bypass editCheck and the decimal trim.
                initEditEvent();
            }

        }

    }

    /**
     * The body is empty, so a failed request leaves the screen unchanged.
     */
    @Override
    public void showError(String errorMsg) {

    }
}
