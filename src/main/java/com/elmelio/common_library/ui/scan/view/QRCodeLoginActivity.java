/*
 * Asks the user to confirm or cancel the web login named by a scanned QR code. The QrcodeLoginBean
 * comes from the extras under "qrcodeLoginBean", where CaptureActivity puts it. Both buttons send
 * its uniqueCode and webSystemCode to the presenter's getQrcodeLogin, with scanStatus "4" from the
 * login button and "2" from the cancel button. Any untagged result or error closes the screen.
 */
package com.elmelio.common_library.ui.scan.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.scan.presenter.CapturePresenter;
import com.elmelio.common_library.ui.scan.presenter.ICaptureContract;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.network_library.model.QrcodeLoginBean;

import java.util.HashMap;
import java.util.Map;

public class QRCodeLoginActivity extends BaseMvpActivity<ICaptureContract.Presenter> implements ICaptureContract.View {

    /**
     * These fields are filled by QRCodeLoginActivity_ViewBinding using the matching R ids.
     */
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.text_address)
    ImageView textAddress;
    @BindView(R2.id.btn_login)
    Button btnLogin;
    @BindView(R2.id.tv_cancel_login)
    TextView tvCancelLogin;

    private QrcodeLoginBean qrcodeLoginBean;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_qrcode_login;
    }

    @Override
    protected View getStatusBarView() {
        return autoToolbar;
    }

    @Override
    protected void initEventAndData() {
        // Expects the bundle that CaptureActivity builds; the bean is read once and used by both
        // click handlers.
        qrcodeLoginBean = (QrcodeLoginBean) getIntent().getExtras().getSerializable("qrcodeLoginBean");
    }

    @Override
    protected void isStart(){

    }

    @OnClick(R2.id.btn_login)
    public void loginBtnOnClick() {
        Map<String, Object> maps = new HashMap<>();
        // A tap within the double-click window sends nothing.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Null or empty values are sent as empty strings rather than omitted.
        maps.put("uniqueCode", StringUtils.isEmpty(qrcodeLoginBean.getUniqueCode()) ? "" : qrcodeLoginBean.getUniqueCode());
        maps.put("webSystemCode", !StringUtils.isEmpty(qrcodeLoginBean.getWebSystemCode()) ? qrcodeLoginBean.getWebSystemCode() : "");
        // Only this status value differs between confirming and cancelling.
        maps.put("scanStatus" , "4");
        mPresenter.getQrcodeLogin(maps);
    }

    @OnClick(R2.id.tv_cancel_login)
    public void cancelLoginOnClick() {
        Map<String, Object> maps = new HashMap<>();
        if (NoDoubleClickUtils.isDoubleClick()) return;
        maps.put("uniqueCode", StringUtils.isEmpty(qrcodeLoginBean.getUniqueCode()) ? "" : qrcodeLoginBean.getUniqueCode());
        maps.put("webSystemCode", !StringUtils.isEmpty(qrcodeLoginBean.getWebSystemCode()) ? qrcodeLoginBean.getWebSystemCode() : "");
        maps.put("scanStatus" , "2");
        mPresenter.getQrcodeLogin(maps);
    }

    @Override
    public void showResult(Object result, String tag) {

    }

    @Override
    public void showError(String errorMsg) {
        finish();
    }

    @Override
    public void showResult(Object result) {
        // The screen closes after any reply to a login or cancel request.
        finish();
    }

    @Override
    protected ICaptureContract.Presenter initPresenter() {
        return new CapturePresenter();
    }
}
