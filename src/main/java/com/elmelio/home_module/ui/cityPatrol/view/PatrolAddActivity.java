/*
 * Lets the user create, edit, temporarily save or delete a city patrol event. Photos, voice clips,
 * event type, key area, address, priority, responsible people and handling organisation are
 * collected and sent through the presenter as one parameter map. isStart branches on eventId: it
 * either locates the device and requests the area list to prefill the form, or loads an existing
 * event's details. Each presenter call passes a string tag, and its reply comes back to
 * showResult, which dispatches on that tag, so a request tag and its branch must stay matched.
 * Photos come from upload replies, EventBus events and event detail, and each of these appends the
 * same LocalMedia to both selectList and the photo adapter.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.AudioAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.common_library.widgets.audio.IAudioPlayListener;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.cityPatrol.presenter.CityPatrolPresenter;
import com.elmelio.home_module.ui.cityPatrol.presenter.ICityPatrolContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.QualityAddressBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.google.gson.Gson;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 质量-城市巡检中心-新增
 */
public class PatrolAddActivity extends BaseMvpActivity<ICityPatrolContract.Presenter>
        implements ICityPatrolContract.View {

    /**
     * Created lazily in isStart, and only when there is no eventId. Continuous location is stopped
     * after the first successful fix, and onDestroy releases the helper.
     */
    private LocationUtil locationUtils;
    /**
     * Coordinates that go into the map on the add path. They come from the chosen area's lat/lon,
     * fall back to the device fix when the area has neither, and can be overwritten by an
     * address-pick event.
     */
    private String positionLon, positionLat;
    /**
     * The area last adopted, either automatically or from the picker. The address event writes the
     * picked address and coordinates back into it and dereferences it, so an area reply must
     * already have set it when that event arrives.
     */
    private QualityAreaBean qualityAreaBeanTo;
    /**
     * Photo cap passed to the adapter and used as the album limit. The counter text, the in-app
     * picture limit and the single-photo event guard each hard-code 30, so they have to match this
     * value.
     */
    private final int maxSelectPhoto = 30;
    /**
     * Photo grid. Its data is turned into photoList on both submit paths, and the preview reads
     * its paths.
     */
    GridPhotoAdapter adapterPhoto;
    /**
     * Event type code, and submit is refused while it is empty. It is set by the type picker, by
     * the area reply (the area's evaluateType) or by event detail.
     */
    private String eventType = "";
    /**
     * Running list of added photos, used for counting. Entries are appended alongside the adapter,
     * and onDelete removes them by the adapter's position, so both lists must keep the same order.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Responsible people whose ids become leaderList on submit. It is null until an area reply or
     * event detail fills it.
     */
    List<QualityAreaBean.ReliableListBean> reliableList;
    /**
     * Its left button is rebound in initEventAndData to a discard-confirmation dialog.
     */
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    /**
     * Temporary save. It is validated like btn_add but sent through saveCityEvent.
     */
    @BindView(R2.id.tv_save)
    TextView tvSave;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Shows the selectList size over 30; see photoNumber.
     */
    @BindView(R2.id.tv_photo_number)
    TextView tvPhotoNumber;
    @BindView(R2.id.iv_voice)
    ImageView ivVoice;
    @BindView(R2.id.tv_event)
    TextView tvEvent;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.et_desc)
    EditText etDesc;
    /**
     * Its text is sent as positionAddress. It is filled from the device address, the area's
     * address, event detail or an address-pick event.
     */
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    /**
     * Submit only checks that this text is non-empty; projectOrgId holds the matching id.
     */
    @BindView(R2.id.tv_handler)
    TextView tvHandler;
    /**
     * Submit checks only this text. The ids actually sent come from reliableList.
     */
    @BindView(R2.id.tv_reliable)
    TextView tvReliable;
    @BindView(R2.id.tv_priority)
    TextView tvPriority;
    @BindView(R2.id.et_workload)
    EditText etWorkload;
    @BindView(R2.id.et_material)
    EditText etMaterial;
    @BindView(R2.id.rv_voice)
    RecyclerView rvVoice;
    @BindView(R2.id.tv_areatag)
    TextView tvAreatag;
    @BindView(R2.id.et_customize)
    EditText etCustomize;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    /**
     * Made visible only after an existing event's details load, so delete is offered only when
     * eventId names a stored event.
     */
    @BindView(R2.id.btn_del)
    Button btnDel;
    /**
     * Key-area id, and submit is refused while it is empty. Choosing a new event type resets it to
     * empty.
     */
    private String areasId = "";
    private int tag = -1;
    /**
     * Handling organisation id taken from the adopted area or from the event detail, and sent on
     * submit.
     */
    private String projectOrgId = "";
    /**
     * Holds uploaded voice clips as UploadBean. Its data is sent as voiceList, and its size caps
     * recording at 10 clips.
     */
    private AudioAdapter audioAdapter = new AudioAdapter();
    /**
     * Set by the employee picker and by the QualityAreaList reply.
     */
    private String handlerUserCode = "";
    /**
     * Priority code chosen in the priority dialog or loaded from event detail; submit is refused
     * while it is empty.
     */
    private String priorityCode = "";
    /**
     * Device address and coordinates from the first successful location fix. Area replies put this
     * address into tvAddress and use these coordinates when the area has none of its own.
     */
    private String addressTo = "";
    private String positionLonTo = "";
    private String positionLatTo = "";
    /**
     * Last employee picked. setSelectPosition uses it to pre-mark that entry when the employee
     * list is shown again.
     */
    private EmpListForQualityBean selectEmpListForQualityBean;
    /**
     * Single responsible id from the QualityAreaList reply, cleared when the event type changes.
     */
    private String reliableId = "";
    private String sourceId = "";
    private List<QualityAreaBean.ReliableListBean> reliableListBeans;
    /**
     * Filled by the ARouter injector from the "eventId" extra, so it can be null as well as empty.
     * Either empty case means a new event; any other value loads that event for editing and is
     * sent back on submit and delete.
     */
    String eventId = "";
    /**
     * Location-permission prompt, built once by the first location failure. onResume may show it
     * again after permission is granted from settings.
     */
    PubDialog dialogs = null;
    /**
     * Set when the permission helper sends the user to system settings. onResume consumes it to
     * ask for location permission again one time.
     */
    private boolean settingUpTag = false;


    @Override
    protected int getLayoutId() {
        return com.elmelio.home_module.R.layout.activity_patrol_add;
    }

    /**
     * Injects eventId, registers this activity on EventBus (undone in onDestroy), and builds the
     * photo grid and voice list before hooking the back button.
     */
    @Override
    protected void initEventAndData() {
        // The generated injector copies the Intent's eventId extra into the field.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        iniPhoto();
        initAudio();
        // The toolbar back button asks before discarding the unsaved form. Confirm posts the to-do
        // refresh and closes; cancel only closes the dialog.
        autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PubDialog dialog = new PubDialog(PatrolAddActivity.this, false);
                dialog.setTitle("信息未保存")
                        .setMessage("填写的信息未保存，是否退出？\n（点击暂存可以保存已填写信息）")
                        .setConfirm("确定")
                        .setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                //刷新待办列表数据
                                EventBusUtils.post("REFRESH_TO_DO_LIST", "");
                                finish();
                            }
                        }).setCancelCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


    }


    /**
     * 照片处理
     */
    private void handlePhoto(List<String> list) {
        // Takes the local paths returned by the image selector, and an empty or null list only
        // shows a toast. Otherwise a progress dialog is shown while the images are compressed; the
        // compressed files are then uploaded as multipart parts.
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        //压缩上传
        getDialog(getString(R.string.base_dialog_upload)).show();
        // The progress dialog is dismissed in both callbacks. A compression error only shows a
        // toast, and an empty compressed list uploads nothing.
        LuBanUtils.getInstance().compress(atys, list, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(fileList)) {
                    // Each compressed file becomes one multipart part. The upload reply arrives in
                    // showResult under the uploadPhotos tag, which appends the photos and updates
                    // the counter.
                    List<MultipartBody.Part> parts = FileUtil.file2Parts(fileList);
                    mPresenter.uploadPhotos(parts, "uploadPhotos");
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Sets up a four-column photo grid in edit mode, capped at maxSelectPhoto. The adapter
     * callbacks handle the add tile, deletion and preview.
     */
    private void iniPhoto() {
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                // Repeated taps are dropped before any permission request or dialog appears.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Camera permission is requested first. The source-choice sheet with camera, album
                // and in-app picture options opens only once it is granted.
                PermissionUtils2.requestPermission(PatrolAddActivity.this, getResources()
                                .getString(com.elmelio.home_module.R.string.permission_camera),
                        () -> {
                            BottomChooseDialogs dialog = new BottomChooseDialogs(PatrolAddActivity.this);
                            dialog.show();
                            dialog.cameraText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // On every SDK level the camera option requests the WORK
                                    // permission group and then opens the shared camera screen
                                    // with typeTag 1 and moduleType qualityModule.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                        PermissionUtils2.requestPermission(PatrolAddActivity.this, Permission2MessageUtils.WORK_TIPS,
                                                () -> ARouter
                                                        .getInstance()
                                                        .build("/common/CameraXPubActivity")
                                                        .withInt("typeTag", 1)
                                                        .withString("moduleType", "qualityModule")
                                                        .navigation(PatrolAddActivity.this),
                                                PermissionData.Group.WORK);
                                    } else {

                                        PermissionUtils2.requestPermission(PatrolAddActivity.this, Permission2MessageUtils.WORK_TIPS,
                                                () -> ARouter
                                                        .getInstance()
                                                        .build("/common/CameraXPubActivity")
                                                        .withInt("typeTag", 1)
                                                        .withString("moduleType", "qualityModule")
                                                        .navigation(PatrolAddActivity.this), PermissionData.Group.WORK);
                                    }
                                }
                            });
                            dialog.photoText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    //相册的大小
                                    int num = maxSelectPhoto;
                                    if (adapterPhoto != null) {
                                        num = num - selectList.size();
                                    }
                                    if (num == 0) {
                                        ToastUtils.show("已添加30张图片，请检查图片上传数量");
                                        return;
                                    }
                                    // Opens the album with the remaining count as its limit. The
                                    // chosen paths come back through onActivityResult and then
                                    // handlePhoto.
                                    ImageSelectorActivity.start(PatrolAddActivity.this,
                                            num, 1, false, true,
                                            true);
                                }
                            });
                            // The in-app picture option is made visible only in this sheet.
                            dialog.linAppPic.setVisibility(View.VISIBLE);

                            dialog.linAppPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Uses the same remaining-slot arithmetic as the album path
                                    // and passes it as max, with type 3, to the in-app picture
                                    // list.
                                    int max = 30 - selectList.size();
                                    ARouter.getInstance().build("/home/pictureListActivity")
                                            .withInt("type", 3)
                                            .withInt("max", max)
                                            .navigation(PatrolAddActivity.this);
                                    dialog.dismiss();
                                }
                            });
                        }, PermissionData.Group.CAMERA);


            }

            @Override
            public void onDelete(int position, LocalMedia localMedia) {
                // Removes from selectList at the adapter's position, which relies on selectList
                // and the adapter sharing the same order. The counter is refreshed afterwards.
                selectList.remove(position);
                photoNumber();
            }

            @Override
            public void onPreview(int position, LocalMedia localMedia) {
                // Drops repeated taps, then builds a preview list from the adapter data. A remote
                // pathUrl is expanded with ImageUtils.urlPath; otherwise the local compressed path
                // is used, and entries with neither are left out.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                if (adapterPhoto.getData().size() > 0) {
                    List<LocalMedia> list = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                            list.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    // The image dialog opens at the tapped position over the list just built.
                    new CommonImageDialog(PatrolAddActivity.this, list, position).show();
                }
            }
        });
        adapterPhoto.setEditModel(true);
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    /**
     * Vertical list of uploaded voice clips. Tapping a clip's voice icon plays it, and tapping its
     * remove area asks before deleting.
     */
    private void initAudio() {
        rvVoice.setLayoutManager(new LinearLayoutManager(atys));
        rvVoice.setAdapter(audioAdapter);
        audioAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (com.elmelio.home_module.R.id.iv_voice == view.getId()) {
                    // Items are UploadBean. The clip's attachment URL is expanded to a full URL
                    // before playback, and the start callback starts the row's animation while
                    // stop and complete end it.
                    UploadBean attachment = (UploadBean) adapter.getData().get(position);
                    AudioPlayManager.getInstance()
                            .startPlay(PatrolAddActivity.this,
                                    ImageUtils.urlPath(attachment.getAttachmentUrl()),
                                    new IAudioPlayListener() {
                                        @Override
                                        public void onStart(String audioPath) {//开始播放音频
                                            audioAdapter.startPlayAnim(position);
                                        }

                                        @Override
                                        public void onStop(String audioPath) {//停止播放音频
                                            audioAdapter.stopPlayAnim();
                                        }

                                        @Override
                                        public void onComplete(String audioPath) {//播放音频结束
                                            audioAdapter.stopPlayAnim();
                                        }
                                    });
                } else if (com.elmelio.home_module.R.id.lin_rm == view.getId()) {
                    PubDialog dialog = new PubDialog(PatrolAddActivity.this, false);
                    dialog.setTitle("音频")
                            .setMessage("确定是否删除音频信息")
                            .setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    dialog.dismiss();
                                    // Removes the clip from the list only. The next submit sends
                                    // whatever clips remain as voiceList.
                                    adapter.remove(position);
                                }
                            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * Counter text is selectList's size over a fixed 30; for example, 3 photos shows "3/30". It
     * has to be called after each change to selectList.
     */
    private void photoNumber() {
        tvPhotoNumber.setText(selectList.size() + "/30");
    }


    /**
     * Without an eventId it starts continuous location once, reusing the helper if one already
     * exists, to prefill address and area. With an eventId it loads the stored event through
     * getQualityEventDetail under the QualityEventDetail tag instead.
     */
    @Override
    protected void isStart() {
        MLog.e("=========eventId==" + eventId);
        if (StringUtils.isEmpty(eventId)) {
            if (locationUtils == null) {
                locationUtils = new LocationUtil(new ILocationListener() {
                    @Override
                    public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                        // On a successful fix, the location is cached as JSON in Storage. The area
                        // list is then requested, and location is stopped so this prefill happens
                        // once.
                        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());
                            locationInfo.setLon(aMapLocation.getLongitude());
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setStreet(aMapLocation.getStreet());
                            locationInfo.setStreetNum(aMapLocation.getStreetNum());
                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));

                            // Device address and coordinates are kept only when an address string
                            // came back; without one, the fallback fields stay empty.
                            if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                                addressTo = aMapLocation.getAddress();
                                positionLatTo = aMapLocation.getLatitude() + "";
                                positionLonTo = aMapLocation.getLongitude() + "";
                            }
                            // An empty map requests the area list without an event-type filter.
                            // The reply, under getCityAreaLists, prefills area, handler, address,
                            // coordinates, type and responsible people from the first entry.
                            HashMap<String, Object> map = new HashMap<>();
                            mPresenter.getCityAreaList(map, "getCityAreaLists");
                            locationUtils.stopContinueLocation();
                        } else if (aMapLocation != null) {
                            // Error code 12 gets its own message. Any other failed fix shows its
                            // code and error info.
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.show("定位失败location Error, ErrCode:" +
                                        aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                    }

                    @Override
                    public void gaodeLocationFailt() {
                        // The permission dialog is built only once. Later failures add nothing
                        // while it exists, and onResume can show it again.
                        if (dialogs == null) {
                            dialogs = new PubDialog(PatrolAddActivity.this, true);
                            dialogs.show();
                            dialogs.setTitle("当前缺少定位权限");
                            dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
                            dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    dialogs.dismiss();
                                    //去开启权限
                                    UtilPermission.requestPermission(PatrolAddActivity.this, getResources().getString(com.elmelio.home_module.R.string.permission_location),
                                            new IPermissionService() {
                                                @Override
                                                public void Successful() {
                                                    if (!LocationServiceUtils.getGpsStatus(PatrolAddActivity.this)) {
                                                        LocationServiceUtils.getToOpenGps(PatrolAddActivity.this);
                                                    }
                                                }

                                                @Override
                                                public void settingUp() {
                                                    settingUpTag = true;
                                                }
                                            }, PermissionData.Group.LOCATION);
                                }
                            });
                        }
                    }
                }, 5);
                locationUtils.startContinueLocation();
            }
        } else {
            HashMap<String, Object> map = new HashMap<>();
            MLog.e("=========eventId==" + eventId);
            map.put("eventId", eventId);
            mPresenter.getQualityEventDetail(map, "QualityEventDetail");
        }

    }


    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.home_module.R.id.auto_toolbar);
    }

    /**
     * The presenter returns each reply through showResult together with the tag passed on that
     * call.
     */
    @Override
    protected ICityPatrolContract.Presenter initPresenter() {
        return new CityPatrolPresenter();
    }


    /**
     * Handles only successful image-selector results. The chosen paths arrive as a serializable
     * string list under "outputList", and an empty or null list is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            List<String> outputList =
                    (List<String>) data.getSerializableExtra
                            ("outputList");
            if (com.blankj.utilcode.util.CollectionUtils.isEmpty(outputList)) {
                return;
            }
            //照片处理
            handlePhoto(outputList);
        }
    }


    /**
     * Releases the location helper, the EventBus registration and any playing audio before the
     * base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (locationUtils != null) locationUtils.onDestroy();
        EventBusUtils.unregister(this);
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
    }

    /**
     * Receives EventBus events on the main thread and branches on the event code carried with each
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        // This code carries a list of UploadBean. Each entry becomes a LocalMedia with url and id,
        // appended to selectList and the grid, and the counter is refreshed once after the loop.
        if (-1250 == anyEventType.getEventCode()) {
            List<UploadBean> list = (List<UploadBean>) anyEventType.getAnyData();
            LocalMedia localMedia;
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(list)) {
                for (UploadBean uploadBean : list) {
                    localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedia.setIds(uploadBean.getId());
                    selectList.add(localMedia);
                    try {
                        // Errors thrown by addData are printed, and the loop carries on with the
                        // next entry.
                        adapterPhoto.addData(localMedia);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                photoNumber();
            }
        } else if (-1220 == anyEventType.getEventCode()) {
            // A single UploadFileBean is added only while fewer than 30 photos are counted. At 30
            // a toast is shown and the photo is dropped.
            if (adapterPhoto != null) {
                if (selectList.size() >= 30) {
                    ToastUtils.show("图片只能添加30张");
                    return;
                }
            }
            UploadFileBean uploadFileBean = (UploadFileBean) anyEventType.getAnyData();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadFileBean.getUrl());
            localMedia.setIds(uploadFileBean.getId());
            selectList.add(localMedia);
            adapterPhoto.addData(localMedia);
            photoNumber();
        } else if (-1228 == anyEventType.getEventCode()) {
            // Carries a picked QualityAddressBean. It updates the coordinates sent on add, the
            // address text, and the adopted area bean's address and lat/lon.
            QualityAddressBean addressBean = (QualityAddressBean) anyEventType.getAnyData();
            positionLat = addressBean.getPositionLat() + "";
            positionLon = addressBean.getPositionLon() + "";
            tvAddress.setText(addressBean.getAddress());
            qualityAreaBeanTo.setAreaAddress(addressBean.getAddress());
            qualityAreaBeanTo.setLat(addressBean.getPositionLat());
            qualityAreaBeanTo.setLon(addressBean.getPositionLon());

        }
    }

    /**
     * When the user returns from system settings with settingUpTag set, location permission is
     * requested again, once. If granted, the existing permission dialog is shown again; if the
     * helper routes to settings again, the flag is set again.
     */
    @Override
    protected void onResume() {
        if (settingUpTag) {
            settingUpTag = false;
            //去开启权限
            UtilPermission.requestPermission(PatrolAddActivity.this, getResources().getString(com.elmelio.home_module.R.string.permission_location),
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
                    }, PermissionData.Group.LOCATION);

        }
        super.onResume();
    }

    /**
     * Single handler for all bound clicks, behind a double-click guard. The shared map is filled
     * differently for each view and passed to the presenter with a tag that showResult dispatches
     * on.
     */
    @OnClick({R2.id.iv_voice, R2.id.btn_add, R2.id.lin_type, R2.id.lin_event_area, R2.id.tv_save,
            R2.id.lin_priority, R2.id.btn_del, R2.id.tv_address})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        int id = view.getId();
        if (com.elmelio.home_module.R.id.iv_voice == id) {//语音
            // Recording is allowed while fewer than 10 clips are listed; for example, with 9 one
            // more can be added. The record dialog's first callback value is passed to uploadVoice
            // as the duration, along with the file path.
            if (null != audioAdapter && audioAdapter.getData().size() < 10) {
                PermissionUtils2.requestPermission(PatrolAddActivity.this,
                        "智慧城服需要获取您的录音权限、本地存储权限用于语音录制功能，您需要开启本地存储权限和录音权限！",
                        () -> new AudioRecordDialog(PatrolAddActivity.this,
                                (position, file) -> {
                                    uploadVoice(file.getPath(), position);
                                }).show(), PermissionData.Group.AUDIO);
            } else {
                ToastUtils.show("亲，语音限制十条");
            }
        } else if (com.elmelio.home_module.R.id.btn_add == id) {//新增
            // Checks run in order and stop at the first failure with a toast: at least one photo,
            // event type, key area, priority, then the non-empty responsible and handler texts.
            if (null != adapterPhoto && adapterPhoto.getData().size() == 0) {
                ToastUtils.show("请选择照片！");
                return;
            }
            if (StringUtils.isEmpty(eventType)) {
                ToastUtils.show("请选择事件类型！");
                return;
            }
            if (StringUtils.isEmpty(areasId)) {
                ToastUtils.show("请填写重点区域！");
                return;
            }
            if (StringUtils.isEmpty(priorityCode)) {
                ToastUtils.show("请选择紧急度！");
                return;
            }
            if (StringUtils.isEmpty(tvReliable.getText().toString())) {
                ToastUtils.show("请选择责任人！");
                return;
            }
            if (StringUtils.isEmpty(tvHandler.getText().toString())) {
                ToastUtils.show("事件处理方！");
                return;
            }
            // eventId is sent as it is: empty or null for a new event, and the stored id when
            // editing.
            map.put("eventId", eventId);
            map.put("eventType", eventType);
            map.put("areasId", areasId);
            //text  事件描述
            map.put("eventIntroduce", etDesc.getText().toString());
            map.put("positionAddress", tvAddress.getText().toString());
            //String priority  紧急度
            map.put("priority", priorityCode);
            map.put("projectOrgId", projectOrgId);
            // Coordinates, workload and material are added only when non-empty. leaderList is then
            // built from each reliableList entry's id.
            if (!StringUtils.isEmpty(positionLon)) {
                map.put("positionLon", positionLon);
            }
            if (!StringUtils.isEmpty(positionLat)) {
                map.put("positionLat", positionLat);
            }
            if (!StringUtils.isEmpty(etWorkload.getText().toString())) {
                map.put("workload", etWorkload.getText().toString());
            }
            if (!StringUtils.isEmpty(etMaterial.getText().toString())) {
                map.put("material", etMaterial.getText().toString());
            }
            List<String> leaderList = new ArrayList<>();
            for (QualityAreaBean.ReliableListBean bean : reliableList) {
                leaderList.add(bean.getReliableId());
            }
            //String leaderList  负责人
            map.put("leaderList", leaderList);
            // voiceList is the adapter's UploadBean list itself, added only when at least one clip
            // exists.
            if (audioAdapter.getData().size() > 0) {

                map.put("voiceList", audioAdapter.getData());
            }
            // Each photo is sent as its id plus url. Every adapter entry added in this class is
            // built from a server reply, so it carries pathUrl and id rather than a local path.
            List<GroupPhotoDetailBean.PhotoListBean> photoListBeans = new ArrayList<>();
            for (LocalMedia localMedia : adapterPhoto.getData()) {
                GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
                photoListBean.setId(localMedia.getIds());
                photoListBean.setUrl(localMedia.getPathUrl());
                photoListBeans.add(photoListBean);
            }
            map.put("photoList", photoListBeans);
            // The reply comes back under addQualityEvent, which shows a toast, posts the to-do
            // refresh and closes the screen.
            mPresenter.addCityEvent(map, "addQualityEvent");

        } else if (com.elmelio.home_module.R.id.lin_event_area == id) {//重点事件区域
            // Requests key areas with the current event type in the map. The reply under
            // getCityAreaList opens a searchable picker.
            map.put("eventType", eventType);
            mPresenter.getCityAreaList(map, "getCityAreaList");
        } else if (com.elmelio.home_module.R.id.lin_priority == id) {//紧急度
            // Priority options are requested with an empty map, and the reply opens the priority
            // picker.
            map = new HashMap<>();
            mPresenter.getQualityEventPriority(map, "QualityEventPriority");
        } else if (com.elmelio.home_module.R.id.tv_save == id) {//保存
            // Runs the same checks and builds mostly the same fields as btn_add, but without
            // positionLon/positionLat. It is sent through saveCityEvent under the same
            // addQualityEvent tag, so a successful save also closes the screen.
            if (null != adapterPhoto && adapterPhoto.getData().size() == 0) {
                ToastUtils.show("请选择照片！");
                return;
            }
            if (StringUtils.isEmpty(eventType)) {
                ToastUtils.show("请选择事件类型！");
                return;
            }
            if (StringUtils.isEmpty(areasId)) {
                ToastUtils.show("请填写重点区域！");
                return;
            }
            if (StringUtils.isEmpty(priorityCode)) {
                ToastUtils.show("请选择紧急度！");
                return;
            }
            if (StringUtils.isEmpty(tvReliable.getText().toString())) {
                ToastUtils.show("请选择责任人！");
                return;
            }
            if (StringUtils.isEmpty(tvReliable.getText().toString())) {
                ToastUtils.show("请选择责任人！");
                return;
            }
            if (StringUtils.isEmpty(tvHandler.getText().toString())) {
                ToastUtils.show("事件处理方！");
                return;
            }
            map.put("eventId", eventId);
            map.put("eventType", eventType);
            map.put("areasId", areasId);
            map.put("eventIntroduce", etDesc.getText().toString());
            map.put("positionAddress", tvAddress.getText().toString());
            //String priority  紧急度
            map.put("priority", priorityCode);
            map.put("projectOrgId", projectOrgId);
            if (!StringUtils.isEmpty(etWorkload.getText().toString())) {
                map.put("workload", etWorkload.getText().toString());
            }
            if (!StringUtils.isEmpty(etMaterial.getText().toString())) {
                map.put("material", etMaterial.getText().toString());
            }
            List<String> leaderList = new ArrayList<>();
            for (QualityAreaBean.ReliableListBean bean : reliableList) {
                leaderList.add(bean.getReliableId());
            }
            //String leaderList  负责人
            map.put("leaderList", leaderList);
            if (audioAdapter.getData().size() > 0) {

                map.put("voiceList", audioAdapter.getData());
            }
            List<GroupPhotoDetailBean.PhotoListBean> photoListBeans = new ArrayList<>();
            for (LocalMedia localMedia : adapterPhoto.getData()) {
                GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
                photoListBean.setId(localMedia.getIds());
                photoListBean.setUrl(localMedia.getPathUrl());
                photoListBeans.add(photoListBean);
            }
            map.put("photoList", photoListBeans);
            mPresenter.saveCityEvent(map, "addQualityEvent");
        } else if (com.elmelio.home_module.R.id.lin_type == id) {//事件类型
            // Event types are requested with eventSource "1". The reply under QualityEventType
            // opens the type picker.
            map.put("eventSource", "1");
            mPresenter.getQualityEventType(map, "QualityEventType");
        } else if (com.elmelio.home_module.R.id.btn_del == id) {//事件删除
            // Deletion asks for confirmation and sends only eventId. The deleteCityEvent reply
            // posts the to-do refresh and closes the screen.
            PubDialog dialog = new PubDialog(PatrolAddActivity.this, false);
            dialog.setTitle("确认");
            dialog.setMessage("是否删除!");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("eventId", eventId);
                    mPresenter.deleteCityEvent(params, "deleteCityEvent");
                }
            });
            dialog.show();
        }
    }

    /**
     * Dispatches each presenter reply on its tag and casts result to the type that tag's request
     * returns. A reply whose tag has no branch here is ignored.
     */
    @Override
    public void showResult(Object result, String tag) {
        if ("deleteCityEvent".equals(tag)) {
            //删除事件
            //刷新列表数据
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            finish();
        } else if ("QualityEventDetail".equals(tag)) {//事件详情
            // Fills the form from a stored event. Photos and voice clips are appended, text fields
            // are copied with empty values mapped to "", and the delete button is shown.
            QualityEventDetailBean bean = (QualityEventDetailBean) result;
            if (ObjectUtils.isEmpty(result)) return;
            // Detail photos go into both selectList and the grid with their server url and id, the
            // same way as uploads.
            if (ObjectUtils.isNotEmpty(bean.getPreHandleImgList()) && bean.getPreHandleImgList().size() > 0) {
                for (QualityEventDetailBean.HandleImgListBean uploadBean : bean.getPreHandleImgList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedia.setIds(uploadBean.getId());
                    selectList.add(localMedia);
                    adapterPhoto.addData(localMedia);
                }
            }
            etDesc.setText(StringUtils.isEmpty(bean.getEventIntroduce()) ? "" : bean.getEventIntroduce());//text  事件描述
            if (ObjectUtils.isNotEmpty(bean.getPreHandleVoiceList()) && bean.getPreHandleVoiceList().size() > 0) {
                audioAdapter.addData(bean.getPreHandleVoiceList());
            }
            tvEvent.setText(StringUtils.isEmpty(bean.getEventTypeName()) ? "" : bean.getEventTypeName());


            //事件类型
            eventType = StringUtils.isEmpty(bean.getEventType()) ? "" : bean.getEventType();
            //重点区域
            areasId = StringUtils.isEmpty(bean.getAreaId()) ? "" : bean.getAreaId();
            tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());

            tvAddress.setText(StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());//项目名称


            // The detail's responsible people are converted to the area bean type so that submit
            // can build leaderList from them. Only the first person's name is displayed here.
            if (bean.getReliableList() != null && !bean.getReliableList().isEmpty()) {
                reliableList = new ArrayList<>();
                for (QualityEventDetailBean.ReliableListBean listBean : bean.getReliableList()) {
                    QualityAreaBean.ReliableListBean listBean1 = new QualityAreaBean.ReliableListBean();
                    listBean1.setReliableId(listBean.getReliableId());
                    listBean1.setReliableName(listBean.getReliableName());
                    listBean1.setReliableUserCode(listBean.getReliableUserCode());
                    reliableList.add(listBean1);
                }
                tvReliable.setText(bean.getReliableList().get(0).getReliableName());
            }

            tvHandler.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());


            //事件处理方Code
            projectOrgId = StringUtils.isEmpty(bean.getProjectOrgId()) ? "" : bean.getProjectOrgId();

            tvPriority.setText(StringUtils.isEmpty(bean.getPriorityName()) ? "" : bean.getPriorityName());
            priorityCode = StringUtils.isEmpty(bean.getPriorityCode()) ? "" : bean.getPriorityCode();

            etWorkload.setText(StringUtils.isEmpty(bean.getWorkload()) ? "" : bean.getWorkload());//工作量
            etMaterial.setText(StringUtils.isEmpty(bean.getMaterial()) ? "" : bean.getMaterial());//材料
            btnDel.setVisibility(View.VISIBLE);
        } else if ("uploadPhotos".equals(tag)) {//照片上传
            // Null replies are ignored. Each uploaded file is appended to selectList and the grid
            // as a LocalMedia with url and id, then the counter is refreshed.
            if (null == result) return;
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploadBeans)) {
                LocalMedia localMedia;
                for (UploadBean uploadBean : uploadBeans) {
                    localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedia.setIds(uploadBean.getId());
                    selectList.add(localMedia);
                    try {
                        adapterPhoto.addData(localMedia);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                photoNumber();
                //除图片缓存
                FileUtil.RemoveFile();
            }
        } else if ("getCityAreaLists".equals(tag)) {//城市巡检中心 - 获取重点区域列表 定位
            // Reply to the request made after the location fix. The first area is adopted
            // automatically, as if it had been picked.
            List<QualityAreaBean> list = (List<QualityAreaBean>) result;
            if (list != null && list.size() > 0) {
                QualityAreaBean bean = list.get(0);

                qualityAreaBeanTo = list.get(0);

                areasId = bean.getAreaId() + "";//重点区域
                tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());

                tvHandler.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());//事件处理方

                // The device address goes in first, and the area's own address is used only when
                // that leaves the field empty.
                tvAddress.setText(addressTo);
                // Area coordinates win when the area has either lat or lon. Only when both are
                // empty do the device coordinates apply; for example, an area with no lat or lon
                // takes positionLatTo and positionLonTo.
                if (ObjectUtils.isEmpty(bean.getLat()) && ObjectUtils.isEmpty(bean.getLon())) {
                    positionLat = positionLatTo;
                    positionLon = positionLonTo;
                } else {
                    positionLat = bean.getLat() + "";
                    positionLon = bean.getLon() + "";
                }
                if (TextUtils.isEmpty(tvAddress.getText().toString()))
                    tvAddress.setText(StringUtils.isEmpty(bean.getAreaAddress()) ? "" : bean.getAreaAddress());
                //事件处理方Code
                projectOrgId = StringUtils.isEmpty(bean.getProjectOrgId()) ? "" : bean.getProjectOrgId();

                // The area's evaluateType also becomes the event type, so a new event gets its
                // type without a separate pick.
                eventType = bean.getEvaluateType() + "";//事件类型
                tvEvent.setText(bean.getEvaluateTypeName());
                // The old list is cleared first. If the area lists nobody, reliableList stays
                // cleared or null and tvReliable keeps its previous text.
                if (reliableList != null) reliableList.clear();
                if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                    reliableList = bean.getReliableList();
                    //获取负责人名称
                    String leaderName = "";
                    // Names are joined with a leading separator and then the first character is
                    // cut. For example, A and B give "、A、B" and then "A、B".
                    for (QualityAreaBean.ReliableListBean listBean : bean.getReliableList()) {
                        leaderName = leaderName + "、" + listBean.getReliableName();
                    }
                    if (leaderName.length() > 0) {
                        leaderName = leaderName.substring(1, leaderName.length());
                    }
                    tvReliable.setText(leaderName);//负责人
                }
            }
        } else if ("getCityAreaList".equals(tag)) {//城市巡检中心 - 获取重点区域列表
            // Opens a searchable single-choice area picker. firstList keeps the full reply, so an
            // empty search restores it and a keyword keeps only areas whose name contains it.
            List<QualityAreaBean> list = (List<QualityAreaBean>) result;
            List<QualityAreaBean> firstList = new ArrayList<>();
            firstList.addAll(list);
            MySelectDialog areaDialog = new MySelectDialog(PatrolAddActivity.this);
            areaDialog.setMultipleChoice(false);
            areaDialog.setSearchShow(true);
            areaDialog.setEtHintText("请输入");
            areaDialog.setData(list);
            areaDialog.show();
            areaDialog.setOnSearchListener(keyWord -> {
                List<QualityAreaBean> listBachs = new ArrayList<>();
                if (TextUtils.isEmpty(keyWord)) {
                    MLog.e("===" + new Gson().toJson(firstList));
                    listBachs.addAll(firstList);
                } else {
                    if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(firstList)) {
                        for (QualityAreaBean listBean : firstList) {
                            if (StrUtil.getDefaultValue(listBean.getAreaName()).contains(keyWord)) {
                                listBachs.add(listBean);
                            }
                        }
                    }
                }
                areaDialog.setData(listBachs);
            });
            areaDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(MyBaseQuickAdapter adapter, List listSrc, int position) {

                    // Picking applies the same fields as the automatic first-area path. The
                    // difference is that the event type is left as it is and tvReliable is cleared
                    // before the new names are shown.
                    QualityAreaBean bean = (QualityAreaBean) listSrc.get(position);

                    qualityAreaBeanTo = bean;

                    areasId = bean.getAreaId() + "";//重点区域
                    tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());


                    tvHandler.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());//事件处理方

                    projectOrgId = StringUtils.isEmpty(bean.getProjectOrgId()) ? "" : bean.getProjectOrgId();


                    tvAddress.setText(addressTo);

                    if (ObjectUtils.isEmpty(bean.getLat()) && ObjectUtils.isEmpty(bean.getLon())) {
                        positionLat = positionLatTo;
                        positionLon = positionLonTo;
                    } else {
                        positionLat = bean.getLat() + "";
                        positionLon = bean.getLon() + "";
                    }
                    if (TextUtils.isEmpty(tvAddress.getText().toString()))
                        tvAddress.setText(StringUtils.isEmpty(bean.getAreaAddress()) ? "" : bean.getAreaAddress());
                    if (reliableList != null) reliableList.clear();
                    tvReliable.setText("");
                    if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                        reliableList = bean.getReliableList();
                        //获取负责人名称
                        String leaderName = "";
                        for (QualityAreaBean.ReliableListBean listBean : bean.getReliableList()) {
                            leaderName = leaderName + "、" + listBean.getReliableName();
                        }
                        if (leaderName.length() > 0) {
                            leaderName = leaderName.substring(1, leaderName.length());
                        }
                        tvReliable.setText(leaderName);//负责人
                    }
                }
            });
        } else if ("uploadVoice".equals(tag)) {
            // Uploaded clips are appended to the voice list exactly as returned.
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            audioAdapter.addData(uploadBeans);
        } else if ("QualityEventDetail".equals(tag)) {
        } else if ("EmpListForQuality".equals(tag)) {
            // Employee picker. The previous pick is pre-marked through setSelectPosition, and a
            // new pick stores the employee and their user code before closing.
            if (ObjectUtils.isNotEmpty(result)) {
                List<EmpListForQualityBean> list = (List<EmpListForQualityBean>) result;
                if (com.blankj.utilcode.util.CollectionUtils.isEmpty(list)) return;
                setSelectPosition(list);
                PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(PatrolAddActivity.this);
                pinYinSelectDialog.show();
                pinYinSelectDialog.setData(list);
                pinYinSelectDialog.setOnItemClickListener((lists, position) -> {
                    Object o = lists.get(position);
                    if (o instanceof EmpListForQualityBean) {
                        selectEmpListForQualityBean = (EmpListForQualityBean) o;
                        handlerUserCode = selectEmpListForQualityBean.getUserCode();
                    }
                    pinYinSelectDialog.dismiss();
                });
            }
        } else if ("QualityEventTypes".equals(tag)) {//巡检中心 - 质量-事件类型列表未带分页
            // Adopts the first event type, then requests its areas under getCityAreaLists. That
            // reply prefills the form the same way as after a location fix.
            List<QualityEventTypeBean> data = (List<QualityEventTypeBean>) result;
            if (!ObjectUtils.isEmpty(data) && data.size() > 0) {

                eventType = data.get(0).getEventType() + "";
                tvEvent.setText(data.get(0).getEventTypeName());
                HashMap<String, Object> params = new HashMap<>();
                params.put("eventType", eventType);
                mPresenter.getCityAreaList(params, "getCityAreaLists");
            }
        }  else if ("QualityEventType".equals(tag)) {//城市巡检中心 - 巡检中心 - 质量-事件类型列表未带分页
            // Searchable single-choice type picker, filtered by type name in the same way as the
            // area picker.
            List<QualityEventTypeBean> list = (List<QualityEventTypeBean>) result;
            List<QualityEventTypeBean> firstList = new ArrayList<>();
            firstList.addAll(list);
            MySelectDialog typeDialog = new MySelectDialog(PatrolAddActivity.this);
            typeDialog.setMultipleChoice(false);
            typeDialog.setSearchShow(true);
            typeDialog.setEtHintText("请输入");
            typeDialog.setData(list);
            typeDialog.show();
            typeDialog.setOnSearchListener(keyWord -> {
                List<QualityEventTypeBean> listBachs = new ArrayList<>();
                if (TextUtils.isEmpty(keyWord)) {
                    MLog.e("===" + new Gson().toJson(firstList));
                    listBachs.addAll(firstList);
                } else {
                    if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(firstList)) {
                        for (QualityEventTypeBean listBean : firstList) {
                            if (StrUtil.getDefaultValue(listBean.getEventTypeName()).contains(keyWord)) {
                                listBachs.add(listBean);
                            }
                        }
                    }
                }
                typeDialog.setData(listBachs);
            });
            typeDialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(MyBaseQuickAdapter adapter, List listSrc, int position) {

                    QualityEventTypeBean bean = (QualityEventTypeBean) listSrc.get(position);


                    // A new type invalidates the area. areasId, the area, address, handler and
                    // responsible texts, and reliableId are reset, so submit is refused until an
                    // area is chosen again; priority and reliableList are left as they were.
                    eventType = bean.getEventType() + "";
                    tvEvent.setText(bean.getEventTypeName());

                    //清空重点区域数据
                    areasId = "";
                    tvArea.setText("请填写重点区域");
                    //清空项目名称数据
                    tvAddress.setText("");
                    //清空负责人数据
                    tvHandler.setText("");
                    tvReliable.setText("");
                    reliableId = "";
                }
            });
        } else if ("addQualityEvent".equals(tag)) {
            // Success path for both add and save: a toast, the to-do refresh, then the screen
            // closes.
            ToastUtils.show("提交成功！");
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            finish();
        } else if ("QualityAreaList".equals(tag)) {//质量-获取重点区域
            // Takes the first area, plus its first responsible person as a single id and name.
            List<QualityAreaBean> list = (List<QualityAreaBean>) result;
            if (list != null && list.size() > 0) {
                QualityAreaBean bean = list.get(0);
                areasId = bean.getAreaId() + "";
                tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());

                handlerUserCode = bean.getHandlerUserCode() + "";
                reliableListBeans = bean.getReliableList();
                if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                    tvReliable.setText(bean.getReliableList().get(0).getReliableName() + "");
                    reliableId = bean.getReliableList().get(0).getReliableId() + "";
                }
            }
        } else if ("QualityEventPriority".equals(tag)) {
            // The priority picker shows names only. The chosen index maps back to the same index
            // in data for the code; for example, picking the second name stores the code from
            // data.get(1).
            List<QualityEventPriorityBean> data = (List<QualityEventPriorityBean>) result;
            List<String> lists = new ArrayList<>();
            for (QualityEventPriorityBean bean : data) {
                lists.add(bean.getPriorityName());
            }
            MySelectDialog dialog = new MySelectDialog(PatrolAddActivity.this);
            dialog.setData(lists);
            dialog.show();
            dialog.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                @Override
                public void onItemClickListener(MyBaseQuickAdapter adapter, List listSrc, int position) {
                    tvPriority.setText(lists.get(position));
                    //String priority  紧急度
                    priorityCode = data.get(position).getPriorityCode();
                }
            });
        }
    }


    /**
     * 获取列表地展示  选中情况
     */
    private void setSelectPosition(List<EmpListForQualityBean> list) {
        // Marks at most one entry: the first whose real name and id both equal the last pick.
        // Nothing is marked when the list is empty or nothing was picked before, and other
        // entries' flags are left as they are.
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(list)) return;
        if (selectEmpListForQualityBean == null) return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRealName().equals(selectEmpListForQualityBean.getRealName())
                    && list.get(i).getId().equals(selectEmpListForQualityBean.getId())) {
                list.get(i).setSelect(true);
                return;
            }
        }
    }

    /**
     * 上传语音
     */
    final void uploadVoice(String audioPath, int duration) {
        List<MultipartBody.Part> list = new ArrayList<>();
        File file = new File(audioPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        list.add(MultipartBody.Part.createFormData("photourl"
                , file.getName()
                , requestBody));
        mPresenter.uploadPhotos(list, "uploadVoice", duration);
    }

    /**
     * Every request in this screen passes a tag, so replies are handled in the tagged overload.
     */
    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String s) {
    }


}
