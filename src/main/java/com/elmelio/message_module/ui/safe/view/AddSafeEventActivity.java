/*
 * Drives a form that records a safety event and, depending on mode, either adds a rectification to
 * it or only shows it. On startup ARouter fills eventId, mode and dealFlag from the Intent, a
 * blank mode becomes "1", and setEditMode enables, hides or locks each section to match. A
 * non-empty eventId makes isStart request the event detail, and setDataToView writes that detail
 * into the views. Photos and voice clips go into two parallel sets of lists and adapters: the
 * danger set is edited in mode "1" and the handle set in mode "2". They arrive from an Intent
 * image list, from presenter results in showResult and from EventBus events in onEvent. save asks
 * getPostParamsMap to validate and build the request, then routes it by addType.
 */
package com.elmelio.message_module.ui.safe.view;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.AudioAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.audio.AudioPlayManager;
import com.elmelio.common_library.widgets.audio.IAudioPlayListener;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.safe.GetSafeEventDetailBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gives the superclass its views and mode through the overridden getters, and supplies the
 * mode-specific parts of saving, loading the detail and choosing photos.
 */
public class AddSafeEventActivity extends AbsAddSafeEventActivity {

    private AutoToolbar auto_toolbar;

    //项目名称
    private HorizontalView projectNameView;

    //过程/场所
    private HorizontalView placeView;

    //过程/场所名称
    private TextView placeNameRedStarTextView;
    private EditText placeNameEditText;

    //事件处理人
    private HorizontalView personView;

    //重要度
    private HorizontalView importanceView;

    //整改时限
    private TextView timeLimitRedStarTextView;
    private EditText timeLimitEditText;

    //隐患图片
    private LinearLayout dangerPhotoLinearLayout;
    private TextView dangerPhotoTextView;
    private RecyclerView dangerPhotoRecyclerView;
    /**
     * Photos for the danger section, stored as LocalMedia whose path is the uploaded URL. The list
     * is created in initAdapter and handed to dangerGridImageAdapter there, and every later change
     * to it is followed by notifyDataSetChanged.
     */
    private List<LocalMedia> dangerSelectList;
    public GridImageAdapter dangerGridImageAdapter;

    //事件说明
    private LinearLayout dangerExplainLinearLayout;
    private TextView dangerExplainTextView;
    private EditText dangerEditText;

    //语音图标
    private ImageView dangerVoiceImageView;
    private RecyclerView dangerVoiceRecyclerView;

    //整改图片
    private LinearLayout handlePhotoLinearLayout;
    private TextView handlePhotoTextView;
    private RecyclerView handlePhotoRecyclerView;
    /**
     * Photos for the rectification section. It mirrors dangerSelectList, is paired with
     * handleGridImageAdapter and is only added to in mode "2".
     */
    private List<LocalMedia> handlerSelectList;
    public GridImageAdapter handleGridImageAdapter;

    //整改说明
    private LinearLayout handleExplainLinearLayout;
    private TextView handleExplainTextView;
    private EditText handleEditText;

    //整改语音图标
    private ImageView handleVoiceImageView;
    private RecyclerView handleVoiceRecyclerView;


    private TextView saveTextView;

    private Button submitButton;

    /**
     * Comes from the Intent extra of the same name. When it is non-empty, isStart loads the event
     * detail and getPostParamsMap sends the id with the save.
     */
    public String eventId;

    //编辑模式：1 新增，2 整改，3 查看
    public String mode;

    /**
     * Comes from the Intent. It is sent with the detail request and, when non-empty, with every
     * save.
     */
    public String dealFlag;

    /**
     * Voice clip lists for the danger and rectification sections, each holding UploadBean items.
     * They are created with the activity, so they exist before initAdapter binds them, and
     * upLoadVoice limits each one to three clips.
     */
    private AudioAdapter dangerAudioAdapter = new AudioAdapter();
    private AudioAdapter handleAudioAdapter = new AudioAdapter();

