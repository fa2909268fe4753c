/*
 * Screen for submitting a make-up clock-in record: the user picks a time and may attach a photo,
 * then the record is saved through the attendance presenter. Launch parameters are injected in
 * initEventAndData. isStart then builds the photo grid and, when timeTag is 1, prefills the time
 * and existing image. Uploaded photos come back either as the presenter's "uploadPhotos" reply
 * after gallery selection and compression, or as EventBus events, and each becomes a LocalMedia
 * holding a server URL in adapterPhoto. onBtnAdd sends clockTime plus the first photo's URL, and
 * showResult dispatches presenter replies by their tag string.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.util.PickerTextUtils;
import picker.widget.TwoColumnPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;

import widget.ToastUtils;
/**
 * Implements the attendance contract's View side, so the presenter delivers both the save reply
 * and the upload reply through the tagged showResult.
 */
public class CompensateClockInActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {

    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.rv_photo_patrol)
    RecyclerView rvPhoto;

    /**
     * Filled from launch extras and passed unchanged into the save request map in onBtnAdd.
     */
    public String planId = "";
    public String clockNode = "";
    public String clockDate = "";
    public String userCode = "";
    public String clockId = "";

    /**
     * These two values are not sent to the server; they are only copied onto the saved record
     * before event -1223 is posted.
     */
    public Integer position = -1;
    public Integer mainPosition = -1;
    /**
     * Only the value 1 makes isStart prefill clockTime and imgUrl; -1 is kept when the extra is
     * absent.
     */
    public Integer timeTag = -1;
    /**
     * Holds the picker's "hour:minute" text, or the injected value, and is the only input onBtnAdd
     * requires to be non-empty.
     */
    public String clockTime = "";
    public String imgUrl = "";
    /**
     * Created in iniPhoto; onBtnAdd reads its first item's path URL as the image to submit.
     */
    private GridPhotoAdapter adapterPhoto;

    /**
     * 处理图片
     */
    private void handlePhoto(List<String> path) {
        // A null or empty selection only shows a toast, and nothing is compressed or uploaded.
        if (CollectionUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The dialog is dismissed in both compression callbacks, before the upload request is
        // sent, so it does not cover the upload itself.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                //上传
                if (CollectionUtils.isNotEmpty(files)) {
                    List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                    // The tag "uploadPhotos" routes the presenter's reply to the matching branch
                    // of showResult, which appends the returned URLs to the grid.
                    mPresenter.uploadPhotos(parts, "uploadPhotos");
                }

            }
        });
    }

    /**
     * 初始化上传图片列表
     */
    private void iniPhoto() {
        rvPhoto.setFocusable(false);
        // Four photo cells per row.
        rvPhoto.setLayoutManager(new GridLayoutManager(CompensateClockInActivity.this, 4));
        adapterPhoto = new GridPhotoAdapter(CompensateClockInActivity.this, new GridPhotoAdapter.OnClickListener() {

            @Override
            public void onAdd() {
                // Ignores a repeat tap so that only one permission request and chooser dialog
                // open.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The chooser dialog opens only after the camera permission group is granted.
                PermissionUtils2.request(CompensateClockInActivity.this, getResources().getString(com.elmelio.home_module.R.string.permission_camera), new PermissionCallback() {
                    @Override
                    public void success() {
                        BottomChooseDialogs bottomChooseDialogs = new BottomChooseDialogs(CompensateClockInActivity.this);
                        bottomChooseDialogs.show();
                        bottomChooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomChooseDialogs.dismiss();
                                // Below API 21, the camera option shows only a toast.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    int i = Build.VERSION.SDK_INT;
                                    // Both branches request the WORK permission group and then
                                    // open the camera route with typeTag 2 and moduleType
                                    // "clockInModule".
                                    if (i >= 29) {
                                        PermissionUtils2.request(CompensateClockInActivity.this, Permission2MessageUtils.WORK_TIPS, new PermissionCallback() {
                                            @Override
                                            public void success() {

                                                Postcard postcard=ARouter.getInstance().build("/common/CameraXPubActivity");
                                                postcard.withInt("typeTag", 2);
                                                postcard.withString("moduleType", "clockInModule");
                                                postcard.navigation(CompensateClockInActivity.this);
                                            }
                                        }, PermissionData.Group.WORK);
                                    } else {
                                        PermissionUtils2.request(CompensateClockInActivity.this, Permission2MessageUtils.WORK_TIPS, new PermissionCallback() {
                                            @Override
                                            public void success() {

                                                Postcard postcard=ARouter.getInstance().build("/common/CameraXPubActivity");
                                                postcard.withInt("typeTag", 2);
                                                postcard.withString("moduleType", "clockInModule");
                                                postcard.navigation(CompensateClockInActivity.this);
                                            }
                                        }, PermissionData.Group.WORK);

                                    }

                                } else {
                                    ToastUtils.show("当前手机系统过低，无法使用当前功能！");
                                }
                            }
                        });

                        bottomChooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomChooseDialogs.dismiss();
                                /** 打开图片选择*/
                                ImageSelectorActivity.start(CompensateClockInActivity.this, 1, 1, false, true, true);
                            }
                        });
                        // This in-app picture source is made visible here and opens the picture
                        // list route with type 6 and max 1.
                        bottomChooseDialogs.linAppPic.setVisibility(View.VISIBLE);
                        bottomChooseDialogs.linAppPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Postcard postcard=ARouter.getInstance().build("/home/pictureListActivity");
                                postcard.withInt("type", 6);
                                postcard.withInt("max", 1);
                                postcard.navigation(CompensateClockInActivity.this);
                                bottomChooseDialogs.dismiss();
                            }
                        });
                    }
                }, PermissionData.Group.CAMERA);


            }

            @Override
            public void onDelete(int position, LocalMedia entity) {

            }

            @Override
            public void onPreview(int position, LocalMedia entity) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Builds the preview list from the adapter data. A server path URL takes priority
                // and is resolved through ImageUtils.urlPath; otherwise a local compressed path is
                // used. Items with neither are skipped, so the list can be shorter than the
                // adapter data while position still refers to the adapter index.
                if (adapterPhoto.getData().size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else {
                            if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                                list.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                            }
                        }

                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(CompensateClockInActivity.this, list, position);
                    commonImageDialog.show();
                }


            }
        });
        // An edit-mode grid limited to one photo, which matches onBtnAdd submitting only item 0.
        adapterPhoto.setEditModel(true);
        adapterPhoto.setMaxSelect(1);
        rvPhoto.setAdapter(adapterPhoto);

    }

    @Override
    protected int getLayoutId() {
        return com.elmelio.home_module.R.layout.activity_compensate_clock_in;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.home_module.R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills the launch-extra fields; isStart reads timeTag, clockTime and imgUrl, which keep
        // their field defaults unless this has run first.
        ARouter.getInstance().inject(this);
        // Registration lets onEvent receive uploaded-photo events; onDestroy undoes it.
        EventBusUtils.register(this);
    }

    @Override
    protected void isStart() {
        iniPhoto();
        // Example: with timeTag 1 and a non-empty imgUrl, the time text shows clockTime and the
        // grid starts with that URL as its single photo.
        if (timeTag.intValue() == 1) {
            tvTime.setText(clockTime);
            if (!StringUtils.isEmpty(imgUrl)) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(imgUrl);
                adapterPhoto.addData(localMedia);
            }
        }

    }

    @Override
    protected IAttendancesContract.Presenter initPresenter() {
        return new AttendancesPresenter();    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a successful gallery selection is processed; every other result is left to the
        // superclass.
        if (Activity.RESULT_OK == resultCode && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            /** 图片选择结果回调*/
            List<String> paths = (List<String>) data.getSerializableExtra("outputList");
            // The selector's "outputList" extra is cast to a list of path strings; an empty list
            // returns early before any dialog appears.
            if (CollectionUtils.isEmpty(paths)) {
                return;
            }
            handlePhoto(paths);
        }
    }

    @OnClick(R2.id.btn_add)
    void onBtnAdd() {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        if (StringUtils.isEmpty(clockTime)) {
            ToastUtils.show("请选择时间！");
            return;
        }
        // An empty grid sends an empty imgUrl, so the photo is optional while the time is
        // required.
        String imgUrlPath = "";

        if (adapterPhoto != null && adapterPhoto.getData().size() > 0) {
            // Every addData call in this class sets pathUrl from a server URL, so item 0 carries
            // an uploaded URL rather than a local path.
            imgUrlPath = adapterPhoto.getData().get(0).getPathUrl();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("clockNode", clockNode);
        map.put("clockTime", clockTime);
        map.put("clockDate", clockDate);
        map.put("imgUrl", imgUrlPath);
        map.put("userCode", userCode);
        map.put("clockId", clockId);
        // The saved record comes back through showResult with the tag "saveRegisterPointClock".
        mPresenter.saveRegisterPointClock(map, "saveRegisterPointClock", true);


    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the destroyed screen's
        // adapter.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so adapterPhoto can be modified directly. Event -1251 carries a
     * list of uploads and -1220 a single upload; both become LocalMedia entries with URL and id,
     * the same form the uploadPhotos reply produces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType eventType) {
        if (eventType.getEventCode() == -1251) {
            //已上传的图片列表
            List<UploadBean> list = (List<UploadBean>) eventType.getAnyData();
            if (CollectionUtils.isNotEmpty(list)) {
                if (CollectionUtils.isNotEmpty(list)) {
                    for (UploadBean bean : list) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(bean.getUrl());
                        localMedia.setIds(bean.getId());
                        // If adding one item throws, the exception is printed and the loop moves
                        // on to the next bean.
                        try {
                            adapterPhoto.addData(localMedia);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (-1220 == eventType.getEventCode()) {
            //已上传的单张图片
            UploadFileBean bean = (UploadFileBean) eventType.getAnyData();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.getUrl());
            localMedia.setIds(bean.getId());
            adapterPhoto.addData(localMedia);
        }
    }

    @OnClick(R2.id.lin_time)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        // Builds 60 minute entries (0 to 59) and 25 hour entries (0 to 24), each formatted by
        // PickerTextUtils.
        final List<String> minutes = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            minutes.add(PickerTextUtils.formatNumber(i));
        }

        final List<String> hours = new ArrayList<>();
        for (int i = 0; i <= 24; i++) {
            hours.add(PickerTextUtils.formatNumber(i));
        }
        final TwoColumnPicker timePicker = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, timePicker);
        timePicker.setFirstLabel("", "时");
        timePicker.setSecondLabel("", "分");
        timePicker.setSubmitText("确定");
        timePicker.setCancelText("取消");

        timePicker.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int hourIndex, int minuteIndex) {
                String value;
                MLog.e("111111hours.get(hourIndex)=" + hours.get(hourIndex));
                // Choosing the hour "24" ignores the minute column and always yields "24:00". Any
                // other hour joins the two chosen entries; for example, indexes 8 and 30 give
                // hours.get(8) + ":" + minutes.get(30).
                if (StringUtils.equals(hours.get(hourIndex), "24")) {
                    value = hours.get(hourIndex) + ":" + "00";
                } else {
                    value = hours.get(hourIndex) + ":" + minutes.get(minuteIndex);
                }
                // Stored in clockTime, which onBtnAdd checks and sends.
                clockTime = value;
                tvTime.setText(value);

            }
        });
        timePicker.show();
        // The typeface is applied after show().
        PickerUtils.setPickerTypeface(timePicker);

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object result) {

    }


    /**
     * The tag string picks the branch; replies with any other tag are ignored.
     */
    @Override
    public void showResult(Object result, String tag) {
        if ("saveRegisterPointClock".equals(tag)) {
            // The returned record is stamped with the launch positions, posted as event -1223, and
            // then the screen closes.
            RegisterPointListBean.EmpListBean.ClockListBean bean = (RegisterPointListBean.EmpListBean.ClockListBean) result;
            bean.setPosition(position);
            bean.setMainPosition(mainPosition);
            //回传补卡后的打卡记录
            EventBusUtils.post(-1223, bean);
            finish();
        } else if ("uploadPhotos".equals(tag)) {
            // A null reply leaves the grid unchanged.
            if (result == null) return;
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                if (CollectionUtils.isNotEmpty(list)) {
                    for (UploadBean bean : list) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPathUrl(bean.getUrl());
                        localMedia.setIds(bean.getId());
                        try {
                            adapterPhoto.addData(localMedia);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    // Runs only when the upload returned a non-empty list, after all entries have
                    // been added.
                    FileUtil.RemoveFile();

                }
            }
        }
    }

}
