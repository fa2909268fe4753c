/*
 * Scans QR codes with a ZXing camera view, or decodes one from a picked image, and routes the
 * decoded text by its content and by the "tag" intent extra. Text containing "qysQrCode" that
 * parses as QysQrCodeBean starts a presenter lookup, and the result is shown in a dialog before
 * scanning resumes. With tag 0, text containing "uniqueCode" goes to login verification and leads
 * to QRCodeLoginActivity, and other text is searched as a license. With any other tag the raw text
 * goes back to the caller through setResult. The camera starts in onStart once permission is held,
 * stops in onStop and is released in onDestroy, while presenter replies arrive through the two
 * showResult overloads.
 */
package com.elmelio.common_library.ui.scan.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import app.common.permission.CameraPermissions;
import permission.PermissionUtils2;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.scan.presenter.CapturePresenter;
import com.elmelio.common_library.ui.scan.presenter.ICaptureContract;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.widgets.dialog.QysQrCodeDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.QrcodeLoginBean;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.model.seal.ContractInfoByQrCodeBean;
import com.elmelio.network_library.model.seal.QysQrCodeBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obravik.photo.view.ImageSelectorActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureActivity extends BaseMvpActivity<ICaptureContract.Presenter> implements ICaptureContract.View, QRCodeView.Delegate {

    /**
     * Extra key under which the decoded text is returned to the caller on the non-zero tag path.
     */
    public static final String BUNDLE_KEY = "scan_key";
    /**
     * Both start methods launch with this code, so the caller matches it in onActivityResult and
     * compares the result code with RESULT_CODE rather than RESULT_OK.
     */
    public static final int REQUEST_CODE = 0x0299;
    public static final int RESULT_CODE = 0x029a;
    /**
     * Stays -1 when no "tag" extra is given; 0 selects login or vehicle search, and any other
     * value returns the raw text to the caller.
     */
    private int tag = -1;
    private ZXingView mZxingView;
    private LinearLayout scanPic;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_CODE);
    }

    /**
     * The Fragment variant delivers the result to that fragment's onActivityResult instead of the
     * activity's.
     */
    public static void start(Fragment fragment){
        fragment.startActivityForResult(new Intent(fragment.getContext(), CaptureActivity.class), REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_capture;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        mZxingView = findViewById(R.id.zxingview);
        scanPic = findViewById(R.id.scan_pic);

        // Without extras the tag stays -1, so scans take the return-to-caller path.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            tag = getIntent().getExtras().getInt("tag",-1);
        }

        // The delegate must be set before onStart starts spotting, or decoded results would never
        // reach onScanQRCodeSuccess.
        mZxingView.setDelegate(this);
        scanPic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The chosen image comes back through onActivityResult, where it is decoded.
                ImageSelectorActivity.start(atys, 1, 1, false, true, true);
            }
        });
    }

    @Override
    protected void isStart(){

    }


    private void startScanAction(){
        // Guards against the view not being bound yet; startCamera must come before
        // startSpotAndShowRect, since spotting needs a running camera.
        if(mZxingView!=null) {
            mZxingView.startCamera();
            mZxingView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the permission is already granted scanning starts at once; otherwise startScanAction
        // is handed to runPermissionFunction with the camera permission and the scan tip message.
        if (PermissionUtils2.hasPermissions(atys, CameraPermissions.CAMERA)){
            startScanAction();
        }else {
            runPermissionFunction(this::startScanAction, Permission2MessageUtils.SCAN_TIPS, CameraPermissions.CAMERA);
        }
    }

    @Override
    protected void onStop() {
        // Pairs with onStart, so the camera is released while the image picker or another screen
        // is in front and restarted on return.
        if(mZxingView!=null) {
            mZxingView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanning view before the base class tears down the activity.
        if(mZxingView!=null) {
            mZxingView.onDestroy();
        }
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /** 扫描二维码成功返回结果回调 */
    @Override
    public void onScanQRCodeSuccess(String result) {
        if (StringUtils.isEmpty(result)) {
            ToastUtils.show("未识别到内容，请检查被识别内容是否清晰或者二维码居中展示！");
            return;
        }

        MLog.e("result====", result);

        QysQrCodeBean qysQrCodeBean = null;
        // The contains check keeps plain text from being parsed as JSON; a parse failure is only
        // logged and the text falls through to the tag-based handling.
        if (result.contains("qysQrCode")) {
            try {
                qysQrCodeBean = new Gson().fromJson(result, QysQrCodeBean.class);
            } catch (JsonParseException e) {
                MLog.e("result====", "not a contract code");
            }
        }
        // Spotting stops so no second result arrives while the lookup is pending;
        // showResult(Object, String) restarts it.
        if (qysQrCodeBean != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("qrCodeUuid", qysQrCodeBean.getQysQrCode());
            mPresenter.getContractInfoByQrCodeUuid(params, "getContractInfoByQrCodeUuid");
            mZxingView.stopSpot();
            return;
        }

        // With tag 0 no result is returned and the activity stays open until a presenter reply
        // finishes it in showResult.
        if (tag == 0){
            Map<String, Object> maps = new HashMap();
            // Text containing "uniqueCode" is sent whole as qrcodeText for login verification; any
            // other text, such as a plate number, is sent as license with an empty tag, so its
            // reply lands in the else branch of showResult(Object, String).
            if (result.contains("uniqueCode")) {
                maps.put("qrcodeText", result);
                mPresenter.getQrcodeLoginVerify(maps);
            } else {//搜索车辆信息
                maps.put("license", result);
                mPresenter.getCarInfos(maps,"");
            }
        }else {
            // Every tag other than 0 ends here: vibrate, stop spotting, return the text under
            // BUNDLE_KEY with RESULT_CODE, and close.
            vibrate();
            mZxingView.stopSpot();
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY , result);
            setResult(RESULT_CODE , intent);
            finish();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show(getResources().getString(R.string.scan_qr_code_error));
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // The dark tip is appended after a newline only once and cut off at its first occurrence
        // when light returns, so the base tip "Align" becomes "Align\n" plus the dark text and
        // then "Align" again.
        String tipText = mZxingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n" + getResources().getString(R.string.scan_qr_code_dark);
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZxingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZxingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Any presenter error closes the scanner.
        finish();
    }

    @Override
    public void showResult(Object result) {
        // Handles the login-verification reply: a QrcodeLoginBean is passed under
        // "qrcodeLoginBean", the key QRCodeLoginActivity reads, and the scanner closes; other
        // result types are ignored and the scanner stays open.
        if (ObjectUtils.isEmpty(result)){
            return;
        }

        if (result instanceof QrcodeLoginBean){
            QrcodeLoginBean qrcodeLoginBean = (QrcodeLoginBean) result;
            Bundle bundle = new Bundle();
            bundle.putSerializable("qrcodeLoginBean" , qrcodeLoginBean);
            readyGo(QRCodeLoginActivity.class , bundle);
            finish();
        }
    }

    @Override
    public void showResult(Object result, String tag) {
        // The tag set in onScanQRCodeSuccess separates the contract lookup from the vehicle
        // search, which is sent with an empty tag.
        if(StringUtils.equals(tag,"getContractInfoByQrCodeUuid")){
            if(!ObjectUtils.isEmpty(result)&&result instanceof ContractInfoByQrCodeBean){
                ContractInfoByQrCodeBean qrCodeBean = (ContractInfoByQrCodeBean)result;
                QysQrCodeDialog qysQrCodeDialog = new QysQrCodeDialog(this);
                // Non-cancelable, so only the submit button closes the dialog and resumes
                // spotting.
                qysQrCodeDialog.setCancelable(false);
                qysQrCodeDialog.show();
                // Null or empty fields are shown as empty text.
                qysQrCodeDialog.contractSubject.setText(StringUtils.isEmpty(qrCodeBean.getContractSubject())?"":qrCodeBean.getContractSubject());
                qysQrCodeDialog.businessNo.setText(StringUtils.isEmpty(qrCodeBean.getBusinessNo())?"":qrCodeBean.getBusinessNo());
                qysQrCodeDialog.status.setText(!StringUtils.isEmpty(qrCodeBean.getBusinessStatusName())?qrCodeBean.getBusinessStatusName():"");
                qysQrCodeDialog.submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        qysQrCodeDialog.dismiss();
                        mZxingView.startSpot();
                    }
                });
            } else {
                // With no usable contract info a toast is shown and spotting resumes without
                // opening the dialog.
                ToastUtils.show("未查询到合同信息");
                mZxingView.startSpot();
            }
        }else {
            if (ObjectUtils.isEmpty(result)) {
                ToastUtils.show(getString(R.string.scan_qr_code_result_msg));
            } else {
                // A repeated call inside the double-click window returns before finish, leaving
                // the scanner open.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                List<SearchCarBean> searchCarBeans = (List<SearchCarBean>) result;
                if (ObjectUtils.isEmpty(searchCarBeans) || searchCarBeans.size() <= 0) {
                    ToastUtils.show(getString(R.string.scan_qr_code_result_msg));
                } else {
                    Bundle bundle = new Bundle();
                    Postcard routerPostcard = ARouter.getInstance().build("/contacts/deviceDetailActivity");
                    // Only the first matching vehicle is opened, identified by its vbiId.
                    routerPostcard.withString("vbiId", searchCarBeans.get(0).getVbiId());
                    routerPostcard.navigation(this);
                }
            }
            // Reached for empty results and after navigation, so the vehicle search always ends
            // the scanner unless debounced.
            finish();
        }

    }

    @Override
    protected ICaptureContract.Presenter initPresenter() {
        return new CapturePresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 66 and RESULT_OK is handled; the first path in
        // "outputList" is decoded by the view, which reports through the same delegate callbacks
        // as a camera scan, and any exception such as null data is caught and printed.
        if(resultCode == Activity.RESULT_OK && requestCode == 66){
            try {
                List<String> paths = ( List<String>)data.getSerializableExtra("outputList");
                if (CollectionUtils.isEmpty(paths)){
                    return;
                }
                mZxingView.decodeQRCode(paths.get(0));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
