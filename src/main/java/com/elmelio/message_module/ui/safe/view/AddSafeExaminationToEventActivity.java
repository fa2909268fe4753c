/*
 * Shows and submits a safety event built from a self-check record, with a header for the project,
 * place, handler, importance and time limit, and a list with one row per check detail. Intent
 * extras are injected into the public fields, the mode (defaulting to "1") sets which parts are
 * editable, and isStart asks the presenter for the self-check info and, when an event id is
 * present, the event detail. Answers and uploads all come back through showResult and are
 * dispatched by tag. Row clicks store currentPosition and safeSelfCheckGetInfoDetailsBean before a
 * photo or voice upload starts, so the upload result can be attached to that same row. save builds
 * the request map through getPostParamsMap and hands it to the base class.
 */
package com.elmelio.message_module.ui.safe.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.IAudioPlayListener;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.AddSafeExaminationToEventAdapter;
import com.elmelio.message_module.ui.safe.bean.SafeSelfCheckUploadBean;
import com.elmelio.message_module.ui.safe.interfaces.AddSafeExaminationToEventCallBackInterface;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SafeSelfCheckGetAddrBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.safe.GetSafeEventDetailBean;
import com.elmelio.network_library.model.safe.SafeSelfCheckGetInfoBean;
import com.elmelio.network_library.model.safe.SafeSelfCheckGetInfoDetailsBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//安查新增事件
public class AddSafeExaminationToEventActivity extends AbsAddSafeEventActivity {

    private String TAG = AddSafeExaminationToEventActivity.class.getSimpleName();

    //头布局

    private AutoToolbar auto_toolbar;

    private TextView saveTextView;

    //内容布局

    private HorizontalView projectNameView;
    private HorizontalView placeView;
    private EditText placeNameEditText;
    private LinearLayout placePhotoLinearLayout;
    private RecyclerView placePhotoRecyclerView;
    private HorizontalView personView;
    private HorizontalView importanceView;
    private TextView timeLimitRedStarTextView;
    private EditText timeLimitEditText;
    private RecyclerView contentRecyclerView;

    //尾布局

    private LinearLayout eventDescLinearLayout;
    private EditText eventDescEditText;
    private Button submitButton;

    private AddSafeExaminationToEventAdapter addSafeExaminationToEventAdapter;

    /**
     * Index of the row whose photo or voice is being added; -1 means none, and showResult ignores
     * upload results while it stays -1.
     */
    private int currentPosition = -1;

    //自查ID
    public String selfCheckId;

    /**
     * Only "1" enables the header inputs and the save text, "2" makes every row need rectification
     * images and a description on save, and "3" hides the submit button.
     */
    public String mode;

    /**
     * Sent with both the info request and the save request, and only when it is not empty.
     */
    public ArrayList<String> mainDetailIds;

    //事件ID
    public String eventId;

    public String dealFlag;

    public String refresh;

    public String uuid;