    /**
     * The last request map built by save. It is a raw Map holding strings, lists of URL strings
     * and lists of UploadBean.
     */
    private Map postParamsMap;

    @Override
    protected View getSaveView() {
        return saveTextView;
    }

    @Override
    protected View getBackView() {
        return auto_toolbar.leftBtn;
    }

    @Override
    public HorizontalView getPlaceView() {
        return placeView;
    }

    @Override
    protected HorizontalView getDealPersonView() {
        return personView;
    }

    /**
     * Returns null until ARouter injection has run, and "1" after a blank mode has been defaulted
     * in initEventAndData.
     */
    @Override
    protected String getEditMode() {
        return mode;
    }

    @Override
    public HorizontalView getImportanceView() {
        return importanceView;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_add_safe_event;
    }

    @Override
    public Button getSubmitView() {
        return submitButton;
    }

    @Override
    protected void initView() {
        auto_toolbar = findViewById(R.id.auto_toolbar);
        saveTextView = findViewById(R.id.saveTextView);
        projectNameView = findViewById(R.id.projectNameView);
        placeView = findViewById(R.id.placeView);
        placeNameRedStarTextView = findViewById(R.id.placeNameRedStarTextView);
        placeNameEditText = findViewById(R.id.placeNameEditText);
        personView = findViewById(R.id.personView);
        importanceView = findViewById(R.id.importanceView);
        timeLimitRedStarTextView = findViewById(R.id.timeLimitRedStarTextView);
        timeLimitEditText = findViewById(R.id.timeLimitEditText);
        dangerPhotoLinearLayout = findViewById(R.id.dangerPhotoLinearLayout);
        dangerPhotoTextView = findViewById(R.id.dangerPhotoTextView);
        dangerPhotoRecyclerView = findViewById(R.id.dangerPhotoRecyclerView);
        dangerExplainLinearLayout = findViewById(R.id.dangerExplainLinearLayout);
        dangerExplainTextView = findViewById(R.id.dangerExplainTextView);
        dangerEditText = findViewById(R.id.dangerEditText);
        dangerVoiceImageView = findViewById(R.id.dangerVoiceImageView);
        dangerVoiceRecyclerView = findViewById(R.id.dangerVoiceRecyclerView);
        handlePhotoLinearLayout = findViewById(R.id.handlePhotoLinearLayout);
        handlePhotoTextView = findViewById(R.id.handlePhotoTextView);
        handlePhotoRecyclerView = findViewById(R.id.handlePhotoRecyclerView);
        handleExplainLinearLayout = findViewById(R.id.handleExplainLinearLayout);
        handleExplainTextView = findViewById(R.id.handleExplainTextView);
        handleEditText = findViewById(R.id.handleEditText);
        handleVoiceImageView = findViewById(R.id.handleVoiceImageView);
        handleVoiceRecyclerView = findViewById(R.id.handleVoiceRecyclerView);
        // Both rectification sections start hidden. setEditMode then sets their visibility for the
        // actual mode, and setDataToView refines it again in mode "3".
        handlePhotoLinearLayout.setVisibility(View.GONE);
        handleExplainLinearLayout.setVisibility(View.GONE);
        submitButton = findViewById(R.id.submitButton);

        // Without stored project info the project name stays empty, and in mode "1"
        // getPostParamsMap then rejects the form at its first check.
        LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
        if (projectInfo != null) {
            projectNameView.setText(StrUtil.getDefaultValue(projectInfo.getProjectName()));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // The tag string chooses which adapter's three-clip limit upLoadVoice checks. It also
        // equals the result type that showResult uses to put the uploaded clip into the same
        // section.
        dangerVoiceImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                upLoadVoice("dangerVoice");
            }
        });

        handleVoiceImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                upLoadVoice("handleVoice");
            }
        });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        // Injection has to come first: mode, eventId and dealFlag are null until it fills them,
        // and everything below reads mode.
        ARouter.getInstance().inject(this);
        // Registration lets onEvent receive uploaded images. It is paired with the unregister call
        // in onDestroy.
        EventBusUtils.register(this);
        // Must run before setEditMode, which calls setCanDelete, setHintAddImg and setClose on
        // adapters that initAdapter creates or configures.
        initAdapter();

        // A missing or empty mode is treated as creating a new event.
        if (TextUtils.isEmpty(mode)) {
            mode = "1";
        }

        // Location is registered only when creating an event. The other modes just show a detail
        // title.
        if (TextUtils.equals(mode, "1")) {
            auto_toolbar.setTitle("新增安全事件");
            registerLocation();
        } else {
            auto_toolbar.setTitle("安全事件详情");
        }
        setEditMode();
    }

    /**
     * Issues the detail request only when an eventId was given. It then merges any image list
     * passed in the Intent into the section that is editable for the current mode.
     */
    @Override
    protected void isStart() {
        if (!TextUtils.isEmpty(eventId)) {
            Map map = new HashMap();
            map.put("eventId", eventId);
            map.put("dealFlag", dealFlag);
            mPresenter.getSafeEventDetail(map, ApiUrls.GET_SAFE_EVENT_DETAIL);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Serializable imgList = intent.getSerializableExtra("imgList");
            if (imgList != null){
                // Assumes the extra is a List of UploadBean. Each URL is wrapped in a LocalMedia,
                // in the same way as in onEvent and showResult.
                List<UploadBean> uploadBeanList = (List<UploadBean>) imgList;
                List<LocalMedia> localMedias = new ArrayList<>();
                for (UploadBean uploadBean : uploadBeanList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedias.add(localMedia);
                }

                // In mode "3" neither list is changed, so images passed in the Intent are dropped.
                if (TextUtils.equals(mode, "1")) {
                    dangerSelectList.addAll(localMedias);
                    dangerGridImageAdapter.notifyDataSetChanged();
                } else if (TextUtils.equals(mode, "2")) {
                    handlerSelectList.addAll(localMedias);
                    handleGridImageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void initAdapter() {

        // One handler per audio adapter routes child clicks by view id: the voice icon plays that
        // item's attachment URL, and the remove area asks for confirmation before deleting it.
        dangerAudioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.iv_voice == view.getId()) {
                UploadBean bean = (UploadBean) adapter.getData().get(position);
                playAudio(bean.getAttachmentUrl(), position, dangerAudioAdapter);
            }
            else if (R.id.lin_rm == view.getId()) {
                removeAudio(position, dangerAudioAdapter);
            }
        });

        handleAudioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.iv_voice == view.getId()) {
                UploadBean bean = (UploadBean) adapter.getData().get(position);
                playAudio(bean.getAttachmentUrl(), position, handleAudioAdapter);
            }
            else if (R.id.lin_rm == view.getId()) {
                removeAudio(position, handleAudioAdapter);
            }
        });

        dangerVoiceRecyclerView.setAdapter(dangerAudioAdapter);
        handleVoiceRecyclerView.setAdapter(handleAudioAdapter);

        dangerSelectList = new ArrayList<>();
        // The third argument is the callback for adding a photo. It opens myNewAdd, and
        // NoDoubleClickUtils drops rapid repeat taps.
        dangerGridImageAdapter = new GridImageAdapter(this, (ArrayList<LocalMedia>) dangerSelectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                myNewAdd();
            }
        });
        dangerGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showMyBrowser(position, dangerSelectList);
            }
        });
        // The grid has four columns, and its own scrolling is switched off.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        dangerPhotoRecyclerView.setLayoutManager(manager);
        dangerPhotoRecyclerView.setAdapter(dangerGridImageAdapter);
        // This cap of 10 matches the 10 that showMyDialog subtracts from when it works out how
        // many more photos may be picked.
        dangerGridImageAdapter.setSelectMax(10);

        handlerSelectList = new ArrayList<>();
        handleGridImageAdapter = new GridImageAdapter(this, (ArrayList<LocalMedia>) handlerSelectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                myNewAdd();
            }
        });
        handleGridImageAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showMyBrowser(position, handlerSelectList);
            }
        });
        FullyGridLayoutManager managerTwo = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        managerTwo.setScrollEnabled(false);
        handlePhotoRecyclerView.setLayoutManager(managerTwo);
        handlePhotoRecyclerView.setAdapter(handleGridImageAdapter);
        handleGridImageAdapter.setSelectMax(10);
    }

    /**
     * Animation state is shared across both sections. onStart stops the animation on both adapters
     * before starting it on the tapped item, so at most one clip animates at a time, while stop
     * and complete affect only the adapter that started playing.
     */
    private void playAudio(String audioUrl, int postion, AudioAdapter adapter) {
        AudioPlayManager.getInstance().startPlay(this, ImageUtils.urlPath(audioUrl), new IAudioPlayListener() {
            @Override
            public void onStart(String path) {
                handleAudioAdapter.stopPlayAnim();
                dangerAudioAdapter.stopPlayAnim();
                adapter.startPlayAnim(postion);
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

    /**
     * Removal happens only on confirm. The position is the one captured when the item was tapped,
     * and cancel just closes the dialog.
     */
    private void removeAudio(int position, AudioAdapter adapter) {
        PubDialog dialog = new PubDialog(AddSafeEventActivity.this, false);
        dialog.setTitle("音频").setMessage("确定是否删除音频信息").setConfirm("确定").setConfirmCallback(() -> {
            dialog.dismiss();
            adapter.remove(position);
        }).setCancelCallback(() -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Stops any playback animation on both audio lists and undoes the EventBus registration made
     * in initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handleAudioAdapter != null) {
            handleAudioAdapter.stopPlayAnim();
        }

        if (dangerAudioAdapter != null) {
            dangerAudioAdapter.stopPlayAnim();
        }

        EventBusUtils.unregister(this);
    }

    /**
     * Validates the form for the current mode and builds the request map. At the first failed
     * check it shows a toast naming the missing field and returns null, so save stops without
     * sending anything. Mode "1" checks, in order, the project name, place, place name, handler,
     * importance, time limit, danger photos and description. Mode "2" checks only the
     * rectification photos and description. Location address, eventId and dealFlag are then added
     * when present.
     */
    private Map getPostParamsMap() {
        Map map = null;
        if (TextUtils.equals(mode, "1")) {
            if (TextUtils.isEmpty(projectNameView.getText())) {
                ToastUtils.show("项目名称不能为空");
                return null;
            }

            // selectSafeSelfCheckGetAddrBean, empListForQualityBean and
            // getContractLockContrastBean are not declared in this class. These checks only test
            // whether each one has been set.
            if (selectSafeSelfCheckGetAddrBean == null) {
                ToastUtils.show("过程/场所不能为空");
                return null;
            }

            Editable placeNameEditTextText = placeNameEditText.getText();
            if (TextUtils.isEmpty(placeNameEditTextText)) {
                ToastUtils.show("场所名不能为空");
                return null;
            }

            if (empListForQualityBean == null) {
                ToastUtils.show("处理人不能为空");
                return null;
            }

            if (getContractLockContrastBean == null) {
                ToastUtils.show("重要度不能为空");
                return null;
            }

            CharSequence timeLimitEditTextText = timeLimitEditText.getText();
            if (TextUtils.isEmpty(timeLimitEditTextText)) {
                ToastUtils.show("整改时限不能为空");
                return null;
            }

            // Only the exact text "0" is rejected here. Other text such as "00" is not caught by
            // this comparison.
            if (TextUtils.equals(timeLimitEditTextText, "0")) {
                ToastUtils.show("整改时限不能为0");
                return null;
            }

            if (CollectionUtils.isEmpty(dangerSelectList)) {
                ToastUtils.show("隐患图片不能为空");
                return null;
            }

            Editable dangerEditTextText = dangerEditText.getText();
            if (TextUtils.isEmpty(dangerEditTextText)) {
                ToastUtils.show("事件说明不能为空");
                return null;
            }

            map = new HashMap();
            // The place is sent as its main id, passed through StrUtil.getDefaultValue. The
            // handler is sent as its user code and the importance as its code value.
            map.put("siteId", StrUtil.getDefaultValue(selectSafeSelfCheckGetAddrBean.getMainId()));
            map.put("siteDetail", placeNameEditTextText.toString());
            map.put("dealUserCode", empListForQualityBean.getUserCode());
            map.put("importantLevel", getContractLockContrastBean.getSdCode());
            map.put("timeLimit", timeLimitEditTextText.toString());
            map.put("dangerDesc", dangerEditTextText.toString());

            // Photos are sent as a list of their path URLs, in the order they appear in the grid.
            List<String> imgList = new ArrayList<>();
            for (LocalMedia localMedia : dangerSelectList) {
                imgList.add(localMedia.getPathUrl());
            }

            map.put("dangerImgList", imgList);


            // The voice key is added only when at least one clip exists. With no recordings the
            // key is left out of the map entirely.
            List<UploadBean> dangerVoiceList = dangerAudioAdapter.getData();
            if (CollectionUtils.isNotEmpty(dangerVoiceList)) {
                map.put("dangerVoiceList", dangerVoiceList);
            }
        } else if (TextUtils.equals(mode, "2")) {

            if (CollectionUtils.isEmpty(handlerSelectList)) {
                ToastUtils.show("整改图片不能为空");
                return null;
            }

            Editable handleEditTextText = handleEditText.getText();
            if (TextUtils.isEmpty(handleEditTextText)) {
                ToastUtils.show("整改说明不能为空");
                return null;
            }

            map = new HashMap();
            // Mode "2" sends only the rectification fields. The event's original data is
            // identified by the eventId added below.
            map.put("reformDesc", handleEditTextText.toString());

            List<String> imgList = new ArrayList<>();
            for (LocalMedia localMedia : handlerSelectList) {
                imgList.add(localMedia.getPathUrl());
            }

            map.put("reformImgList", imgList);

            List<UploadBean> handleVoiceList = handleAudioAdapter.getData();
            if (CollectionUtils.isNotEmpty(handleVoiceList)) {
                map.put("reformVoiceList", handleVoiceList);
            }
        }
        // The stored location address is attached only when the address is non-empty.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        if (locationInfo != null) {
            String address = locationInfo.getAddress();
            if (!TextUtils.isEmpty(address)){
                map.put("positionAddress", address);
            }
        }

        // eventId and dealFlag are added only when non-empty. A new event created without an id
        // carries neither key.
        if (!TextUtils.isEmpty(eventId)) {
            map.put("eventId", eventId);
        }

        if (!TextUtils.isEmpty(dealFlag)) {
            map.put("dealFlag", dealFlag);
        }

        return map;
    }

    /**
     * Runs on the main thread. It handles two event codes: one carries a List of UploadBean and
     * the other a single UploadBean. In both cases each URL becomes a LocalMedia that is appended
     * to the section editable in the current mode, and mode "3" ignores both events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        if (-1250 == anyEventType.getEventCode()) {
            List<UploadBean> uploadBeanList = (List<UploadBean>) anyEventType.getAnyData();
            List<LocalMedia> localMedias = new ArrayList<>();
            for (UploadBean uploadBean : uploadBeanList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBean.getUrl());
                localMedias.add(localMedia);
            }

            if (TextUtils.equals(mode, "1")) {
                dangerSelectList.addAll(localMedias);
                dangerGridImageAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(mode, "2")) {
                handlerSelectList.addAll(localMedias);
                handleGridImageAdapter.notifyDataSetChanged();
            }
        } else if (-1240 == anyEventType.getEventCode()) {
            UploadBean uploadBean = (UploadBean) anyEventType.getAnyData();
            List<LocalMedia> localMedias = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            localMedias.add(localMedia);

            if (TextUtils.equals(mode, "1")) {
                dangerSelectList.addAll(localMedias);
                dangerGridImageAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(mode, "2")) {
                handlerSelectList.addAll(localMedias);
                handleGridImageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies the mode to every field. Mode "1" makes the top fields and the danger section
     * editable, with red stars, hints and the save text. Mode "2" locks those and opens only the
     * rectification photos, description and voice. Mode "3" locks everything. Each setHintAddImg
     * call receives the opposite of that section's editable flag.
     */
    private void setEditMode() {
        projectNameView.setShowRedStar(TextUtils.equals("1", mode));
        placeView.setShowRedStar(TextUtils.equals("1", mode));
        placeView.setRightHintText(TextUtils.equals("1", mode) ? "请选择过程/场所" : "");

        placeNameRedStarTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);
        placeNameEditText.setHint(TextUtils.equals("1", mode) ? "请输入过程/场所名" : "");
        placeNameEditText.setEnabled(TextUtils.equals("1", mode));

        personView.setShowRedStar(TextUtils.equals("1", mode));
        personView.setRightHintText(TextUtils.equals("1", mode) ? "请选择事件处理人" : "");

        importanceView.setShowRedStar(TextUtils.equals("1", mode));
        importanceView.setRightHintText(TextUtils.equals("1", mode) ? "请选择重要度" : "");

        timeLimitRedStarTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);
        timeLimitEditText.setHint(TextUtils.equals("1", mode) ? "请填写天数" : "");
        timeLimitEditText.setEnabled(TextUtils.equals("1", mode));

        // The submit button is hidden only in mode "3". Modes "1" and "2" both submit, through
        // different addType values passed to save.
        submitButton.setVisibility(TextUtils.equals("3", mode) ? View.GONE : View.VISIBLE);

        saveTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);
        dangerPhotoLinearLayout.setVisibility(View.VISIBLE);
        dangerPhotoTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);

        dangerGridImageAdapter.setCanDelete(TextUtils.equals("1", mode));
        dangerGridImageAdapter.setHintAddImg(!TextUtils.equals("1", mode));

        dangerExplainLinearLayout.setVisibility(View.VISIBLE);
        dangerEditText.setEnabled(TextUtils.equals("1", mode));
        dangerExplainTextView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);

        dangerAudioAdapter.setClose(TextUtils.equals("1", mode));
        dangerVoiceImageView.setVisibility(TextUtils.equals("1", mode) ? View.VISIBLE : View.GONE);

        // The rectification sections are shown in both "2" and "3". In mode "3", setDataToView
        // hides them again when the detail has no reform content.
        handlePhotoLinearLayout.setVisibility(TextUtils.equals("1", mode) ? View.GONE : View.VISIBLE);
        handlePhotoTextView.setVisibility(TextUtils.equals("2", mode) ? View.VISIBLE : View.GONE);
        handleExplainLinearLayout.setVisibility(TextUtils.equals("1", mode) ? View.GONE : View.VISIBLE);

        handleEditText.setEnabled(TextUtils.equals("2", mode));
        handleExplainTextView.setVisibility(TextUtils.equals("2", mode) ? View.VISIBLE : View.GONE);

        handleAudioAdapter.setClose(TextUtils.equals("2", mode));
        handleVoiceImageView.setVisibility(TextUtils.equals("2", mode) ? View.VISIBLE : View.GONE);

        handleGridImageAdapter.setCanDelete(TextUtils.equals("2", mode));
        handleGridImageAdapter.setHintAddImg(!TextUtils.equals("2", mode));
    }

    /**
     * Does nothing when validation returned null or an empty map. For addType 1 or 2, the value is
     * stored as a string (2 becomes "2") and the map goes to saveOrAddMethod. For 3 it goes to
     * handleSafeEventMethod. Any other value builds the map but sends nothing.
     */
    @Override
    protected void save(int addType) {

        postParamsMap = getPostParamsMap();
        if (postParamsMap == null || postParamsMap.size() == 0) {
            return;
        }

        switch (addType) {
            case 1:
            case 2:
                postParamsMap.put("addType", addType == 1 ? "1" : "2");
                saveOrAddMethod(postParamsMap);
                break;
            case 3:
                handleSafeEventMethod(postParamsMap);
                break;
        }
    }

    /**
     * Reads selectSafeSelfCheckGetAddrBean, empListForQualityBean and getContractLockContrastBean
     * right after the superclass call, so all three must be non-null by then.
     */
    @Override
    protected void setDataToView(GetSafeEventDetailBean getSafeEventDetailBean) {
        super.setDataToView(getSafeEventDetailBean);

        placeView.setText(StrUtil.getDefaultValue(selectSafeSelfCheckGetAddrBean.getMainName()));

        placeNameEditText.setText(StrUtil.getDefaultValue(getSafeEventDetailBean.getSiteDetail()));

        personView.setText(StrUtil.getDefaultValue(empListForQualityBean.getRealName()));

        importanceView.setText(StrUtil.getDefaultValue(getContractLockContrastBean.getSdDesc()));

        // Unlike the other fields, this call passes "0" as the second argument to getDefaultValue.
        timeLimitEditText.setText(StrUtil.getDefaultValue(getSafeEventDetailBean.getTimeLimit(), "0"));

        List<String> dangerImgList = getSafeEventDetailBean.getDangerImgList();
        // Both photo lists are cleared before they are refilled, so loading the detail again
        // replaces the earlier photos instead of appending to them.
        dangerSelectList.clear();
        if (CollectionUtils.isNotEmpty(dangerImgList)) {
            for (String url : dangerImgList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(url);
                dangerSelectList.add(localMedia);
            }
            dangerGridImageAdapter.notifyDataSetChanged();
        }

        // In read-only or rectification mode the danger hint is cleared, so an empty description
        // shows blank rather than a prompt to type.
        if (TextUtils.equals(mode, "3") || TextUtils.equals(mode, "2")) {
            dangerEditText.setHint("");
        }
        dangerEditText.setText(StrUtil.getDefaultValue(getSafeEventDetailBean.getDangerDesc()));

        dangerAudioAdapter.setNewData(getSafeEventDetailBean.getDangerVoiceList());

        List<String> reformImgList = getSafeEventDetailBean.getReformImgList();

        handlerSelectList.clear();
        if (CollectionUtils.isNotEmpty(reformImgList)) {
            for (String url : reformImgList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(url);
                handlerSelectList.add(localMedia);
            }
            handleGridImageAdapter.notifyDataSetChanged();
        }

        if (TextUtils.equals(mode, "3")) {
            handleEditText.setHint("");
        }
        handleEditText.setText(StrUtil.getDefaultValue(getSafeEventDetailBean.getReformDesc()));

        handleAudioAdapter.setNewData(getSafeEventDetailBean.getReformVoiceList());

        // In mode "3" the two rectification sections appear only when the detail has at least one
        // reform photo, a non-empty reform description or a reform voice clip. Otherwise both are
        // hidden together.
        if (TextUtils.equals(mode, "3")) {
            if (CollectionUtils.isEmpty(handlerSelectList) && TextUtils.isEmpty(StrUtil.getDefaultValue(getSafeEventDetailBean.getReformDesc()))
            && CollectionUtils.isEmpty(getSafeEventDetailBean.getReformVoiceList())) {
                handlePhotoLinearLayout.setVisibility(View.GONE);
                handleExplainLinearLayout.setVisibility(View.GONE);
            } else {
                handlePhotoLinearLayout.setVisibility(View.VISIBLE);
                handleExplainLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Recording is allowed only while the chosen section holds fewer than three clips. With 2
     * clips the upload proceeds; with 3 a toast appears and doUploadVoice is not called.
     */
    private void upLoadVoice(String button) {

        boolean isRecord = false;
        if (TextUtils.equals(button, "dangerVoice")) {
            isRecord = !(!CollectionUtils.isEmpty(dangerAudioAdapter.getData()) && dangerAudioAdapter.getItemCount() >= 3);
        } else if (TextUtils.equals(button, "handleVoice")) {
            isRecord = !(!CollectionUtils.isEmpty(handleAudioAdapter.getData()) && handleAudioAdapter.getItemCount() >= 3);
        }

        if (!isRecord) {
            ToastUtils.show("亲，语音限制三条");
            return;
        }

        doUploadVoice(button);
    }

    /**
     * Offers three sources for new photos, and the limit for each depends on the mode. The in-app
     * picker gets 10 minus the current list size; in mode "3" the size counts as 0, so it gets 10.
     * The album limit uses the danger adapter only in mode "1" and the handle adapter otherwise,
     * and subtracts one from its item count: an item count of 4 gives 10 - 3 = 7.
     */
    @Override
    protected void showMyDialog() {

        String[] strings = new String[]{StringUtils.getString(R.string.select_photo_from_app),
                StringUtils.getString(R.string.take_photo),
                StringUtils.getString(R.string.select_photo_from_album)};

        List<String> datas = Arrays.asList(strings);
        CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(atys);
        commonBottomChooseDialog.setOnItemClickLister((position) -> {
            if (position == 0) {
                int itemCount = 0;
                if (TextUtils.equals(mode, "1")) {
                    itemCount = dangerSelectList.size();
                } else if (TextUtils.equals(mode, "2")) {
                    itemCount = handlerSelectList.size();
                }
                int max = 10 - itemCount;
                Postcard routerPostcard = ARouter.getInstance().build("/home/pictureListActivity");
                routerPostcard.withInt("type", 4);
                routerPostcard.withInt("max", max);
                routerPostcard.navigation(atys);
            } else if (position == 1) {
                // The camera route is told to use the safe module. The picture results from these
                // routes reach this screen through the EventBus events handled in onEvent.
                Postcard routerPostcard = ARouter.getInstance().build("/common/CameraXPubActivity");
                routerPostcard.withInt("setType", 5);
                routerPostcard.withString("moduleType", "safeModule");
                routerPostcard.navigation(atys);
            } else if (position == 2) {
                int allDrageCount = TextUtils.equals(mode, "1") ? dangerGridImageAdapter.getItemCount() : handleGridImageAdapter.getItemCount();
                int max = 10 - (allDrageCount - 1);
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, max, 1, false, true, true));
            }
        });

        commonBottomChooseDialog.show();
        commonBottomChooseDialog.setList(datas);
    }

    /**
     * Dispatches each presenter result by its type string. Uploaded photos are wrapped as
     * LocalMedia and appended to the section editable in the current mode. Voice results are added
     * to the audio adapter whose tag matches. A successful save posts an EventBus code and closes
     * the screen.
     */
    @Override
    public void showResult(Object o, String type) {
        super.showResult(o, type);

        if (TextUtils.equals("uploadPhoto", type)) {
            List<UploadBean> uploadBeanList = (List<UploadBean>)o;
            if (CollectionUtils.isNotEmpty(uploadBeanList)) {
                List<LocalMedia> localMediaList = new ArrayList<>();
                for (UploadBean uploadBean : uploadBeanList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMediaList.add(localMedia);
                }
                if (TextUtils.equals(mode, "1")) {
                    dangerSelectList.addAll(localMediaList);
                    dangerGridImageAdapter.notifyDataSetChanged();
                } else if (TextUtils.equals(mode, "2")) {
                    handlerSelectList.addAll(localMediaList);
                    handleGridImageAdapter.notifyDataSetChanged();
                }
            }
        } else if (TextUtils.equals("dangerVoice", type)) {
            List<UploadBean> uploadBeanList = (List<UploadBean>)o;
            dangerAudioAdapter.addData(uploadBeanList);
        } else if (TextUtils.equals("handleVoice", type)) {
            List<UploadBean> uploadBeanList = (List<UploadBean>)o;
            handleAudioAdapter.addData(uploadBeanList);
        } else if (TextUtils.equals(type, ApiUrls.SAVE_SAFE_EVENT)) {
            EventBusUtils.post(-1207);
            finish();
        }
    }
}
