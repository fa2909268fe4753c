package com.elmelio.home_module.ui.cityPatrolGong.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import permission.PermissionUtils2;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.amap.location.GeocoderSearchUtils;
import com.elmelio.common_library.widgets.amap.service.IGaodeLocationListener;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.EventGongProcessAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.GongEventAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.CityPatrolGongPresenter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.ICityPatrolGongContract;
import com.elmelio.home_module.ui.cityPatrolGong.utils.LocationConvertUtil;
import com.elmelio.home_module.ui.their.adapter.interfaces.AddQualityEventCallBack;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailChildBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.LoactionBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 城市巡查
 */
public abstract class AbsEventGongActivity extends BaseMvpActivity<ICityPatrolGongContract.Presenter> implements ICityPatrolGongContract.View {
    /**
     * Uses the runtime class, so log lines from a subclass carry the concrete subclass name rather
     * than this abstract base.
     */
    protected String TAG = getClass().getSimpleName();
    /**
     * 顶部工具栏
     */
    protected AutoToolbar autoToolbar;
    /**
     * 右边标题
     */
    protected TextView rightTextView;
    /**
     * 顶部布局
     */
    protected RelativeLayout relContentView;
    /**
     * 事件进展
     */
    protected ImageView iconEventState;

    /***********************************展示****************************************/

    /**
     * 顶部--处置
     */
    protected ConstraintLayout topConstraintLayout;
    /**
     * 巡查成果 收起展开
     */
    protected ImageView exImageView;

    protected View lineEventView;
    /**
     * 有事件展示
     */
    protected RecyclerView eventRecyclerView;
    /**
     * 有事件底部添加 高空抛物
     */
    protected ConstraintLayout addConstraintLayout;
    protected TextView addCellTextView;

    /**
     * 基本信息
     */
    protected View lineBasicView;
    protected ConstraintLayout basicConstraintLayout;
    /**
     * 基本信息 收起展开
     */
    protected ImageView exBasicImageView;
    /**
     * 基础信息
     */
    protected LinearLayout basicLinearLayout;
    /**
     * 事件编号
     */
    protected HorizontalView eventNumView;
    /**
     * 事件类型
     */
    protected HorizontalView eventTypeView;
    /**
     * 上报时间
     */
    protected HorizontalView timeView;

    /**
     * Its visibility also serves as state for the photo address: while it is VISIBLE,
     * searchAddress neither sends a new lookup nor accepts a result, so the first photo that
     * resolves keeps its address until removeImage hides the view again.
     */
    protected LinearLayout photoAddressView;
    /**
     * 参考示例
     */
    protected HorizontalView sampleView;
    protected LinearLayout addressLinLayout;
    /**
     * 发生位置
     */
    protected TextView addressView;
    /**
     * 事发位置星
     */
    protected TextView addressStarView;
    /**
     * 位置图标
     */
    protected ImageView iconAddress;
    /**
     * 责任人
     */
    protected HorizontalView dutyPersonView;
    /**
     * 所属小区
     */
    protected HorizontalView communityTextView;
    /**
     * 所属街道
     */
    protected HorizontalView streetTextView;

    /**
     * 提交人 s
     */
    protected ConstraintLayout submitPersonConstraintLayout;
    protected TextView submitPersonTextView;
    protected ImageView submitPersonImageView;

    /**
     * 处置人员
     */
    protected HorizontalView dealPersonView;

    protected TextView redStarImportTextView;
    protected RadioGroup importRadioGroup;
    protected RadioButton importRadioButton0;
    protected RadioButton importRadioButton1;

    /**
     * 事件名称
     */
    protected HorizontalView eventNameView;

    /**************************综治成果 巡查成果******************************/
    /**
     * 提交人
     */
    protected HorizontalView submitPersonView;
    /**
     * 创建时间
     */
    protected HorizontalView createTimeView;
    /**
     * 结束时间
     */
    protected HorizontalView finishTimeView;

    protected LinearLayout processLinearLayout;
    protected ConstraintLayout processConstraintLayout;
    /**
     * 综治成果 收起展开
     */
    protected ImageView exProcessImageView;
    /**
     * 处置环节
     */
    protected RecyclerView processRecyclerView;
    protected EventGongProcessAdapter eventGongProcessAdapter;
    /**
     * 其他操作
     */
    protected View lineOtherView;
    protected ConstraintLayout otherConstraintLayout;
    /**
     * 其它操作 收起展开
     */
    protected ImageView exOtherImageView;
    /**
     * 申请转派
     */
    protected LinearLayout transferLinearLayout;
    protected ImageView transferImageVIew;
    /**
     * 申请挂起归档*/
    protected LinearLayout guaLinearLayout;
    protected ImageView guaImageVIew;
    /**
     * 申请延期
     */
    protected LinearLayout extensionLinearLayout;
    protected ImageView extensionImageVIew;
    /**
     * 申请退回
     */
    protected LinearLayout backLinearLayout;
    protected ImageView backImageVIew;
    /**
     * 申请废弃
     */
    protected LinearLayout discardLinearLayout;
    protected ImageView discardImageVIew;

