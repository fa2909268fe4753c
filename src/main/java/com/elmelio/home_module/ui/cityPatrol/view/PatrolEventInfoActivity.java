/*
 * Shows one patrol event loaded by its id and lets the user act on it according to its state:
 * withdraw it, confirm arrival with photos and the current location, or submit handling with
 * photos, voice notes and a description. initEventAndData reads the id and wires up the photo
 * grids and voice lists. isStart begins continuous AMap location and requests the detail, and each
 * presenter reply comes back through showResult, keyed by the same type string passed with the
 * request. Two photo grids share one picker flow; the photoTag field decides which grid receives
 * photos that arrive later through onActivityResult, an upload reply or an EventBus event. The
 * arrival request is first sent with checkFlag true, and a "202196" error lets the user resend it
 * with checkFlag false.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.AudioAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.common_library.widgets.audio.IAudioPlayListener;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrol.presenter.CityPatrolPresenter;
import com.elmelio.home_module.ui.cityPatrol.presenter.ICityPatrolContract;
import com.elmelio.home_module.ui.their.adapter.EventInfoTopAdapters;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.PhotoBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.obravik.photo.view.ImageSelectorActivity;

import permission.PermissionUtils2;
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
 * Presenter calls made here return through showResult or showError; initPresenter supplies the
 * CityPatrolPresenter used as mPresenter.
 */
public class PatrolEventInfoActivity extends BaseMvpActivity<ICityPatrolContract.Presenter> implements ICityPatrolContract.View {