    public String LIST;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_examination;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Every child click records the row first; only the voice icon starts an upload, whose
        // result showResult appends to this row.
        addSafeExaminationToEventAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentPosition = position;
            safeSelfCheckGetInfoDetailsBean = addSafeExaminationToEventAdapter.getItem(position);
            if (view.getId() == R.id.handleVoiceImageView) {
                upLoadVoice("handleVoice");
            }
        });

        // Image and audio actions from inside a row come back through this callback with the row
        // position.
        addSafeExaminationToEventAdapter.setAddSafeExaminationToEventCallBackInterface(new AddSafeExaminationToEventCallBackInterface() {
            @Override
            public void addImage(int position) {
                currentPosition = position;
                safeSelfCheckGetInfoDetailsBean = addSafeExaminationToEventAdapter.getItem(position);
                // The row is stored before the image flow starts so that the "uploadPhoto" result
                // lands on the row that asked for it.
                myNewAdd();
            }

            @Override
            public void playAudio(String url, int position, int audiopostion) {
                // Playback is stopped and the flags of the previously playing row are cleared
                // before the new row becomes the audio row.
                AudioPlayManager.getInstance().stopPlay();
                closeAudioPlay();
                audioSafeSelfCheckGetInfoDetailsBean = addSafeExaminationToEventAdapter.getItem(position);
                audioAdapterPosition = position;
                AudioPlayManager.getInstance().startPlay(AddSafeExaminationToEventActivity.this, ImageUtils.urlPath(url), new IAudioPlayListener() {
                    @Override
                    public void onComplete(String url) {
                        closeAudioPlay();
                    }

                    @Override
                    public void onStart(String url) {
                        MLog.e(TAG, "音频已经播放起来了");
                        // Only the voice at audiopostion is flagged as playing, and only if that
                        // index still exists in the row's list.
                        List<UploadBean> rectificationVoices = audioSafeSelfCheckGetInfoDetailsBean.getRectificationVoices();
                        if (CollectionUtils.isNotEmpty(rectificationVoices)) {
                            if (audiopostion < rectificationVoices.size()) {
                                rectificationVoices.get(audiopostion).setPlay(true);
                            }
                        }
                        MLog.e(TAG, "更新适配器");
                        // The position is checked against the current item count because the list
                        // may have changed since playback began.
                        if (audioAdapterPosition < addSafeExaminationToEventAdapter.getItemCount()) {
                            addSafeExaminationToEventAdapter.notifyItemChanged(audioAdapterPosition);
                        }
                    }

                    @Override
                    public void onStop(String url) {
                        closeAudioPlay();
                    }
                });
            }

        });

    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Fills mode and the other fields from the Intent before they are read just below.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        // A missing or empty mode is treated as the create mode "1".
        if (TextUtils.isEmpty(mode)) {
            mode = "1";
        }
        if (TextUtils.equals(mode, "1")) {
            auto_toolbar.setTitle("新增安全事件");
            //注册定位
            registerLocation();
        } else {
            auto_toolbar.setTitle("安全事件详情");
        }
        // Runs after mode has its final value, because every visibility and enabled state depends
        // on it.
        setEditMode();
    }

    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        auto_toolbar = findViewById(R.id.auto_toolbar);
        saveTextView = findViewById(R.id.saveTextView);
        projectNameView = findViewById(R.id.projectNameView);
        placeView = findViewById(R.id.placeView);
        placeNameEditText = findViewById(R.id.placeNameEditText);
        // The place name is display only; it is filled from the self-check info in setDataToView.
        placeNameEditText.setHint("");
        placeNameEditText.setEnabled(false);
        placePhotoLinearLayout = findViewById(R.id.placePhotoLinearLayout);
        placePhotoRecyclerView = findViewById(R.id.placePhotoRecyclerView);
        personView = findViewById(R.id.personView);
        importanceView = findViewById(R.id.importanceView);
        timeLimitRedStarTextView = findViewById(R.id.timeLimitRedStarTextView);
        timeLimitEditText = findViewById(R.id.timeLimitEditText);
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        eventDescLinearLayout = findViewById(R.id.eventDescLinearLayout);
        eventDescEditText = findViewById(R.id.eventDescEditText);
        submitButton = findViewById(R.id.submitButton);

        // The adapter must exist before initEvent attaches its listeners to it.
        addSafeExaminationToEventAdapter = new AddSafeExaminationToEventAdapter();
        contentRecyclerView.setAdapter(addSafeExaminationToEventAdapter);

        //填充项目数据
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (projectInfo != null) {
            projectNameView.setText(StrUtil.getDefaultValue(projectInfo.getProjectName()));
        }
    }

    @Override
    protected void isStart() {
        // "isChecked" is always "1" here, and the self-check id is sent even when it is null.
        Map postParamsMap = new HashMap();
        postParamsMap.put("id", selfCheckId);
        postParamsMap.put("isChecked", "1");
        if (CollectionUtils.isNotEmpty(mainDetailIds)) {
            postParamsMap.put("mainDetailIds", mainDetailIds);
        }
        mPresenter.getSafeSelfCheckGetInfo(postParamsMap, ApiUrls.SAFE_SELF_CHECK_GET_INFO);
        // The event detail is only requested when an event id was passed; its answer is handled by
        // the overridden setDataToView.
        if (!TextUtils.isEmpty(eventId)) {
            //获取事件详情
            Map postParamsMap2 = new HashMap();
            postParamsMap2.put("dealFlag", dealFlag);
            postParamsMap2.put("eventId", eventId);
            mPresenter.getSafeEventDetail(postParamsMap2, ApiUrls.GET_SAFE_EVENT_DETAIL);
        }
    }

    @Override
    protected void onDestroy() {
        // The subscriber is removed first so no bus event reaches a screen being destroyed; the
        // play flags are reset afterwards.
        EventBusUtils.unregister(this);
        super.onDestroy();
        closeAudioPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {

        // Code -1250 carries a list of UploadBean and -1240 a single one; both are turned into a
        // list and handled like an upload result with tag "uploadPhoto".
        if (-1250 == anyEventType.getEventCode()) {
            List<UploadBean> data = (List) anyEventType.getAnyData();
            showResult(data, "uploadPhoto");
        } else if (-1240 == anyEventType.getEventCode()) {
            UploadBean uploadBean = (UploadBean) anyEventType.getAnyData();
            List<UploadBean> data = new ArrayList<>();
            data.add(uploadBean);
            showResult(data, "uploadPhoto");
        }
    }

    /**
     * Returns null after showing a toast when a required value is missing, and callers must stop
     * then. Mode "1" needs a handler, an importance and a time limit that is neither empty nor
     * exactly "0"; mode "2" needs images and a description on every row, and a row without a
     * description is scrolled into view.
     */
    private Map getPostParamsMap() {
        Map postParamsMap = null;
        if (TextUtils.equals(mode, "1")) {

            if (empListForQualityBean == null) {
                ToastUtils.show("处理人不能为空");
                return null;
            }

            if (getContractLockContrastBean == null) {
                ToastUtils.show("重要度不能为空");
                return null;
            }

            CharSequence timeLimit = timeLimitEditText.getText();
            if (TextUtils.isEmpty(timeLimit)) {
                ToastUtils.show("整改时限不能为空");
                return null;
            }

            if (TextUtils.equals(timeLimit, "0")) {
                ToastUtils.show("整改时限不能为0");
                return null;
            }

            postParamsMap = new HashMap();
            // The handler's user code and the importance's dictionary code are sent, not their
            // display text.
            postParamsMap.put("dealUserCode", empListForQualityBean.getUserCode());
            //重要度,关联字典
            postParamsMap.put("importantLevel", getContractLockContrastBean.getSdCode());
            //整改时限天
            postParamsMap.put("timeLimit", timeLimit.toString());
        } else if (TextUtils.equals(mode, "2")) {
            postParamsMap = new HashMap();

            List<SafeSelfCheckGetInfoDetailsBean> data = addSafeExaminationToEventAdapter.getData();
            if (CollectionUtils.isNotEmpty(data)) {
                List<SafeSelfCheckUploadBean> dataList = new ArrayList<>();
                // Rows are checked in order, so the first invalid row stops the loop and no
                // partial list is put into the map.
                for (int i = 0; i < data.size(); i++) {
                    SafeSelfCheckGetInfoDetailsBean safeSelfCheckGetInfoDetailsBean = data.get(i);
                    List<String> rectificationImgs = safeSelfCheckGetInfoDetailsBean.getRectificationImgs();
                    if (CollectionUtils.isEmpty(rectificationImgs)) {
                        ToastUtils.show("整改图片不能为空");
                        return null;
                    }
                    List<UploadBean> rectificationVoices = safeSelfCheckGetInfoDetailsBean.getRectificationVoices();

                    String rectificationDesc = safeSelfCheckGetInfoDetailsBean.getRectificationDesc();
                    if (TextUtils.isEmpty(rectificationDesc)) {
                        ToastUtils.show("整改意见不能为空");
                        contentRecyclerView.scrollToPosition(i);
                        return null;
                    }
                    SafeSelfCheckUploadBean uploadBean = new SafeSelfCheckUploadBean();
                    uploadBean.setDetailId(safeSelfCheckGetInfoDetailsBean.getId());
                    uploadBean.setMsg(rectificationDesc);
                    if (CollectionUtils.isNotEmpty(rectificationVoices)) {
                        uploadBean.setVoiceUrls(rectificationVoices);
                    }
                    if (CollectionUtils.isNotEmpty(rectificationImgs)) {
                        uploadBean.setImgUrls(rectificationImgs);
                    }
                    dataList.add(uploadBean);
                }
                // Each row becomes one upload bean holding its detail id, description, and, when
                // present, its voices and image urls.
                postParamsMap.put("selfMsgContents", dataList);
            }
        }

        //定位地址
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // Fields shared by all modes are added after the mode-specific ones, each only when it has
        // a value.
        if (locationInfo != null) {
            String address = locationInfo.getAddress();
            if (!TextUtils.isEmpty(address)) {
                postParamsMap.put("positionAddress", address);
            }
        }
        if (!TextUtils.isEmpty(selfCheckId)) {
            postParamsMap.put("selfCheckId", selfCheckId);
        }
        if (CollectionUtils.isNotEmpty(mainDetailIds)) {
            postParamsMap.put("mainDetailIds", mainDetailIds);
        }
        if (!TextUtils.isEmpty(eventId)) {
            postParamsMap.put("eventId", eventId);
        }
        if (!TextUtils.isEmpty(dealFlag)) {
            postParamsMap.put("dealFlag", dealFlag);
        }
        return postParamsMap;
    }

    @Override
    protected View getBackView() {
        return auto_toolbar.leftBtn;
    }

    @Override
    protected void showMyDialog() {
        // With no row selected nothing is shown, because the remaining photo count is per row.
        if (safeSelfCheckGetInfoDetailsBean == null) {
            return;
        }

        List<String> rectificationImgs = safeSelfCheckGetInfoDetailsBean.getRectificationImgs();

        // A row allows up to ten images in total: with 3 already attached, 7 may still be picked;
        // with 12, the value is -2 and the in-app picker below receives 0.
        int selectPhoto = 10;
        if (!CollectionUtils.isEmpty(rectificationImgs)) {
            selectPhoto = 10 - CollectionUtils.size(rectificationImgs);
        }

        //选择照片
        String[] dialogTakePhotoItem = {StringUtils.getString(R.string.select_photo_from_app), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album)};
        List dataList = Arrays.asList(dialogTakePhotoItem);
        CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(atys);
        // A copy is needed because the anonymous listener can only capture an effectively final
        // local.
        int finalSelectPhoto = selectPhoto;
        commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
            @Override
            public void onItemClick(int position) {
                // The positions match the order of dialogTakePhotoItem: in-app pictures, camera,
                // album.
                if (position == 0) {
                    Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                    // The pages opened here are launched with type 5 or setType 5.
                    postcard.withInt("type", 5);
                    postcard.withInt("max", Math.max(finalSelectPhoto, 0));
                    postcard.navigation(AddSafeExaminationToEventActivity.this);
                } else if (position == 1) {
                    //拍照
                    Postcard postcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                    postcard.withInt("setType", 5);
                    postcard.navigation(AddSafeExaminationToEventActivity.this);
                } else if (position == 2) {
                    //从相册选择
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, finalSelectPhoto, 1, false, true, true));
                }
            }
        });
        commonBottomChooseDialog.show();
        // The item list is handed over after show() has been called.
        commonBottomChooseDialog.setList(dataList);
    }

    @Override
    protected HorizontalView getDealPersonView() {
        return personView;
    }

    @Override
    public Button getSubmitView() {
        return submitButton;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public HorizontalView getImportanceView() {
        return importanceView;
    }

    @Override
    protected String getEditMode() {
        return mode;
    }

    @Override
    protected RecyclerView getPlaceRecyclerView() {
        return placePhotoRecyclerView;
    }

    @Override
    protected View getSaveView() {
        return saveTextView;
    }

    @Override
    public void showResult(Object result, String tag) {
        // The base class handles the result first; this override only adds the row-level and
        // screen-level tags below.
        super.showResult(result, tag);
        // Voice results are only attached in mode "2", appended to the row's existing list or set
        // as the list when it is null.
        if (TextUtils.equals("handleVoice", tag)) {
            List<UploadBean> voices = (List<UploadBean>) result;
            if (TextUtils.equals(mode, "2")) {
                if (currentPosition != -1) {
                    if (null != safeSelfCheckGetInfoDetailsBean) {
                        if (currentPosition < addSafeExaminationToEventAdapter.getItemCount()) {
                            List<UploadBean> rectificationVoices = safeSelfCheckGetInfoDetailsBean.getRectificationVoices();
                            if (rectificationVoices == null) {
                                safeSelfCheckGetInfoDetailsBean.setRectificationVoices(voices);
                            } else {
                                rectificationVoices.addAll(voices);
                            }
                            addSafeExaminationToEventAdapter.notifyItemChanged(currentPosition);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

        } else if (TextUtils.equals("uploadPhoto", tag)) {
            // Each uploaded file's url is collected; in mode "2" the urls are appended to the
            // selected row's images in the same way as voices.
            List<UploadBean> uploadBeans = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(uploadBeans)) {
                List<LocalMedia> dataList = new ArrayList<>();
                List<String> imgUrls = new ArrayList<>();
                for (UploadBean uploadBean : uploadBeans) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    dataList.add(localMedia);
                    imgUrls.add(uploadBean.getUrl());
                }

                if (TextUtils.equals(mode, "2")) {
                    if (currentPosition != -1) {
                        if (null != safeSelfCheckGetInfoDetailsBean) {
                            if (currentPosition < addSafeExaminationToEventAdapter.getItemCount()) {
                                List<String> rectificationImgs = safeSelfCheckGetInfoDetailsBean.getRectificationImgs();
                                if (rectificationImgs == null) {
                                    safeSelfCheckGetInfoDetailsBean.setRectificationImgs(imgUrls);
                                } else {
                                    rectificationImgs.addAll(imgUrls);
                                }
                                addSafeExaminationToEventAdapter.notifyItemChanged(currentPosition);
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                }

            }
        } else {
            // Any other tag is a network answer matched against the request urls.
            if (TextUtils.equals(tag, ApiUrls.SAFE_SELF_CHECK_GET_INFO)) {
                if (result instanceof SafeSelfCheckGetInfoBean) {
                    setDataToView((SafeSelfCheckGetInfoBean) result);
                }
            } else if (TextUtils.equals(tag, ApiUrls.SAFE_EVENT_SAVE)) {
                // After a successful save, three refresh codes and an "onPushVC" event carrying
                // the refresh and uuid extras are posted before the screen closes.
                EventBusUtils.post(-1207);
                EventBusUtils.post(-1209);
                EventBusUtils.post(-1208);
                OnPushVCBean onPushVCBean =new OnPushVCBean();
                onPushVCBean.setRefresh(refresh);
                onPushVCBean.setUuid(uuid);
                MLog.e(TAG, "通知界面刷新");
                EventBusUtils.post("onPushVC", onPushVCBean);

                //跳转到事件列表
                if (TextUtils.equals(LIST, "SHOW_LIST")) {
                    MLog.e(TAG, "===进入事件列表吧===");
                    Postcard routerPostcard = ARouter.getInstance().build("/message/safeTrainActivity");
                    routerPostcard.withString("showPagePosition", "4");
                    routerPostcard.navigation(this);
                }
                finish();
            }
        }
    }

    /**
     * Fills the place section and the row list from the self-check info; the place photo section
     * is hidden when there are no image urls.
     */
    private void setDataToView(SafeSelfCheckGetInfoBean detailBean) {
        List<String> imgUrls = detailBean.getImgUrls();
        if (CollectionUtils.isEmpty(imgUrls)) {
            placePhotoLinearLayout.setVisibility(View.GONE);
        } else {
            placePhotoLinearLayout.setVisibility(View.VISIBLE);
            List<LocalMedia> dataList = new ArrayList<>();
            for (int i = 0; i < imgUrls.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(imgUrls.get(i));
                dataList.add(localMedia);
            }
            // The photo adapter's limit is set to exactly the number of loaded photos.
            placePhotoAdapter.setMaxSelect(dataList.size());
            placePhotoAdapter.setNewData(dataList);
        }

        if (!TextUtils.isEmpty(detailBean.getMainId())) {
            // The selected place is kept in a field because save sends its id as "siteId".
            selectSafeSelfCheckGetAddrBean = new SafeSelfCheckGetAddrBean(detailBean.getMainName(), detailBean.getMainId());
            placeView.setText(StrUtil.getDefaultValue(selectSafeSelfCheckGetAddrBean.getMainName()));
        }
        placeNameEditText.setText(StrUtil.getDefaultValue(detailBean.getName()));

        // The rows shown here are the ones that mode "2" validates and uploads in
        // getPostParamsMap.
        addSafeExaminationToEventAdapter.setNewData(detailBean.getDetail());

        String otherDesc = detailBean.getOtherDesc();
        // The other description only gets a footer when it is not empty; each call with text adds
        // another footer.
        if (!TextUtils.isEmpty(otherDesc)) {
            View layout = getLayoutInflater().inflate(R.layout.message_layout_safe_event_foot, (ViewGroup) contentRecyclerView.getParent(), false);
            TextView dangerEditText = layout.findViewById(R.id.dangerEditText);
            dangerEditText.setText(otherDesc);
            addSafeExaminationToEventAdapter.addFooterView(layout);
        }
    }

    /**
     * Holds the map built by the latest save call.
     */
    private Map postParamsMap;

    @Override
    protected void save(int addType) {
        postParamsMap = getPostParamsMap();
        if (postParamsMap == null) {
            return;
        }
        if (addType == 1 || addType == 2) {
            // The number is sent as its string form, "1" or "2".
            postParamsMap.put("addType", addType == 1 ? "1" : "2");

            if (selectSafeSelfCheckGetAddrBean != null) {
                //整改部位id
                postParamsMap.put("siteId", StrUtil.getDefaultValue(selectSafeSelfCheckGetAddrBean.getMainId()));
            }
            //整改部位详细备注
            postParamsMap.put("siteDetail", StrUtil.getDefaultValue(placeNameEditText.getText()));

            //事件描述
            String dangerDesc = StrUtil.getDefaultValue(eventDescEditText.getText());
            if (!TextUtils.isEmpty(dangerDesc)) {
                postParamsMap.put("dangerDesc", dangerDesc);
            }
            //保存或者新增
            saveOrAddMethod(postParamsMap);
        } else if (addType == 3) {
            handleSafeEventMethod(postParamsMap);
        }
    }

    /**
     * Row chosen by the last click or image request; showMyDialog and the upload results read it.
     */
    private SafeSelfCheckGetInfoDetailsBean safeSelfCheckGetInfoDetailsBean;

    @Override
    protected void setDataToView(GetSafeEventDetailBean detailBean) {
        super.setDataToView(detailBean);
        //处理人
        personView.setText(StrUtil.getDefaultValue(empListForQualityBean.getRealName()));
        //重要度
        importanceView.setText(StrUtil.getDefaultValue(getContractLockContrastBean.getSdDesc()));
        //整改时限
        timeLimitEditText.setText(StrUtil.getDefaultValue(detailBean.getTimeLimit(), "0"));
        //事件描述
        String dangerDesc = StrUtil.getDefaultValue(detailBean.getDangerDesc());
        eventDescEditText.setText(dangerDesc);
        // Only in mode "3" is an empty description section hidden; setEditMode makes it visible
        // again.
        if (TextUtils.isEmpty(dangerDesc) && TextUtils.equals("3", mode)) {
            eventDescLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the header and footer between editable and read-only, and only mode "1" enables
     * inputs, red stars and hints; the adapter gets the same mode for its rows.
     */
    private void setEditMode() {
        saveTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);
        personView.setShowRedStar(TextUtils.equals("1", mode));
        personView.setRightHintText(TextUtils.equals("1", mode) ? "请选择处理人" : "");
        importanceView.setShowRedStar(TextUtils.equals("1", mode));
        importanceView.setRightHintText(TextUtils.equals("1", mode) ? "请选择重要度" : "");

        addSafeExaminationToEventAdapter.setMode(mode);

        submitButton.setVisibility(TextUtils.equals("3", mode) ? View.GONE : View.VISIBLE);
        eventDescLinearLayout.setVisibility(View.VISIBLE);
        eventDescEditText.setHint(TextUtils.equals("1", mode) ? "请输入内容" : "");
        eventDescEditText.setEnabled(TextUtils.equals("1", mode));
        timeLimitRedStarTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);
        timeLimitEditText.setHint(TextUtils.equals("1", mode) ? "请填写天数" : "");
        timeLimitEditText.setEnabled(TextUtils.equals("1", mode));
    }

    /**
     * Row that owns the current playback and its adapter position, with -1 meaning no playback;
     * closeAudioPlay reads both.
     */
    private SafeSelfCheckGetInfoDetailsBean audioSafeSelfCheckGetInfoDetailsBean;
    private int audioAdapterPosition = -1;

    /**
     * Clears the play flag on every voice of the last played row and refreshes that row if it is
     * still in range; nothing happens while no row has played.
     */
    private void closeAudioPlay() {
        MLog.e(TAG, "关闭其他音频播放:" + audioSafeSelfCheckGetInfoDetailsBean + "," + audioAdapterPosition);
        if (audioSafeSelfCheckGetInfoDetailsBean != null && audioAdapterPosition != -1) {
            //关闭播放
            List<UploadBean> rectificationVoices = audioSafeSelfCheckGetInfoDetailsBean.getRectificationVoices();
            if (CollectionUtils.isNotEmpty(rectificationVoices)) {
                for (UploadBean uploadBean : rectificationVoices) {
                    uploadBean.setPlay(false);
                }
                if (audioAdapterPosition < addSafeExaminationToEventAdapter.getItemCount()) {
                    addSafeExaminationToEventAdapter.notifyItemChanged(audioAdapterPosition);
                }
            }

        }
    }

    /**
     * Allows a voice upload only for the "handleVoice" tag and only while the selected row has
     * fewer than three voices: with 2 stored the upload starts, with 3 or no selected row a toast
     * is shown instead.
     */
    private void upLoadVoice(String tag) {
        boolean isFlag = false;
        if (TextUtils.equals(tag, "handleVoice")) {
            if (safeSelfCheckGetInfoDetailsBean != null) {
                if (CollectionUtils.isEmpty(safeSelfCheckGetInfoDetailsBean.getRectificationVoices()) || safeSelfCheckGetInfoDetailsBean.getRectificationVoices().size() < 3) {
                    isFlag = true;
                }
            }
        }
        if (!isFlag) {
            ToastUtils.show("亲，语音限制三条");
            return;
        }
        doUploadVoice(tag);
    }
}
