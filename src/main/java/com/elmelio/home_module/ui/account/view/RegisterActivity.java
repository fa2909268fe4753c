/*
 * Drives the phone registration screen, which becomes a screen for binding a WeChat login to a
 * phone number when it is opened with a non-empty "wxLogin" extra. The user first requests an SMS
 * code, and showResult keeps the sms id from the reply. On submit, bind mode sends the WeChat ids
 * with the phone and code under tag "102". Plain mode either registers at once under tag "101" or,
 * when the WeChat option is ticked, asks the WeChat app for authorization and registers later when
 * onEvent receives code -1139. showResult then acts according to the tag the request carried.
 */
package com.elmelio.home_module.ui.account.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.AppInfoUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.AccountUtil;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.VerificationCodeView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.account.presenter.IRegisterContract;
import com.elmelio.home_module.ui.account.presenter.RegisterPresenter;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseMvpActivity<IRegisterContract.Presenter>
 implements IRegisterContract.View {
    @BindView(4118)
    Button btnCode;
    @BindView(4575)
    EditText etCode;
    @BindView(4613)
    EditText etPwd;
    @BindView(4611)
    EditText etPhone;
    @BindView(4966)
    ImageView iconProtocol;
    @BindView(4984)
    ImageView iconWx;
    @BindView(5636)
    LinearLayout linWx;
    @BindView(5901)
    LinearLayout oneClearLinearLayout;
    @BindView(7551)
    LinearLayout twoClearLinearLayout;
    @BindView(6654)
    ConstraintLayout threeConstraintLayout;
    @BindView(6653)
    LinearLayout threeClearLinearLayout;
    @BindView(6685)
    TextView titleTextView;

    /**
     * Created in initEventAndData around btnCode with the value 60; start() is called each time a
     * code is requested.
     */
    private VerificationCodeView codeView;
    /**
     * Tick state of the protocol checkbox; both registration and binding refuse to submit while it
     * is false.
     */
    private boolean agree = false;
    /**
     * Tick state of the WeChat option; when true, phone registration goes through WeChat
     * authorization first. Its row is hidden in initEventAndData.
     */
    private boolean wx = false;
    /**
     * Sms id from the latest SMS reply; it stays empty until a reply arrives, and onPhoneRegister
     * will not submit while it is empty.
     */
    private String smsId = "";
    /**
     * JSON text of the WeChat login passed in the intent; a non-empty value switches the screen to
     * bind mode, and onWxBind parses openid and unionid from it.
     */
    private String wxLogin = "";
    /**
     * Created in isStart and used by onPhoneRegister to send the authorization request, so isStart
     * must have run before that branch is reached.
     */
    private IWXAPI api;


    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_register;
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // This registration is undone in onDestroy; it is what lets onEvent receive the
        // authorization result.
        EventBusUtils.register(this);
        codeView = new VerificationCodeView(btnCode, 60);

        iconProtocol.setBackgroundResource(R.mipmap.icon_cb_uncheck);
        iconWx.setBackgroundResource(R.mipmap.icon_cb_uncheck);

        // Both checks are needed because getExtras returns null when the intent has no extras;
        // without the extra, wxLogin stays empty and the screen registers by phone.
        if (getIntent() != null && getIntent().getExtras() != null) {
            wxLogin = getIntent().getExtras().getString("wxLogin", "");
        }
        // The password row and the WeChat option row start hidden in both modes; bind mode only
        // changes the title.
        threeConstraintLayout.setVisibility(View.GONE);
        linWx.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(wxLogin)) {
            titleTextView.setText("微信绑定");
            linWx.setVisibility(View.GONE);
        }
        // Each input has a clear button. The text watcher shows it for any non-empty text, focused
        // or not, and hides it when the text becomes empty. The focus listener hides it on blur
        // and shows it again on focus only if text is present.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    oneClearLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    oneClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etPhone.getText().toString().length() > 0) {
                        oneClearLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    oneClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    twoClearLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    twoClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etCode.getText().toString().length() > 0) {
                        twoClearLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    twoClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    threeClearLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    threeClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (etPwd.getText().toString().length() > 0) {
                        threeClearLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    threeClearLinearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void isStart() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
    }

    @OnClick(4118)
    void onGetCode() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // An invalid phone stops here without a message from this method.
        if (!AccountUtil.checkPhone(etPhone.getText().toString())) {
            return;
        }
        // codeView.start() runs before the request, and nothing in this class stops it if the SMS
        // call then fails.
        codeView.start();
        HttpParams params = new HttpParams(ApiUrls.SEND_SMS);
        params.put("mobileNo", etPhone.getText().toString());
        // opType tells the two flows apart: "4" when wxLogin is set, "1" otherwise.
        if (!StringUtils.isEmpty(wxLogin)) {
            params.put("opType", "4");
        } else {
            params.put("opType", "1");
        }
        mPresenter.getSMS(params);
    }

    @OnClick(5636)
    void onLinWx() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The icon is chosen from the old value before wx is flipped, so it ends up showing the
        // new state.
        if (wx) {
            iconWx.setBackgroundResource(R.mipmap.icon_cb_uncheck);
        } else {
            iconWx.setBackgroundResource(R.mipmap.icon_cb_checked);
        }
        wx = !wx;
    }


    @OnClick(4156)
    void onActivation() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The mode comes from the intent's wxLogin, not from the WeChat checkbox; the checkbox
        // only matters inside onPhoneRegister.
        if (!StringUtils.isEmpty(wxLogin)) {
            onWxBind();
        } else {
            onPhoneRegister();
        }
    }

    /**
     * Checks, in order, the phone, the code, the agreement and the sms id, and stops at the first
     * failure, with a toast for each check after the phone.
     */
    private void onPhoneRegister() {
        if (!AccountUtil.checkPhone(etPhone.getText().toString())) {
            return;
        }
        if (StringUtils.isEmpty(etCode.getText().toString())) {
            ToastUtils.show(getString(R.string.base_code_not_null));
            return;
        }
        if (!agree) {
            ToastUtils.show(getString(R.string.register_code_agree_protocol));
            return;
        }
        // An empty smsId means no SMS reply has been stored yet, for example when the user typed a
        // code without tapping the code button.
        if (StringUtils.isEmpty(smsId)) {
            ToastUtils.show(getString(R.string.phone_not_authcode));
            return;
        }
        // Without the WeChat option, the phone, code and sms id go straight to getRegister with
        // tag "101". With it, registration waits for the authorization that onEvent handles.
        if (!wx) {
            HttpParams params = new HttpParams(ApiUrls.REGISTER);
            params.put("mobileNo", etPhone.getText().toString());
            params.put("verificationCode", etCode.getText().toString());
            params.put("smsId", smsId);

            mPresenter.getRegister(params, "101");
        } else {
            // If the WeChat package is absent, only a toast is shown and nothing is sent.
            if (AppInfoUtils.isAvilible(RegisterActivity.this, "com.tencent.mm")) {
                try {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
                    req.state = "none";
                    // sendReq returns before the user answers; this class continues registration
                    // in onEvent, not here.
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("请安装微信客户端！");
            }
        }
    }


    /**
     * Validates the phone, the code and the agreement, then sends the WeChat ids from wxLogin with
     * the phone, the code and the current smsId under tag "102".
     */
    private void onWxBind() {
        try {
            if (!AccountUtil.checkPhone(etPhone.getText().toString())) {
                return;
            }
            if (StringUtils.isEmpty(etCode.getText().toString())) {
                ToastUtils.show(getString(R.string.base_code_not_null));
                return;
            }
            if (!agree) {
                ToastUtils.show(getString(R.string.register_code_agree_protocol));
                return;
            }
            // A wxLogin that is not valid JSON, or that lacks "openid" or "unionid", makes the
            // parse throw. The catch only prints the trace, so no request is sent and the user
            // sees nothing.
            JSONObject jsonObject = new JSONObject(wxLogin);
            String accessToken = jsonObject.getString("openid");
            // Despite the local names, accessToken carries the openid and openid carries the
            // unionid; they are sent as openId and unionId.
            String openid = jsonObject.getString("unionid");
            Map<String, String> map = new HashMap<>();
            map.put("openId", accessToken);
            map.put("unionId", openid);
            map.put("mobileNo", etPhone.getText().toString());
            map.put("verificationCode", etCode.getText().toString());
            map.put("smsId", smsId);
            mPresenter.getWxBind(map, "102");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showResult(Object object) {
        // Only SmsBean results are used here; storing their sms id is what lets onPhoneRegister go
        // ahead.
        if (object instanceof SmsBean) {
            smsId = ((SmsBean) object).getSmsId();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getText().toString();
    }

    @Override
    protected IRegisterContract.Presenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData, so the destroyed activity no longer
        // receives events.
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        // Only code -1139 is handled. Its data is parsed as JSON holding openid and unionid, which
        // are added to the phone registration fields and sent with tag "101".
        if (event.getEventCode() == -1139) {
            try {
                // A missing key makes getString throw JSONException, which is only printed, so
                // registration is not sent.
                JSONObject jsonObject = new JSONObject(event.getAnyData().toString());
                String openid = jsonObject.getString("openid");
                // Despite its name, accessToken carries the unionid, sent as unionId.
                String accessToken = jsonObject.getString("unionid");
                //注册上传手机号
                HttpParams params = new HttpParams(ApiUrls.REGISTER);
                // The phone, code and smsId are read when the event arrives, so they are whatever
                // the fields hold at that moment.
                params.put("mobileNo", etPhone.getText().toString());
                params.put("verificationCode", etCode.getText().toString());
                params.put("smsId", smsId);

                params.put("openId", openid);
                params.put("unionId", accessToken);

                mPresenter.getRegister(params, "101");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(5277)
    void onProtocolAgree() {
        // Same flip pattern as onLinWx: the icon follows the new value of agree.
        if (agree) {
            iconProtocol.setBackgroundResource(R.mipmap.icon_cb_uncheck);
        } else {
            iconProtocol.setBackgroundResource(R.mipmap.icon_cb_checked);
        }
        agree = !agree;
    }

    @OnClick(7254)
    void onProtocol(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Opens the registration agreement in WebViewActivity, with a title and a URL under
        // Consts.HOST, only when the tapped view is tv_protocol_register.
        if (view.getId() == R.id.tv_protocol_register) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "注册和使用协议");
            bundle.putString("toUrl", Consts.HOST + "/fssystem/html/appUsingdata.html");
            readyGo(WebViewActivity.class, bundle);
        }
    }

    @Override
    public void showResult(Object result, String type) {
        // "101" comes from both registration paths. It toasts success, posts event -1117 with
        // empty data, and reports a non-empty phone to MAN analytics. It logs in through
        // LoginMsgUtils only if the result is a LoginBean, and it finishes in every case.
        if (TextUtils.equals("101", type)) {
            ToastUtils.show(getResources().getString(R.string.register_success));
            EventBusUtils.post(-1117, "");
            if (!ObjectUtils.isEmpty(etPhone.getText().toString()) ){
                MANServiceProvider.getService().getMANAnalytics().userRegister(etPhone.getText().toString());
            }
            if (result instanceof LoginBean) {
                LoginMsgUtils.loginSuccess(this,(LoginBean)result);
            }
            finish();
        } else if ("102".equals(type)) {
            if (!ObjectUtils.isEmpty(result) && result instanceof LoginBean) {
                ToastUtils.show("微信绑定成功");
                LoginMsgUtils.saveMsg((LoginBean) result);
                ARouter.getInstance().build("/main_module/mainActivity").navigation(RegisterActivity.this);
                if (!ObjectUtils.isEmpty(etPhone.getText().toString()) ){
                    MANServiceProvider.getService().getMANAnalytics().userRegister(etPhone.getText().toString());
                }

                finish();
            }
        }
    }

    @OnClick(5901)
    public void oneClearLinearLayoutOnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()){
            // Hides the clear button before emptying the field; the text watcher would also hide
            // it once the text is empty.
            oneClearLinearLayout.setVisibility(View.GONE);
            etPhone.setText("");
        }
    }

    @OnClick(7551)
    public void twoClearLinearLayoutOnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()){
            twoClearLinearLayout.setVisibility(View.GONE);
            etCode.setText("");
        }
    }

    @OnClick(6653)
    public void threeClearLinearLayoutOnClick() {
        if (!NoDoubleClickUtils.isDoubleClick()){
            threeClearLinearLayout.setVisibility(View.GONE);
            etPwd.setText("");
        }
    }
}
