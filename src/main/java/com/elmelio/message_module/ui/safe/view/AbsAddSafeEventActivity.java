/*
 * Backs a safety-event form that concrete activities complete by supplying their views, an edit
 * mode string and the save logic. initEvent wires three pickers (place, handler, importance
 * level). The first tap on a picker fetches its list through the presenter. The reply comes back
 * in showResult(data, flag), keyed by the request URL, which builds a selection dialog and caches
 * it for later taps. Save and submit taps call the abstract save with a SUBMIT_MODE constant.
 * Subclasses then call saveOrAddMethod or handleSafeEventMethod, which disable both buttons until
 * showError enables them again. registerLocation keeps the first good location fix in Storage and
 * in localMapLocation, and photo uploads and new events read it from there.
 */
package com.elmelio.message_module.ui.safe.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SafeSelfCheckGetAddrBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.safe.GetSafeEventDetailBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.request.ApiUrls;

import permission.PermissionUtils2;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 新增安全事件抽象类
 */
public abstract class AbsAddSafeEventActivity extends BaseMvpActivity<SafeContract.Presenter> implements SafeContract.View {
    /**
     * Built from the runtime class, so log lines carry the concrete subclass name rather than this
     * base class.
     */
    protected String TAG = getClass().getSimpleName();
    // 新增模式
    protected final int SUBMIT_MODE_ADD = 1;
    // 保存模式
    protected final int SUBMIT_MODE_SAVE = 2;
    // 处理模式
    protected final int SUBMIT_MODE_DEAL = 3;
    // 选择地点弹框
    private MySelectDialog<SafeSelfCheckGetAddrBean> safeSelfCheckGetAddrDialog;
    // 当前地点
    protected SafeSelfCheckGetAddrBean selectSafeSelfCheckGetAddrBean;
    // 处理人
    protected EmpListForQualityBean empListForQualityBean;
    // 重要等级
    private MySelectDialog<GetContractLockContrastBean> importanceDialog;
    /**
     * Chosen importance entry; its getSdCode is what showResult matches to preselect a row when
     * the importance dialog is rebuilt.
     */
    protected GetContractLockContrastBean getContractLockContrastBean;
    // 最大限制图片的张数
    protected static final int MAX_PHOTO_SIZE = 10;
    // 现场照片
    protected GridPhotoAdapter placePhotoAdapter;

    /**
     * Called by initEventAndData before initEvent, so every view getter below must already return
     * its view by the time listeners are wired.
     */
    protected abstract void initView();

    /**
     * Null by default, in which case initEvent wires no place picker at all.
     */
    protected HorizontalView getPlaceView() {
        return null;
    }

    protected abstract HorizontalView getDealPersonView();

    protected abstract HorizontalView getImportanceView();

    /**
     * Null by default; then no photo grid is set up and placePhotoAdapter stays null.
     */
    protected RecyclerView getPlaceRecyclerView() {
        return null;
    }

    protected abstract View getBackView();

    protected abstract View getSaveView();

    protected abstract View getSubmitView();

    /**
     * Compared as a string: "1" enables the pickers, the save button and the unsaved-changes
     * prompt, and submits in add mode; "2" makes submit use deal mode; any other value makes save
     * and submit do nothing.
     */
    protected abstract String getEditMode();

