/*
 * Runs a screen that edits a list of quality events (each a QualityEventBean row in
 * qualityEventAdapter) plus an acceptance section with its own photo grid and a description
 * counter. Photo adding is a two-step handshake: uploadPic records the target in add_pic_type and
 * currentQualityEventBean and opens a source chooser. Results come back either through
 * onActivityResult, which compresses the files and uploads them via the presenter so showResult
 * receives them, or through EventBus events handled in onEvent. Both paths end in notifyAdapter,
 * which appends the photos to the recorded target. Subclasses supply initData and may override
 * details2Ui and saveCache, and must set currentMode before calling initAdapter.
 */
package com.elmelio.home_module.ui.their.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import permission.PermissionUtils2;
import widget.ToastUtils;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.home_module.R;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.ui.camera.view.CameraXActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.ui.circle.presenter.CirclePresenter;
import com.elmelio.home_module.ui.circle.presenter.ICircleContract;
import com.elmelio.home_module.ui.their.adapter.QualityEventAdapter;
import com.elmelio.home_module.ui.their.adapter.interfaces.AddQualityEventCallBack;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.their.AfterEventIntroduceInfo;
import com.elmelio.network_library.model.their.BeforeEventIntroduceInfo;
import com.elmelio.network_library.model.their.QualityEventBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.LoactionBean;
import com.elmelio.network_library.model.work.UploadFileBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 质量管理事件-信息
 */
public abstract class AbsQualityEventActivity extends BaseMvpActivity<ICircleContract.Presenter> implements ICircleContract.View {

    public static final String GARDEN_CODE = "112";

    /**
     * Built from the runtime class, so log lines from a subclass carry the subclass's simple name
     * rather than this base class's name.
     */
    protected String TAG = getClass().getSimpleName();
    protected LocationService locationService;

    protected QualityEventAdapter qualityEventAdapter;

    // 主动添加
    public static final int MODE_ADD = 0;

    // 事件处理
    public static final int MODE_DEAL = 1;

    // 事件详情
    public static final int MODE_DETAILS = 2;

    // 待处理事件详情
    public static final int MODE_DETAILS_NO_DEAL = 3;

    /**
     * Read only when initAdapter constructs the QualityEventAdapter, so a subclass has to choose
     * the mode before that call.
     */
    protected int currentMode = MODE_ADD;

    protected HorizontalView timesLimit, importAreaView, businessTypeView, eventTypeView, eventChildTypeView, importView, addressView, createTimeView, sendPersonView, dutyPersonView, dutyOrgView, dealPersonView, eventNameView, finishTimeView, needFinishTime;
    protected TextView rightTextView;
    protected EditText eventNameEditText, customizeEditText,acceptDescEditText, dealPhoneEtView;
    protected View centerView;
    protected LinearLayout acceptLinResultView, acceptLinearLayout, linAcceptResNotStandard, linAcceptResFinish, linAcceptResOriginal, linAcceptResOvertime,basicLinearLayout, buttonLinearLayout, dealPhoneLinView;
    protected TextView addTextView, saveTextView, transferTextView, submitTextView, backTextView, acceptMustRemake,  acceptDescTip, acceptDescCountTextView,addCellTextView;
    protected AutoToolbar autoToolbar;
    protected ConstraintLayout topConstraintLayout, recordConstraintLayout, acceptConstraintLayout, basicConstraintLayout, addConstraintLayout;
    /**
     * Backs acceptGridImageAdapter; notifyAdapter appends to this list and hands the same list
     * back to setNewData, and several methods create it lazily if it is still null.
     */
    protected List<LocalMedia> listAcceptPhoto;
    protected GridImageAdapter acceptGridImageAdapter;
    protected HorizontalView acceptResultView;
    protected TextView acceptMustPhoto, picAcceptCountTextView;
    /**
     * Cap for each photo section: the acceptance list and the before and after photo lists of
     * every event bean; useTypeSelectPhoto subtracts the current count from it to size the picker.
     */
    public int MAX_PIC_COUNT = 8;

    protected int acceptResultPosition = -1;

