/*
 * Entry login screen with an account-and-password form, plus buttons that lead to SMS login, a
 * separate password screen, registration and WeChat authorization. On start it resets session
 * state. It creates the WeChat API handle, clears the network cache and storage, finishes every
 * other activity and deletes the htmlCache directory on a worker thread. Password and WeChat
 * logins both go through the presenter, which replies in showResult with the state tag given in
 * the request: "getPhoneLogin" or "101". WeChat login takes two steps: an event with code -1000
 * carries the authorization JSON, which is kept in json so a later "101" result can pass it on to
 * registration.
 */
package com.elmelio.home_module.ui.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import widget.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.AppInfoUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.DeviceUtil;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.NetworkOptimalUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.login.presenter.ILoginContract;
import com.elmelio.home_module.ui.login.presenter.LoginPresenter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.model.IpBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app登录欢迎界面
 */
public class LoginFirstActivity extends BaseMvpActivity<ILoginContract.Presenter> implements ILoginContract.View {

    private int continuousTitle = 0;
    private LinearLayout clearOneLayout;
    private LinearLayout clearTwoLayout;
    private Button nextButton;
    private EditText edNo, edPwd;
    /**
     * Request codes handed to ARouter's navigation, so the password and SMS screens are started
     * for a result.
     */
    private static final int PASSWORD_LOGIN_REQUEST = 17;
    private static final int MOBILE_LOGIN_REQUEST = 18;
    private static final int CODE_LOGIN_REQUEST = 22;
    /**
     * Set in isStart; wxLogin calls sendReq on it, so it must exist before any WeChat click.
     */
    private IWXAPI api;
    /**
     * Authorization payload parsed from the -1000 event; showResult reads it again for a "101"
     * result that needs registration, so it has to outlive the event.
     */
    private JSONObject json;

