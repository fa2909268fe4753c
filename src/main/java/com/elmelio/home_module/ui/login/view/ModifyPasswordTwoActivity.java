/*
 * Second step of the password reset. It receives mode, phone, code and smsId from the first screen
 * and asks for the new password twice. When the checks pass, it sends the lowercase MD5 hex of the
 * password with the phone, code and smsId. In "forgetPassword" mode a successful response returns
 * RESULT_OK so the first screen closes as well. In any other mode it logs out on the server, then
 * locally, and returns RESULT_OK.
 */
package com.elmelio.home_module.ui.login.view;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.AccountUtil;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.request.ApiUrls;

/**
 * 修改密码
 */

public class ModifyPasswordTwoActivity extends AbsLoginActivity {

    /**
     * Set only by ARouter injection from the first screen's route extras.
     */
    public String mode;
    public String phone;
    public String code;
    public String smsId;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Injected after the base setup, which works here because the fields are read only later,
        // in modifyPassword and showResult.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    /**
     * Left empty because this screen has nothing to fill in at start.
     */
    @Override
    protected void isStart() {

    }

    private void initEvent() {
        nextButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                modifyPassword();
            }
        });
    }


    private void initView() {
        titleTextView.setText("设置新密码");
        oneTitleTextView.setText("新密码");
        oneEditText.setHint("请输入您的新密码");
        oneEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        twoTitleTextView.setText("确认新密码");
        twoEditText.setHint("请输入您的新密码");
        twoEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        codeLinearLayout.setVisibility(View.GONE);
        nextButton.setText("修改");
        forgetPwdTextView.setVisibility(View.INVISIBLE);
    }

    private void modifyPassword() {
        // Phone, code and smsId come from intent extras, so each one is checked again before use.
        if (!AccountUtil.checkPhone(phone))
            return;
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.base_code_not_null));
            return;
        }
        if (StringUtils.isEmpty(smsId)) {
            ToastUtils.show(getString(R.string.phone_not_authcode));
            return;
        }
        String password = StrUtil.getDefaultValue(oneEditText.getText());
        if (!AccountUtil.checkPwd(password))
            return;
        String twoPassword = StrUtil.getDefaultValue(twoEditText.getText());
        if (!AccountUtil.checkPwd(twoPassword))
            return;
        // Both entries have already passed checkPwd; they are compared exactly, with no trimming.
        if (!TextUtils.equals(password, twoPassword)) {
            ToastUtils.show("两次密码不一致");
            return;
        }
        // The server receives the MD5 hex of the raw password, forced to lowercase, rather than
        // the typed text.
        String encryptPwd = EncryptUtils.encryptMD5ToString(password).trim().toLowerCase();
        HttpParams httpParams = new HttpParams(ApiUrls.GET_ACTIVATION);
        httpParams.put("mobileNo", phone);
        httpParams.put("loginPassword", encryptPwd);
        httpParams.put("verificationCode", code);
        httpParams.put("smsId", smsId);
        // The "getActivation" tag routes the response to the first branch of showResult.
        mPresenter.getActivation(httpParams, "getActivation");
    }

    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals(tag, "getActivation")) {
            // Only the exact value "forgetPassword" takes this branch; "modifyPassword", null or
            // any other value goes to logout.
            if (TextUtils.equals(mode, "forgetPassword")) {
                ToastUtils.show("修改密码成功");
                // RESULT_OK makes the first screen finish too, through its MODIFY_PASSWORD_REQUEST
                // check.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show("密码已重置,注销后请重新登录");
                //执行一次网上注销
                mPresenter.loginOut(ApiUrls.LOGIN_OUT);
            }
        } else if (TextUtils.equals(tag, ApiUrls.LOGIN_OUT)) {
            // Sent after the server logout so the first screen closes; after that the local
            // session is cleared.
            setResult(RESULT_OK);
            LoginMsgUtils.loginOut(this);
            finish();
        }
    }
}
