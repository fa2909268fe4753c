/*
 * Shows and edits the current employee's driving licence record: licence number, permitted vehicle
 * classes, expiry date or a long-term flag, and a licence photo. On start the screen seeds the
 * date picker with today's date and asks the presenter for the stored record. Every presenter
 * answer comes back through showResult and is routed by the tag string given with the request. A
 * licence photo travels from the camera screen back over the event bus, is compressed, and is
 * uploaded for recognition; the recognised fields then overwrite the form. Submit builds a
 * key/value map from the form and sends it to the presenter.
 */
package com.elmelio.home_module.ui.setting.view;

import picker.widget.DatePicker;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.setting.presenter.ISettingContract;
import com.elmelio.home_module.ui.setting.presenter.SettingPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.home.setting.GetEmployeeDrivBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;

/**
 * 驾驶证管理
 */

public class DriverManagerActivity extends BaseMvpActivity<ISettingContract.Presenter>
        implements ISettingContract.View{

    private String TAG =DriverManagerActivity.class.getSimpleName();
    private ImageView checkImageView;
    private TextView diverModeTextView,overdueTextView;//准驾车型，有效期限
    private EditText driverNoEdit;//证件号
    /**
     * Long-term licence flag. While true, the expiry text is cleared, the date picker is refused,
     * and submit sends drivSign "1" with no overdueDate.
     */
    private boolean checkImageViewIsCheck;
    private LinearLayout driverPhotoLinearLayout;
    /**
     * The date the picker opens on. It starts as today, then becomes the loaded expiry date or the
     * last picked date.
     */
    private int yearBirth,monthBirth,dayBirth;
    /**
     * Built on the first non-empty dictionary result and then reused, so the vehicle-class
     * dictionary is fetched once. If the result is empty it stays null, and the next click fetches
     * again.
     */
    private MySelectDialog commonMySelectDialog;
    /**
     * ocrDriverPhoto is the licence image URL, from the loaded record or an OCR upload, and is
     * sent as drivImgUrl. driverId is the stored record id; when it is empty, submit omits "id"
     * and the success toast takes its "new" branch.
     */
    private String ocrDriverPhoto,driverId;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_driver_manager;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {

        // Registration lets onOcrCallback receive the photo path that the OCR camera screen posts
        // back.
        EventBusUtils.register(this);
        driverPhotoLinearLayout = findViewById(R.id.driverPhotoLinearLayout);
        driverNoEdit = findViewById(R.id.driverNoEdit);
        diverModeTextView = findViewById(R.id.diverModeTextView);
        overdueTextView = findViewById(R.id.overdueTextView);
        checkImageView = findViewById(R.id.checkImageView);

    }

    @Override
    protected ISettingContract.Presenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected void isStart() {
        // Each part is parsed from its own pattern applied to the current time, so parseInt drops
        // leading zeros: a month printed as "03" becomes 3.
        SimpleDateFormat formatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat formatDay = new SimpleDateFormat("dd");
        yearBirth = Integer.parseInt(formatYear.format(new Date()));
        monthBirth = Integer.parseInt(formatMonth.format(new Date()));
        dayBirth = Integer.parseInt(formatDay.format(new Date()));

        // The answer arrives in showResult under the tag "getEmployeeDriv".
        mPresenter.getEmployeeDriv("getEmployeeDriv");
    }

    //准驾车型
    public void diverModeTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {

            // The first click only requests the dictionary, and the dialog is built when the
            // "dictList" result arrives. Later clicks reopen the cached dialog with its earlier
            // selection.
            if (commonMySelectDialog==null){

                Map<String, Object> map = new HashMap<>();
                map.put("dataType","DRIVING_LICENSE_RANK");
                mPresenter.dictList(map,"dictList");
            }else {

                commonMySelectDialog.show();
            }
        }

    }

    //有效期限
    public void overdueTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {

            // A date cannot be picked while the long-term flag is set; the user must untick it
            // first.
            if (checkImageViewIsCheck){
                ToastUtils.show("\u8bf7\u5148\u53d6\u6d88\u957f\u671f\u9a7e\u7167\u52fe\u9009");
                return;
            }


            DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
            picker.setContentPadding(10, 0);

            PickerUtils.setDatePickerType(this,picker);

            picker.setSubmitText("\u786e\u5b9a");
            picker.setCancelText("\u53d6\u6d88");
            // Selectable dates run from 1998-01-01 to 2100-12-31, and the picker opens on the date
            // held in yearBirth, monthBirth and dayBirth.
            picker.setRangeStart(1998, 1, 1);
            picker.setRangeEnd(2100, 12, 31);
            picker.setSelectedItem(yearBirth, monthBirth, dayBirth);
            // The picked values arrive as strings. They are joined with hyphens for display and
            // also parsed back into the fields, so the next open starts on the picked date.
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                String dateStart = year + "-" + month + "-" + day;

                yearBirth = (Integer.parseInt(year));
                monthBirth = (Integer.parseInt(month));
                dayBirth = (Integer.parseInt(day));

                overdueTextView.setText(dateStart);

            });
            picker.show();

            // The typeface is applied after show().
            PickerUtils.setPickerTypeface(picker);
        }
    }

    //拍照
    public void takePhotoLinearLayoutOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {

            // Only after the camera permission is granted does it route to the OCR camera screen
            // with type 3. The captured path comes back through the event bus, not as an activity
            // result.
            PermissionUtils2.requestPermission(this, StringUtils.getString(R.string.permission_camera), () -> {
                Postcard routerPostcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
                routerPostcard.withInt("type",3);
                routerPostcard.navigation(atys);
            }, PermissionData.Group.CAMERA);

        }
    }

    //查看驾驶证照片
    public void driverPhotoLinearLayoutOnClick(View view) {

        // The same double-click guard as elsewhere, written as a negated isDoubleClick.
        if (!NoDoubleClickUtils.isDoubleClick()){
            if (TextUtils.isEmpty(ocrDriverPhoto)){
                ToastUtils.show("\u9a7e\u9a76\u8bc1\u7167\u7247\u4e0d\u5b58\u5728");
                return;
            }

            // The image viewer takes a list, so the single URL is wrapped in a one-item list.
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(ocrDriverPhoto);

            list.add(localMedia);

            CommonImageDialog commonImageDialog = new CommonImageDialog(this,list);
            commonImageDialog.show();
        }
    }

    /**
     * Toggles the long-term flag and clears the expiry text in both directions. After unticking, a
     * date must be picked again before submit passes.
     */
    public void longTimeLinearLayoutOnClick(View view) {

        checkImageViewIsCheck = !checkImageViewIsCheck;
        if (checkImageViewIsCheck)
            checkImageView.setBackgroundResource(R.mipmap.common_bg_rect_check);
        else
            checkImageView.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

        overdueTextView.setText("");
    }

    //提交
    public void submitTextViewOnClick(View view) {

        if (NoDoubleClickUtils.isNotDoubleClick()) {
            // The empty check below also rejects whitespace-only input, but the untrimmed text is
            // what gets sent.
            String driverNo = StrUtil.getDefaultValue(driverNoEdit.getText());
            if (TextUtils.isEmpty(driverNo)||TextUtils.isEmpty(driverNo.trim())){
                ToastUtils.show("\u8bc1\u4ef6\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }

            String driverGear = StrUtil.getDefaultValue(diverModeTextView.getText());
            String driverOverDate = StrUtil.getDefaultValue(overdueTextView.getText());

            Map<String, Object> map = new HashMap<>();

            // Only non-empty fields are put into the request map.
            if (!TextUtils.isEmpty(ocrDriverPhoto))
                map.put("drivImgUrl",ocrDriverPhoto);

            if (!TextUtils.isEmpty(driverNo))
                map.put("drivNumber",driverNo);

            if (!TextUtils.isEmpty(driverGear))
                map.put("drivType",driverGear);

            // drivSign is "1" for long-term and "0" otherwise. Only the "0" branch requires an
            // expiry date and sends it.
            if (checkImageViewIsCheck){
                map.put("drivSign","1");//长期驾照
            }else {
                map.put("drivSign","0");//非长期驾照

                if (TextUtils.isEmpty(driverOverDate)){
                    ToastUtils.show("\u6709\u6548\u671f\u9650\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }

                // A bare date gets a midnight time appended: "2030-5-1" is sent as "2030-5-1
                // 00:00:00". A value already containing a space passes unchanged.
                if (!driverOverDate.contains(" ")){
                    driverOverDate = driverOverDate + " 00:00:00";
                }
                map.put("overdueDate",driverOverDate);

            }

            // "id" is sent only when a stored record was loaded, so its absence makes the call a
            // create.
            if (!TextUtils.isEmpty(driverId))
                map.put("id",driverId);

            mPresenter.addOrUpdateEmployeeDriv(map,"addOrUpdateEmployeeDriv");
        }
    }

    @Subscribe
    public void onOcrCallback(AnyEventType eventType) {
        // Only events with code -1161 are handled. Their payload is cast to the image path string.
        if (eventType.getEventCode() == -1161) {
            String path = (String) eventType.getAnyData();
            handlePhoto(false, path);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object o) {

    }

    /**
     * Routes each presenter result by the tag passed with its request: "getEmployeeDriv", "ocr3",
     * "addOrUpdateEmployeeDriv" or "dictList".
     */
    @Override
    public void showResult(Object o, String tag) {

        if (TextUtils.equals(tag,"getEmployeeDriv")&&o instanceof GetEmployeeDrivBean){
            GetEmployeeDrivBean getEmployeeDrivBean = (GetEmployeeDrivBean) o;

            driverNoEdit.setText(StrUtil.getDefaultValue(getEmployeeDrivBean.getDrivNumber()));
            ocrDriverPhoto = StrUtil.getDefaultValue(getEmployeeDrivBean.getDrivImgUrl());
            driverPhotoLinearLayout.setVisibility(StringUtils.isEmpty(ocrDriverPhoto)?View.GONE:View.VISIBLE);

            diverModeTextView.setText(StrUtil.getDefaultValue(getEmployeeDrivBean.getDrivType()));
            String overDateStr = StrUtil.getDefaultValue(getEmployeeDrivBean.getOverdueDate());

            // drivSign "1" marks a long-term licence, matching what submit sends.
            checkImageViewIsCheck = TextUtils.equals(getEmployeeDrivBean.getDrivSign(),"1");

            // The expiry is applied only for non-long-term records with at least 10 characters. It
            // reads fixed positions of a yyyy-MM-dd prefix, so "2030-05-01 00:00:00" gives 2030,
            // 5, 1 and displays "2030-5-1".
            if (overDateStr.length()>=10&&!checkImageViewIsCheck){
                yearBirth = (Integer.parseInt(overDateStr.substring(0,4)));

                monthBirth = (Integer.parseInt(overDateStr.substring(5,7)));
                dayBirth = (Integer.parseInt(overDateStr.substring(8,10)));

                overDateStr = yearBirth+"-"+monthBirth+"-"+dayBirth;

                overdueTextView.setText(overDateStr);
            }


            if (checkImageViewIsCheck)
                checkImageView.setBackgroundResource(R.mipmap.common_bg_rect_check);
            else
                checkImageView.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

            driverId = getEmployeeDrivBean.getId();
        }else if (TextUtils.equals(tag,"ocr3")){
            try {

                // The cast is unchecked. A wrong type or any other exception in this block falls
                // to the catch and shows the failure dialog.
                List<UploadOcrBean> uploadOcrBeans = (List<UploadOcrBean>) o;

                // An empty recognition result shows the driving-licence failure dialog (type 2),
                // and the form is left as it was.
                if (CollectionUtils.isEmpty(uploadOcrBeans)){
                    showOcrDialog(2);
                    return;
                }

                UploadOcrBean uploadOcrBean = uploadOcrBeans.get(0);

                // A recognition warning is only toasted; the fields below are still filled from
                // the result.
                if (!StringUtils.isEmpty(uploadOcrBean.getRecognitionAbnormal()))
                    ToastUtils.show("OCR\u9519\u8bef\u4fe1\u606f\uff1a"+uploadOcrBean.getRecognitionAbnormal());

                ocrDriverPhoto = uploadOcrBean.getUrl();
                driverPhotoLinearLayout.setVisibility(StringUtils.isEmpty(ocrDriverPhoto)?View.GONE:View.VISIBLE);

                String numberCode = uploadOcrBean.getDrivingLicenseNumber();
                driverNoEdit.setText(StrUtil.getDefaultValue(numberCode));

                String endTime = uploadOcrBean.getDrivingLicenseExpireDate();
                // A recognised expiry date unticks the long-term flag. Without one, the expiry
                // text and flag keep their previous state.
                if (!TextUtils.isEmpty(endTime)){

                    overdueTextView.setText(endTime);

                    checkImageViewIsCheck = false;
                    checkImageView.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                }

                diverModeTextView.setText("");

                String driverClass = StrUtil.getDefaultValue(uploadOcrBean.getDrivingLicenseClass());

                // OCR返回的驾驶证类型编号转换为准驾车型
                switch (driverClass) {
                    case "1":
                        diverModeTextView.setText("B1");
                        break;
                    case "2":
                        diverModeTextView.setText("B2");
                        break;
                    case "3":
                        diverModeTextView.setText("B3");
                        break;
                    case "4":
                        diverModeTextView.setText("C1");
                        break;
                    case "5":
                        diverModeTextView.setText("A1");
                        break;
                    case "6":
                        diverModeTextView.setText("A2");
                        break;
                    case "7":
                        diverModeTextView.setText("A3");
                        break;
                    default:
                        diverModeTextView.setText("");
                        break;
                }



            }catch (Exception e){
                showOcrDialog(2);
            }

        }else if (TextUtils.equals(tag,"addOrUpdateEmployeeDriv")){
            // An empty driverId means the record was created rather than updated, which selects
            // the toast. The screen then closes.
            if (TextUtils.isEmpty(driverId))
                ToastUtils.show("\u65b0\u589e\u6210\u529f");
            else
                ToastUtils.show("\u4fee\u6539\u6210\u529f");

            finish();
        }else if (TextUtils.equals(tag,"dictList")){

            List<DictListBean> dictListBeans = (List<DictListBean>) o;

            if (CollectionUtils.isEmpty(dictListBeans)){

                ToastUtils.show("\u6ca1\u6709\u627e\u5230\u51c6\u9a7e\u8f66\u578b\u6570\u636e");
            }else {

                String dataStr = StrUtil.getDefaultValue(diverModeTextView.getText());

                if (!TextUtils.isEmpty(dataStr)){

                    // The current comma-separated selection is split up, and each dictionary entry
                    // is preselected when its dataName matches a part exactly: "B1,C1" preselects
                    // the B1 and C1 entries.
                    String[] strings = dataStr.split(",");

                    if (strings!=null&&strings.length>0){

                        for (DictListBean dictListBean:dictListBeans){

                            dictListBean.setSelect(isContinue(strings,dictListBean.getDataName()));
                        }
                    }
                }
                
                // The dialog is shown before it is configured, and is kept in commonMySelectDialog
                // for later clicks.
                commonMySelectDialog = new MySelectDialog(this,false);
                commonMySelectDialog.show();
                commonMySelectDialog.setMultipleChoice(true);
                commonMySelectDialog.setShowConfirm(true);
                commonMySelectDialog.setData(dictListBeans);

                // Rebuilds the comma-joined list from the selected entries and strips the trailing
                // comma, so B1 and C1 give "B1,C1". If nothing is selected the builder stays empty
                // and the text is left unchanged.
                commonMySelectDialog.setOnItemClickListener((adapter, dataList, position) -> {
                    List<DictListBean> infoBeans = dataList;
                    if (CollectionUtils.isNotEmpty(infoBeans)){

                        StringBuilder stringBuffer = new StringBuilder();
                        for (DictListBean dictListBean:infoBeans){

                            if (dictListBean.isSelect()){
                                stringBuffer.append(dictListBean.getDataName());
                                stringBuffer.append(",");
                            }
                        }
                        if (stringBuffer.length()>1){
                            String typeStr = stringBuffer.substring(0,stringBuffer.length()-1);
                            diverModeTextView.setText(typeStr);
                        }
                    }

                });


            }

        }
    }

    /**
     * Returns true when type equals any element exactly, compared with TextUtils.equals.
     */
    private boolean isContinue(String[] strings,String type){

        for (String type0:strings){

            if (TextUtils.equals(type0,type)){
                return true;
            }
        }


        return false;
    }

    /**
     * ocr类型
     * @param type 0：身份证。1：银行卡。2：驾驶证
     */
    private void showOcrDialog(int type){
        // The type chooses the failure message. This screen passes only 2, and any value other
        // than 0, 1 or 2 leaves the message unset.
        PubDialog pubDialog = new PubDialog(this,true);
        pubDialog.show();

        pubDialog.setTitle("\u63d0\u793a");

        if (type==0){
            pubDialog.setMessage("\u8eab\u4efd\u8bc1\u4fe1\u606f\u8bc6\u522b\u5931\u8d25!");
        }else if (type==1){
            pubDialog.setMessage("\u94f6\u884c\u5361\u4fe1\u606f\u8bc6\u522b\u5931\u8d25!");
        }else if (type==2){
            pubDialog.setMessage("\u9a7e\u9a76\u8bc1\u4fe1\u606f\u8bc6\u522b\u5931\u8d25!");
        }

        // The single button only dismisses the dialog.
        pubDialog.setConfirm("\u53d6\u6d88");
        pubDialog.setConfirmCallback(() -> pubDialog.dismiss());
    }

    /**
     * 处理照片
     *
     * @param urlAlbum 图片路径
     */
    private void handlePhoto(boolean isCamera, String urlAlbum) {
        // An empty path stops with a toast before the loading dialog opens.
        if (StringUtils.isEmpty(urlAlbum)){
            ToastUtils.show("\u56fe\u7247\u5730\u5740\u4e3a\u7a7a!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        // The loading dialog opens before compression and is dismissed on both the error and
        // success paths.
        LuBanUtils.getInstance().compress(atys, urlAlbum, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part ocr = FileUtil.file2Part(file);
                // Type 3 and the tag "ocr3" route the recognition result back into showResult's
                // "ocr3" branch.
                mPresenter.uploadFileForOCR(ocr,3,"ocr3");
            }
        });
    }
}