    /**
     * 跳转密码登录
     */
    private void goPwdLogin() {
        ARouter.getInstance().build("/home/loginPasswordActivity").navigation(this, PASSWORD_LOGIN_REQUEST);
        // Finishing right after navigating means this screen is not left underneath the password
        // screen.
        finish();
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

    /**
     * 初始化控件
     */
    private void initView() {
        edNo = (EditText) findViewById(R.id.oneEditText);
        edPwd = (EditText) findViewById(R.id.twoEditText);
        clearOneLayout = (LinearLayout) findViewById(R.id.oneClearLinearLayout);
        clearTwoLayout = (LinearLayout) findViewById(R.id.twoClearLinearLayout);
        nextButton = (Button) findViewById(R.id.nextButton);

        // The account field takes digits only and at most 13 characters, the same setup the other
        // login screens use.
        edNo.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        edNo.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        edNo.setFilters(filters);

        edPwd.setHint("请输入密码");
        edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Each clear button empties its own field; NoDoubleClickListener drops rapid repeated
        // taps.
        clearOneLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                edNo.setText("");
            }
        });

        clearTwoLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                edPwd.setText("");
            }
        });

        edNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A clear button is visible only while its field has text: typing "1" shows it,
                // and deleting back to empty hides it.
                if (StrUtil.getDefaultValue(s).length() > 0) {
                    clearOneLayout.setVisibility(View.VISIBLE);
                } else {
                    clearOneLayout.setVisibility(View.GONE);
                }
            }
        });

        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StrUtil.getDefaultValue(s).length() > 0) {
                    clearTwoLayout.setVisibility(View.VISIBLE);
                } else {
                    clearTwoLayout.setVisibility(View.GONE);
                }
            }
        });

        nextButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                login();
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Spaces are stripped before the empty check, so "138 0000 0000" is sent as "13800000000"
        // and an all-space entry counts as empty.
        String loginName = StrUtil.getDefaultValue(edNo.getText()).replaceAll(" ", "");
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.show("账号不能为空");
            return;
        }

        // The password is not checked for emptiness; whatever is typed, including nothing, is
        // hashed and sent.
        String psw = StrUtil.getDefaultValue(edPwd.getText());
        HttpParams httpParams = new HttpParams(ApiUrls.PHONE_LOGIN);
        httpParams.put("loginName", loginName);
        // Only the lowercase hex MD5 digest of the password goes into the request, never the typed
        // text.
        httpParams.put("loginPassword", EncryptUtils.encryptMD5ToString(psw).trim().toLowerCase());
        // Concatenating with "" turns the UUID into text, so a null UUID would be sent as "null".
        httpParams.put("imei", "" + DeviceUtil.getDeviceUUID());
        // The tag "getPhoneLogin" is how showResult recognises this reply.
        mPresenter.getPhoneLogin(this, httpParams, "getPhoneLogin");
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // The WeChat app is detected by package name; without it only a toast is shown and no
        // request is made.
        if (AppInfoUtils.isAvilible(this, "com.tencent.mm")) {
            try {
                SendAuth.Req req = new SendAuth.Req();
                // The authorization answer is expected back through onEvent with code -1000, where
                // openid and unionid are read.
                req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                req.state = "none";
                api.sendReq(req);
            } catch (Exception e) {
                ToastUtils.show("跳转微信异常：" + e);
                e.printStackTrace();
            }
        } else {
            ToastUtils.show("请安装微信客户端！");
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_login_first;
    }

    @Override
    protected void initEventAndData() {
        // The guard avoids registering twice if this method runs again; onDestroy does the
        // matching unregister.
        if (!EventBusUtils.isRegister(this))
            EventBusUtils.register(this);

        findViewById(R.id.imageView).setOnClickListener(s -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                continuousTitle = 1;
            } else {
                continuousTitle++;
            }
        });
        initView();
    }

    @Override
    protected void isStart() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Clearing the network cache, finishing every activity except instances of this class, and
        // wiping Storage together leave no earlier session behind this screen.
        NetworkOptimalUtils.getInstance().clearCache();
        ActivityUtils.finishOtherActivities(LoginFirstActivity.class);
        Storage.getInstance().clean();
        // The htmlCache directory is deleted off the main thread, and any failure is swallowed so
        // it cannot affect the login screen.
        new Thread(() -> {
            try {
                String dirHtml = Utils.getApp().getFilesDir() + File.separator + "htmlCache";
                if (FileUtils.isDir(dirHtml)) {
                    FileUtils.delete(dirHtml);
                }
            } catch (Exception e) {
            }
        }).start();
    }

    @Override
    protected ILoginContract.Presenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * 移动手机号登录
     */
    public void mobileLinearLayoutCompatClickFunction(View view) {
        // Unlike goPwdLogin, this screen stays open under the SMS login screen.
        ARouter.getInstance().build("/home/loginMobileActivity").navigation(this, MOBILE_LOGIN_REQUEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in initEventAndData.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * MAIN delivery means the JSON parse and the presenter call below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event == null) {
            return;
        }
        switch (event.getEventCode()) {
            case -1000://微信授权结果
                try {
                    // If openid or unionid is missing, getString throws JSONException; the trace
                    // is printed and no WeChat login request is sent.
                    json = new JSONObject(event.getAnyData().toString());
                    String opid = json.getString("openid");
                    String unid = json.getString("unionid");
                    Map<String, String> map = new HashMap<>();
                    map.put("openId", opid);
                    map.put("unionId", unid);
                    // The tag "101" routes the presenter's answer to the WeChat branch of
                    // showResult.
                    mPresenter.getWXLogin(map, "101");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -1254:
                // Event -1254 simply closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 密码登录
     */
    public void passwordLinearLayoutCompatClickFunction(View view) {
        goPwdLogin();
    }

    /**
     * 注册
     */
    public void registerLinearLayoutCompatClickFunction(View view) {
        ARouter.getInstance().build("/home/registerActivity").navigation(atys);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showResult(Object data, String state) {
        //登录成功
        if (TextUtils.equals(state, "getPhoneLogin") && data instanceof LoginBean) {
            ToastUtils.show(StringUtils.getString(com.elmelio.common_library.R.string.login_success));
            LoginBean loginOut = (LoginBean) data;
            System.out.println("accountId=" + loginOut.getAccountId());
            LoginMsgUtils.loginSuccess(this, loginOut);
        } else if (TextUtils.equals("63", state)) {//账号异常
            Toast.makeText(this, "账号异常，请联系系统管理员。", Toast.LENGTH_SHORT).show();
        } else {
            //微信登录结果
            if (TextUtils.equals("101", state) && data instanceof LoginBean) {
                LoginBean bean = (LoginBean) data;
                String FLAG = bean.getRegisteFlag();
                if (TextUtils.equals("1", FLAG)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wxLogin", json.toString());
                    Postcard postcard = ARouter.getInstance().build("/home/registerActivity");
                    postcard.with(bundle);
                    postcard.navigation(this);
                } else if (TextUtils.equals("2", FLAG)) {
                    ToastUtils.show(StringUtils.getString(com.elmelio.common_library.R.string.login_success));
                    LoginMsgUtils.loginSuccess(this, bean);
                    finish();
                }
            }
        }
    }

    /**
     * 微信登录
     */
    public void wxLinearLayoutCompatClickFunction(View view) {
        wxLogin();
    }
}