    protected ConstraintLayout otherContentConstraintLayout;
    protected EditText otherDescEditText;
    /**
     * 照片地址星
     */
    protected TextView redStarUsePhotoAddressTextView;
    protected RadioGroup usePhotoAddressRadioGroup;
    protected RadioButton usePhotoAddressRadio0;
    protected RadioButton usePhotoAddressRadio1;
    protected TextView photoAddressTextView;
    /**
     * Set only by the reverse-geocode callback in searchAddress, together with photoLatlng, from
     * the same successful result.
     */
    protected String photoAddress;
    /**
     * Built from the point of the geocode query, not from the raw photo metadata, so it holds the
     * coordinates after any conversion done in getPhotoLatlngInfo.
     */
    protected LatLng photoLatlng;
    /** 最后的文本数量*/
    protected TextView otherDescCountTextView;
    protected HorizontalView nowHandleTimeLimitView;
    protected LinearLayout extensionTimeLimitLayout;
    /**
     * 延期时限
     */
    protected TextView extensionTimeLimitView;

    /**
     * 处置结果
     */
    protected ConstraintLayout resultConstraintLayout;
    protected RadioGroup resultRadioGroup;

    protected ConstraintLayout buttonLinearLayout;
    protected TextView addTextView;
    protected TextView editTextView;

    /**************************状态码******************************/
    public static final int MODE_ADD = 0;
    /**
     * Passed to the adapter through initAdapter and setMode; the toggles in initEvent switch
     * between these values at run time.
     */
    public static final int MODE_DEAL = 1;
    public static final int MODE_DETAILS = 2;
    public static final int MODE_DETAILS_NO_DEAL = 3;
    /**
     * Starts as MODE_ADD; subclasses may set another mode before initAdapter, which reads it once
     * when it builds the adapter.
     */
    protected int currentMode = MODE_ADD;
    /**
     * -1 means no mode has been saved yet. The first toggle click copies currentMode here, and the
     * value is never set back to -1, so each later restore returns to that first saved mode.
     */
    protected int oldMode = -1;

    /**
     * Tracks whether the other-operations panel is expanded; it starts expanded, and each tap on
     * its header flips this flag, the arrow icon and the panel's visibility together.
     */
    protected boolean isShowAction = true;
    /**
     * After any click handler in initEvent returns, at most one of these five flags is true,
     * because turning one on clears the other four.
     */
    protected boolean isTransfer = false;
    protected boolean isGua = false;
    protected boolean isExtension = false;
    protected boolean isDiscard = false;
    protected boolean isBack = false;

    /**照片事件类型*/
    //远中近
    public static final int PHOTO_TYPE_FAR = 1;
    public static final int PHOTO_TYPE_CENTRE = 2;
    public static final int PHOTO_TYPE_NEAR = 3;
    public static final int PHOTO_TYPE_OTHER = 4;


    //上报图片
    public static final int EVENT_PIC_TYPE = 1;
    //处置图片
    public static final int DEAL_PIC_TYPE = 2;
    /**
     * Stays -1 until an adapter callback sets it; useTypeSelectPhoto reads it to size the picker
     * and notifyAdapter reads it to choose the slot. A later result is routed by whatever value
     * the last callback left here.
     */
    public int photoSelectType = -1;
    /** 图片数量最多99*/
    private int MAX_PIC_COUNT = 99;
    /**适配器*/
    protected GongEventAdapter gongEventAdapter;

    /**************************选择图片开始******************************/
    private EventGongDetailChildBean currentEventGongDetailChildBean;
    //添加和处置哪个图片的类型
    private int add_pic_type;

    /**
     * Saves the target entry and picture type before asking for the camera permission, because
     * every result path reaches notifyAdapter asynchronously and relies on these fields. After
     * permission is granted it shows a three-choice bottom dialog.
     */
    private void uploadPic(EventGongDetailChildBean eventGongDetailChildBean, int type) {
        this.currentEventGongDetailChildBean = eventGongDetailChildBean;
        this.add_pic_type = type;
        PermissionUtils2.request(atys, getResources().getString(R.string.permission_camera), () -> {
            final BottomChooseDialogs bottomDialog = new BottomChooseDialogs(atys);
            bottomDialog.show();
            bottomDialog.cameraText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The camera choice asks for a second permission group before opening the
                    // camera screen, so a denial there leaves the dialog open.
                    PermissionUtils2.request(atys, Permission2MessageUtils.WORK_TIPS, () -> {
                        Bundle intent = new Bundle();
                        // The bundle sent to the camera screen differs by picture type: event
                        // pictures pass sendEvent as false, and every other type passes tag as 1.
                        if (type == EVENT_PIC_TYPE) {
                            intent.putBoolean("sendEvent", false);
                        } else {
                            intent.putInt("tag", 1);
                        }
                        readyGo(CameraXActivity.class, intent);
                        bottomDialog.dismiss();
                    }, PermissionData.Group.WORK);
                }
            });

