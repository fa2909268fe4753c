/*
 * SMS-code login screen that reuses the shared login views from AbsLoginActivity. getCode sends a
 * GET_SMS request, and showResult stores the returned smsId and starts the countdown on
 * codeButton. login refuses to proceed until an smsId exists, then sends the phone number, the
 * typed code and that smsId. When launched with mode "changeDeviceLogin" and a phone number,
 * isStart fills in the number and requests a code at once; this relies on inject having filled
 * mode and phone first.
 */
package com.elmelio.home_module.ui.login.view;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.AccountUtil;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.VerificationCodeView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.request.ApiUrls;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginMobileActivity extends AbsLoginActivity {

    private String TAG = LoginMobileActivity.class.getSimpleName();
    /**
     * Package-private so the generated ARouter injector can assign them.
     */
    String mode, phone;

    /**
     * Stays empty until a GET_SMS reply arrives; a later reply replaces the earlier id.
     */
    private String smsId = "";
    private VerificationCodeView codeView;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Injection must come before isStart reads mode and phone.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
        // Built after the views are set up because it is given codeButton; its start() is only
        // called once an SMS id arrives.
        codeView = new VerificationCodeView(codeButton, 60);
    }

    @Override
    protected void isStart() {
        if (TextUtils.equals(mode, "changeDeviceLogin") && !TextUtils.isEmpty(phone)) {
            oneEditText.setText(phone);
            getCode();
        }
    }

    private void initView() {
        titleTextView.setText("手机号码登录");

        oneTitleTextView.setText("账号");
        oneEditText.setHint("请输入手机号");
        oneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        oneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters1 = {new InputFilter.LengthFilter(13)};
        oneEditText.setFilters(filters1);

        twoTitleTextView.setText("验证码");
        twoEditText.setHint("请输入验证码");
        twoEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters2 = {new InputFilter.LengthFilter(8)};
        twoEditText.setFilters(filters2);

        codeLinearLayout.setVisibility(View.VISIBLE);
        nextButton.setText("登 录");
        forgetPwdTextView.setVisibility(View.INVISIBLE);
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
                login();
            }
        });
    }

    private void getCode() {
        String accountNo = StrUtil.getDefaultValue(oneEditText.getText()).replaceAll(" ", "");
        // A number rejected by AccountUtil.checkPhone ends the method without any request.
        if (!AccountUtil.checkPhone(accountNo)) return;

        HttpParams httpParams = new HttpParams(ApiUrls.GET_SMS);
        httpParams.put("mobileNo", accountNo);
        httpParams.put("opType", "3");
        // The URL constant doubles as the state tag, so showResult matches on ApiUrls.GET_SMS.
        mPresenter.getSMS(httpParams, ApiUrls.GET_SMS);
    }

    private void login() {
        String accountNo = StrUtil.getDefaultValue(oneEditText.getText()).replaceAll(" ", "");
        if (!AccountUtil.checkPhone(accountNo)) return;

        String code = StrUtil.getDefaultValue(twoEditText.getText()).replaceAll(" ", "");
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getString(R.string.base_code_not_null));
            return;
        }

        // Without an smsId from a successful code request the server could not match the code, so
        // login stops here.
        if (TextUtils.isEmpty(smsId)) {
            ToastUtils.show("无效的验证码,请重新获取");
            return;
        }

        HttpParams httpParams = new HttpParams(ApiUrls.CODE_LOGIN);
        httpParams.put("mobileNo", accountNo);
        httpParams.put("verificationCode", code);
        httpParams.put("smsId", smsId);
        mPresenter.getCodeLogin(httpParams, "CodeLogin");
    }


    @Override
    public void showResult(Object data, String state) {
        if (TextUtils.equals(ApiUrls.GET_SMS, state) && data instanceof SmsBean) {
            SmsBean bean = (SmsBean) data;
            smsId = bean.getSmsId();
            // The countdown starts only after the server answers, not when the button is tapped.
            codeView.start();
        } else if (TextUtils.equals(state, "CodeLogin") && data instanceof LoginBean) {
            ToastUtils.show(StringUtils.getString(com.elmelio.common_library.R.string.login_success));
            LoginBean loginBean = (LoginBean) data;
            LoginMsgUtils.loginSuccess(this, loginBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeView != null) {
            // Detaching the view and cancelling keeps a running countdown from holding or updating
            // codeButton after the screen is gone.
            codeView.setView(null);
            codeView.cancel();
        }
    }
}