    /**
     * Captured by uploadPic for event and deal photos only; notifyAdapter later uses its id to
     * find the adapter row that receives the uploaded photos, so an acceptance pick leaves an
     * earlier bean here.
     */
    private QualityEventBean currentQualityEventBean;
    protected RecyclerView acceptRecyclerView, eventRecyclerView;
    public static final int EVENT_PIC_TYPE = 1;
    public static final int DEAL_PIC_TYPE = 2;
    public static final int ACCEPT_PIC_TYPE = 3;
    /**
     * Holds one of the *_PIC_TYPE values for the most recent uploadPic call; every result path
     * reads it to route photos, so only one pending pick is tracked and a new call overwrites the
     * target.
     */
    private int add_pic_type;


    protected ImageView exImageView,exAcceptImageView,exBasicImageView;
    protected ImageView iconAcceptResFinish, iconAcceptResOriginal, iconAcceptResNotStandard, iconAcceptResOvertime;


    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_quality_event;
    }

    @Override
    protected ICircleContract.Presenter initPresenter() {
        return new CirclePresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    /**
     * Order matters: initView must run first because initEvent and initAcceptView dereference the
     * views it looks up, and initData runs last so subclasses see a fully wired screen.
     */
    @Override
    protected void initEventAndData() {
        // Guarded so that calling this again does not register the same subscriber twice;
        // onDestroy performs the matching unregister.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        initView();
        initEvent();
        initAcceptView();
        initData();
    }

    /**
     * Not called from initEventAndData, so qualityEventAdapter stays null until a subclass calls
     * this; row text edits trigger saveCache and a row's add-photo tap calls uploadPic with that
     * row's position and photo type.
     */
    protected void initAdapter() {
        qualityEventAdapter = new QualityEventAdapter(currentMode, MAX_PIC_COUNT, new AddQualityEventCallBack() {
            @Override
            public void addTextChange() {
                saveCache();
            }

            @Override
            public void addImage(int qualityEventPosition, int type) {
                uploadPic(qualityEventPosition, type);
            }
        });
        eventRecyclerView.setAdapter(qualityEventAdapter);
    }

    protected abstract void initData();

    protected void initEvent() {
        // Each tap appends a blank event row; NoDoubleClickListener filters out rapid repeat taps
        // so one tap adds only one row.
        addCellTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addEmptyEventBean();
            }
        });
    }

    protected void initView() {
        autoToolbar = findViewById(R.id.autoToolbar);
        rightTextView = findViewById(R.id.rightTextView);
        exImageView = findViewById(R.id.exImageView);
        eventRecyclerView = findViewById(R.id.eventRecyclerView);
        addConstraintLayout = findViewById(R.id.addConstraintLayout);
        addCellTextView = findViewById(R.id.addCellTextView);

        topConstraintLayout = findViewById(R.id.topConstraintLayout);

        acceptConstraintLayout = findViewById(R.id.acceptConstraintLayout);
        exAcceptImageView = findViewById(R.id.exAcceptImageView);
        acceptLinearLayout = findViewById(R.id.acceptLinearLayout);
        acceptLinResultView = findViewById(R.id.acceptLinResultView);
        acceptResultView = findViewById(R.id.acceptResultView);

        linAcceptResFinish = findViewById(R.id.lin_accept_res_finish);
        iconAcceptResFinish = findViewById(R.id.icon_accept_res_finish);
        linAcceptResOriginal = findViewById(R.id.lin_accept_res_original);
        iconAcceptResOriginal = findViewById(R.id.icon_accept_res_original);
        linAcceptResNotStandard = findViewById(R.id.lin_accept_res_not_standard);
        iconAcceptResNotStandard = findViewById(R.id.icon_accept_res_not_standard);
        linAcceptResOvertime = findViewById(R.id.lin_accept_res_overtime);
        iconAcceptResOvertime = findViewById(R.id.icon_accept_res_overtime);


        acceptMustPhoto = findViewById(R.id.acceptMustPhoto);
        picAcceptCountTextView = findViewById(R.id.picAcceptCountTextView);
        acceptRecyclerView = findViewById(R.id.acceptRecyclerView);
        acceptMustRemake = findViewById(R.id.acceptMustRemake);
        acceptDescTip = findViewById(R.id.acceptDescTip);
        acceptDescEditText = findViewById(R.id.acceptDescEditText);
        acceptDescCountTextView = findViewById(R.id.acceptDescCountTextView);

        centerView = findViewById(R.id.centerView);
        basicConstraintLayout = findViewById(R.id.basicConstraintLayout);
        exBasicImageView = findViewById(R.id.exBasicImageView);

        basicLinearLayout = findViewById(R.id.basicLinearLayout);
        businessTypeView = findViewById(R.id.businessTypeView);
        eventTypeView = findViewById(R.id.eventTypeView);
        eventChildTypeView = findViewById(R.id.eventChildTypeView);
        importAreaView = findViewById(R.id.importAreaView);
        customizeEditText = findViewById(R.id.customizeEditText);
        addressView = findViewById(R.id.addressView);
        sendPersonView = findViewById(R.id.sendPersonView);
        dutyPersonView = findViewById(R.id.dutyPersonView);
        dutyOrgView = findViewById(R.id.dutyOrgView);
        dealPersonView = findViewById(R.id.dealPersonView);
        dealPhoneLinView = findViewById(R.id.dealPhoneLinView);
        dealPhoneEtView = findViewById(R.id.dealPhoneEtView);

        importView = findViewById(R.id.importView);
        eventNameView = findViewById(R.id.eventNameView);
        eventNameEditText = findViewById(R.id.eventNameEditText);
        needFinishTime = findViewById(R.id.needFinishTime);
        timesLimit = findViewById(R.id.timesLimit);
        createTimeView = findViewById(R.id.createTimeView);
        finishTimeView = findViewById(R.id.finishTimeView);

        recordConstraintLayout = findViewById(R.id.recordConstraintLayout);
        buttonLinearLayout = findViewById(R.id.buttonLinearLayout);
        addTextView = findViewById(R.id.addTextView);
        saveTextView = findViewById(R.id.saveTextView);
        transferTextView = findViewById(R.id.transferTextView);
        submitTextView = findViewById(R.id.submitTextView);
        backTextView = findViewById(R.id.backTextView);
    }

    /**
     * No-op hook; showResult calls it with the detail bean once a "QualityEventDetail" request
     * from getEventDetails returns.
     */
    protected void details2Ui(QualityEventDetailBean bean){

    }

    /**
     * 上传图片用到初始化
     */
    private void initAcceptView() {
        if (listAcceptPhoto == null) {
            listAcceptPhoto = new ArrayList<>();
        }
        // The add tile passes position -1, which is never used as an index because uploadPic reads
        // the position only for non-acceptance types.
        acceptGridImageAdapter = new GridImageAdapter(atys, listAcceptPhoto, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                uploadPic(-1, ACCEPT_PIC_TYPE);
            }
        });
        // The counter shows current over maximum, for example 3 photos with the default cap reads
        // "3/8"; the delete listener and notifyAdapter refresh it the same way.
        picAcceptCountTextView.setText(CollectionUtils.size(listAcceptPhoto) + "/" + MAX_PIC_COUNT);
        acceptGridImageAdapter.setSelectMax(MAX_PIC_COUNT);
        acceptGridImageAdapter.setCanDelete(true);
        acceptGridImageAdapter.setHintAddImg(false);
        // Tapping a thumbnail opens CommonImageDialog over the whole acceptance list, starting at
        // the tapped position.
        acceptGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (CollectionUtils.isNotEmpty(listAcceptPhoto)) {
                    new CommonImageDialog(atys, listAcceptPhoto, position).show();
                }
            }
        });
        // Refreshes the counter from the list's size after a delete so the "n/8" text tracks the
        // grid.
        acceptGridImageAdapter.setOnDelClickListener(position -> {
            picAcceptCountTextView.setText(CollectionUtils.size(listAcceptPhoto) + "/" + MAX_PIC_COUNT);
        });
        // Four thumbnails per row in a vertical grid.
        acceptRecyclerView.setLayoutManager(new FullyGridLayoutManager(atys, 4, GridLayoutManager.VERTICAL, false));
        acceptRecyclerView.setAdapter(acceptGridImageAdapter);

        // 移除之前挂上的监听，避免重复计数
        if (acceptDescEditText.getTag() instanceof TextWatcher) {
            acceptDescEditText.removeTextChangedListener((TextWatcher) acceptDescEditText.getTag());
        }

        // The 200 appears only in the counter text; nothing in this method limits input length.
        acceptDescCountTextView.setText("0/200");
        TextWatcher acceptDescTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 37 typed characters give "37/200"; the text passes through
                // StrUtil.getDefaultValue before it is measured.
                String text = StrUtil.getDefaultValue(editable.toString());
                acceptDescCountTextView.setText(text.length() + "/200");
            }
        };
        acceptDescEditText.addTextChangedListener(acceptDescTextWatcher);
        // Storing the watcher in the view's tag lets a later run of this method find and detach
        // it, as the check above does.
        acceptDescEditText.setTag(acceptDescTextWatcher);
    }

    /**
     * Converts server photo beans into LocalMedia for the acceptance grid, copying id, coordinates
     * and address; an empty or null input yields an empty list.
     */
    private List<LocalMedia> beansToLocalMedias(List<GroupPhotoDetailBean.PhotoListBean> list){
        List<LocalMedia> listPhoto = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            LocalMedia localMedia;
            for (GroupPhotoDetailBean.PhotoListBean bean : list) {
                localMedia = new LocalMedia();
                // When a thumbnail URL exists it becomes the display path and the full URL is kept
                // as the HD URL; otherwise the full URL is used for display and no HD URL is set.
                if (!TextUtils.isEmpty(bean.getMinUrl())) {
                    localMedia.setPathUrl(bean.getMinUrl());
                    localMedia.setHdUrl(bean.getUrl());
                } else {
                    localMedia.setPathUrl(bean.getUrl());
                }
                localMedia.setPhotoId(bean.getId());
                localMedia.setLat(bean.getLat());
                localMedia.setLon(bean.getLon());
                localMedia.setAddress(bean.getAddress());
                listPhoto.add(localMedia);
            }
        }
        return listPhoto;
    }

    /**
     * Appends a row whose before-event info is prefilled with the given description and has no
     * photos yet.
     */
    protected void addDescEventBean(String eventDesc) {
        QualityEventBean addEventBean = new QualityEventBean();
        // The random UUID gives each locally added row a distinct id, which notifyAdapter matches
        // to find the row that gets uploaded photos.
        String bId = UUID.randomUUID().toString();
        addEventBean.setId(bId);
        BeforeEventIntroduceInfo beforeEventIntroduceInfo = new BeforeEventIntroduceInfo();
        beforeEventIntroduceInfo.setEventIntroduce(eventDesc);
        addEventBean.setBeforeEventIntroduceInfo(beforeEventIntroduceInfo);
        addAdapter(addEventBean);
    }

    protected void addEmptyEventBean() {
        QualityEventBean addEventBean = new QualityEventBean();
        String bId = UUID.randomUUID().toString();
        addEventBean.setId(bId);
        addAdapter(addEventBean);
    }

    private void addAdapter(QualityEventBean addEventBean){
        // Shows a toast and adds nothing when initAdapter has not run yet; a null bean is silently
        // ignored.
        if (qualityEventAdapter == null) {
            ToastUtils.show("请初始化适配器");
            return;
        }
        if (addEventBean != null) {
            qualityEventAdapter.addData(addEventBean);
        }
    }

    /**
     * Records which target the next photos belong to, then asks for camera permission before
     * offering camera, gallery or in-app picture sources.
     */
    private void uploadPic(int qualityEventPosition, int type) {
        if (type != ACCEPT_PIC_TYPE) {
            // Only event and deal photos belong to a row, so only those types look up the bean at
            // the given position.
            currentQualityEventBean = qualityEventAdapter.getItem(qualityEventPosition);
        }
        add_pic_type = type;
        //拍照
        PermissionUtils2.requestPermission(atys, getResources().getString(R.string.permission_camera), () -> {
            BottomChooseDialogs dialogs = new BottomChooseDialogs(atys);
            dialogs.show();
            dialogs.cameraText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Taking a photo needs a second permission group; the dialog is dismissed only
                    // inside this grant callback, so it stays open when that permission is
                    // refused.
                    PermissionUtils2.requestPermission(atys, Permission2MessageUtils.WORK_TIPS, () -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag", 3);
                        readyGo(CameraXActivity.class, bundle);
                        dialogs.dismiss();
                    }, PermissionData.Group.WORK);
                }
            });

            dialogs.photoText.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Dismissing before opening the picker keeps the dialog from lying behind the
                    // picker screen.
                    dialogs.dismiss();
                    useTypeSelectPhoto(1);
                }
            });

            // The in-app picture option is made visible, so the chooser always offers all three
            // sources here.
            dialogs.linAppPic.setVisibility(View.VISIBLE);
            dialogs.linAppPic.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    dialogs.dismiss();
                    useTypeSelectPhoto(2);
                }
            });
        }, PermissionData.Group.CAMERA);
    }

    /**
     * Computes how many photos may still be picked for the current target and opens the chosen
     * source with that limit; type 1 is the device image selector and any other value uses the
     * routed picture list screen.
     */
    final void useTypeSelectPhoto(int type) {
        // Starts at the full cap, so a bean whose before or after info is still null can receive
        // up to MAX_PIC_COUNT photos.
        int size = MAX_PIC_COUNT;
        if (add_pic_type == EVENT_PIC_TYPE) {
            // Without a captured row there is nothing to attach event photos to, so no picker
            // opens.
            if (currentQualityEventBean == null) {
                return;
            }
            BeforeEventIntroduceInfo beforeEventIntroduceInfo = currentQualityEventBean.getBeforeEventIntroduceInfo();
            if (beforeEventIntroduceInfo != null) {
                int photoSize = CollectionUtils.size(beforeEventIntroduceInfo.getPhotoList());
                size = MAX_PIC_COUNT - photoSize;
            }
        } else if (add_pic_type == DEAL_PIC_TYPE) {
            if (currentQualityEventBean == null) {
                return;
            }
            AfterEventIntroduceInfo afterEventIntroduceInfo = currentQualityEventBean.getAfterEventIntroduceInfo();
            if (afterEventIntroduceInfo != null) {
                int photoSize = CollectionUtils.size(afterEventIntroduceInfo.getPhotoList());
                size = MAX_PIC_COUNT - photoSize;
            }
        }else if (add_pic_type == ACCEPT_PIC_TYPE) {
            if (listAcceptPhoto == null) {
                listAcceptPhoto = new ArrayList<>();
            }
            int photoSize = CollectionUtils.size(listAcceptPhoto);
            size = MAX_PIC_COUNT - photoSize;
        }
        // For example, a target already holding 8 photos gives 8 - 8 = 0, so a toast is shown and
        // no picker opens.
        if (size <= 0) {
            ToastUtils.show("已添加" + MAX_PIC_COUNT + "张图片，请检查图片上传数量");
            return;
        }
        if (type == 1) {
            ImageSelectorActivity.start(atys, size, 1,
                    false, true, true);
        } else {
            // The routed screen gets the remaining capacity as "max", the same limit the image
            // selector receives as its count argument.
            Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
            postcard.withInt("type", 3);
            postcard.withInt("max", size);
            postcard.navigation(atys);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 66 and RESULT_OK are handled; "outputList" is read as a
        // list of file path strings, and an empty list stops here.
        if (resultCode == RESULT_OK && requestCode == 66) {
            List<String> list = (List<String>) data.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            handlePhoto(list);
        }
    }

    private void handlePhoto(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // A progress dialog covers compression and is dismissed in both the success and the error
        // callback.
        getDialog(getString(com.elmelio.common_library.R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, list, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileList) {
                getDialog().dismiss();
                // If compression returns no files the dialog is still closed but no upload request
                // is made.
                if (CollectionUtils.isNotEmpty(fileList)) {
                    List<MultipartBody.Part> params = FileUtil.file2Parts(fileList);
                    // The mark "uploadPhotos" is how showResult recognises the uploaded beans when
                    // the presenter answers.
                    mPresenter.uploadPhotos(params, "uploadPhotos", "qualityModule");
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
     * 计算时限
     *
     * @param createTime 创建时间
     * @return 返回时限
     */
    public String computeTimesLimit(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        // Span between createTime and now in minutes, divided by minutes per hour; the sign is
        // split off so the magnitude can be rounded on its own.
        long timeSpan = TimeUtils.getTimeSpanByNow(createTime, TimeConstants.MIN);
        boolean isPositive = timeSpan >= 0;
        BigDecimal divisor = BigDecimal.valueOf(TimeConstants.HOUR / TimeConstants.MIN);
        BigDecimal dividend;
        if (isPositive) {
            dividend = BigDecimal.valueOf(timeSpan);
        } else {
            dividend = BigDecimal.valueOf(Math.abs(timeSpan));
        }
        // Keeps one decimal with HALF_UP, for example 95 minutes gives 95 / 60 = 1.583 which
        // becomes "1.6", -93 gives "-1.6", and -2 gives "-0.0" because the sign is prefixed after
        // rounding.
        double result = dividend.divide(divisor, 1, RoundingMode.HALF_UP).doubleValue();
        if (isPositive) {
            return "" + result;
        }
        return "-" + result;
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String markId) {
        if (TextUtils.equals("uploadPhotos", markId)) {
            List<UploadBean> list = (List<UploadBean>) obj;
            if (CollectionUtils.isNotEmpty(list)) {
                notifyAdapter(uploadBeans2Photos(list));
                // Called only after the new photos have been attached; an empty upload result
                // skips both steps.
                FileUtil.RemoveFile();
            }

        } else if (TextUtils.equals(markId, "QualityEventDetail") && obj instanceof QualityEventDetailBean) {
            details2Ui((QualityEventDetailBean) obj);
        }
    }

    /**
     * Appends converted photos to whichever target add_pic_type recorded: the acceptance list
     * directly, or the matching event row's before or after photo list.
     */
    private void notifyAdapter(List<GroupPhotoDetailBean.PhotoListBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // Acceptance photos bypass currentQualityEventBean entirely and are appended to the shared
        // grid list, which is then rebound.
        if (add_pic_type == ACCEPT_PIC_TYPE) {
            if (listAcceptPhoto == null){
                listAcceptPhoto = new ArrayList<>();
            }
            listAcceptPhoto.addAll(beansToLocalMedias(list));
            acceptGridImageAdapter.setNewData(listAcceptPhoto);
            picAcceptCountTextView.setText(CollectionUtils.size(listAcceptPhoto) + "/" + MAX_PIC_COUNT);
        }else{
            if (currentQualityEventBean == null) {
                return;
            }
            // The row is found by id in the adapter's current data rather than by the captured
            // reference, so the bean updated is the one the adapter actually holds.
            String currentId = currentQualityEventBean.getId();
            List<QualityEventBean> data = qualityEventAdapter.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                for (int index = 0; index < data.size(); index++) {
                    QualityEventBean bean = data.get(index);
                    if (TextUtils.equals(bean.getId(), currentId)) {
                        if (add_pic_type == EVENT_PIC_TYPE) {
                            BeforeEventIntroduceInfo beforeEventIntroduceInfo = bean.getBeforeEventIntroduceInfo();
                            // A missing info object or photo list is created here and set back on
                            // the bean, so the first photos for a row still stick.
                            if (beforeEventIntroduceInfo == null) {
                                beforeEventIntroduceInfo = new BeforeEventIntroduceInfo();
                            }
                            List<GroupPhotoDetailBean.PhotoListBean> photoList = beforeEventIntroduceInfo.getPhotoList();
                            if (CollectionUtils.isEmpty(photoList)) {
                                photoList = new ArrayList<>();
                            }
                            photoList.addAll(list);
                            beforeEventIntroduceInfo.setPhotoList(photoList);
                            bean.setBeforeEventIntroduceInfo(beforeEventIntroduceInfo);
                            // Only event photo changes trigger saveCache in this method; deal
                            // photo changes are applied without it.
                            saveCache();
                        } else if (add_pic_type == DEAL_PIC_TYPE) {
                            AfterEventIntroduceInfo afterEventIntroduceInfo = bean.getAfterEventIntroduceInfo();
                            if (afterEventIntroduceInfo == null) {
                                afterEventIntroduceInfo = new AfterEventIntroduceInfo();
                            }
                            List<GroupPhotoDetailBean.PhotoListBean> photoList = afterEventIntroduceInfo.getPhotoList();
                            if (CollectionUtils.isEmpty(photoList)) {
                                photoList = new ArrayList<>();
                            }
                            photoList.addAll(list);
                            afterEventIntroduceInfo.setPhotoList(photoList);
                            bean.setAfterEventIntroduceInfo(afterEventIntroduceInfo);
                        }
                        // Rebinds just the updated row; the loop stops at the first id match.
                        qualityEventAdapter.notifyItemChanged(index);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Copies only id and url; thumbnail, coordinates and address stay unset on the result, and
     * empty or null input gives an empty list.
     */
    protected List<GroupPhotoDetailBean.PhotoListBean> workBeans2Photos(List<InspectionWorkBean.PhotoListBean> list) {
        List<GroupPhotoDetailBean.PhotoListBean> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (InspectionWorkBean.PhotoListBean photoListBean : list) {
                GroupPhotoDetailBean.PhotoListBean news = new GroupPhotoDetailBean.PhotoListBean();
                news.setId(photoListBean.getId());
                news.setUrl(photoListBean.getUrl());
                resultList.add(news);
            }
        }
        return resultList;
    }

    /**
     * Same id-and-url copy for server upload responses, used by showResult and by onEvent.
     */
    protected List<GroupPhotoDetailBean.PhotoListBean> uploadBeans2Photos(List<UploadBean> list) {
        List<GroupPhotoDetailBean.PhotoListBean> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (UploadBean uploadBean : list) {
                GroupPhotoDetailBean.PhotoListBean photos = new GroupPhotoDetailBean.PhotoListBean();
                photos.setId(uploadBean.getId());
                photos.setUrl(uploadBean.getUrl());
                resultList.add(photos);
            }
        }
        return resultList;
    }

    /**
     * Same id-and-url copy for file upload beans delivered through EventBus.
     */
    protected List<GroupPhotoDetailBean.PhotoListBean> uploadFileBeans2Photos(List<UploadFileBean> list) {
        List<GroupPhotoDetailBean.PhotoListBean> resultList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (UploadFileBean uploadBean : list) {
                GroupPhotoDetailBean.PhotoListBean photos = new GroupPhotoDetailBean.PhotoListBean();
                photos.setId(uploadBean.getId());
                photos.setUrl(uploadBean.getUrl());
                resultList.add(photos);
            }
        }
        return resultList;
    }

    protected void getEventDetails(String eventId){
        // An empty or null id sends no request; otherwise the response returns to showResult under
        // the mark "QualityEventDetail".
        if (!TextUtils.isEmpty(eventId)) {
            HashMap<String, Object> maps = new HashMap<>();
            maps.put("eventId", eventId);
            mPresenter.getQualityEventDetail(maps, "QualityEventDetail");
        }
    }


    /**
     * No-op hook called when row text changes and when event photos are added, so subclasses can
     * persist draft state.
     */
    protected void saveCache(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in initEventAndData so the destroyed activity stops
        // receiving events.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so each branch may update views directly; the event code
     * selects the payload type and how it is cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event.getEventCode() == -1250) {
            MLog.e(TAG, "======PIC_SELECT_ADD=====");
            // Payload is a list of UploadBean, converted to photo beans and routed by add_pic_type
            // like a direct upload result.
            List<UploadBean> list = (List<UploadBean>) event.getAnyData();
            if (CollectionUtils.isNotEmpty(list)) {
                notifyAdapter(uploadBeans2Photos(list));
            }
        } else if (event.getEventCode() == -1190) {
            MLog.e(TAG, "======PHOTO_ADD=====");
            // Payload is a list of UploadFileBean, routed the same way after conversion.
            List<UploadFileBean> list = (List<UploadFileBean>) event.getAnyData();
            if (CollectionUtils.isNotEmpty(list)) {
                notifyAdapter(uploadFileBeans2Photos(list));
            }
        } else if (event.getEventCode() == -1186) {
            MLog.e(TAG, "======位置选择=====");
            // Payload is a location bean whose text address replaces the address field.
            LoactionBean loactionBean = (LoactionBean) event.getAnyData();
            String address = loactionBean.getTvAddress();
            addressView.setText(address);
        } else if (event.getEventCode() == -1260) {
            List<UploadFileBean> list = (List<UploadFileBean>) event.getAnyData();
            if (CollectionUtils.isNotEmpty(list)) {
                // For event photos only, a row already holding MAX_PIC_COUNT or more before-event
                // photos gets a toast and no new photos; other targets go straight to
                // notifyAdapter.
                if (add_pic_type == EVENT_PIC_TYPE) {
                    if (currentQualityEventBean != null) {
                        BeforeEventIntroduceInfo beforeEventIntroduceInfo = currentQualityEventBean.getBeforeEventIntroduceInfo();
                        if (beforeEventIntroduceInfo != null) {
                            int photoSize = CollectionUtils.size(beforeEventIntroduceInfo.getPhotoList());
                            if (photoSize >= MAX_PIC_COUNT) {
                                ToastUtils.show("已超过了事件的最大值" + MAX_PIC_COUNT + "张");
                                return;
                            }
                        }
                    }
                }
                notifyAdapter(uploadFileBeans2Photos(list));
            }
        }
    }


    protected void startLocation() {
        // Each call builds a new LocationService whose callback writes the resolved address into
        // addressView through StrUtil.getDefaultValue.
        locationService = new LocationService(this, location -> {
            String address = location.getAddress();
            MLog.e(TAG, "当前的地址：" + address);
            addressView.setText(StrUtil.getDefaultValue(address));
        });

        locationService.execute();
    }
}