            bottomDialog.photoText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    bottomDialog.dismiss();
                    // Argument 1 selects the gallery picker in useTypeSelectPhoto; 2 selects the
                    // in-app picture list.
                    useTypeSelectPhoto(1);
                }
            });

            // The in-app picture option is made visible here so this dialog offers all three
            // choices.
            bottomDialog.linAppPic.setVisibility(View.VISIBLE);
            bottomDialog.linAppPic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    bottomDialog.dismiss();
                    useTypeSelectPhoto(2);
                }
            });

        }, PermissionData.Group.CAMERA);
    }

    /**
     * 从相册选择图片
     */
    final void useTypeSelectPhoto(int type){
        // No target entry means there is nowhere to store a result, so the picker is not opened.
        if (currentEventGongDetailChildBean == null) {
            return;
        }
        // 最多选择图片
        int max = MAX_PIC_COUNT;
        //当前事件还能添加的图片数量
        int photoCount = 0;
        // Fixed slots hold one picture, so the limit is 1. For an open list the limit is the slots
        // left: an entry holding 97 event pictures gives 99 - 97 = 2. If add_pic_type is neither
        // known type, the limit stays at 99.
        if (photoSelectType == PHOTO_TYPE_FAR || photoSelectType == PHOTO_TYPE_CENTRE || photoSelectType == PHOTO_TYPE_NEAR) {
            max = 1;
        } else {
            if (add_pic_type == EVENT_PIC_TYPE) {
                photoCount = MAX_PIC_COUNT - CollectionUtils.size(currentEventGongDetailChildBean.getImgs());
                max = photoCount;
            } else if (add_pic_type == DEAL_PIC_TYPE) {
                photoCount = MAX_PIC_COUNT - CollectionUtils.size(currentEventGongDetailChildBean.getImgsAfter());
                max = photoCount;
            }
        }

        // When the list already holds 99 pictures the limit works out to 0, so a toast reports the
        // count and no picker opens.
        if (max == 0){
            ToastUtils.show("已添加"+MAX_PIC_COUNT+"张图片，请检查图片上传数量");
            return;
        }
        // The gallery picker returns its paths to onActivityResult under REQUEST_IMAGE. The routed
        // picture-list page receives type 3 and the same limit, and this class takes its
        // selections in onEvent.
        if (type == 1){
            ImageSelectorActivity.start(atys, max, 1, false, true,true);
        }else {
            Postcard routerPostcard = ARouter.getInstance().build("/home/pictureListActivity");
            routerPostcard.withInt("type", 3);
            routerPostcard.withInt("max", max);
            routerPostcard.navigation(atys);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. The selected paths are read from the outputList
        // extra, and an empty selection ends here without showing the upload dialog.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorActivity.REQUEST_IMAGE:
                    List<String> selectedPaths= (List<String>)data.getSerializableExtra("outputList");
                    if (CollectionUtils.isEmpty(selectedPaths)){
                        return;
                    }
                    handlePhoto(selectedPaths);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads location data from each original file, then compresses all files and uploads them. The
     * upload reply comes back in showResult under the tag uploadPhotos.
     */
    private void handlePhoto(List<String> photoPaths){
        if (CollectionUtils.isEmpty(photoPaths)){
            ToastUtils.show("图片地址为空!");
            return;
        }

        // Location is read from the selected originals before compression produces the new files
        // that get uploaded.
        for (String s : photoPaths) {
            getPhotoLatlngInfo(s);
        }

        // The loading dialog is dismissed in both compression callbacks, so it does not stay on
        // screen after a compression error.
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, photoPaths, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                // An empty compression result dismisses the dialog and uploads nothing, with no
                // message shown.
                if (CollectionUtils.isNotEmpty(files)) {
                    List<MultipartBody.Part>  body = FileUtil.file2Parts(files);
                    // The tag string must match the one checked in showResult, or the uploaded
                    // URLs never reach notifyAdapter.
                    mPresenter.uploadPhotos(body, "uploadPhotos");
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(com.elmelio.common_library.R.string.zip_exception));
            }
        });
    }

    /**
     * Finds the adapter row whose eventChildId equals the target entry's id, since the row index
     * is needed for notifyItemChanged. It writes the URLs into the list or slot chosen by
     * add_pic_type and photoSelectType, refreshes that row only, and stops at the first match. If
     * no row matches, nothing changes.
     */
    private void notifyAdapter(List<UploadBean> body) {
        if (currentEventGongDetailChildBean == null || CollectionUtils.isEmpty(body)){
            return;
        }
        String eventChildId = currentEventGongDetailChildBean.getEventChildId();
        List<EventGongDetailChildBean> eventGongDetailChildBeans = gongEventAdapter.getData();
        if (CollectionUtils.isNotEmpty(eventGongDetailChildBeans)){
            for (int i = 0; i < eventGongDetailChildBeans.size(); i++) {
                EventGongDetailChildBean eventGongDetailChildBean = eventGongDetailChildBeans.get(i);
                if (TextUtils.equals(eventGongDetailChildBean.getEventChildId(), eventChildId)){
                    if (add_pic_type == EVENT_PIC_TYPE){
                        // For fixed slots, each item in turn is set into the same slot, so if
                        // several items arrive the last one is the one kept; the picker limit of 1
                        // normally keeps this to a single item.
                        if (photoSelectType == PHOTO_TYPE_FAR) {
                            for (UploadBean uploadBean : body) {
                                // attachmentUrl is filled from url on every stored item, as
                                // uploadFileBeans2Photos also does for converted items.
                                uploadBean.setAttachmentUrl(uploadBean.getUrl());
                                eventGongDetailChildBean.setImgsFar(uploadBean);
                            }
                        }else if (photoSelectType == PHOTO_TYPE_CENTRE) {
                            for (UploadBean uploadBean : body) {
                                uploadBean.setAttachmentUrl(uploadBean.getUrl());
                                eventGongDetailChildBean.setImgsCentre(uploadBean);
                            }
                        } else if (photoSelectType == PHOTO_TYPE_NEAR) {
                            for (UploadBean uploadBean : body) {
                                uploadBean.setAttachmentUrl(uploadBean.getUrl());
                                eventGongDetailChildBean.setImgsNear(uploadBean);
                            }
                        } else {
                            List<UploadBean> imgs = eventGongDetailChildBean.getImgs();
                            // An entry with a null or empty list gets a new list, which is then
                            // stored back through setImgs so the entry holds the list that was
                            // filled.
                            if (CollectionUtils.isEmpty(imgs)){
                                imgs = new ArrayList<>();
                            }
                            for (UploadBean uploadBean : body) {
                                uploadBean.setAttachmentUrl(uploadBean.getUrl());
                            }
                            // Appends rather than replaces, so earlier pictures are kept and the
                            // count grows toward the 99 cap that useTypeSelectPhoto checks.
                            imgs.addAll(body);
                            eventGongDetailChildBean.setImgs(imgs);
                        }
                    }else if (add_pic_type == DEAL_PIC_TYPE){
                        // Handling pictures always go to the open imgsAfter list; photoSelectType
                        // is not read on this branch.
                        List<UploadBean> imgsAfter = eventGongDetailChildBean.getImgsAfter();
                        if (CollectionUtils.isEmpty(imgsAfter)){
                            imgsAfter = new ArrayList<>();
                        }
                        for (UploadBean uploadBean : body) {
                            uploadBean.setAttachmentUrl(uploadBean.getUrl());
                        }
                        imgsAfter.addAll(body);
                        eventGongDetailChildBean.setImgsAfter(imgsAfter);
                    }
                    // Only the changed row is redrawn; returning here means just the first row
                    // with a matching id is updated.
                    gongEventAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    /**************************选择图片结束******************************/


    protected void saveCache() {}

    /**
     * 在需要的地方初始化adapter
     */
    protected void initAdapter() {
        gongEventAdapter = new GongEventAdapter(currentMode, MAX_PIC_COUNT, new AddQualityEventCallBack() {
            @Override
            public void addImage(int position, int addType) {
                // Open-list pictures use PHOTO_TYPE_OTHER so the limit is the remaining slots and
                // results are appended.
                photoSelectType = PHOTO_TYPE_OTHER;
                uploadPic(gongEventAdapter.getItem(position), addType);
            }

            @Override
            public void addImageFix(int position, int photoType, int addType) {
                // photoType 0, 1 and 2 map to far, centre and near. Any other value leaves
                // photoSelectType as the previous callback set it.
                if (photoType == 0) {
                    photoSelectType = PHOTO_TYPE_FAR;
                } else if (photoType == 1) {
                    photoSelectType = PHOTO_TYPE_CENTRE;
                } else if (photoType == 2) {
                    photoSelectType = PHOTO_TYPE_NEAR;
                }
                uploadPic(gongEventAdapter.getItem(position), addType);
            }

            @Override
            public void addTextChange() {
                saveCache();
            }

            @Override
            public void removeImage() {
                // Resets the photo address: hiding photoAddressView lets searchAddress run again
                // for the next photo, the required-field star for the address comes back, and the
                // first address radio is checked again.
                photoAddressView.setVisibility(View.GONE);
                addressStarView.setVisibility(View.VISIBLE);
                usePhotoAddressRadioGroup.check(R.id.usePhotoAddressRadio0);
                photoAddressTextView.setText("");
            }
        });
        eventRecyclerView.setAdapter(gongEventAdapter);
    }

    /**
     * 添加子事件
     */
    protected void addEmptyEventBean() {
        EventGongDetailChildBean eventGongDetailChildBean = new EventGongDetailChildBean();
        eventGongDetailChildBean.setEventChildId(UUID.randomUUID().toString());
        List<UploadBean> urlList = new ArrayList<>();
        eventGongDetailChildBean.setImgs(urlList);
        addAdapter(eventGongDetailChildBean);
    }

    private void addAdapter(EventGongDetailChildBean eventGongDetailChildBean) {
        // If initAdapter has not run yet, a toast is shown and the entry is discarded.
        if (gongEventAdapter == null) {
            ToastUtils.show("请初始化适配器");
            return;
        }
        if (eventGongDetailChildBean != null) {
            gongEventAdapter.addData(eventGongDetailChildBean);
        }
    }

    /**
     * Hook called from showResult when a getEventDetails reply holds an EventGongDetailBean; empty
     * here.
     */
    protected void details2Ui(final EventGongDetailBean eventGongDetailBean) {}

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_add_event_gong;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // The check keeps a second call from registering this activity twice. The order matters:
        // initView fills the fields that initEvent attaches listeners to, and initData runs last
        // with the views and listeners in place.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        initView();
        initEvent();
        initData();
    }

    /**
     * Subclasses load or prepare their data here; it runs after all views and listeners are set
     * up.
     */
    protected abstract void initData();

    protected void initEvent() {

        // Each tap appends one blank entry with a fresh id to the adapter.
        addCellTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addEmptyEventBean();
            }
        });

        /*********************************其他操作*****************************************/
        otherConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isShowAction = !isShowAction;
                exOtherImageView.setBackgroundResource(isShowAction ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
                otherContentConstraintLayout.setVisibility(isShowAction ? View.VISIBLE : View.GONE);
            }
        });

        // Worked example: in MODE_DEAL, the first tap saves oldMode = 1, sets isTransfer, changes
        // to MODE_DETAILS_NO_DEAL, enables the description box and clears the other four toggles,
        // hiding the extension time views. A second tap clears isTransfer; with all five flags
        // false the box is disabled and the mode returns to 1. gongEventAdapter must already
        // exist, because both branches call setMode on it.
        transferLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (oldMode == -1){
                    oldMode = currentMode;
                }
                isTransfer = !isTransfer;
                transferImageVIew.setBackgroundResource(isTransfer ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);

                if (isTransfer) {
                    otherDescEditText.setEnabled(true);
                    currentMode = MODE_DETAILS_NO_DEAL;
                    isGua = false;
                    guaImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isExtension = false;
                    extensionImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    nowHandleTimeLimitView.setVisibility(View.GONE);
                    extensionTimeLimitLayout.setVisibility(View.GONE);

                    isBack = false;
                    backImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isDiscard = false;
                    discardImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

                    otherDescEditText.setHint("请补充申请转派原因");
                    gongEventAdapter.setMode(currentMode);
                }

                // This restore check runs after the flag flip in every handler, so it fires only
                // when the tap turned the last active toggle off.
                if (!isTransfer && !isGua && !isExtension && !isBack && !isDiscard){
                    otherDescEditText.setEnabled(false);
                    currentMode = oldMode;
                    gongEventAdapter.setMode(currentMode);

                }
            }
        });

        // Follows the same pattern as the transfer toggle: it saves the mode on first use, clears
        // the other four flags when turned on, sets its own hint, and restores oldMode once every
        // flag is off.
        guaLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (oldMode == -1){
                    oldMode = currentMode;
                }
                isGua = !isGua;
                guaImageVIew.setBackgroundResource(isGua ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);

                if (isGua) {
                    otherDescEditText.setEnabled(true);
                    currentMode = MODE_DETAILS_NO_DEAL;
                    isTransfer = false;
                    transferImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isExtension = false;
                    extensionImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    nowHandleTimeLimitView.setVisibility(View.GONE);
                    extensionTimeLimitLayout.setVisibility(View.GONE);

                    isBack = false;
                    backImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isDiscard = false;
                    discardImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

                    otherDescEditText.setHint("请补充申请挂起归档原因");
                    gongEventAdapter.setMode(currentMode);
                }
                if (!isTransfer && !isGua && !isExtension && !isBack && !isDiscard){
                    otherDescEditText.setEnabled(false);
                    currentMode = oldMode;
                    gongEventAdapter.setMode(currentMode);

                }
            }
        });

        // Unlike the other toggles, it shows the current time limit and the extension time limit
        // views while it is on and hides them when it is turned off; the other toggles only ever
        // hide them.
        extensionLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (oldMode == -1){
                    oldMode = currentMode;
                }
                isExtension = !isExtension;
                extensionImageVIew.setBackgroundResource(isExtension ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
                nowHandleTimeLimitView.setVisibility(isExtension ? View.VISIBLE : View.GONE);
                extensionTimeLimitLayout.setVisibility(isExtension ? View.VISIBLE : View.GONE);

                if (isExtension) {
                    otherDescEditText.setEnabled(true);
                    currentMode = MODE_DETAILS_NO_DEAL;
                    isTransfer = false;
                    transferImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isGua = false;
                    guaImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isBack = false;
                    backImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isDiscard = false;
                    discardImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

                    otherDescEditText.setHint("请补充申请延期原因");
                    gongEventAdapter.setMode(currentMode);
                }
                if (!isTransfer && !isGua && !isExtension && !isBack && !isDiscard){
                    otherDescEditText.setEnabled(false);
                    currentMode = oldMode;
                    gongEventAdapter.setMode(currentMode);

                }
            }
        });

        // Same mutually exclusive pattern; turning it on also hides the extension time views,
        // because extension is cleared here.
        backLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (oldMode == -1){
                    oldMode = currentMode;
                }
                isBack = !isBack;

                backImageVIew.setBackgroundResource(isBack ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);


                if (isBack) {
                    otherDescEditText.setEnabled(true);
                    currentMode = MODE_DETAILS_NO_DEAL;
                    isTransfer = false;
                    transferImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isGua = false;
                    guaImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isExtension = false;
                    extensionImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    nowHandleTimeLimitView.setVisibility(View.GONE);
                    extensionTimeLimitLayout.setVisibility(View.GONE);
                    otherDescEditText.setHint("请补充退回申请原因");
                    gongEventAdapter.setMode(currentMode);
                }

                if (!isTransfer && !isGua && !isExtension && !isBack && !isDiscard){
                    otherDescEditText.setEnabled(false);
                    currentMode = oldMode;
                    gongEventAdapter.setMode(currentMode);

                }
            }
        });

        // Same mutually exclusive pattern as the toggles above; after this tap at most one of the
        // five flags is still set.
        discardLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (oldMode == -1){
                    oldMode = currentMode;
                }
                isDiscard = !isDiscard;
                discardImageVIew.setBackgroundResource(isDiscard ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
                if (isDiscard) {
                    otherDescEditText.setEnabled(true);
                    currentMode = MODE_DETAILS_NO_DEAL;
                    isTransfer = false;
                    transferImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isGua = false;
                    guaImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    isExtension = false;
                    extensionImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
                    nowHandleTimeLimitView.setVisibility(View.GONE);
                    extensionTimeLimitLayout.setVisibility(View.GONE);
                    isBack = false;
                    backImageVIew.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);

                    otherDescEditText.setHint("请补充废弃原因");
                    gongEventAdapter.setMode(currentMode);

                }
                if (!isTransfer && !isGua && !isExtension && !isBack && !isDiscard){
                    otherDescEditText.setEnabled(false);
                    currentMode = oldMode;
                    gongEventAdapter.setMode(currentMode);

                }
            }
        });

        // Keeps the counter in step with the description box. For example, 15 characters show as
        // 15/200.
        otherDescEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = StrUtil.getDefaultValue(editable);
                otherDescCountTextView.setText(value.length() + "/200");
            }
        });

        /*********************************其他操作结束*****************************************/

    }


    /**
     * Binds every view field from the shared layout by id; a subclass whose layout lacks one of
     * these ids gets null for that field.
     */
    protected void initView() {
        autoToolbar = findViewById(R.id.autoToolbar);
        rightTextView = findViewById(R.id.rightTextView);
        relContentView = findViewById(R.id.relContentView);
        iconEventState = findViewById(R.id.iconEventState);

        /***********************************展示****************************************/
        topConstraintLayout = findViewById(R.id.topConstraintLayout);
        exImageView = findViewById(R.id.exImageView);
        lineEventView = findViewById(R.id.lineEventView);
        eventRecyclerView = findViewById(R.id.eventRecyclerView);
        addConstraintLayout = findViewById(R.id.addConstraintLayout);
        addCellTextView = findViewById(R.id.addCellTextView);

        /*************************************************************/
        lineBasicView= findViewById(R.id.lineBasicView);
        basicConstraintLayout = findViewById(R.id.basicConstraintLayout);
        exBasicImageView = findViewById(R.id.exBasicImageView);
        basicLinearLayout= findViewById(R.id.basicLinearLayout);
        eventNumView= findViewById(R.id.eventNumView);
        eventTypeView= findViewById(R.id.eventTypeView);
        timeView= findViewById(R.id.timeView);

        usePhotoAddressRadioGroup = findViewById(R.id.usePhotoAddressRadioGroup);
        usePhotoAddressRadio0 = findViewById(R.id.usePhotoAddressRadio0);
        usePhotoAddressRadio1 = findViewById(R.id.usePhotoAddressRadio1);
        photoAddressView= findViewById(R.id.photoAddressView);
        redStarUsePhotoAddressTextView = findViewById(R.id.redStarUsePhotoAddressTextView);
        photoAddressTextView = findViewById(R.id.photoAddressTextView);

        sampleView= findViewById(R.id.sampleView);
        addressLinLayout = findViewById(R.id.addressLinLayout);
        addressStarView =findViewById(R.id.addressStarView);
        addressView= findViewById(R.id.addressView);
        iconAddress = findViewById(R.id.iconAddress);

        dutyPersonView= findViewById(R.id.dutyPersonView);
        communityTextView= findViewById(R.id.communityTextView);
        streetTextView= findViewById(R.id.streetTextView);

        submitPersonConstraintLayout = findViewById(R.id.submitPersonConstraintLayout);
        submitPersonTextView= findViewById(R.id.submitPersonTextView);
        submitPersonImageView = findViewById(R.id.submitPersonImageView);

        dealPersonView = findViewById(R.id.dealPersonView);

        redStarImportTextView = findViewById(R.id.redStarImportTextView);
        importRadioGroup= findViewById(R.id.importRadioGroup);
        importRadioButton0 = findViewById(R.id.radio0);
        importRadioButton1 = findViewById(R.id.radio1);

        eventNameView= findViewById(R.id.eventNameView);

        /*************************************************************/

        /**************************综治成果 巡查成果******************************/
        submitPersonView= findViewById(R.id.submitPersonView);
        createTimeView= findViewById(R.id.createTimeView);
        finishTimeView= findViewById(R.id.finishTimeView);

        /*************************************************************/

        processLinearLayout= findViewById(R.id.processLinearLayout);
        processConstraintLayout = findViewById(R.id.processConstraintLayout);
        exProcessImageView = findViewById(R.id.exProcessImageView);
        processRecyclerView= findViewById(R.id.processRecyclerView);

        /*************************************************************/
        lineOtherView= findViewById(R.id.lineOtherView);
        otherConstraintLayout = findViewById(R.id.otherConstraintLayout);
        otherContentConstraintLayout = findViewById(R.id.otherContentConstraintLayout);
        exOtherImageView = findViewById(R.id.exOtherImageView);

        transferLinearLayout= findViewById(R.id.transferLinearLayout);
        transferImageVIew= findViewById(R.id.transferImageVIew);

        guaLinearLayout= findViewById(R.id.guaLinearLayout);
        guaImageVIew= findViewById(R.id.guaImageVIew);

        extensionLinearLayout= findViewById(R.id.extensionLinearLayout);
        extensionImageVIew= findViewById(R.id.extensionImageVIew);

        backLinearLayout= findViewById(R.id.backLinearLayout);
        backImageVIew= findViewById(R.id.backImageVIew);

        discardLinearLayout= findViewById(R.id.discardLinearLayout);
        discardImageVIew= findViewById(R.id.discardImageVIew);


        /*************************其他操作***************************/
        otherDescEditText= findViewById(R.id.otherDescEditText);
        otherDescCountTextView= findViewById(R.id.otherDescCountTextView);
        nowHandleTimeLimitView=findViewById(R.id.nowHandleTimeLimitView);
        extensionTimeLimitLayout= findViewById(R.id.extensionTimeLimitLayout);
        extensionTimeLimitView= findViewById(R.id.extensionTimeLimitView);
        resultConstraintLayout= findViewById(R.id.resultConstraintLayout);
        resultRadioGroup= findViewById(R.id.resultRadioGroup);

        buttonLinearLayout= findViewById(R.id.buttonLinearLayout);
        addTextView= findViewById(R.id.addTextView);
        editTextView= findViewById(R.id.editTextView);
        // The description box stays disabled until one of the five toggles is turned on.
        otherDescEditText.setEnabled(false);

    }


    /**
     * Handles picture and location results sent by other screens. Delivery is on the main thread,
     * so the adapter and views can be updated directly. Each branch depends on the type of payload
     * its code carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType eventType) {
        // Code -1250 carries UploadBean items. After they are stored, the first item's URL is
        // downloaded to a local file through Glide and that file's location data is read. Only the
        // first picture is used for the photo address.
        if (eventType.getEventCode() == -1250) {
            MLog.e(TAG, "======PIC_SELECT_ADD=====");
            List<UploadBean> uploadBeans = (List<UploadBean>) eventType.getAnyData();
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                notifyAdapter(uploadBeans);
            } else {
                return;
            }
            RequestBuilder<File> requestBuilder = Glide.with(this).downloadOnly();
            UploadBean uploadBean = uploadBeans.get(0);
            requestBuilder.load(uploadBean.getUrl());
            requestBuilder.listener(new RequestListener<File>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    // Returning false lets Glide finish its default handling; a failed download
                    // only means no photo address is derived.
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    //先直接解析，可能捕获异常
                    getPhotoLatlngInfo(resource.getAbsolutePath());
                    return false;
                }
            });
            // preload starts the download without a target view; the listener above is where the
            // file is used.
            requestBuilder.preload();
        } else if (eventType.getEventCode() == -1190) {
            MLog.e(TAG, "======PHOTO_ADD=====");
            // Code -1190 carries UploadFileBean items, which are converted to UploadBean before
            // being stored.
            List<UploadFileBean> uploadBeans = (List<UploadFileBean>) eventType.getAnyData();
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                notifyAdapter(uploadFileBeans2Photos(uploadBeans));
            }
        } else if (eventType.getEventCode() == -1186) {
            MLog.e(TAG, "======位置选择=====");
            // Code -1186 carries a LoactionBean; only its display address is shown, and no
            // coordinates are kept here.
            LoactionBean loactionBean = (LoactionBean) eventType.getAnyData();
            String tvAddress = loactionBean.getTvAddress();
            addressView.setText(tvAddress);
        } else if (eventType.getEventCode() == -1260) {
            // Code -1260 carries selected pictures. For event pictures a toast is shown and the
            // selection is rejected once the entry already holds 99, comparing the count in the
            // list before the add; handling pictures are stored without this check.
            List<UploadFileBean> selectPic = (List<UploadFileBean>) eventType.getAnyData();
            if (CollectionUtils.isNotEmpty(selectPic)) {
                if (add_pic_type == EVENT_PIC_TYPE && currentEventGongDetailChildBean != null ){
                    if (CollectionUtils.size(currentEventGongDetailChildBean.getImgs()) >= MAX_PIC_COUNT) {
                        ToastUtils.show("已超过了事件的最大值"+MAX_PIC_COUNT+"张");
                        return;
                    }
                }
                notifyAdapter(uploadFileBeans2Photos(selectPic));
            }
        }
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showResult(Object bean, String urlTag) {
        // Routes presenter replies by tag. Uploaded URLs are stored before FileUtil.RemoveFile
        // runs, and only when the reply holds at least one item; a getEventDetails reply is passed
        // to details2Ui only when it is an EventGongDetailBean.
        if (TextUtils.equals("uploadPhotos", urlTag)) {
            List<UploadBean> body= (List<UploadBean>)bean;
            if (CollectionUtils.isNotEmpty(body)) {
                notifyAdapter(body);
                FileUtil.RemoveFile();
            }
        } else if (TextUtils.equals(urlTag, "getEventDetails")) {
            if (bean instanceof EventGongDetailBean) {
                EventGongDetailBean eventGongDetailBean = (EventGongDetailBean) bean;
                details2Ui(eventGongDetailBean);
            }
        }
    }

    /**
     * 将UploadFileBean列表转换为UploadBean列表
     */
    protected List<UploadBean> uploadFileBeans2Photos(List<UploadFileBean> uploadFileBeans){
        List<UploadBean> uploadBeans = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(uploadFileBeans)){
            for (UploadFileBean uploadFileBean : uploadFileBeans) {
                UploadBean uploadBean = new UploadBean();
                uploadBean.setAttachmentUrl(uploadFileBean.getUrl());
                uploadBean.setUrl(uploadFileBean.getUrl());
                uploadBeans.add(uploadBean);
            }
        }
        return uploadBeans;
    }

    /**
     * Unregisters from EventBus so a destroyed activity no longer receives the events handled in
     * onEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    protected void isStart() {

    }

    /**
     * Reverse-geocodes a point into the photo address. The utility's listener is used only for its
     * geocode callback; its other methods are left empty. The query goes out only while
     * photoAddressView is hidden, with a search radius of 200 and coordinates given in the map
     * library's own system.
     */
    private void searchAddress(double latitude, double longitude){
        GeocoderSearchUtils geocoderSearchUtils = new GeocoderSearchUtils(atys, new IGaodeLocationListener() {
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
                // The result is also ignored if another photo's address appeared while this query
                // was in flight, so the first successful lookup wins.
                if (photoAddressView.getVisibility() == View.VISIBLE){
                    return;
                }
                // A result is accepted only with a non-empty formatted address and a query point
                // whose latitude is not 0; anything else leaves the photo address unset.
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && !StringUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress()) && regeocodeResult.getRegeocodeQuery() != null &&  regeocodeResult.getRegeocodeQuery().getPoint() != null && regeocodeResult.getRegeocodeQuery().getPoint().getLatitude() != 0) {
                    String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                    photoAddressView.setVisibility(View.VISIBLE);
                    // Hides the address star once a photo address is shown; removeImage makes it
                    // visible again.
                    addressStarView.setVisibility(View.GONE);

                    photoAddressTextView.setText(formatAddress);
                    photoAddress= formatAddress;
                    photoLatlng = new LatLng(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude());
                }
            }
        });
        if (photoAddressView.getVisibility() == View.GONE) {
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 200, GeocodeSearch.AMAP);
            geocoderSearchUtils.getGeocodeSearch().getFromLocationAsyn(query);
        }
    }




    /**
     * Derives a location from a photo file and sends it to searchAddress. The GPS tags come first;
     * failing those, a comment in the form latitude,longitude is used.
     */
    private void getPhotoLatlngInfo(String path){
        try {
            // A missing or empty path returns without reading anything.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                return;
            }
            ExifInterface exifInterface = new ExifInterface(path);

            String latitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitude = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String userComment = exifInterface.getAttribute(ExifInterface.TAG_USER_COMMENT);
            //经度转换
            if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude)) {
                // The GPS tags hold degree, minute and second fractions; each is turned into
                // decimal degrees and then passed through LocationConvertUtil.wgs2gcj, which must
                // return two values for the lookup to run.
                double lat = score2dimensionality(latitude);
                double lon = score2dimensionality(longitude);
                double[] locationGCJ = LocationConvertUtil.wgs2gcj(lat, lon);
                if (locationGCJ.length == 2) {
                    searchAddress(locationGCJ[0], locationGCJ[1]);
                }
            } else if (!StringUtils.isEmpty(userComment) && userComment.contains(",")) {
                // Example: a comment of 30.5,114.3 splits into two parts and gives lat 30.5 and
                // lon 114.3, which are passed on without conversion. Any other number of parts, or
                // a value that is 0 or below, stops here.
                String[] split = userComment.split(",");
                if (split.length != 2) {
                    return;
                }
                double lat = Double.parseDouble(split[0]);
                double lon = Double.parseDouble(split[1]);
                if (lat > 0 && lon > 0) {
                    searchAddress(lat, lon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 对经纬度的处理
     */
    private double score2dimensionality(String s) {
        double a = 0;
        if (s == null)
            return a;
        String[] parts = s.split(",");
        for (int i = 0; i < parts.length; i++) {
            String[] fraction = parts[i].split("/");
            double numerator = Double.parseDouble(fraction[0]);
            double denominator = Double.parseDouble(fraction[1]);
            a += (numerator / denominator) / Math.pow(60, i);
        }
        return a;
    }
}
