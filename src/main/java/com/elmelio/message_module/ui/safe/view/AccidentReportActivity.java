/*
 * Screen for creating a new accident report or editing an existing one, chosen by whether the
 * injected recordId is empty. In edit mode, isStart asks the presenter for the record detail, and
 * showResult copies it into the fields and views. The accident classification is a cascade built
 * from one cached selector list: type, then kind, then responsibility. setViewShow decides which
 * rows are visible and looks up the level and its id. Photos arrive through server uploads,
 * event-bus events and a camera result, and all are appended to selectList. Audio is recorded and
 * uploaded into audioAdapter. submit validates the form and sends either an add or an update
 * request.
 */
package com.elmelio.message_module.ui.safe.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import picker.widget.DateTimePicker;

import widget.ToastUtils;
import permission.PermissionUtils2;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.AudioAdapter;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.common_library.widgets.audio.IAudioPlayListener;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.CommonSelectItemDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.interfaces.CommonSelectItemDialogCallBack;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.message.safe.GetAccidentTypeSelectorBean;
import com.elmelio.network_library.model.safe.AccidentImgList;
import com.elmelio.network_library.model.safe.GetAccidentRecordDetailBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：事故上报界面
 **/
public class AccidentReportActivity extends BaseMvpActivity<SafeContract.Presenter>
        implements SafeContract.View {
    /**
     * The kind, responsibility and level rows each have a separator line view, and each row is
     * hidden or shown together with its line.
     */
    private HorizontalView accidentTypeNameView;
    private HorizontalView accidentTypeKindNameView;
    private View accidentTypeKindNameLineView;
    private HorizontalView accidentResponseTypeNameView;
    private View accidentResponseTypeNameLineView;
    private HorizontalView accidentLevelNameView;
    private View accidentLevelNameLineView;
    private HorizontalView timeView;
    private HorizontalView carView;
    private EditText addressEditText;
    private EditText personNumEditText;
    private EditText messageEditText;
    private ImageView voiceImageView;
    private RecyclerView voiceRecyclerView;
    private AudioAdapter audioAdapter;
    private RecyclerView photoRecyclerView;
    public GridImageAdapter gridImageAdapter;
    private Button submitButton;
    /**
     * Selector rows from the server; it stays null until the first GET_ACCIDENT_TYPE_SELECTOR
     * result arrives. Each bean carries a type, kind, responsibility and level name plus a level
     * id, and the list is cached so later taps open dialogs without fetching.
     */
    private List<GetAccidentTypeSelectorBean> getAccidentTypeSelectorBeans;
    private String TAG = AccidentReportActivity.class.getSimpleName();
    /**
     * Set only when a tap must fetch the selector list first, so showResult knows which dialog to
     * open once the data arrives.
     */
    private int sourceType;//来源类型，1=事故类型，2事故分类，3责任划分
    private MySelectDialog<String> selectDialog;
    private String accidentTypeName;
    private String accidentTypeKindName;
    /**
     * The only classification value that submit sends. It is taken from the matched selector bean
     * or from the record detail, and cleared whenever a higher level of the cascade changes.
     */
    private String accidentTypeLevelId;
    private String accidentResponseTypeName;
    private String accidentLevelName;
    /**
     * Built by selectTime as zero-padded "year-MM-dd HH:mm", or copied from the record detail.
     * Submit rejects it when empty.
     */
    private String accidentTime;
    /**
     * This field, personNum and message are overwritten from their EditTexts, trimmed, while
     * submit validates.
     */
    private String accidentAddress;
    private String personNum;
    private String message;
    /**
     * Optional vehicle. Only its vbiId is submitted; projectInnerNo and vehLicense are used just
     * for the label built by setCar.
     */
    private CarInfoBean carInfoBean;
    private CommonSelectItemDialog<CarInfoBean> carInfoBeanCommonSelectItemDialog;
    /**
     * Filled by ARouter injection from the "id" extra. Empty means a new report; non-empty means
     * edit mode, which changes the request URL, adds "id" to the params and triggers setResult
     * after saving.
     */
    public String recordId;

    /**
     * Remaining photo slots are derived from this limit, for example 30 minus 4 photos already
     * chosen gives 26.
     */
    protected int MAX_PHOTO_SIZE = 30;
    /**
     * The three names below are compared with accidentTypeName. The first two need a kind before a
     * level can be matched; the traffic name needs both a kind and a responsibility; any other
     * type name matches on the type alone.
     */
    protected String PRODUCTIVE_INJURY_ACCIDENT_CODE = "生产性伤害事故";
    protected String PRODUCTION_DAMAGE_ACCIDENT_CODE = "生产性物损事故";
    protected String TRAFFIC_ACCIDENT_CODE = "交通事故";
    /**
     * Backing list shared with gridImageAdapter, which receives it in its constructor. Every
     * addition is therefore followed by notifyDataSetChanged, and each item's pathUrl is sent as
     * an image URL on submit.
     */
    private List<LocalMedia> selectList;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_accident_report;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run before isStart reads recordId, otherwise an edit would be treated as a new
        // report.
        ARouter.getInstance().inject(this);
        // Needed for onEvent to receive photo events; it is balanced by unregister in onDestroy.
        EventBusUtils.register(this);
        // initView must come first, because initEvent attaches listeners to the views and adapters
        // it creates.
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        // For a new report the submit button is shown at once; in edit mode it is shown only after
        // the detail has been applied in showResult.
        if (TextUtils.isEmpty(recordId)) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("accidentId", StrUtil.getDefaultValue(recordId));
            // The answer arrives in showResult under the same URL tag, as a
            // GetAccidentRecordDetailBean.
            mPresenter.getAccidentRecordDetail(params, ApiUrls.GET_ACCIDENT_RECORD_DETAIL);
        }


    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String data) {

    }

    /**
     * Single result callback from the presenter, dispatched by tag. Tags are either literal
     * strings this activity passes in ("doVoiceRecord", "uploadPhoto") or the ApiUrls constant
     * used for the request.
     */
    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals("doVoiceRecord", tag)) {
            // Unchecked cast: for this tag the presenter must deliver a List<UploadBean>; the
            // recorded clips are appended to the audio list.
            List<UploadBean> beans = (List<UploadBean>) data;
            audioAdapter.addData(beans);
        } else if (TextUtils.equals("uploadPhoto", tag)) {
            List<UploadBean> beans = (List<UploadBean>) data;
            if (CollectionUtils.isNotEmpty(beans)) {
                // Each uploaded photo becomes a LocalMedia holding only the server URL, appended
                // after the existing photos.
                for (UploadBean tempBean : beans) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(tempBean.getUrl());
                    selectList.add(localMedia);
                }
                gridImageAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_ACCIDENT_TYPE_SELECTOR)) {
            // Cached here so the selector rows open dialogs directly from now on; the dialog
            // opened is the one recorded in sourceType by the tap that caused the fetch.
            getAccidentTypeSelectorBeans = (List<GetAccidentTypeSelectorBean>) data;
            if (CollectionUtils.isNotEmpty(getAccidentTypeSelectorBeans)) {
                initAccidentDialog(sourceType);
            } else {
                toast("没有找到事故类型数据");
            }
        } else if (TextUtils.equals(tag, ApiUrls.ADD_VEH_ACCIDENT) || TextUtils.equals(tag, ApiUrls.UPDATE_VEH_ACCIDENT)) {
            if (!TextUtils.isEmpty(recordId)) {
                setResult(RESULT_OK);
            }
            EventBusUtils.post(-1230);
            finish();
        } else if (TextUtils.equals(tag, ApiUrls.GET_ACCIDENT_RECORD_DETAIL) && data instanceof GetAccidentRecordDetailBean) {
            GetAccidentRecordDetailBean bean = (GetAccidentRecordDetailBean) data;
            // Each value passes through StrUtil.getDefaultValue before being stored and shown. A
            // dependent row is made visible only when its value is non-empty, which mirrors the
            // rules in setViewShow without calling it.
            accidentTypeName = StrUtil.getDefaultValue(bean.getAccidentTypeName());
            accidentTypeNameView.setText(accidentTypeName);
            accidentTypeKindName = StrUtil.getDefaultValue(bean.getAccidentTypeKindName());
            accidentTypeKindNameView.setText(accidentTypeKindName);
            if (!TextUtils.isEmpty(accidentTypeKindName)) {
                accidentTypeKindNameView.setVisibility(View.VISIBLE);
                accidentTypeKindNameLineView.setVisibility(View.VISIBLE);
            }
            accidentResponseTypeName = StrUtil.getDefaultValue(bean.getAccidentResponseTypeName());
            accidentResponseTypeNameView.setText(accidentResponseTypeName);
            if (!TextUtils.isEmpty(accidentResponseTypeName)) {
                accidentResponseTypeNameView.setVisibility(View.VISIBLE);
                accidentResponseTypeNameLineView.setVisibility(View.VISIBLE);
            }
            accidentLevelName = StrUtil.getDefaultValue(bean.getAccidentLevelName());
            accidentLevelNameView.setText(accidentLevelName);
            if (!TextUtils.isEmpty(accidentLevelName)) {
                accidentLevelNameView.setVisibility(View.VISIBLE);
                accidentLevelNameLineView.setVisibility(View.VISIBLE);
            }
            accidentTime = StrUtil.getDefaultValue(bean.getAccidentTime());
            timeView.setText(accidentTime);
            accidentAddress = StrUtil.getDefaultValue(bean.getAccidentSite());
            addressEditText.setText(accidentAddress);
            personNum = StrUtil.getDefaultValue(bean.getInjurePersonNum());
            personNumEditText.setText(personNum);

            // A car is rebuilt only when the record has a vehicle id, and only with the id, inner
            // number and licence that setCar and submit need.
            if (!TextUtils.isEmpty(bean.getVehId())) {
                carInfoBean = new CarInfoBean();
                carInfoBean.setVbiId(bean.getVehId());
                carInfoBean.setProjectInnerNo(bean.getProjectInnerNo());
                carInfoBean.setVehLicense(bean.getVehLicense());
                setCar();
            }

            messageEditText.setText(StrUtil.getDefaultValue(bean.getAccidentContent()));


            // Taken straight from the detail, so an edit that leaves the classification untouched
            // resubmits the same level id.
            accidentTypeLevelId = bean.getAccidentTypeLevelId();
            List<UploadBean> uploadAudioList = bean.getUploadAudio();
            // Audio replaces the adapter's data entirely, while images below are appended to
            // selectList.
            audioAdapter.setNewData(uploadAudioList);

            List<AccidentImgList> accidentImgLists = bean.getAccidentImgList();
            if (CollectionUtils.isNotEmpty(accidentImgLists)) {
                for (AccidentImgList tempBean : accidentImgLists) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(tempBean.getFullImgUrl());
                    selectList.add(localMedia);
                }
                gridImageAdapter.notifyDataSetChanged();
            }
            submitButton.setVisibility(View.VISIBLE);

        }

    }

    private void initEvent() {
        // The three selector rows share one pattern: with cached selector data they open their
        // dialog at once; otherwise they record sourceType (1, 2 or 3) and fetch, and showResult
        // opens the dialog when the data arrives.
        accidentTypeNameView.setHorizontalViewOnClickListener(() -> {
            if (CollectionUtils.isNotEmpty(getAccidentTypeSelectorBeans)) {
                initAccidentDialog(1);
            } else {
                sourceType = 1;
                mPresenter.getAccidentTypeSelector(ApiUrls.GET_ACCIDENT_TYPE_SELECTOR);
            }

        });

        accidentTypeKindNameView.setHorizontalViewOnClickListener(() -> {
            if (CollectionUtils.isNotEmpty(getAccidentTypeSelectorBeans)) {
                initAccidentDialog(2);
            } else {
                sourceType = 2;
                mPresenter.getAccidentTypeSelector(ApiUrls.GET_ACCIDENT_TYPE_SELECTOR);
            }
        });

        accidentResponseTypeNameView.setHorizontalViewOnClickListener(() -> {
            if (CollectionUtils.isNotEmpty(getAccidentTypeSelectorBeans)) {
                initAccidentDialog(3);
            } else {
                sourceType = 3;
                mPresenter.getAccidentTypeSelector(ApiUrls.GET_ACCIDENT_TYPE_SELECTOR);
            }
        });

        timeView.setHorizontalViewOnClickListener(() -> {
            selectTime();
        });

        voiceImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                doVoiceRecord();
            }
        });

        carView.setHorizontalViewOnClickListener(() -> {
            // Created lazily on first tap and reused afterwards. Its callback stores the chosen
            // car in the field and refreshes the label. It is finished in onDestroy.
            if (carInfoBeanCommonSelectItemDialog == null) {
                carInfoBeanCommonSelectItemDialog = new CommonSelectItemDialog<>(this, ApiUrls.GET_VEHICLE_LIST,
                        "请输入车牌号搜索", (CommonSelectItemDialogCallBack<CarInfoBean>) carInfoBean -> {
                    this.carInfoBean = carInfoBean;
                    setCar();
                });
            }
            carInfoBeanCommonSelectItemDialog.show();

        });


        // Child clicks inside an audio item: iv_voice plays that item's attachment URL, and lin_rm
        // asks for confirmation before removing it.
        audioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.iv_voice == view.getId()) {
                playAudio(((UploadBean) adapter.getData().get(position)).getAttachmentUrl(), position, audioAdapter);
            } else if (R.id.lin_rm == view.getId()) {
                removeAudio(position, audioAdapter);
            }
        });


        // Same limit as MAX_PHOTO_SIZE, written as a literal here.
        gridImageAdapter.setSelectMax(30);
        // Tapping an existing photo opens the image viewer at that index; the double-click guard
        // stops two viewers opening.
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showMyBrowser(position, selectList);
            }
        });


        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                submit();
            }
        });

    }

    /**
     * Rebuilds the visibility of the dependent rows from the current names. All three rows are
     * hidden first, then re-shown according to the type. For example, the traffic type with a kind
     * chosen but no responsibility shows the kind and responsibility rows, with the level row
     * still hidden. Once the responsibility is chosen, the matching bean fills the level name and
     * level id.
     */
    private void setViewShow() {
        accidentTypeKindNameView.setVisibility(View.GONE);
        accidentTypeKindNameLineView.setVisibility(View.GONE);
        accidentResponseTypeNameView.setVisibility(View.GONE);
        accidentResponseTypeNameLineView.setVisibility(View.GONE);
        accidentLevelNameView.setVisibility(View.GONE);
        accidentLevelNameLineView.setVisibility(View.GONE);

        // With no type chosen, every dependent row stays hidden.
        if (TextUtils.isEmpty(accidentTypeName)) {
            return;
        }
        if (TextUtils.equals(accidentTypeName, PRODUCTIVE_INJURY_ACCIDENT_CODE)
                || TextUtils.equals(accidentTypeName, PRODUCTION_DAMAGE_ACCIDENT_CODE)
                || TextUtils.equals(accidentTypeName, TRAFFIC_ACCIDENT_CODE)) {
            // The kind row is shown even while the kind is null, so the user can pick one; submit
            // then requires it because the row is visible.
            accidentTypeKindNameView.setText(accidentTypeKindName);
            accidentTypeKindNameView.setVisibility(View.VISIBLE);
            accidentTypeKindNameLineView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accidentTypeKindName)) {
                MLog.e(TAG, "选择的accidentTypeKindName：" + accidentTypeKindName);
                if (TextUtils.equals(accidentTypeName, TRAFFIC_ACCIDENT_CODE)) {
                    accidentResponseTypeNameView.setText(accidentResponseTypeName);
                    accidentResponseTypeNameView.setVisibility(View.VISIBLE);
                    accidentResponseTypeNameLineView.setVisibility(View.VISIBLE);
                    MLog.e(TAG, "选择的accidentResponseTypeName：" + accidentResponseTypeName);
                    if (!TextUtils.isEmpty(accidentResponseTypeName)) {
                        // The traffic type needs type, kind and responsibility to match a selector
                        // bean.
                        GetAccidentTypeSelectorBean bean = getAccidentTypeSelectorBean(accidentTypeName, accidentTypeKindName, accidentResponseTypeName);
                        if (bean != null) {
                            accidentLevelName = bean.getAccidentLevelName();
                            accidentTypeLevelId = bean.getAccidentTypeLevelId();
                            accidentLevelNameView.setText(StrUtil.getDefaultValue(accidentLevelName));
                            accidentLevelNameView.setVisibility(View.VISIBLE);
                            accidentLevelNameLineView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // The two production types match a selector bean on type and kind;
                    // responsibility is ignored by the lookup.
                    GetAccidentTypeSelectorBean bean = getAccidentTypeSelectorBean(accidentTypeName, accidentTypeKindName, accidentResponseTypeName);
                    if (bean != null) {
                        accidentLevelName = bean.getAccidentLevelName();
                        accidentTypeLevelId = bean.getAccidentTypeLevelId();
                        accidentLevelNameView.setText(StrUtil.getDefaultValue(accidentLevelName));
                        accidentLevelNameView.setVisibility(View.VISIBLE);
                        accidentLevelNameLineView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any other type needs no kind or responsibility: the first bean with that type name
            // supplies the level at once.
            GetAccidentTypeSelectorBean bean = getAccidentTypeSelectorBean(accidentTypeName, accidentTypeKindName, accidentResponseTypeName);
            if (bean != null) {
                accidentLevelName = bean.getAccidentLevelName();
                accidentTypeLevelId = bean.getAccidentTypeLevelId();
                accidentLevelNameView.setText(StrUtil.getDefaultValue(accidentLevelName));
                accidentLevelNameView.setVisibility(View.VISIBLE);
                accidentLevelNameLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        accidentTypeNameView = findViewById(R.id.accidentTypeNameView);
        accidentTypeKindNameView = findViewById(R.id.accidentTypeKindNameView);
        accidentTypeKindNameLineView = findViewById(R.id.accidentTypeKindNameLineView);
        accidentResponseTypeNameView = findViewById(R.id.accidentResponseTypeNameView);
        accidentResponseTypeNameLineView = findViewById(R.id.accidentResponseTypeNameLineView);
        accidentLevelNameView = findViewById(R.id.accidentLevelNameView);
        accidentLevelNameLineView = findViewById(R.id.accidentLevelNameLineView);

        timeView = findViewById(R.id.timeView);
        carView = findViewById(R.id.carView);
        addressEditText = findViewById(R.id.addressEditText);
        personNumEditText = findViewById(R.id.personNumEditText);
        messageEditText = findViewById(R.id.messageEditText);

        voiceImageView = findViewById(R.id.voiceImageView);
        voiceRecyclerView = findViewById(R.id.voiceRecyclerView);
        audioAdapter = new AudioAdapter();
        voiceRecyclerView.setAdapter(audioAdapter);
        photoRecyclerView = findViewById(R.id.photoRecyclerView);
        // selectList must exist before the adapter is built, because the adapter is given this
        // same list.
        selectList = new ArrayList<>();
        gridImageAdapter = new GridImageAdapter(this, selectList,
                () -> {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        myNewAdd();
                    }
                });
        photoRecyclerView.setAdapter(gridImageAdapter);
        submitButton = findViewById(R.id.submitButton);
    }

    /**
     * Runs on the main thread, so it can touch the adapter directly. Code -1250 carries a list of
     * UploadBean and code -1240 a single UploadBean; both append the URL to selectList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (-1250 == event.getEventCode()) {
            List<UploadBean> beans = (List<UploadBean>) event.getAnyData();
            if (CollectionUtils.isNotEmpty(beans)) {
                for (UploadBean tempBean : beans) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(tempBean.getUrl());
                    selectList.add(localMedia);
                }
                gridImageAdapter.notifyDataSetChanged();
            }
        } else if (-1240 == event.getEventCode()) {
            UploadBean bean = (UploadBean) event.getAnyData();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.getUrl());
            selectList.add(localMedia);
            gridImageAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }


    /**
     * Asks for the camera permission group first; showMyDialog runs only once the permission
     * request calls it back.
     */
    protected void myNewAdd() {
        PermissionUtils2.requestPermission(this, getResources().getString(R.string.permission_camera),
                this::showMyDialog, PermissionData.Group.CAMERA);

    }

    //展示对话框照片选择方式
    private void showMyDialog() {
        // The list order fixes the meaning of the clicked position: 0 is the in-app picture list,
        // 1 is the camera and 2 is the album.
        List<String> list = Arrays.asList(StringUtils.getString(R.string.select_photo_from_app),
                StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
        dialog.setOnItemClickLister(mPosition -> {
            if (mPosition == 0) {
                // Remaining slots are counted from selectList, for example 30 minus 4 gives 26,
                // and passed as "max" to the picture list route.
                int retainSize = MAX_PHOTO_SIZE - selectList.size();
                ARouter.getInstance()
                        .build("/home/pictureListActivity")
                        .withInt("type", 5)
                        .withInt("max", retainSize)
                        .navigation(atys);
            } else if (mPosition == 1) {
                // The camera route is started for a result with request code MAIN_PHOTO, which
                // onActivityResult matches.
                ARouter.getInstance()
                        .build("/common/CameraXPubActivity")
                        .withInt("setType", 4)
                        .navigation(atys, MAIN_PHOTO);
            } else if (mPosition == 2) {
                // Here the slots are counted from the adapter's item count minus one, for example
                // 5 items give 30 minus 4, which is 26. No album opens when 0 or fewer slots
                // remain.
                int retainSize = MAX_PHOTO_SIZE - (gridImageAdapter.getItemCount() - 1);
                if (retainSize > 0) {
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, retainSize, 1, false, true, true));
                }
            }
        });
        dialog.show();
        dialog.setList(list);
    }

    /**
     * Empty results are ignored. Otherwise the paths are uploaded with isAddWater false, so
     * "isShow" is sent as "0".
     */
    @Override
    protected void getPhotoSuccess(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        handlePhoto(list, false);
    }

    /**
     * Request code for the camera route, checked in onActivityResult.
     */
    private int MAIN_PHOTO = 90;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.e("resultCode=" + resultCode + "===requestCode==" + requestCode);
        // Only resultCode 1 is handled, which differs from RESULT_OK (-1). The camera route must
        // return 1 and put an UploadBean under the "data" extra.
        if (resultCode == 1) {
            if (requestCode == MAIN_PHOTO) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBean.getUrl());
                selectList.add(localMedia);
                gridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the base teardown; the lazily created car dialog
        // is finished only if it was ever opened.
        EventBusUtils.unregister(this);
        super.onDestroy();
        if (carInfoBeanCommonSelectItemDialog != null) {
            carInfoBeanCommonSelectItemDialog.finish();
        }
    }

    //展示大图
    protected void showMyBrowser(int position, List<LocalMedia> selectList) {
        // The viewer opens only when there is at least one photo, starting at the tapped position.
        if (CollectionUtils.isNotEmpty(selectList)) {
            new CommonImageDialog(this, selectList, position).show();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. Kind and
     * responsibility are required only while their rows are visible, and setViewShow ties that
     * visibility to the type. Address, injury count and content are read from their EditTexts and
     * trimmed inside the conditions, so whitespace-only input such as "   " becomes empty and is
     * rejected.
     */
    private void submit() {
        if (TextUtils.isEmpty(accidentTypeName)) {
            toast("事故类型不能为空");
            return;
        } else if (accidentTypeKindNameView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accidentTypeKindName)) {
            toast("事故分类不能为空");
            return;
        } else if (accidentResponseTypeNameView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(accidentResponseTypeName)) {
            toast("责任划分不能为空");
            return;
        } else if (TextUtils.isEmpty(accidentTime)) {
            toast("事故发生时间不能为空");
            return;
        } else if (TextUtils.isEmpty(accidentAddress = StrUtil.getDefaultValue(addressEditText.getText()).trim())) {
            toast("事故发生地点不能为空");
            return;
        } else if (TextUtils.isEmpty(personNum = StrUtil.getDefaultValue(personNumEditText.getText()).trim())) {
            toast("人员伤亡数不能为空");
            return;
        } else if (TextUtils.isEmpty(message = StrUtil.getDefaultValue(messageEditText.getText()).trim())) {
            toast("基本信息不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The classification is sent only as accidentTypeLevelId; the type, kind and
        // responsibility names are not part of the request.
        params.put("accidentTypeLevelId", accidentTypeLevelId);
        params.put("accidentTime", accidentTime);
        params.put("accidentSite", accidentAddress);
        params.put("injurePersonNum", personNum);
        params.put("accidentContent", message);
        MLog.e(TAG, "当前事故车辆：：：" + carInfoBean);
        // The vehicle is optional and is sent only when a car with a non-empty id was chosen.
        if (carInfoBean != null && !TextUtils.isEmpty(carInfoBean.getVbiId())) {
            params.put("accidentVehId", carInfoBean.getVbiId());
        }
        if (CollectionUtils.isNotEmpty(selectList)) {
            List<String> imgList = new ArrayList<>();
            // Photos are sent as a list of their URL strings, in display order.
            for (LocalMedia localMedia : selectList) {
                imgList.add(localMedia.getPathUrl());
            }
            params.put("imgListToEntity", imgList);
        }
        List<UploadBean> uploadAudioList = audioAdapter.getData();
        if (CollectionUtils.isNotEmpty(uploadAudioList)) {
            params.put("uploadAudio", uploadAudioList);
        }

        // The same emptiness test also picks the URL below: no id means ADD_VEH_ACCIDENT, an id
        // means UPDATE_VEH_ACCIDENT.
        if (!TextUtils.isEmpty(recordId)) {
            params.put("id", recordId);
        }
        MLog.e(TAG, "上传的字段：" + GsonUtils.toJson(params));

        mPresenter.addOrUpdateVehAccident(params, TextUtils.isEmpty(recordId) ? ApiUrls.ADD_VEH_ACCIDENT : ApiUrls.UPDATE_VEH_ACCIDENT);
    }

    /**
     * Builds the label "innerNo/licence", for example "A12/B345". An empty inner number gives
     * "/B345" and an empty licence gives "A12". carInfoBean must be non-null when this is called.
     */
    private void setCar() {
        StringBuilder sb = new StringBuilder("");
        String projectInnerNo = carInfoBean.getProjectInnerNo();
        if (!TextUtils.isEmpty(projectInnerNo)) {
            sb.append(projectInnerNo);
        }
        String vehLicense = carInfoBean.getVehLicense();
        if (!TextUtils.isEmpty(vehLicense)) {
            sb.append("/").append(vehLicense);
        }
        carView.setText(sb.toString());

    }

    private void initAccidentDialog(int type) {
        // The previous dialog reference is simply dropped; a fresh dialog is built from current
        // data each time.
        if (selectDialog != null) {
            selectDialog = null;
        }
        // The options depend on the choices already made, so the dialog is rebuilt each time it
        // opens. An empty list, such as asking for kinds before any type is chosen, only shows a
        // toast.
        List<String> list = getList(type);
        if (CollectionUtils.isEmpty(list)) {
            toast("没有找到该类数据");
            return;
        }
        selectDialog = new MySelectDialog<>(this);
        selectDialog.show();
        selectDialog.setData(list);
        selectDialog.setSearchShow(false);
        // Pre-selects the current value when it appears in the list; -1 leaves nothing selected.
        int position = getPosition(list, type);
        if (position != -1) {
            selectDialog.setSelectPosition(position);
        }

        selectDialog.setOnItemClickListener((adapter, dataList, position1) -> {
            String tempStr = dataList.get(position1);
            // Choosing a different type clears every lower level and the level id, then recomputes
            // the rows. Re-picking the same value changes nothing, so existing lower choices
            // survive.
            if (type == 1) {
                if (!TextUtils.equals(accidentTypeName, tempStr)) {
                    accidentTypeName = tempStr;
                    accidentTypeNameView.setText(StrUtil.getDefaultValue(tempStr));
                    accidentTypeKindName = null;
                    accidentResponseTypeName = null;
                    accidentLevelName = null;
                    accidentTypeLevelId = null;
                    setViewShow();
                }
            } else if (type == 2) {
                // A new kind clears the responsibility and the level; the type is kept.
                if (!TextUtils.equals(accidentTypeKindName, tempStr)) {
                    accidentTypeKindName = tempStr;
                    accidentTypeKindNameView.setText(StrUtil.getDefaultValue(tempStr));
                    accidentResponseTypeName = null;
                    accidentLevelName = null;
                    accidentTypeLevelId = null;
                    setViewShow();
                }
            } else if (type == 3) {
                // A new responsibility clears only the level, which setViewShow then looks up
                // again.
                if (!TextUtils.equals(accidentResponseTypeName, tempStr)) {
                    accidentResponseTypeName = tempStr;
                    accidentResponseTypeNameView.setText(StrUtil.getDefaultValue(tempStr));
                    accidentLevelName = null;
                    accidentTypeLevelId = null;
                    setViewShow();
                }
            }
        });
    }

    /**
     * Returns the index of the current name for the given level in the list, or -1 when that name
     * is null or not listed. Type 3 and any other value use the responsibility name.
     */
    private int getPosition(List<String> list, int type) {
        int position = -1;
        if (CollectionUtils.isNotEmpty(list)) {
            String selectName;
            if (type == 1) {
                selectName = this.accidentTypeName;
            } else if (type == 2) {
                selectName = this.accidentTypeKindName;
            } else {
                selectName = this.accidentResponseTypeName;
            }
            for (int i = 0; i < list.size(); i++) {
                MLog.e(TAG, "当前选择的类型：" + type + ",selectName:" + selectName);
                if (TextUtils.equals(selectName, list.get(i))) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * Collects distinct, non-empty names for one level in order of first appearance. Kinds are
     * filtered by the chosen type, and responsibilities by both type and kind. For example, with
     * beans (A,k1), (A,k2) and (B,k1), the type list is [A, B] and, with A chosen, the kind list
     * is [k1, k2].
     */
    private List<String> getList(int type) {
        List<String> list = new ArrayList<>();
        for (GetAccidentTypeSelectorBean bean : getAccidentTypeSelectorBeans) {
            String tempStr;
            if (type == 1) {
                tempStr = bean.getAccidentTypeName();
            } else if (type == 2) {
                tempStr = bean.getAccidentTypeKindName();
            } else {
                tempStr = bean.getAccidentResponseTypeName();
            }
            if (!TextUtils.isEmpty(tempStr)) {
                // The duplicate check comes before the filter, so a name already listed from a
                // matching bean is skipped even when a later bean repeats it.
                if (!list.contains(tempStr)) {
                    if (type == 1) {
                        list.add(tempStr);
                    } else if (type == 2) {
                        if (TextUtils.equals(bean.getAccidentTypeName(), accidentTypeName)) {
                            list.add(tempStr);
                        }
                    } else if (type == 3) {
                        if (TextUtils.equals(bean.getAccidentTypeName(), accidentTypeName)
                                && TextUtils.equals(bean.getAccidentTypeKindName(), accidentTypeKindName)) {
                            list.add(tempStr);
                        }
                    }
                }
            }


        }
        return list;
    }

    private void selectTime() {
        // Calendar months are zero-based, so one is added to match the picker's one-based months.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMin = calendar.get(Calendar.MINUTE);
        DateTimePicker picker = new DateTimePicker(this, 3);
        //设置范围
        picker.setDateRangeStart(2000, 1, 1);
        // Dates can range from the start of the year 2000 up to today; any hour and minute is
        // allowed, and today at the current time is preselected.
        picker.setDateRangeEnd(nowYear, nowMonth, nowDay);
        picker.setSelectedItem(nowYear, nowMonth, nowDay, nowHour, nowMin);
        picker.setTimeRangeStart(0, 0);
        picker.setTimeRangeEnd(23, 59);
        //设置完成时执行
        picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (year, month, day, hour, minute) -> {
            // Each part is zero-padded with getFormatStr, for example month "3", hour "9" and
            // minute "5" become "03", "09" and "05".
            accidentTime = year + "-" + getFormatStr(month) + "-" + getFormatStr(day)
                    + " " + getFormatStr(hour) + ":" + getFormatStr(minute);
            timeView.setText(accidentTime);
        });
        // The picker's type and typeface are applied through PickerUtils, the typeface only after
        // show.
        PickerUtils.setDatePickerType(this, picker);
        //设置取消、确定按钮的文字
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Prefixes a single character with "0". Null, empty and two-or-more-character strings come
     * back unchanged.
     */
    private String getFormatStr(String str) {
        if (!TextUtils.isEmpty(str) && str.length() < 2) {
            str = "0" + str;
        }
        return str;
    }

    /**
     * Returns the first selector bean that matches the given names under the rules for their type,
     * or null. The parameters shadow the fields of the same names.
     */
    private GetAccidentTypeSelectorBean getAccidentTypeSelectorBean(String accidentTypeName,
                                                                    String accidentTypeKindName,
                                                                    String accidentResponseTypeName) {
        // The selector list must already be loaded; setViewShow only runs from a dialog built on
        // that list.
        for (GetAccidentTypeSelectorBean bean : getAccidentTypeSelectorBeans) {
            if (TextUtils.equals(accidentTypeName, bean.getAccidentTypeName())) {
                if (TextUtils.equals(accidentTypeName, PRODUCTIVE_INJURY_ACCIDENT_CODE)
                        || TextUtils.equals(accidentTypeName, PRODUCTION_DAMAGE_ACCIDENT_CODE)) {
                    if (TextUtils.equals(accidentTypeKindName, bean.getAccidentTypeKindName())) {
                        return bean;
                    }
                } else if (TextUtils.equals(accidentTypeName, TRAFFIC_ACCIDENT_CODE)) {
                    if (TextUtils.equals(accidentTypeKindName, bean.getAccidentTypeKindName())
                            && TextUtils.equals(accidentResponseTypeName, bean.getAccidentResponseTypeName())) {
                        return bean;
                    }
                } else {
                    return bean;
                }
            }
        }
        return null;
    }

    private void removeAudio(int position, AudioAdapter adapter) {
        // Removal needs confirmation. The position is the one captured at click time and is
        // removed only when the confirm callback runs.
        PubDialog dialog = new PubDialog(this, false);
        dialog.setTitle("音频").setMessage("确定是否删除音频信息")
                .setConfirm("确定").setConfirmCallback(() -> {
            dialog.dismiss();
            adapter.remove(position);
        }).setCancelCallback(() -> dialog.dismiss());

        dialog.show();
    }


    private void playAudio(String url, final int position, AudioAdapter adapter) {
        // The URL goes through ImageUtils.urlPath before playback. onStart first stops any running
        // animation, so only the item being played animates.
        AudioPlayManager.getInstance().startPlay(this, ImageUtils.urlPath(url), new IAudioPlayListener() {
            @Override
            public void onStart(String path) {
                adapter.stopPlayAnim();
                adapter.startPlayAnim(position);
            }

            @Override
            public void onStop(String path) {
                adapter.stopPlayAnim();
            }

            @Override
            public void onComplete(String path) {
                adapter.stopPlayAnim();
            }
        });
    }


    private void doVoiceRecord() {
        // Recording starts only after the audio permission group is granted. The dialog hands back
        // the file and its duration, and the upload uses the "doVoiceRecord" tag that showResult
        // matches.
        PermissionUtils2.requestPermission(this, "智慧城服需要获取您的录音权限、本地存储权限用于语音录制功能，您需要开启本地存储权限和录音权限！", () -> {
            new AudioRecordDialog(atys, (duration, file) -> uploadVoice(file.getPath(), duration, "doVoiceRecord")).show();
        }, PermissionData.Group.AUDIO);
    }

    /**
     * 上传音频
     *
     * @param filePath 音频路径
     * @param duration 音频时长
     */
    private void uploadVoice(String filePath, int duration, String serviceCode) {

        final List<MultipartBody.Part> parts = new ArrayList<>();
        final File file = new File(filePath);
        final RequestBody body = RequestBody.create(MediaType.parse("audio/*"), file);
        parts.add(MultipartBody.Part.createFormData("photourl", file.getName(), body));
        mPresenter.uploadAudio(parts, serviceCode, duration);
    }


    /**
     * Shows an upload progress dialog, compresses the images with LuBanUtils, then uploads them
     * with location, user and time metadata. The result returns to showResult under the
     * "uploadPhoto" tag.
     */
    private void handlePhoto(List<String> list, final boolean isAddWater) {
        if (CollectionUtils.isEmpty(list)) {
            toast("图片地址为空!");
            return;
        }


        getDialog(getString(R.string.base_dialog_upload)).show();

        LuBanUtils.getInstance().compress(this, list, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                // On a compression failure the progress dialog is dismissed here and nothing is
                // uploaded.
                getDialog().dismiss();
                toast(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                final List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                Map<String, Object> map = new HashMap<>();

                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                // Position is sent as "lon,lat" from the stored location; the stored location and
                // login info are read without checks.
                String lonLat = locationInfo.getLon() + "," + locationInfo.getLat();

                // The watermark flag is sent as "1" or "0", and the time as the current time
                // formatted "yyyy-MM-dd HH:mm".
                map.put("isShow", isAddWater ? "1" : "0");
                map.put("position", lonLat);
                map.put("address", locationInfo.getAddress());
                map.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                map.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                mPresenter.uploadPhotos(map, parts, "uploadPhoto");
            }

        });

    }

    /**
     * Every validation and error message goes through this one helper.
     */
    private void toast(String msg) {
        ToastUtils.show(msg);
    }
}
