/*
 * Account-and-password login built on the shared AbsLoginActivity layout. initView relabels the
 * two fields for account and password and hides the SMS-code row and the forgot-password link.
 * login strips spaces from the account, sends a lowercase MD5 of the password with the device UUID
 * to PHONE_LOGIN tagged "getPhoneLogin", and showResult handles that success tag or the state
 * "63".
 */
package com.elmelio.home_module.ui.login.view;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Toast;

import widget.ToastUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.DeviceUtil;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.model.IpBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class LoginPasswordActivity extends AbsLoginActivity {

    private int continuousTitle = 0;
    private static final int CODE_LOGIN_REQUEST = 22;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {

    }

    private void initView() {
        titleTextView.setText("账号登录");

        oneTitleTextView.setText("账号");
        oneEditText.setHint("请输入手机号");
        // Digits-only input, capped at 13 characters, for the account field.
        oneEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        oneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        oneEditText.setFilters(filters);

        twoTitleTextView.setText("密码");
        twoEditText.setHint("请输入密码");
        // Masked text input, since this field holds the password rather than a numeric code.
        twoEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The code row is removed from layout because this login needs no SMS code.
        codeLinearLayout.setVisibility(View.GONE);
        nextButton.setText("登 录");
        forgetPwdTextView.setVisibility(View.GONE);

        findViewById(R.id.imageView).setOnClickListener(s -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                continuousTitle = 1;
            } else {
                continuousTitle++;
            }
        });


    }


    private void initEvent() {
        nextButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                login();
            }
        });

        // Opens the modify-password flow with mode "forgetPassword" passed as a string extra;
        // initView has set this link to GONE.
        forgetPwdTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/home/modifyPasswordOneActivity");
                postcard.withString("mode", "forgetPassword");
                postcard.navigation(LoginPasswordActivity.this);
            }
        });
    }

    /**
     * ip选择器
     */
    private void initIpDialog() {
        List<IpBean> ipBeanList = new ArrayList<>();
        ipBeanList.add(new IpBean("正式", "http://server-a.example:8681"));
        ipBeanList.add(new IpBean("测试", "http://server-a.example:8681"));
        ipBeanList.add(new IpBean("测试2", "https://server-b.example:8443"));
        ipBeanList.add(new IpBean("PLA", "http://10.87.106.151:9002"));
        ipBeanList.add(new IpBean("张三", "http://10.87.106.59:8081"));
        ipBeanList.add(new IpBean("李四", "http://10.87.106.125:9002"));

        MySelectDialog<IpBean> ipBeanMySelectDialog = new MySelectDialog<>(this);
        ipBeanMySelectDialog.setSearchShow(false);
        ipBeanMySelectDialog.setMultipleChoice(false);
        ipBeanMySelectDialog.setCancelable(false);
        ipBeanMySelectDialog.setData(ipBeanList);
        ipBeanMySelectDialog.setOnItemClickListener((IpChoiceAdapter, list, position) -> {
            IpBean ipBean = list.get(position);
            Consts.HOST = ipBean.getAddress();
            ApiClient.setInstance(null);
            ApiClientLongTimeout.setInstance(null);
            Storage.getInstance().setIpAddress(ipBean.getAddress());
        });
        for (int i = 0; i < ipBeanList.size(); i++) {
            if (Consts.HOST.equals(ipBeanList.get(i).getAddress())) {
                ipBeanMySelectDialog.setSelectPosition(i);
            }
        }
        ipBeanMySelectDialog.show();
        ipBeanMySelectDialog.setCanceledOnTouchOutside(false);
    }

    private void login() {
        // Spaces are removed before the empty check: "138 0000 0000" becomes "13800000000", and "
        // " counts as empty and stops here.
        String loginName = StrUtil.getDefaultValue(oneEditText.getText()).replaceAll(" ", "");
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.show("账号不能为空");
            return;
        }

        // The password is not checked for emptiness, so an empty field is hashed and sent like any
        // other value.
        String psw = StrUtil.getDefaultValue(twoEditText.getText());
        HttpParams httpParams = new HttpParams(ApiUrls.PHONE_LOGIN);
        httpParams.put("loginName", loginName);
        // Only the lowercase hex MD5 digest leaves the device, in the same format
        // LoginFirstActivity sends.
        httpParams.put("loginPassword", EncryptUtils.encryptMD5ToString(psw).trim().toLowerCase());
        httpParams.put("imei", "" + DeviceUtil.getDeviceUUID());
        // The tag "getPhoneLogin" is what showResult checks to recognise the reply.
        mPresenter.getPhoneLogin(this, httpParams, "getPhoneLogin");
    }

    @Override
    public void showResult(Object data, String state) {
        //登录成功
        if (TextUtils.equals(state, "getPhoneLogin") && data instanceof LoginBean) {
            ToastUtils.show(StringUtils.getString(com.elmelio.common_library.R.string.login_success));
            LoginBean loginOut = (LoginBean) data;
            System.out.println("accountId=" + loginOut.getAccountId());
            LoginMsgUtils.loginSuccess(this, loginOut);
        }
        // A separate if rather than else-if, but the two tags differ, so at most one branch runs
        // per call.
        if (TextUtils.equals("63", state)) {//账号异常
            Toast.makeText(this, "账号异常，请联系系统管理员。", Toast.LENGTH_SHORT).show();
        }
    }
}