    /**
     * ButterKnife binds these views from activity_event_infos. The detail reply switches only some
     * of them per event state, so the arrival reply hides them all before the detail is reloaded.
     */
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.tv_event)
    TextView tvEvent;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_workload)
    EditText etWorkload;
    @BindView(R.id.et_material)
    EditText etMaterial;
    @BindView(R.id.tv_evname)
    TextView tvEvname;
    @BindView(R.id.tv_priority)
    TextView tvPriority;
    @BindView(R.id.tv_name_s)
    TextView tvNames;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.rv_arrival_img)
    RecyclerView rvArrivalImg;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et_descs)
    EditText etDescs;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.tv_handle_name)
    TextView tvHandleName;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    @BindView(R.id.tv_arrival_name)
    TextView tvArrivalName;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_arrival_address)
    TextView tvArrivalAddress;
    @BindView(R.id.lin_tiems)
    LinearLayout linTiems;
    @BindView(R.id.tv_arrival_time_flag)
    TextView tvArrivalTimeFlag;
    @BindView(R.id.tv_arrival_address_flag)
    TextView tvArrivalAddressFlag;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_voice)
    RecyclerView rvVoice;
    @BindView(R.id.rv_voices)
    RecyclerView rvVoices;
    @BindView(R.id.lin_center)
    LinearLayout linCenter;
    @BindView(R.id.lin_rv_photo)
    LinearLayout linRvPhoto;
    @BindView(R.id.lin_arrive)
    LinearLayout linArrive;
    @BindView(R.id.lin_behind)
    FrameLayout linBehind;
    @BindView(R.id.lin_descs)
    LinearLayout linDescs;
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;

    /**
     * Grid for photos taken after handling (rvPhoto), capped at maxSelectPhoto; adapterRvImgs
     * below is the arrival-photo grid (rvImgs), capped at maxImgs.
     */
    GridPhotoAdapter adapterPhoto;
    GridPhotoAdapter adapterRvImgs;
    /**
     * selectList tracks the arrival grid and selectLists the handling grid. Their sizes set how
     * many more photos the pickers allow, and onDelete removes by the adapter's position, so each
     * list has to receive items in the same order as its adapter.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    List<LocalMedia> selectLists = new ArrayList<>();
    /**
     * true targets the arrival grid, false the handling grid. It is set in each grid's onAdd and
     * read only when results arrive later, so photos go to whichever grid last opened the chooser.
     */
    boolean photoTag = true;
    /**
     * audioAdapter lists voice notes added for handling (rvVoices) and supports deletion;
     * audioAdapters shows the event's earlier voice notes (rvVoice) for playback only.
     */
    private AudioAdapter audioAdapter = new AudioAdapter();
    private AudioAdapter audioAdapters = new AudioAdapter();

    /**
     * Set by ARouter.inject in initEventAndData and replaced with "" when empty; it keys every
     * request this screen sends.
     */
    String eventId;


    /**
     * Latest event detail; stays null until the detail reply arrives, which onClickphone checks
     * before dialling.
     */
    QualityEventDetailBean bean;
    private List<String> photoCamera;
    private String cameraPath = "";
    /**
     * Caps used both as adapter limits and to compute the remaining picker slots: 30 for handling
     * photos, 10 for arrival photos.
     */
    private final int maxSelectPhoto = 30;
    private final int maxImgs = 10;

    /**
     * Runs only after the camera permission is granted, then offers three sources: the camera
     * route, the gallery picker and an in-app picture list. None returns a result here; the
     * gallery replies through onActivityResult, and onEvent takes -1250 photo lists and -1220
     * single photos, each placed in the grid picked by photoTag.
     */
    private void BottomChooseDialog() {
        PermissionUtils2.requestPermission(PatrolEventInfoActivity.this, getResources().getString(R.string.permission_camera), () -> {
            BottomChooseDialogs chooseDialogs = new BottomChooseDialogs(PatrolEventInfoActivity.this);
            chooseDialogs.show();
            chooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseDialogs.dismiss();
                    // Both SDK branches ask for the WORK permission group and open the same camera
                    // route; only photoTag changes what is sent.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        PermissionUtils2.requestPermission(PatrolEventInfoActivity.this, Permission2MessageUtils.WORK_TIPS, () -> {
                            if (photoTag == true) {
                                // typeTag 2 is sent for the arrival grid and 1 for the handling
                                // grid, with the same moduleType.
                                Postcard utils = ARouter.getInstance().build("/common/CameraXPubActivity");
                                utils.withInt("typeTag", 2);
                                utils.withString("moduleType", "qualityModule");
                                utils.navigation(PatrolEventInfoActivity.this);
                            } else {
                                Postcard utils = ARouter.getInstance().build("/common/CameraXPubActivity");
                                utils.withInt("typeTag", 1);
                                utils.withString("moduleType", "qualityModule");
                                utils.navigation(PatrolEventInfoActivity.this);
                            }
                        }, PermissionData.Group.WORK);
                    } else {

                        PermissionUtils2.requestPermission(PatrolEventInfoActivity.this, Permission2MessageUtils.WORK_TIPS, () -> {
                            if (photoTag == true) {
                                Postcard utils = ARouter.getInstance().build("/common/CameraXPubActivity");
                                utils.withInt("typeTag", 2);
                                utils.withString("moduleType", "qualityModule");
                                utils.navigation(PatrolEventInfoActivity.this);
                            } else {
                                Postcard utils = ARouter.getInstance().build("/common/CameraXPubActivity");
                                utils.withInt("typeTag", 1);
                                utils.withString("moduleType", "qualityModule");
                                utils.navigation(PatrolEventInfoActivity.this);
                            }
                        }, PermissionData.Group.WORK);
                    }
                }
            });
            chooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseDialogs.dismiss();
                    if (photoTag == true) {
                        // Remaining slots are the cap minus what the grid already holds: with 7
                        // arrival photos, 10 - 7 = 3 may be picked; with 10 the toast shows and
                        // the picker is not opened.
                        Integer num = maxImgs;
                        if (adapterRvImgs != null) {
                            num = num - selectList.size();
                        }
                        if (num == 0) {
                            ToastUtils.show("已添加" + maxImgs + "张图片，请检查图片上传数量");
                            return;
                        }
                        ImageSelectorActivity.start(PatrolEventInfoActivity.this, num, 1, false, true, true);
                    } else {
                        // Same rule against the cap of 30: 25 handling photos leave 5 slots, 30
                        // leave none.
                        Integer num = maxSelectPhoto;
                        if (adapterPhoto != null) {
                            num = num - selectLists.size();
                        }
                        if (num == 0) {
                            ToastUtils.show("已添加" + maxSelectPhoto + "张图片，请检查图片上传数量");
                            return;
                        }
                        ImageSelectorActivity.start(PatrolEventInfoActivity.this, num, 1, false, true, true);
                    }
                }
            });
            chooseDialogs.linAppPic.setVisibility(View.VISIBLE);
            chooseDialogs.linAppPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The in-app list gets its limit by the same subtraction, e.g. 10 - 4 = 6 for
                    // the arrival grid, passed as max together with type 3.
                    int max = photoTag ? maxImgs - selectList.size() : maxSelectPhoto - selectLists.size();
                    Postcard utils = ARouter.getInstance().build("/home/pictureListActivity");
                    utils.withInt("type",3);
                    utils.withInt("max", max);
                    utils.navigation(PatrolEventInfoActivity.this);
                    chooseDialogs.dismiss();
                }
            });
        }, PermissionData.Group.CAMERA);
    }

    /**
     * Lets a text field scroll its own content inside a scrolling parent: each touch asks the
     * parent not to intercept, and ACTION_UP hands interception back. Masking with ACTION_MASK
     * drops the pointer index bits so multi-touch action codes still compare equal. Returning
     * false leaves the view's own touch handling in place.
     */
    public static void editTextSlide(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }

    /**
     * Compresses the chosen local files with LuBan, then uploads them as multipart parts tagged
     * "uploadPhotos"; the reply lands in showResult, which adds the returned URLs and ids to the
     * grid picked by photoTag. The upload dialog is dismissed on both compression success and
     * failure, before the network call starts. An empty list only shows a toast.
     */
    private void handlePhoto(List<String> photoList) {
        if (CollectionUtils.isEmpty(photoList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, photoList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                //上传图片至服务器
                mPresenter.uploadPhotos(parts, "uploadPhotos");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }
        });
    }

    /**
     * Builds the two editable four-column photo grids: rvPhoto for handling photos and rvImgs for
     * arrival photos. Each grid's add button sets photoTag before opening the chooser, and each
     * delete trims the matching selection list.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                // Marks the handling grid as the target for whatever photos the chooser produces.
                photoTag = false;
                BottomChooseDialog();
            }

            @Override
            public void onPreview(int position, LocalMedia media) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The viewer list prefers an uploaded URL, resolved through ImageUtils.urlPath,
                // and falls back to the compressed local path; the tapped position is passed on as
                // the starting image.
                if (adapterPhoto.getData().size() > 0) {
                    List<LocalMedia> photoView = new ArrayList<>();
                    for (int i = 0; i < adapterPhoto.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getPathUrl())) {
                            photoView.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhoto.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhoto.getData().get(i).getCompressPath())) {
                            photoView.add(new LocalMedia(0, "", adapterPhoto.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    CommonImageDialog dialog = new CommonImageDialog(PatrolEventInfoActivity.this, photoView, position);
                    dialog.show();
                }
            }

            @Override
            public void onDelete(int position, LocalMedia media) {
                // Keeps selectLists the same length as the grid so the remaining-slot count in
                // BottomChooseDialog stays right.
                selectLists.remove(position);
            }
        });
        adapterPhoto.setEditModel(true);
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
        //已到达图
        rvImgs.setFocusable(false);
        rvImgs.setLayoutManager(new GridLayoutManager(this, 4));

        adapterRvImgs = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                // Unlike the handling grid's add button, this one ignores rapid repeat taps.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                photoTag = true;
                BottomChooseDialog();
            }

            @Override
            public void onDelete(int position, LocalMedia media) {
                // Keeps selectList in step with the arrival grid for the remaining-slot count and
                // the 10-photo check in onEvent.
                selectList.remove(position);
            }

            @Override
            public void onPreview(int position, LocalMedia media) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (adapterRvImgs.getData().size() > 0) {
                    List<LocalMedia> photoView = new ArrayList<>();
                    for (int i = 0; i < adapterRvImgs.getData().size(); i++) {
                        if (!StringUtils.isEmpty(adapterRvImgs.getData().get(i).getPathUrl())) {
                            photoView.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterRvImgs.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterRvImgs.getData().get(i).getCompressPath())) {
                            photoView.add(new LocalMedia(0, "", adapterRvImgs.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    CommonImageDialog dialog = new CommonImageDialog(PatrolEventInfoActivity.this, photoView, position);
                    dialog.show();
                }
            }
        });
        adapterRvImgs.setEditModel(true);
        adapterRvImgs.setMaxSelect(maxImgs);
        rvImgs.setAdapter(adapterRvImgs);
    }

    /**
     * Wires the handling voice list: tapping iv_voice plays the item's attachment URL through the
     * shared AudioPlayManager and animates that row while it plays; tapping lin_rm asks for
     * confirmation and removes the row. Removed rows leave audioAdapter's data, which is what
     * onViewClicked sends as audioList.
     */
    private void initAudio() {
        rvVoices.setLayoutManager(new LinearLayoutManager(atys));
        rvVoices.setAdapter(audioAdapter);
        audioAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (R.id.iv_voice == i) {
                    // The listener captures position, so the animation targets the row that
                    // started playing; stop and completion both clear it.
                    UploadBean uploadBean = ((List<UploadBean>) adapter.getData()).get(position);
                    AudioPlayManager.getInstance().startPlay(atys, ImageUtils.urlPath(uploadBean.getAttachmentUrl()), new IAudioPlayListener() {
                        @Override
                        public void onStart(String url) {
                            audioAdapter.startPlayAnim(position);
                        }

                        @Override
                        public void onStop(String url) {
                            audioAdapter.stopPlayAnim();
                        }

                        @Override
                        public void onComplete(String url) {
                            audioAdapter.stopPlayAnim();
                        }


                    });
                } else if (R.id.lin_rm == i) {
                    PubDialog dialog = new PubDialog(atys, false);
                    dialog.setTitle("音频")
                            .setMessage("确定是否删除音频信息")
                            .setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    dialog.dismiss();
                                    adapter.remove(position);
                                }
                            })
                            .setCancelCallback(new PubDialog.PubDialogCallback() {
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
     * Wires the earlier voice list shown for reference: setClose(false) is applied before
     * attaching, and only playback is handled, with no delete branch.
     */
    private void initAudios() {
        rvVoice.setLayoutManager(new LinearLayoutManager(atys));
        audioAdapters.setClose(false);
        rvVoice.setAdapter(audioAdapters);
        audioAdapters.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (R.id.iv_voice == i) {
                    UploadBean uploadBean = ((List<UploadBean>) adapter.getData()).get(position);
                    AudioPlayManager.getInstance().startPlay(atys, ImageUtils.urlPath(uploadBean.getAttachmentUrl()), new IAudioPlayListener() {
                        @Override
                        public void onStart(String url) {
                            audioAdapters.startPlayAnim(position);
                        }

                        @Override
                        public void onStop(String url) {
                            audioAdapters.stopPlayAnim();
                        }

                        @Override
                        public void onComplete(String url) {
                            audioAdapters.stopPlayAnim();
                        }


                    });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_infos;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    /**
     * inject must run first so eventId is filled before any use, and register pairs with
     * unregister in onDestroy. An empty or null id becomes "" so request maps never hold null for
     * eventId. etDesc is made read-only because it only shows the event's own description.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        editTextSlide(etDesc);
        editTextSlide(etDescs);
        if (TextUtils.isEmpty(eventId)) {
            eventId = "";
        }
        etDesc.setEnabled(false);
        iniPhoto();
        initAudio();
        initAudios();
    }

    /**
     * Filled by the location callback in isStart and read when the arrival request is built;
     * latitude, longitude and address stay null until the first successful fix.
     */
    private LocationUtil locationUtils;
    private Double latitude, longitude;
    private String address, userContact= "";

    /**
     * Destroys any earlier LocationUtil before creating a new one so only one location session
     * runs, starts continuous location, then asks for the event detail tagged
     * "QualityEventDetail". showResult calls this again after a successful arrival, which
     * refreshes both the position and the shown detail.
     */
    @Override
    protected void isStart() {
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        locationUtils = new LocationUtil(new ILocationListener() {
            @Override
            public void gaodeLocationFailt() {
                PubDialog finalDialogs = new PubDialog(atys, true);
                finalDialogs.show();
                finalDialogs.setTitle("当前缺少定位权限");
                finalDialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                finalDialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        finalDialogs.dismiss();
                    }
                });
            }

            @Override
            public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                // Error code 0 means a usable fix: the coordinates and address are stored and
                // continuous location stops, so later movement is not tracked. When the fix
                // carries no address text, a reverse geocode is started and address is filled
                // asynchronously by its callback.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        address = aMapLocation.getAddress();

                        if (StringUtils.isEmpty(address)) {
                            GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(PatrolEventInfoActivity.this,
                                    new IGaodeLocationListener() {
                                        @Override
                                        public void gaodeLocationSuccessful(AMapLocation aMapLocation) {

                                        }

                                        @Override
                                        public void gaodeLocationFailt() {

                                        }

                                        @Override
                                        public void getMarkerClick(Marker marker) {

                                        }

                                        @Override
                                        public void getGeocodeSearch(RegeocodeResult regeocodeResult) {
                                            // The geocode result is used only when every part down
                                            // to the query point is present and the point's
                                            // latitude is not 0; otherwise address gets a fixed
                                            // placeholder text.
                                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null && regeocodeResult.getRegeocodeQuery() != null
                                                    && regeocodeResult.getRegeocodeQuery().getPoint() != null && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                                                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                            } else
                                                address = "未获取到地址";

                                        }
                                    });
                            // The query point is the fix just stored, searched within a 200 metre
                            // radius.
                            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, "autonavi");
                            geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(regeocodeQuery);
                        }
                        locationUtils.stopContinueLocation();
                    } else if (aMapLocation != null) {
                        // Error code 12 gets a message about missing permission or location
                        // service; any other nonzero code is shown with its code and info text.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else
                            ToastUtils.show("定位失败location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        // The detail request is sent right after location starts, without waiting for a fix.
        locationUtils.startContinueLocation();
        HashMap<String, Object> map = new HashMap<>();
        MLog.e("=========eventId==" + eventId);
        map.put("eventId", eventId);
        mPresenter.getQualityEventDetail(map, "QualityEventDetail");
    }

    /**
     * Only the gallery picker's REQUEST_IMAGE result is handled: its "outputList" of local paths
     * goes to handlePhoto, and an empty or absent list is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            List<String> photoBeanList = (List<String>) data.getSerializableExtra("outputList");
            if (com.blankj.utilcode.util.CollectionUtils.isEmpty(photoBeanList)) {
                return;
            }
            handlePhoto(photoBeanList);
        }
    }

    /**
     * Asks for confirmation, then sends revokeCityEvent with the event id; on success showResult
     * posts a to-do refresh and closes the screen.
     */
    @OnClick(R.id.btn_withdraw)
    public void onClickedWithdraw() {
        PubDialog dialog = new PubDialog(this, false);
        dialog.setTitle("确认");
        dialog.setMessage("是否撤回!");
        dialog.setCancel("取消");
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                HashMap<String, Object> map = new HashMap<>();
                map.put("eventId", eventId);
                mPresenter.revokeCityEvent(map, "revokeCityEvent");
            }
        });
        dialog.show();
    }


    /**
     * Needs the detail loaded first; an empty contact is passed to PhoneUtils.dial as an empty
     * number.
     */
    @OnClick(R.id.lin_phone)
    public void onClickphone() {
        if (bean == null) {
            return;
        }
        PhoneUtils.dial(StringUtils.isEmpty(bean.getUserContact()) ? "" : bean.getUserContact());
    }


    /**
     * Unregisters from EventBus, ends the location session and stops any voice playback before the
     * base class tears down.
     */
    @Override
    protected void onDestroy() {
        EventBusUtils.unregister(this);
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        AudioPlayManager.getInstance().stopPlay();
        super.onDestroy();
    }

    /**
     * Receives photos chosen outside this screen on the main thread. Code -1250 carries a list of
     * UploadBean and -1220 one UploadFileBean; both are appended to the grid chosen by photoTag
     * and to its selection list. Only -1220 checks the cap, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (-1250 == event.getEventCode()) {
            List<UploadBean> uploadBeanList = (List<UploadBean>) event.getAnyData();
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploadBeanList)) {
                if (photoTag) {
                    for (UploadBean uploadBean : uploadBeanList) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(uploadBean.getUrl());
                        media.setIds(uploadBean.getId());
                        selectList.add(media);
                        try {
                            adapterRvImgs.addData(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (UploadBean uploadBean : uploadBeanList) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(uploadBean.getUrl());
                        media.setIds(uploadBean.getId());
                        selectLists.add(media);
                        try {
                            adapterPhoto.addData(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (-1220 == event.getEventCode()) {
            if (photoTag) {
                if (adapterRvImgs != null) {
                    // The arrival cap is written as 10, matching maxImgs: with 10 photos present
                    // the new one is dropped after the toast. The check is skipped while the grid
                    // adapter is null.
                    if (selectList.size() >= 10) {
                        ToastUtils.show("图片只能添加" + maxImgs + "张");
                        return;
                    }
                }
                UploadFileBean uploadFileBean = (UploadFileBean) event.getAnyData();
                LocalMedia media = new LocalMedia();
                media.setPathUrl(uploadFileBean.getUrl());
                media.setIds(uploadFileBean.getId());
                selectList.add(media);
                adapterRvImgs.addData(media);
            } else {
                if (adapterPhoto != null) {
                    // Same check against maxSelectPhoto for the handling grid: with 30 photos
                    // present a 31st is refused.
                    if (selectLists.size() >= maxSelectPhoto) {
                        ToastUtils.show("图片只能添加" + maxSelectPhoto + "张");
                        return;
                    }
                }
                UploadFileBean uploadFileBean = (UploadFileBean) event.getAnyData();
                LocalMedia media = new LocalMedia();
                media.setPathUrl(uploadFileBean.getUrl());
                media.setIds(uploadFileBean.getId());
                selectLists.add(media);
                adapterPhoto.addData(media);
            }
        }

    }

    /**
     * btnAdd's text picks the action: "已到达" sends the arrival request, any other text sends the
     * handling submission. showResult sets that text, so changing those strings changes which
     * branch runs. eventId goes into the map before either branch.
     */
    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("eventId", eventId);
        if (StringUtils.equals("已到达", btnAdd.getText().toString())) {
            List<GroupPhotoDetailBean.PhotoListBean> photoList = new ArrayList<>();
            // Only photos that have a server id are sent; with an empty grid the user is told to
            // add arrival photos and no dialog appears.
            if (adapterRvImgs != null && adapterRvImgs.getData().size() > 0) {
                for (LocalMedia bean : adapterRvImgs.getData()) {
                    if (!StringUtils.isEmpty(bean.getIds())) {
                        GroupPhotoDetailBean.PhotoListBean photoBean = new GroupPhotoDetailBean.PhotoListBean();
                        photoBean.setId(bean.getIds());
                        photoList.add(photoBean);
                    }
                }
            } else {
                ToastUtils.show("请上传已到达照片！");
                return;
            }

            PubDialog dialog = new PubDialog(this, false);
            dialog.setTitle("确认");
            dialog.setMessage("请确认是否到达!");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.show();
            // The map is completed only on confirm, so it carries the address and coordinates
            // known at that moment. It is sent with checkFlag true; if the reply is the "202196"
            // error, showError confirms with the user and resends the same fields with checkFlag
            // false.
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    map.put("arrivalAddress", address);
                    map.put("arrivalImgList", photoList);
                    map.put("positionLon", longitude);
                    map.put("positionLat", latitude);
                    map.put("checkFlag", true);
                    mPresenter.arrivalCityEvent(map, "arrivalCityEvent");
                }
            });
        } else {
            // Every handling photo is sent with its id and URL; with none the user is asked to
            // choose photos. audioList is added only when voice notes exist, and the description
            // is read from etDescs at the moment of the tap.
            List<PhotoBean> photoBeanList = new ArrayList<>();
            if (adapterPhoto != null && adapterPhoto.getData().size() > 0) {
                for (LocalMedia bean : adapterPhoto.getData()) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setId(bean.getIds());
                    photoBean.setUrl(bean.getPathUrl());
                    photoBeanList.add(photoBean);
                }
            } else {
                ToastUtils.show("请选择照片！");
                return;
            }
            if (audioAdapter.getData().size() > 0) {
                map.put("audioList", audioAdapter.getData());
            }
            map.put("afterHandleImgList", photoBeanList);
            map.put("eventassignIntroduce", etDescs.getText().toString());
            PubDialog dialog = new PubDialog(this, false);
            dialog.setTitle("确认");
            dialog.setMessage("请确认是否提交!");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.show();
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    // On success showResult posts a to-do refresh and closes the screen.
                    mPresenter.handleCityEvent(map, "handleCityEvent");
                }
            });
        }
    }

    /**
     * Only the "202196" message is handled here; any other message gets no reaction from this
     * method. It rebuilds the arrival photo list from the grid, ids only, and asks whether to
     * continue; on confirm it resends the arrival with checkFlag false. With an empty grid it only
     * shows the photo toast.
     */
    @Override
    public void showError(String msg) {
        if (StringUtils.equals("202196", msg)) {
            HashMap<String, Object> map = new HashMap<>();
            List<GroupPhotoDetailBean.PhotoListBean> photoList = new ArrayList<>();
            if (adapterRvImgs != null && adapterRvImgs.getData().size() > 0) {
                for (LocalMedia bean : adapterRvImgs.getData()) {
                    if (!StringUtils.isEmpty(bean.getIds())) {
                        GroupPhotoDetailBean.PhotoListBean photoBean = new GroupPhotoDetailBean.PhotoListBean();
                        photoBean.setId(bean.getIds());
                        photoList.add(photoBean);
                    }
                }

                PubDialog dialog = new PubDialog(this, false);
                dialog.setTitle("确认");
                dialog.setMessage("超过区域，请确认是否继续!");
                dialog.setCancel("取消");
                dialog.setConfirm("确定");
                dialog.show();
                dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        dialog.dismiss();
                        map.put("eventId", eventId);
                        map.put("arrivalAddress", address);
                        map.put("arrivalImgList", photoList);
                        map.put("positionLon", longitude);
                        map.put("positionLat", latitude);
                        map.put("checkFlag", false);
                        mPresenter.arrivalCityEvent(map, "arrivalCityEvent");
                    }
                });
            } else {
                ToastUtils.show("请上传已到达照片！");
            }
        }
    }

    /**
     * Dispatches on the type string passed with each presenter call; a tag with no branch is
     * ignored.
     */
    @Override
    public void showResult(Object obj, String type) {
        if ("handleCityEvent".equals(type)) {
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            finish();
        } else if ("uploadPhotos".equals(type)) {
            // Returned uploads are added to the grid chosen by photoTag as it stands when the
            // reply arrives, each also to the matching selection list; FileUtil.RemoveFile is
            // called only after a non-empty reply.
            if (obj == null) return;
            List<UploadBean> uploadBeanList = (List<UploadBean>) obj;
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(uploadBeanList)) {
                if (photoTag) {
                    for (UploadBean uploadBean : uploadBeanList) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(uploadBean.getUrl());
                        media.setIds(uploadBean.getId());
                        selectList.add(media);
                        try {
                            adapterRvImgs.addData(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    for (UploadBean uploadBean : uploadBeanList) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(uploadBean.getUrl());
                        media.setIds(uploadBean.getId());
                        selectLists.add(media);
                        try {
                            adapterPhoto.addData(media);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                FileUtil.RemoveFile();
            }
        } else if ("arrivalCityEvent".equals(type)) {
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            btnWithdraw.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
            btnAdd.setText("提交");
            linTiems.setVisibility(View.GONE);
            rvVoices.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            linDescs.setVisibility(View.GONE);
            linRvPhoto.setVisibility(View.GONE);
            rvPhotos.setVisibility(View.GONE);
            linCenter.setVisibility(View.GONE);
            tvArrivalAddressFlag.setVisibility(View.GONE);
            tvArrivalTimeFlag.setVisibility(View.GONE);
            rvArrivalImg.setVisibility(View.GONE);
            linBottom.setVisibility(View.GONE);
            linBehind.setVisibility(View.GONE);
            rvImgs.setVisibility(View.GONE);
            linArrive.setVisibility(View.GONE);
            linTop.setVisibility(View.GONE);
            tvDuration.setVisibility(View.GONE);
            isStart();
        } else if ("revokeCityEvent".equals(type)) {
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            finish();
        } else if ("uploadVoice".equals(type)) {
            List<UploadBean> voices = (List<UploadBean>) obj;
            audioAdapter.addData(voices);
        } else if ("handleQualityEvent".equals(type)) {
            ToastUtils.show("处理成功!");
            EventBusUtils.post("REFRESH_TO_DO_LIST", "");
            finish();
        } else if ("uploadPhoto".equals(type)) {
            List<UploadBean> uploadBeanList = (List<UploadBean>) obj;
            if (uploadBeanList == null) return;
            //设置图片路径
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(uploadBeanList)) {
                for (int i = 0; i < uploadBeanList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(uploadBeanList.get(i).getUrl());
                    media.setIds(uploadBeanList.get(i).getIds() + "");
                    adapterPhoto.addData(media);
                }
            }
        } else if (StringUtils.equals("QualityEventDetail", type)) {
            bean = (QualityEventDetailBean) obj;
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(obj)) {
                if (bean.getEventState() == 0) {
                    linBehind.setVisibility(View.GONE);
                    linBottom.setVisibility(View.GONE);
                    imgBottom.setImageResource(R.mipmap.icon_enclosure_down);
                    linTop.setVisibility(View.VISIBLE);
                    imgTop.setImageResource(R.mipmap.icon_enclosure_top);
                    // revokeFlag reveals the withdraw button; arrivalFlag makes btnAdd the arrival
                    // action by setting its text to "已到达" and shows the arrival photo grid.
                    if (bean.isRevokeFlag()) {
                        btnWithdraw.setVisibility(View.VISIBLE);
                    }
                    if (bean.isArrivalFlag() == true) {
                        ivVoice.setVisibility(View.GONE);
                        rvPhoto.setVisibility(View.GONE);
                        rvPhotos.setVisibility(View.VISIBLE);
                        etDescs.setEnabled(false);
                        linDescs.setVisibility(View.GONE);
                        linArrive.setVisibility(View.VISIBLE);
                        rvImgs.setVisibility(View.VISIBLE);
                        btnAdd.setText("已到达");
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                    // Pre-handling photos get a fresh four-column read-only adapter each time the
                    // detail is shown.
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleImgList())) {
                        if (bean.getPreHandleImgList().size() > 0) {
                            rvImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvImg.setAdapter(adapter);
                            adapter.setNewData(bean.getPreHandleImgList());
                        }
                    }
                    etDesc.setText(StringUtils.isEmpty(bean.getEventIntroduce()) ? "" : bean.getEventIntroduce());
                    tvEvent.setText(StringUtils.isEmpty(bean.getEventTypeName()) ? "" : bean.getEventTypeName());
                    tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());
                    tvAddress.setText(StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
                    tvName.setText(StringUtils.isEmpty(bean.getCreateUserName()) ? "" : bean.getCreateUserName());
                    etWorkload.setText(StringUtils.isEmpty(bean.getWorkload()) ? "" : bean.getWorkload());
                    etMaterial.setText(StringUtils.isEmpty(bean.getMaterial()) ? "" : bean.getMaterial());
                    tvEvname.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());
                    tvPriority.setText(StringUtils.isEmpty(bean.getPriorityName()) ? "" : bean.getPriorityName());
                    tvTime.setText(StringUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
                    // Names are joined with "、" by prefixing each one and then cutting the first
                    // character: for A and B this builds "、A、B" and then "A、B".
                    if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                        String reliableName = "";
                        for (QualityEventDetailBean.ReliableListBean reliableListBean : bean.getReliableList()) {
                            reliableName += "、" + reliableListBean.getReliableName();
                        }
                        if (reliableName.length() > 0) {
                            reliableName = reliableName.substring(1, reliableName.length());
                        }
                        tvNames.setText(reliableName);
                    }
                    // Earlier voice notes go to the read-only list and handling voice notes to the
                    // deletable one; an empty list leaves its adapter as it was.
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleVoiceList())) {
                        if (bean.getPreHandleVoiceList().size() > 0) {
                            audioAdapters.setNewData(bean.getPreHandleVoiceList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHandleVoiceList())) {
                        if (bean.getAfterHandleVoiceList().size() > 0) {
                            audioAdapter.setNewData(bean.getAfterHandleVoiceList());
                        }
                    }
                }
                // Finished record: every section is opened read-only, including handler, arrival
                // details and all photo and voice lists; the overtime and out-of-area marks appear
                // only when their flags are true.
                if (bean.getEventState() == 3) {
                    linBehind.setVisibility(View.VISIBLE);
                    rvPhotos.setVisibility(View.VISIBLE);
                    rvArrivalImg.setVisibility(View.VISIBLE);
                    linTop.setVisibility(View.VISIBLE);
                    imgTop.setImageResource(R.mipmap.icon_enclosure_top);
                    linBottom.setVisibility(View.VISIBLE);
                    imgBottom.setImageResource(R.mipmap.icon_enclosure_top);
                    linCenter.setVisibility(View.VISIBLE);
                    etDescs.setEnabled(false);
                    linDescs.setVisibility(View.VISIBLE);
                    rvVoices.setVisibility(View.VISIBLE);
                    // Handling photos from the server appear read-only in rvPhotos, apart from the
                    // editable rvPhoto grid.
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHadndImgList())) {
                        if (bean.getAfterHadndImgList().size() > 0) {
                            rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvPhotos.setAdapter(adapter);
                            adapter.setNewData(bean.getAfterHadndImgList());
                        }
                    }
                    tvHandleName.setText(StringUtils.isEmpty(bean.getHandleUserName()) ? "" : bean.getHandleUserName());
                    tvHandleTime.setText(StringUtils.isEmpty(bean.getFinishTime()) ? "" : bean.getFinishTime());
                    tvArrivalName.setText(StringUtils.isEmpty(bean.getArrivalUserName()) ? "" : bean.getArrivalUserName());
                    tvArrivalTime.setText(StringUtils.isEmpty(bean.getArrivalTime()) ? "" : bean.getArrivalTime());
                    if (bean.getOvertimeFlag() == true) {
                        tvArrivalTimeFlag.setVisibility(View.VISIBLE);
                    }
                    tvArrivalAddress.setText(StringUtils.isEmpty(bean.getArrivalAddress()) ? "" : bean.getArrivalAddress());
                    if (bean.getOverAreaFlag() == true) {
                        tvArrivalAddressFlag.setVisibility(View.VISIBLE);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleImgList())) {
                        if (bean.getPreHandleImgList().size() > 0) {
                            rvImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvImg.setAdapter(adapter);
                            adapter.setNewData(bean.getPreHandleImgList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getArrivalImgList())) {
                        if (bean.getArrivalImgList().size() > 0) {
                            rvArrivalImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvArrivalImg.setAdapter(adapter);
                            adapter.setNewData(bean.getArrivalImgList());
                        }
                    }
                    etDescs.setText(StringUtils.isEmpty(bean.getEventassignIntroduce()) ? "" : bean.getEventassignIntroduce());
                    etDesc.setEnabled(false);
                    etDesc.setText(StringUtils.isEmpty(bean.getEventIntroduce()) ? "" : bean.getEventIntroduce());
                    tvEvent.setText(StringUtils.isEmpty(bean.getEventTypeName()) ? "" : bean.getEventTypeName());
                    tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());
                    tvAddress.setText(StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
                    tvName.setText(StringUtils.isEmpty(bean.getCreateUserName()) ? "" : bean.getCreateUserName());
                    etWorkload.setText(StringUtils.isEmpty(bean.getWorkload()) ? "" : bean.getWorkload());
                    etMaterial.setText(StringUtils.isEmpty(bean.getMaterial()) ? "" : bean.getMaterial());
                    tvEvname.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());
                    tvPriority.setText(StringUtils.isEmpty(bean.getPriorityName()) ? "" : bean.getPriorityName());
                    tvTime.setText(StringUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());

                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleVoiceList())) {
                        if (bean.getPreHandleVoiceList().size() > 0) {
                            audioAdapters.setNewData(bean.getPreHandleVoiceList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHandleVoiceList())) {
                        if (bean.getAfterHandleVoiceList().size() > 0) {
                            audioAdapter.setNewData(bean.getAfterHandleVoiceList());
                        }
                    }
                } else if (bean.getEventState() == 4) {//已到达
                    linBehind.setVisibility(View.VISIBLE);
                    rvPhotos.setVisibility(View.VISIBLE);
                    rvArrivalImg.setVisibility(View.VISIBLE);
                    rvPhoto.setVisibility(View.VISIBLE);
                    linTop.setVisibility(View.GONE);
                    imgTop.setImageResource(R.mipmap.icon_enclosure_down);
                    linBottom.setVisibility(View.VISIBLE);
                    imgBottom.setImageResource(R.mipmap.icon_enclosure_top);
                    if (bean.isHandleFlag()) {
                        linBehind.setVisibility(View.VISIBLE);
                        etDescs.setEnabled(true);
                        linDescs.setVisibility(View.VISIBLE);
                        btnAdd.setVisibility(View.VISIBLE);
                        rvVoices.setVisibility(View.VISIBLE);
                        linRvPhoto.setVisibility(View.VISIBLE);
                        ivVoice.setVisibility(View.VISIBLE);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHadndImgList())) {
                        if (bean.getAfterHadndImgList().size() > 0) {
                            rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvPhotos.setAdapter(adapter);
                            adapter.setNewData(bean.getAfterHadndImgList());
                        }
                    }
                    tvArrivalName.setText(StringUtils.isEmpty(bean.getArrivalUserName()) ? "" : bean.getArrivalUserName());
                    tvArrivalTime.setText(StringUtils.isEmpty(bean.getArrivalTime()) ? "" : bean.getArrivalTime());
                    if (bean.getOvertimeFlag()) {
                        tvArrivalTimeFlag.setVisibility(View.VISIBLE);
                    }
                    tvArrivalAddress.setText(StringUtils.isEmpty(bean.getArrivalAddress()) ? "" : bean.getArrivalAddress());
                    if (bean.getOverAreaFlag()) {
                        tvArrivalAddressFlag.setVisibility(View.VISIBLE);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleImgList())) {
                        if (bean.getPreHandleImgList().size() > 0) {
                            rvImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvImg.setAdapter(adapter);
                            adapter.setNewData(bean.getPreHandleImgList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getArrivalImgList())) {
                        if (bean.getArrivalImgList().size() > 0) {
                            rvArrivalImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvArrivalImg.setAdapter(adapter);
                            adapter.setNewData(bean.getArrivalImgList());
                        }
                    }
                    etDesc.setText(StringUtils.isEmpty(bean.getEventIntroduce()) ? "" : bean.getEventIntroduce());
                    tvEvent.setText(StringUtils.isEmpty(bean.getEventTypeName()) ? "" : bean.getEventTypeName());
                    tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());
                    tvAddress.setText(StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
                    tvName.setText(StringUtils.isEmpty(bean.getCreateUserName()) ? "" : bean.getCreateUserName());
                    etWorkload.setText(StringUtils.isEmpty(bean.getWorkload()) ? "" : bean.getWorkload());
                    etMaterial.setText(StringUtils.isEmpty(bean.getMaterial()) ? "" : bean.getMaterial());
                    tvEvname.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());
                    tvPriority.setText(StringUtils.isEmpty(bean.getPriorityName()) ? "" : bean.getPriorityName());
                    tvTime.setText(StringUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
                    if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                        String reliableName = "";
                        for (QualityEventDetailBean.ReliableListBean reliableListBean : bean.getReliableList()) {
                            reliableName += "、" + reliableListBean.getReliableName();
                        }
                        if (reliableName.length() > 0) {
                            reliableName = reliableName.substring(1, reliableName.length());
                        }
                        tvNames.setText(reliableName);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleVoiceList())) {
                        if (bean.getPreHandleVoiceList().size() > 0) {
                            audioAdapters.setNewData(bean.getPreHandleVoiceList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHandleVoiceList())) {
                        if (bean.getAfterHandleVoiceList().size() > 0) {
                            audioAdapter.setNewData(bean.getAfterHandleVoiceList());
                        }
                    }
                } else if (bean.getEventState() == 1) {//未到达
                    linBehind.setVisibility(View.GONE);
                    linBottom.setVisibility(View.GONE);
                    imgBottom.setImageResource(R.mipmap.icon_enclosure_down);
                    linTop.setVisibility(View.VISIBLE);
                    imgTop.setImageResource(R.mipmap.icon_enclosure_top);
                    if (bean.isRevokeFlag()) {
                        btnWithdraw.setVisibility(View.VISIBLE);
                    }
                    if (bean.isArrivalFlag() == true) {
                        ivVoice.setVisibility(View.GONE);
                        rvPhoto.setVisibility(View.GONE);
                        rvPhotos.setVisibility(View.VISIBLE);
                        etDescs.setEnabled(false);
                        linDescs.setVisibility(View.GONE);
                        linArrive.setVisibility(View.VISIBLE);
                        rvImgs.setVisibility(View.VISIBLE);
                        btnAdd.setText("已到达");
                        btnAdd.setVisibility(View.VISIBLE);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleImgList())) {
                        if (bean.getPreHandleImgList().size() > 0) {
                            rvImg.setLayoutManager(new GridLayoutManager(this, 4));
                            MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> adapter = new EventInfoTopAdapters();
                            rvImg.setAdapter(adapter);
                            adapter.setNewData(bean.getPreHandleImgList());
                        }
                    }
                    etDesc.setText(StringUtils.isEmpty(bean.getEventIntroduce()) ? "" : bean.getEventIntroduce());
                    tvEvent.setText(StringUtils.isEmpty(bean.getEventTypeName()) ? "" : bean.getEventTypeName());
                    tvArea.setText(StringUtils.isEmpty(bean.getAreaName()) ? "" : bean.getAreaName());
                    tvAddress.setText(StringUtils.isEmpty(bean.getPositionAddress()) ? "" : bean.getPositionAddress());
                    tvName.setText(StringUtils.isEmpty(bean.getCreateUserName()) ? "" : bean.getCreateUserName());
                    etWorkload.setText(StringUtils.isEmpty(bean.getWorkload()) ? "" : bean.getWorkload());
                    etMaterial.setText(StringUtils.isEmpty(bean.getMaterial()) ? "" : bean.getMaterial());
                    tvEvname.setText(StringUtils.isEmpty(bean.getProjectOrgName()) ? "" : bean.getProjectOrgName());
                    tvPriority.setText(StringUtils.isEmpty(bean.getPriorityName()) ? "" : bean.getPriorityName());
                    tvTime.setText(StringUtils.isEmpty(bean.getCreateTime()) ? "" : bean.getCreateTime());
                    if (bean.getReliableList() != null && bean.getReliableList().size() > 0) {
                        String reliableName = "";
                        for (QualityEventDetailBean.ReliableListBean reliableListBean : bean.getReliableList()) {
                            reliableName += "、" + reliableListBean.getReliableName();
                        }
                        if (reliableName.length() > 0) {
                            reliableName = reliableName.substring(1, reliableName.length());
                        }
                        tvNames.setText(reliableName);
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getPreHandleVoiceList())) {
                        if (bean.getPreHandleVoiceList().size() > 0) {
                            audioAdapters.setNewData(bean.getPreHandleVoiceList());
                        }
                    }
                    if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(bean.getAfterHandleVoiceList())) {
                        if (bean.getAfterHandleVoiceList().size() > 0) {
                            audioAdapter.setNewData(bean.getAfterHandleVoiceList());
                        }
                    }
                }
            }
        }
    }

    /**
     * The single-argument result is not used by this screen.
     */
    @Override
    public void showResult(Object obj) {

    }

    /**
     * Supplies the presenter behind mPresenter, through which every request here is sent.
     */
    @Override
    protected ICityPatrolContract.Presenter initPresenter() {
        return new CityPatrolPresenter();
    }

    /**
     * Handles the record button and the two collapsible section headers.
     */
    @OnClick({R.id.iv_voice, R.id.lin_behind, R.id.lin_check_top})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_voice) {
            // Recording is allowed while fewer than 10 voice notes are listed: 9 lets one more be
            // recorded, 10 shows the limit toast. The permission prompt runs first, and the
            // finished recording's path and duration go to uploadVoice.
            if (audioAdapter != null && audioAdapter.getData().size() < 10) {
                PermissionUtils2.requestPermission(this,
                        "智慧城服需要获取您的录音权限、本地存储权限用于语音录制功能，您需要开启本地存储权限和录音权限！", () -> {
                            //录音
                            AudioRecordDialog dialog = new AudioRecordDialog(this, new AudioRecordDialog.AudoiRecordCallback() {
                                @Override
                                public void audioRecord(int duration, File file) {
                                    uploadVoice(file.getPath(), duration);
                                }
                            });
                            dialog.show();
                        }, PermissionData.Group.AUDIO);
            } else {
                ToastUtils.show("亲，语音限制十条");
            }
        } else if (R.id.lin_check_top == id) {
            // Each header toggles its section and swaps the arrow icon to match the new
            // visibility.
            if (linTop.getVisibility() == View.GONE) {
                linTop.setVisibility(View.VISIBLE);
                imgTop.setImageResource(R.mipmap.icon_enclosure_top);
            } else {
                linTop.setVisibility(View.GONE);
                imgTop.setImageResource(R.mipmap.icon_enclosure_down);
            }
        } else if (R.id.lin_behind == id) {
            if (linBottom.getVisibility() == View.GONE) {
                linBottom.setVisibility(View.VISIBLE);
                imgBottom.setImageResource(R.mipmap.icon_enclosure_top);
            } else {
                linBottom.setVisibility(View.GONE);
                imgBottom.setImageResource(R.mipmap.icon_enclosure_down);
            }
        }
    }

    /**
     * 上传录音
     *
     * @param path
     */
    final void uploadVoice(String path, int duration) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
        parts.add(MultipartBody.Part.createFormData("photourl", file.getName(), requestBody));
        mPresenter.uploadPhotos(parts, "uploadVoice", duration);
    }


}