    /**
     * 初始化事件
     */
    protected void initEvent() {
        // Picker dialogs are built lazily. The first tap only fires the request, and the dialog is
        // created and shown when showResult receives the list. If the list comes back empty no
        // dialog is cached, so the next tap requests it again.
        if (getPlaceView() != null) {
            getPlaceView().setHorizontalViewOnClickListener(() -> {
                // Pickers react only in edit mode "1"; in any other mode the field is
                // display-only.
                if (!TextUtils.equals(getEditMode(), "1")) {
                    return;
                }
                if (safeSelfCheckGetAddrDialog == null) {
                    mPresenter.getSafeSelfCheckGetAddr(ApiUrls.SAFE_SELF_CHECK_GET_ADDR);
                } else {
                    safeSelfCheckGetAddrDialog.show();
                }
            });
        }
        if (getDealPersonView() != null) {
            getDealPersonView().setHorizontalViewOnClickListener(() -> {
                if (!TextUtils.equals(getEditMode(), "1")) {
                    return;
                }
                if (pinyinDialog == null) {
                    // An empty parameter map, so the employee list request carries no filter.
                    Map<String, Object> map = new HashMap<>();
                    mPresenter.getEmpListForQuality(map, ApiUrls.EMP_LIST_FOR_QUALITY);
                } else {
                    pinyinDialog.show();
                }
            });
        }
        if (getImportanceView() != null) {
            getImportanceView().setHorizontalViewOnClickListener(() -> {
                if (!TextUtils.equals(getEditMode(), "1")) {
                    return;
                }
                if (importanceDialog == null) {
                    Map<String, String> map = new HashMap<>();
                    // Selects the dictionary group the importance-level choices are read from.
                    map.put("sdGroupid", "SAFE_IMPORTANT_LEVEL");
                    mPresenter.getContractLockContrast(map, ApiUrls.CONTRACT_LOCK_CONTRAST);
                } else {
                    importanceDialog.show();
                }
            });
        }

        if (getPlaceRecyclerView() != null) {
            placePhotoAdapter = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
                @Override
                public void onAdd() {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                }

                @Override
                public void onDelete(int position, LocalMedia localMedia) {
                }

                @Override
                public void onPreview(int position, LocalMedia localMedia) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Opens the image viewer at the tapped picture, over the adapter's current
                    // data.
                    showMyBrowser(position, placePhotoAdapter.getData());
                }
            });
            placePhotoAdapter.setEditModel(false);
            getPlaceRecyclerView().setFocusable(false);
            // Four thumbnails per row.
            getPlaceRecyclerView().setLayoutManager(new GridLayoutManager(AbsAddSafeEventActivity.this, 4));
            getPlaceRecyclerView().setAdapter(placePhotoAdapter);
        }

        if (getSaveView() != null) {
            getSaveView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MLog.e(TAG, "点击了保存：" + getEditMode());
                    // Save is honoured only in mode "1". Mode "2" has no draft save, only submit.
                    if (TextUtils.equals("1", getEditMode())) {
                        save(SUBMIT_MODE_SAVE);
                    }
                }
            });
        }

        if (getSubmitView() != null) {
            getSubmitView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    MLog.e(TAG, "点击了提交：" + getEditMode());
                    // Maps the edit mode to a submit mode: "1" gives SUBMIT_MODE_ADD, "2" gives
                    // SUBMIT_MODE_DEAL, and any other mode ignores the tap.
                    if (TextUtils.equals("1", getEditMode())) {
                        save(SUBMIT_MODE_ADD);
                    } else if (TextUtils.equals("2", getEditMode())) {
                        save(SUBMIT_MODE_DEAL);
                    }
                }
            });
        }
        if (getBackView() != null) {
            getBackView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // In mode "1" the user is asked before leaving, because the form may hold
                    // unsaved input; other modes close at once. onKeyDown applies the same rule to
                    // the hardware back key.
                    if (TextUtils.equals("1", getEditMode())) {
                        showSaveDialog();
                    } else {
                        finish();
                    }
                }
            });
        }
    }


    /**
     * 选择照片成功
     */
    @Override
    protected void getPhotoSuccess(List<String> photosList) {
        // An empty selection is dropped silently. Picked photos are uploaded with isShow "0",
        // because the watermark flag is false here.
        if (CollectionUtils.isEmpty(photosList)) {
            return;
        }
        handlePhoto(photosList, false);
    }

    /**
     * 权限申请回调
     */
    private boolean settingUpTag = false;

    /**
     * 图片处理上传
     */
    private void handlePhoto(List<String> list, boolean isAddWater) {
        // Compresses the images, turns the files into multipart parts and uploads them with
        // metadata under the flag "uploadPhoto". The upload dialog opened here is dismissed in
        // this method only when compression fails.
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, list, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                Map<String, Object> map = new HashMap<>();
                // Location comes from Storage, which registerLocation refreshes on a successful
                // fix. Longitude comes first, so lon 120.5 and lat 30.25 are sent as
                // "120.5,30.25".
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                String position = locationInfo.getLon() + "," + locationInfo.getLat();
                map.put("isShow", isAddWater ? "1" : "0");
                map.put("position", position);
                map.put("moduleType", "safeModule");
                map.put("address", locationInfo.getAddress());
                map.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                // The timestamp is taken at upload time and formatted to the minute, with no
                // seconds.
                map.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                mPresenter.uploadPhotos(map, parts, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    protected void myNewAdd() {
        // showMyDialog runs only after the camera permission request reports success.
        PermissionUtils2.request(atys, StringUtils.getString(R.string.permission_camera), this::showMyDialog, PermissionData.Group.CAMERA);
    }

    protected abstract void showMyDialog();


    /**
     * The single-argument result callback is left empty; all results are handled in the flag-based
     * overload below.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String errorMsg) {
        // Any request error enables save and submit again, so the user can retry after
        // saveOrAddMethod or handleSafeEventMethod disabled them.
        setViewEnable(true);
    }

    private void setViewEnable(boolean isEnable) {
        if (getSubmitView() != null) {
            getSubmitView().setEnabled(isEnable);
        }
        if (getSaveView() != null) {
            getSaveView().setEnabled(isEnable);
        }
    }

    /**
     * Receives SUBMIT_MODE_ADD, SUBMIT_MODE_SAVE or SUBMIT_MODE_DEAL. Implementations are expected
     * to end in saveOrAddMethod or handleSafeEventMethod.
     */
    protected abstract void save(int submitMode);

    /**
     * 录音处理
     */
    protected void doUploadVoice(String photoTag) {
        // Requests the audio permission group first; only on success does the recorder open. When
        // recording finishes, uploadVoice gets the file path, the duration and the unchanged
        // photoTag.
        PermissionUtils2.request(this,
                "智慧城服需要获取您的录音权限、本地存储权限用于语音录制功能，您需要开启本地存储权限和录音权限！",
                () -> {
                    AudioRecordDialog audioRecordDialog = new AudioRecordDialog(atys, (duration, audioFile) -> uploadVoice(audioFile.getPath(), duration, photoTag));
                    audioRecordDialog.show();
                }, PermissionData.Group.AUDIO);
    }

    /**
     * Cached handler picker, created when the employee list arrives and reused on later taps.
     */
    private PinYinSelectDialog<EmpListForQualityBean> pinyinDialog;
    /**
     * Last successful location fix; it stays null until registerLocation succeeds, and
     * saveOrAddMethod adds position fields only when it is set.
     */
    private AMapLocation localMapLocation;

    private LocationUtil locationUtils;

    /**
     * 处理接口回调
     */
    @Override
    public void showResult(Object data, String flag) {
        // Place list reply: the dialog is built, shown and filled. If a place is already chosen,
        // its row is preselected by mainId, and the return ends the method once a match is found.
        if (TextUtils.equals(flag, ApiUrls.SAFE_SELF_CHECK_GET_ADDR) && ObjectUtils.isNotEmpty(data)) {
            List<SafeSelfCheckGetAddrBean> list = (List<SafeSelfCheckGetAddrBean>) data;
            safeSelfCheckGetAddrDialog = new MySelectDialog<>(this);
            safeSelfCheckGetAddrDialog.setOnItemClickListener((adapter, view, position) -> {
                // Tapping a row stores the place and writes its main name into the place field.
                selectSafeSelfCheckGetAddrBean = list.get(position);
                getPlaceView().setText(StrUtil.getDefaultValue(selectSafeSelfCheckGetAddrBean.getMainName()));
            });
            safeSelfCheckGetAddrDialog.show();
            safeSelfCheckGetAddrDialog.setData(list);
            if (selectSafeSelfCheckGetAddrBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    SafeSelfCheckGetAddrBean safeSelfCheckGetAddrBean = list.get(i);
                    if (TextUtils.equals(selectSafeSelfCheckGetAddrBean.getMainId(), safeSelfCheckGetAddrBean.getMainId())) {
                        safeSelfCheckGetAddrDialog.setSelectPosition(i);
                        return;
                    }
                }
            }
        }
        // Handler list reply. A matching id is marked selected in the fresh list before the dialog
        // shows it. The loop variable shadows the field, so this. refers to the current choice.
        if (flag.equals(ApiUrls.EMP_LIST_FOR_QUALITY) && ObjectUtils.isNotEmpty(data)) {
            List<EmpListForQualityBean> list = (List<EmpListForQualityBean>) data;
            pinyinDialog = new PinYinSelectDialog<>(this);
            if (empListForQualityBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    EmpListForQualityBean empListForQualityBean = list.get(i);
                    if (TextUtils.equals(empListForQualityBean.getId(), this.empListForQualityBean.getId())) {
                        empListForQualityBean.setSelect(true);
                        break;
                    }
                }
            }
            // Clears the selected flag on the whole fetched list, then marks only the tapped item,
            // so at most one handler shows as selected. The item is read from dataList at the
            // dialog's position rather than from list, hence the type check.
            pinyinDialog.setOnItemClickListener((dataList, position) -> {
                for (EmpListForQualityBean empListForQualityBean : list) {
                    empListForQualityBean.setSelect(false);
                }
                Object item = dataList.get(position);
                if (item instanceof EmpListForQualityBean) {
                    empListForQualityBean = (EmpListForQualityBean) item;
                    empListForQualityBean.setSelect(true);
                    getDealPersonView().setText(StrUtil.getDefaultValue(empListForQualityBean.getRealName()));
                    pinyinDialog.dismiss();
                }
            });
            pinyinDialog.show();
            pinyinDialog.setData(list);
        } else if (TextUtils.equals(flag, ApiUrls.CONTRACT_LOCK_CONTRAST) && ObjectUtils.isNotEmpty(data)) {
            List<GetContractLockContrastBean> list = (List<GetContractLockContrastBean>) data;
            importanceDialog = new MySelectDialog<>(this);
            importanceDialog.setOnItemClickListener((adapter, view, position) -> {
                getContractLockContrastBean = list.get(position);
                getImportanceView().setText(StrUtil.getDefaultValue(getContractLockContrastBean.getSdDesc()));
            });
            importanceDialog.show();
            importanceDialog.setData(list);
            if (getContractLockContrastBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    GetContractLockContrastBean getContractLockContrastBean = list.get(i);
                    if (TextUtils.equals(this.getContractLockContrastBean.getSdCode(), getContractLockContrastBean.getSdCode())) {
                        importanceDialog.setSelectPosition(i);
                        return;
                    }
                }
            }
        } else if (TextUtils.equals(flag, ApiUrls.SAFE_EVENT_DETAIL) && data instanceof GetSafeEventDetailBean) {
            setDataToView((GetSafeEventDetailBean) data);
        } else if (TextUtils.equals(flag, ApiUrls.HANDLE_SAFE_EVENT)) {
            EventBusUtils.post(-1207);
            finish();
        }
    }

    /**
     * Rebuilds the three current selections from a loaded event. Later picker dialogs then
     * preselect the matching row by mainId, id and sdCode, and a submit without changes keeps the
     * loaded values.
     */
    protected void setDataToView(GetSafeEventDetailBean safeEventDetailBean) {
        selectSafeSelfCheckGetAddrBean = new SafeSelfCheckGetAddrBean(safeEventDetailBean.getSiteName(), safeEventDetailBean.getSiteId());
        empListForQualityBean = new EmpListForQualityBean(safeEventDetailBean.getDealUserName(), safeEventDetailBean.getDealUserCode());
        getContractLockContrastBean = new GetContractLockContrastBean(safeEventDetailBean.getImportantLevelName(), safeEventDetailBean.getImportantLevel());
    }

    /**
     * Creates the location helper once and starts continuous location on every call, with 5 passed
     * to the helper. Each success stops the updates again, so each call yields at most one stored
     * fix.
     */
    protected void registerLocation() {
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation location) {
                    // Only error code 0 counts as a fix. It is copied into a LocationInfo, saved
                    // as JSON in Storage for handlePhoto, and kept in localMapLocation for
                    // saveOrAddMethod.
                    if (location != null && location.getErrorCode() == 0) {
                        //更新Storage获取的地理位置信息
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setErrorCode(location.getErrorCode());
                        locationInfo.setErrorMsg(LocationError.errorMsg(location.getErrorCode()));
                        locationInfo.setLat(location.getLatitude());
                        locationInfo.setLon(location.getLongitude());
                        locationInfo.setProvinceName(location.getProvince());
                        locationInfo.setCityName(location.getCity());
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setAddress(location.getAddress());
                        locationInfo.setDistrictName(location.getDistrict());
                        locationInfo.setStreet(location.getStreet());
                        locationInfo.setStreetNum(location.getStreetNum());
                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        Map<String, String> map = new HashMap<>();
                        localMapLocation = location;
                        locationUtils.stopContinueLocation();
                    } else if (location != null) {
                        // Error code 12 gets a permission or location-service hint; any other code
                        // shows the raw code and error info.
                        if (location.getErrorCode() == 12) {
                            ToastUtils.show(
                                    "缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败" + "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    // A failure reported by the helper opens the location prompt dialog.
                    showLocalDialog();
                }
            }, 5);
        }
        locationUtils.startContinueLocation();
    }

    PubDialog dialogs = null;


    /**
     * The prompt is created and shown only on the first call; later calls do nothing because
     * dialogs is already set. onResume shows it again after permission succeeds. Confirm closes it
     * and asks for the location permission.
     */
    private void showLocalDialog() {
        if (dialogs == null) {
            dialogs = new PubDialog(this, true);
            dialogs.show();
            dialogs.setTitle("当前缺少定位权限");
            dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialogs.dismiss();
                    getPermission();
                }
            });
        }
    }

    /**
     * On success the GPS switch is checked. If the user is sent to system settings, settingUpTag
     * is set so onResume requests the permission again on return.
     */
    private void getPermission() {
        UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location),
                new IPermissionService() {
                    @Override
                    public void Successful() {
                        permissionSuccess();
                    }

                    @Override
                    public void settingUp() {
                        settingUpTag = true;
                    }
                },
                PermissionData.Group.LOCATION);
    }

    private void permissionSuccess() {
        // The permission alone is not enough: if GPS is off, the user is sent to turn it on.
        if (!LocationServiceUtils.getGpsStatus(this)) {
            //没有gps 跳转 gps dialog
            LocationServiceUtils.getToOpenGps(this);
        }
    }

    @Override
    protected void onResume() {
        // Runs once after returning from the settings screen. The flag is cleared before the
        // request, and a new trip to settings sets it again. On success the location prompt, if it
        // exists, is shown again.
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(AbsAddSafeEventActivity.this, getResources().getString(R.string.permission_location),
                    new IPermissionService() {
                        @Override
                        public void Successful() {
                            if (dialogs != null) {
                                dialogs.show();
                            }
                        }

                        @Override
                        public void settingUp() {
                            settingUpTag = true;
                        }
                    },
                    PermissionData.Group.LOCATION);
        }
        super.onResume();
    }

    /**
     * 上传语音
     */
    protected void uploadVoice(String audioFilePath, int audioPlayTime, String photoTag) {
        // Sends a single audio part under the form field "photourl", with the file's own name, and
        // passes the duration and tag on to the presenter.
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(audioFilePath);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("photourl", file.getName(), photoRequestBody);
        parts.add(part);
        mPresenter.uploadAudio(parts, photoTag, audioPlayTime);
    }

    protected void saveOrAddMethod(Map<String, Object> map) {
        // Position fields are added only when a fix exists; without one the event is sent with no
        // positionLon, positionLat or positionAddress.
        if (localMapLocation != null) {
            map.put("positionLon", localMapLocation.getLongitude());
            map.put("positionLat", localMapLocation.getLatitude());
            map.put("positionAddress", localMapLocation.getAddress());
        }
        mPresenter.addSafeEvent(map, ApiUrls.ADD_SAFE_EVENT);
        // Buttons are disabled after the request is sent, to block repeat submissions; showError
        // enables them again on failure.
        setViewEnable(false);
    }

    protected void handleSafeEventMethod(Map<String, Object> map) {
        // On success showResult, under the HANDLE_SAFE_EVENT flag, posts the event and closes the
        // screen.
        mPresenter.handleSafeEvent(map, ApiUrls.HANDLE_SAFE_EVENT);
        setViewEnable(false);
    }

    protected void showSaveDialog() {
        // Unsaved-changes prompt: confirm closes without saving, and the message points the user
        // to the save button for keeping a draft.
        PubDialog dialog = new PubDialog(this, false);
        dialog.setTitle("信息未保存")
                .setMessage("填写的信息未保存，是否退出？\n（点击暂存可以保存已填写信息）")
                .setConfirm("确定")
                .setConfirmCallback(() -> {
                    dialog.dismiss();
                    // Confirm leaves without saving. Cancel below keeps the user on the form.
                    finish();
                }).setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }

    @Override
    protected void initEventAndData() {
        // View setup must come before event wiring, because initEvent reads the views through the
        // abstract getters.
        initView();
        initEvent();
    }


    @Override
    protected void onDestroy() {
        // Releases the location helper and stops any audio playback before the base class tears
        // down.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the on-screen back view. In mode "1" the
        // key is consumed and the confirm dialog is shown; otherwise the default behaviour
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.equals("1", getEditMode())) {
                showSaveDialog();
                return true; // 返回true表示事件已被处理，系统不会继续处理该事件
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showMyBrowser(int position, List<LocalMedia> localMedias) {
        // The viewer opens only for a non-empty list, starting at the given position.
        if (CollectionUtils.isNotEmpty(localMedias)) {
            new CommonImageDialog(this, localMedias, position).show();
        }
    }
}
