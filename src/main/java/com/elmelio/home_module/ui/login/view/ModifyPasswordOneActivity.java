/*
 * First step of a two-screen password reset. It takes a phone number, which is filled in and
 * locked when mode is "modifyPassword", and sends an SMS code request for it. showResult stores
 * the smsId the server returns and starts the countdown on the code button. The next button
 * requires a valid phone, a non-empty code and a stored smsId, then routes mode, phone, code and
 * smsId to the second screen for a result. When that screen answers RESULT_OK, this one closes
 * too.
 */
package com.elmelio.home_module.ui.login.view;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.AccountUtil;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.VerificationCodeView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.request.ApiUrls;

/**
 * 修改密码
 */
public class ModifyPasswordOneActivity extends AbsLoginActivity {


    /**
     * Request code for the second step; onActivityResult matches it to close this screen once that
     * step succeeds.
     */
    private static final int MODIFY_PASSWORD_REQUEST = 19;

    /**
     * Filled from the "mode" extra by ARouter injection. "modifyPassword" locks the phone field;
     * any other value, null included, leaves it editable.
     */
    public String mode;

    /**
     * Server id of the last SMS sent, set in showResult. While it is null or empty, the next
     * button refuses to continue.
     */
    private String smsId;

    private VerificationCodeView codeView;

    @Override
    protected void initEventAndData() {
        // Injection runs before the base setup so mode is already set; isStart and
        // registerOneEditTextEvent below both read it.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
        initEvent();
        // Built after initView and initEvent with codeButton; it is started only from showResult,
        // after the server has answered an SMS request.
        codeView = new VerificationCodeView(codeButton, 60);
    }

    @Override
    protected void isStart() {
        // TextUtils.equals is null-safe, so a missing mode simply skips the prefill.
        if (TextUtils.equals(mode, "modifyPassword")) {
            // the code goes to the account's phone (its login name when it has none)
            String phone = StrUtil.getDefaultValue(Storage.getInstance().getLoginInfo().getMobileNo(), Storage.getInstance().getLoginInfo().getLoginName());
            oneEditText.setText(phone);
            // Disabled so the code can only be requested for the stored account number.
            oneEditText.setEnabled(false);
        }
    }

    private void initEvent() {
        codeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCode();
            }
        });
        nextButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Spaces are stripped before checking, so "138 1234 5678" is validated and sent as
                // 13812345678.
                String phone = StrUtil.getDefaultValue(oneEditText.getText()).replaceAll(" ", "");
                if (!AccountUtil.checkPhone(phone))
                    return;
                String code = StrUtil.getDefaultValue(twoEditText.getText()).replaceAll(" ", "");
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.base_code_not_null));
                    return;
                }
                // Empty until a GET_SMS response has arrived on this screen instance.
                if (TextUtils.isEmpty(smsId)) {
                    ToastUtils.show("无效的验证码,请重新获取");
                    return;
                }
                // The code is not checked here; the second screen sends it to the server together
                // with smsId.
                Postcard post = ARouter.getInstance().build("/home/modifyPasswordTwoActivity");
                post.withString("mode", mode);
                post.withString("phone", phone);
                post.withString("code", code);
                post.withString("smsId", smsId);
                // Started for a result so that RESULT_OK from the second step comes back to
                // onActivityResult.
                post.navigation(ModifyPasswordOneActivity.this, MODIFY_PASSWORD_REQUEST);
            }
        });
    }

    @Override
    protected boolean registerOneEditTextEvent() {
        // Returning false skips the base class's handling for the phone field, which is disabled
        // in this mode.
        if (TextUtils.equals(mode, "modifyPassword")) {
            return false;
        }
        return super.registerOneEditTextEvent();
    }

    private void initView() {
        titleTextView.setText("忘记密码");
        oneTitleTextView.setText("手机号");
        oneEditText.setHint("请输入手机号");
        // The digits-only key listener and the 13-character length filter limit what can be typed
        // into the phone field.
        oneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        oneEditText.setInputType( InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        oneEditText.setFilters(filters);
        twoTitleTextView.setText("验证码");
        twoEditText.setHint("请输入验证码");
        twoEditText.setMaxEms(8);
        codeLinearLayout.setVisibility(View.VISIBLE);
        nextButton.setText("下一步");
        forgetPwdTextView.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for MODIFY_PASSWORD_REQUEST closes this screen; any other
        // result leaves it open so the user can retry.
        if (resultCode == RESULT_OK) {
            if (requestCode == MODIFY_PASSWORD_REQUEST) {
                MLog.e("=================接收到了事件关闭窗口");
                finish();
            }
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals(ApiUrls.GET_SMS, tag)) {
            // The response must be an SmsBean, so other payloads under the same tag neither set
            // smsId nor start the countdown.
            if (data instanceof SmsBean) {
                SmsBean smsBean = (SmsBean) data;
                smsId = smsBean.getSmsId();
                codeView.start();
            }
        }
    }

    /**
     * Runs the same phone check as the next button before anything is sent; the response comes
     * back through showResult under the GET_SMS tag.
     */
    private void getCode() {
        String phone = StrUtil.getDefaultValue(oneEditText.getText()).replaceAll(" ", "");
        if (!AccountUtil.checkPhone(phone))
            return;
        HttpParams httpParams = new HttpParams(ApiUrls.GET_SMS);
        httpParams.put("mobileNo", phone);
        httpParams.put("opType", "2");
        mPresenter.getSMS(httpParams, ApiUrls.GET_SMS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view reference is cleared before cancelling, so the countdown no longer holds the
        // destroyed screen's button.
        if (codeView != null) {
            codeView.setView(null);
            codeView.cancel();
        }
    }
}
