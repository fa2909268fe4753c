/*
 * Shows a batch of alarms passed in the launch Intent and sends one bulk action for all of them:
 * feedback, appeal or confirmation. initEventAndData injects the route extras, builds the views,
 * attaches listeners and only then fills data. This order lets initData rely on the adapter and
 * views already existing. initData picks the mode from alarmRemindModel and isDeal and stores it
 * in dealType, and the submit button sends every remaining alarm id through the presenter
 * according to that value. Photos are compressed, uploaded, and their returned URLs kept in
 * selectList for the request body. A successful batch call posts an event-bus message, returns
 * RESULT_OK and closes the screen.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MaxLimitRecyclerView;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.adapter.AlertDealListAdapter;
import com.elmelio.home_module.ui.alert.car_alert.presenter.CarAlertPresenter;
import com.elmelio.home_module.ui.alert.car_alert.presenter.ICarAlertContract;
import com.elmelio.network_library.model.FeedbackHandleTypeListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmBean;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import okhttp3.MultipartBody;

/**
 * des:批量处理页面
 */
public class AlertDealListActivity extends BaseMvpActivity<ICarAlertContract.Presenter> implements ICarAlertContract.View {
    private AutoToolbar autoToolbar;//标题
    private TextView carProjectNoTextView;
    private TextView carNoTextView;//车牌号
    /**
     * Used in feedback and appeal modes, while contentRecyclerView is used in confirm mode.
     * initData attaches the adapter to only one of the two and hides the other.
     */
    private MaxLimitRecyclerView recyclerView;
    private RecyclerView contentRecyclerView;//内容
    private LinearLayout bottomLinearLayout;//底部其他布局
    /**
     * Shown together with dealTypeLinearLayout only for models 1, 2, 3, 4 and 8, the models that
     * need a feedback reason.
     */
    private View dealTypeView;
    private LinearLayout dealTypeLinearLayout;//底部 反馈类型
    private TextView dealTypeTextView;//底部 反馈类型
    /**
     * Hidden in feedback mode, where the remark is optional.
     */
    private View redStarView;
    private TextView titleTextView;//标题
    private EditText editText;//输入框
    private TextView countTextView;//输入框字数统计
    private TextView photoCountTextView;//照片数量
    private RecyclerView photoRecyclerView;//照片

    private Button appealButton;//申诉
    private Button submitButton;//提交

    private String TAG = AlertDealListActivity.class.getSimpleName();
    private AlertDealListAdapter alertDealListAdapter;

    /**
     * Stays null when the BatchHandleAlarmBean extra is missing or of another type. In that case
     * the appeal button does nothing.
     */
    public BatchHandleAlarmBean batchHandleAlarmBean;//数据

    /**
     * Set from the route extras by the injector. It decides the mode in initData, the
     * required-reason check in feedBackList and the detail route in goAlarmDetails.
     */
    public String alarmRemindModel;
    String alarmRemindModelName;
    /**
     * Filled from the alarmSourceType extra and sent as sourceType in all three batch requests.
     */
    String sourceType;
    String projectId;
    public boolean isDeal;//true是处理页面 false是详情页面


    /**
     * After initData, dealType holds one of these three codes. Submit branches on it, and any
     * value other than 1 or 2 is treated as confirm.
     */
    private static final String FEED_BACK_DEAL_TYPE = "1";//反馈
    private static final String APPEAL_DEAL_TYPE = "2";//申诉
    private static final String CONFIRM_DEAL_TYPE = "3";//确认
    private static final String SUBMIT_TEXT = "提交";
    private static final String CONFIRM_TEXT = "确认";//确认

    private String dealType;
    /**
     * Null until the first tap on the type selector. While it is empty, each tap requests the list
     * again instead of opening the dialog.
     */
    private List<FeedbackHandleTypeListBean> feedbackHandleTypeListBeans;

    private LinearLayout bottomButtonLinearLayout;//底部按钮布局

    /**
     * Built once from the list loaded at that moment; later calls only show it again.
     */
    private MySelectDialog dialog;

    private GridImageAdapter gridImageAdapter;

    /**
     * Holds uploaded photos by server URL only. The grid adapter is built on this same list, so
     * appending to it and notifying the adapter updates the grid.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Matches the "/30" shown by the photo counter label.
     */
    private final int maxSelectPhoto = 30;
    /**
     * Request code for the appeal screen opened from confirm mode; onActivityResult checks it.
     */
    private int REQUEST_DEAL_LIST = 308;//跳转到处理页面


    /**
     * Set by the selector dialog. feedBackList requires it for models 1, 2, 3, 4 and 8 and sends
     * it whenever it is non-empty.
     */
    private String feedbackHandleType;

    /**
     * Fills the adapter from the Intent, then configures the bottom area and the host list for the
     * mode chosen from alarmRemindModel and isDeal.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Any other extra type is ignored, so the title, list and car labels keep their layout
            // values and the button bar is not made visible.
            Serializable bean = intent.getSerializableExtra("BatchHandleAlarmBean");
            if (bean instanceof BatchHandleAlarmBean) {
                batchHandleAlarmBean = (BatchHandleAlarmBean) bean;
                String alarmTypeName = batchHandleAlarmBean.getAlarmTypeName();
                autoToolbar.setTitle(StrUtil.getDefaultValue(alarmTypeName, "异常列表"));
                List<BatchHandleAlarmListBean> list = batchHandleAlarmBean.getList();
                alertDealListAdapter.setNewData(list);
                String manufacturingNo = batchHandleAlarmBean.getManufacturingNo();
                carProjectNoTextView.setText(StrUtil.getDefaultValue(manufacturingNo));
                String vbiLicense = batchHandleAlarmBean.getVbiLicense();
                carNoTextView.setText(StrUtil.getDefaultValue(vbiLicense));
                bottomButtonLinearLayout.setVisibility(View.VISIBLE);
            }
        }
        MLog.e(TAG, "alarmRemindModel::::" + alarmRemindModel);
        // Models 31 and 13 are split by isDeal. True gives editable appeal on recyclerView. False
        // gives a read-only confirm view on contentRecyclerView with the appeal button shown.
        if (TextUtils.equals(alarmRemindModel, "31") || TextUtils.equals(alarmRemindModel, "13")) {
            titleTextView.setText("申诉理由");
            editText.setHint("请输入申诉理由，最多200字符");
            if (isDeal) {
                contentRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(alertDealListAdapter);
                dealType = APPEAL_DEAL_TYPE;
                //申诉类型
                bottomLinearLayout.setVisibility(View.VISIBLE);
                submitButton.setText(SUBMIT_TEXT);
                appealButton.setVisibility(View.GONE);
            } else {
                contentRecyclerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                contentRecyclerView.setAdapter(alertDealListAdapter);
                // Confirm mode hides the remark and photo area because confirmList sends only the
                // source type and ids.
                dealType = CONFIRM_DEAL_TYPE;
                //确认类型
                bottomLinearLayout.setVisibility(View.GONE);
                appealButton.setVisibility(View.VISIBLE);
                submitButton.setText(CONFIRM_TEXT);
            }
        } else {
            // Every other model, including an empty one, uses feedback mode.
            contentRecyclerView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(alertDealListAdapter);
            dealType = FEED_BACK_DEAL_TYPE;
            //反馈类型的类型
            if (TextUtils.equals(alarmRemindModel, "3") ||
                    TextUtils.equals(alarmRemindModel, "4") ||
                    TextUtils.equals(alarmRemindModel, "8") ||
                    TextUtils.equals(alarmRemindModel, "2") ||
                    TextUtils.equals(alarmRemindModel, "1")) {
                dealTypeLinearLayout.setVisibility(View.VISIBLE);
                dealTypeView.setVisibility(View.VISIBLE);
            }
            redStarView.setVisibility(View.GONE);
            titleTextView.setText("备注");
            editText.setHint("请输入备注，最多200字符");

            bottomLinearLayout.setVisibility(View.VISIBLE);
            appealButton.setVisibility(View.GONE);
            //反馈类型
            submitButton.setText(SUBMIT_TEXT);

        }
    }

    /**
     * The item listener copies the tapped entry's code into feedbackHandleType and its name into
     * the label. The dialog is only created while the type list is non-empty, because both callers
     * check the list first.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new MySelectDialog(atys);
            dialog.setData(feedbackHandleTypeListBeans);
            dialog.show();
            dialog.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                feedbackHandleType = feedbackHandleTypeListBeans.get(position).getFeedbackHandleType();
                dealTypeTextView.setText(feedbackHandleTypeListBeans.get(position).getFeedbackHandleTypeName());
            });
        } else {
            dialog.show();
        }
    }

    private void initEvent() {
        alertDealListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.deleteImageView) {
                List<BatchHandleAlarmListBean> data = alertDealListAdapter.getData();
                // Deleting is refused when only one alarm is left, so a submit never sends an
                // empty id list from this path.
                if (CollectionUtils.isNotEmpty(data) && data.size() > 1) {
                    alertDealListAdapter.remove(position);
                } else {
                    ToastUtils.show("最少包含一条数据");
                }
            }
        });

        // A row tap opens that single alarm's read-only detail; see goAlarmDetails.
        alertDealListAdapter.setOnItemClickListener((adapter, view, position) -> {
            BatchHandleAlarmListBean item = alertDealListAdapter.getItem(position);
            goAlarmDetails(item);
        });

        findViewById(R.id.selectTypeLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The first tap fetches the types, and showResult opens the dialog when they
                // arrive. Later taps reuse the loaded list without a new request.
                if (CollectionUtils.isEmpty(feedbackHandleTypeListBeans)) {
                    Map<String, Object> map = new HashMap<>();
                    // The model filter is only sent when present; with none, the request carries
                    // an empty map.
                    if (!TextUtils.isEmpty(alarmRemindModel)) {
                        map.put("alarmRemindModel", alarmRemindModel);
                    }
                    mPresenter.getFeedbackHandleTypeList(map, ApiUrls.FEEDBACK_HANDLE_TYPE_LIST);
                } else {
                    initDialog();
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only updates the counter, e.g. 12 characters show "12/200"; it does
                // not cut longer input.
                String value = StrUtil.getDefaultValue(editText.getText());
                countTextView.setText(value.length() + "/200");
            }
        });

        // Tapping the add tile, outside a double-click window, goes through the camera permission
        // request before the source chooser appears.
        gridImageAdapter = new GridImageAdapter(this, selectList, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                myNewAdd();
            }
        });
        gridImageAdapter.setSelectMax(maxSelectPhoto);
        // Four columns with scrolling turned off, so the grid grows with its content inside the
        // page.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        photoRecyclerView.setLayoutManager(manager);
        photoRecyclerView.setAdapter(gridImageAdapter);
        gridImageAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showMyBrowser(position);
            }
        });

        // The counter is recounted from selectList after the adapter handles the deletion.
        gridImageAdapter.setOnDelClickListener(position -> {
            photoCountTextView.setText(CollectionUtils.size(selectList) + "/30");
        });

        // Opens this same route in appeal mode with the same batch and waits for its result under
        // REQUEST_DEAL_LIST.
        appealButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (batchHandleAlarmBean != null) {
                    Postcard postcard = ARouter.getInstance().build("/home/alertDealListActivity");
                    postcard.withSerializable("BatchHandleAlarmBean", batchHandleAlarmBean);
                    postcard.withString("alarmRemindModel", alarmRemindModel);
                    // The source type comes from the batch bean here, while the other strings come
                    // from this screen's route extras.
                    postcard.withString("alarmSourceType", batchHandleAlarmBean.getSourceType());
                    postcard.withString("alarmRemindModelName", batchHandleAlarmBean.getAlarmTypeName());
                    postcard.withString("projectId", projectId);
                    postcard.withBoolean("isDeal", true);
                    postcard.navigation(atys, REQUEST_DEAL_LIST);
                }
            }
        });

        submitButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Ids are collected in current list order from whatever rows remain after
                // deletions.
                List<BatchHandleAlarmListBean> data = alertDealListAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    List<String> alarmIdList = new ArrayList<>();
                    for (BatchHandleAlarmListBean alarmListBean : data) {
                        alarmIdList.add(alarmListBean.getAlarmId());
                    }
                    if (TextUtils.equals(dealType, FEED_BACK_DEAL_TYPE)) {
                        feedBackList(alarmIdList);
                    } else if (TextUtils.equals(dealType, APPEAL_DEAL_TYPE)) {
                        // Only appeal requires text; feedback may send an empty remark.
                        if (TextUtils.isEmpty(StrUtil.getDefaultValue(editText.getText()))) {
                            ToastUtils.show("申诉理由不能为空");
                            return;
                        }
                        appealList(alarmIdList);
                    } else {
                        // Confirm does not send at once; it asks for confirmation first.
                        confirmList(alarmIdList);
                    }
                } else {
                    ToastUtils.show("已经没有可以批量处理的数据了");
                }
            }
        });
    }

    /**
     * Builds the batch-feedback body. sourceType, alarmIdList and remark are always set,
     * pictureUrlList only when photos exist, and feedbackHandleType when chosen. For example, two
     * alarms under model 5 with no photo and no reason send just the first three keys.
     */
    private void feedBackList(List<String> alarmIdList) {
        if (TextUtils.equals(alarmRemindModel, "3") ||
                TextUtils.equals(alarmRemindModel, "4") ||
                TextUtils.equals(alarmRemindModel, "8") ||
                TextUtils.equals(alarmRemindModel, "2") ||
                TextUtils.equals(alarmRemindModel, "1")) {
            // A missing reason for these five models stops the submit with a toast and sends
            // nothing.
            if (TextUtils.isEmpty(feedbackHandleType)) {
                ToastUtils.show("请选择反馈原因");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("sourceType", sourceType);
        map.put("alarmIdList", alarmIdList);
        map.put("remark", StrUtil.getDefaultValue(editText.getText()));
        List<String> url = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (LocalMedia localMedia : selectList) {
                url.add(localMedia.getPathUrl());
            }
        }
        if (CollectionUtils.isNotEmpty(url)) {
            map.put("pictureUrlList", url);
        }
        if (!TextUtils.isEmpty(feedbackHandleType)) {
            map.put("feedbackHandleType", feedbackHandleType);
        }

        MLog.e(TAG, "======批量反馈=====");
        mPresenter.addBatchAlarmFeedback(map, ApiUrls.BATCH_ALARM_FEEDBACK);
    }

    /**
     * Like feedback, but adds alarmProjectId from the route's projectId and carries no handle
     * type.
     */
    private void appealList(List<String> alarmIdList) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceType", sourceType);
        map.put("alarmIdList", alarmIdList);
        map.put("alarmProjectId", projectId);
        map.put("remark", StrUtil.getDefaultValue(editText.getText()));
        List<String> url = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (LocalMedia localMedia : selectList) {
                url.add(localMedia.getPathUrl());
            }
        }
        if (!CollectionUtils.isEmpty(url)) {
            map.put("pictureUrlList", url);
        }

        MLog.e(TAG, "======批量申诉=====");
        mPresenter.addBatchAlarmAppeal(map, ApiUrls.BATCH_ALARM_APPEAL);
    }

    /**
     * The body holds only sourceType and the ids. The request runs from the dialog's confirm
     * callback.
     */
    private void confirmList(List<String> alarmIdList) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceType", sourceType);
        map.put("alarmIdList", alarmIdList);

        MLog.e(TAG, "======批量确认=====");
        showConfirmDialog(map);
    }

    /**
     * Maps the model code to a read-only detail route. Models 1 and 2 are not in the switch and
     * open an H5 report page instead. Any other unlisted or empty model opens nothing.
     */
    private void goAlarmDetails(BatchHandleAlarmListBean item) {
        String alarmDetailsActivityPath = "";
        if (!TextUtils.isEmpty(alarmRemindModel)) {
            switch (alarmRemindModel) {
                case "12":
                    alarmDetailsActivityPath = "/home/car_alert/speedFeedBackDetailsActivity";
                    break;
                case "13":
                    alarmDetailsActivityPath = "/home/car_alert/safeAlertDetailsActivity";
                    break;
                case "31":
                    alarmDetailsActivityPath = "/home/car_alert/speedAlertDetailsActivity";
                    break;
                case "10":
                    alarmDetailsActivityPath = "/home/car_alert/carKeepWarningDetailsActivity";
                    break;
                case "8":
                    alarmDetailsActivityPath = "/home/car_alert/gPSAlertDetailsActivity";
                    break;
                case "5":
                case "6":
                case "7":
                case "29":
                    alarmDetailsActivityPath = "/home/car_alert/carKeepAlertDetailsActivity";
                    break;
                case "9":
                    alarmDetailsActivityPath = "/home/car_alert/safeEquipmentAlertDetailsActivity";
                    break;
                case "30":
                    alarmDetailsActivityPath = "/home/car_alert/carUseLowAlertDetailsActivity";
                    break;
                case "4":
                    alarmDetailsActivityPath = "/home/car_alert/gasBillMonthProjectAlertDetailsActivity";
                    break;
                case "3":
                    alarmDetailsActivityPath = "/home/car_alert/gasBillMonthHeightAlertDetailsActivity";
                    break;
                case "14":
                case "15":
                case "17":
                case "18":
                case "76":
                    alarmDetailsActivityPath = "/home/abnormalDetailsActivity";
                    break;
                case "11":
                    alarmDetailsActivityPath = "/home/car_alert/anomalySpecialDetailsActivity";
                    break;
                default:
                    break;
            }
        }
        // Models 2 and 1 build the same H5 URL, differing only in alarmType (totalOil or oil). It
        // carries the stored login token, account, role and project id, plus readOnly=true.
        if (TextUtils.equals(alarmRemindModel, "2")) {
            String url = "";
            url = Consts.HOST + "/h5/alarmFormDist/#/month/?" +
                    "userToken=" + Storage.getInstance().getLoginInfo().getUserToken() + "&" +
                    "accountId=" + Storage.getInstance().getLoginInfo().getAccountId() + "&" +
                    "versionCode=1.0&versionNum=1&versionType=1" + "&" +
                    "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() + "&" +
                    "projectId=" + Storage.getInstance().getProjectId() + "&" +
                    "alarmType=totalOil" + "&" +
                    "alarmId=" + item.getAlarmId() +
                    "&readOnly=true";

            Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
            postcard.withString("title", "");
            postcard.withString("toUrl", url);
            postcard.withInt("pageTag", 1);
            postcard.navigation(this);
        } else if (TextUtils.equals(alarmRemindModel, "1")) {
            String url = "";
            url = Consts.HOST + "/h5/alarmFormDist/#/month/?" +
                    "userToken=" + Storage.getInstance().getLoginInfo().getUserToken() + "&" +
                    "accountId=" + Storage.getInstance().getLoginInfo().getAccountId() + "&" +
                    "versionCode=1.0&versionNum=1&versionType=1" + "&" +
                    "position=0.0,0.0&roleCode=" + Storage.getInstance().getLoginInfo().getRoleCode() + "&" +
                    "projectId=" + Storage.getInstance().getProjectId() + "&" +
                    "alarmType=oil" + "&" +
                    "alarmId=" + item.getAlarmId() +
                    "&readOnly=true";

            Postcard postcard = ARouter.getInstance().build("/common/noticeWebViewActivity");
            postcard.withString("title", "");
            postcard.withString("toUrl", url);
            postcard.withInt("pageTag", 1);
            postcard.navigation(this);
        }

        // Detail screens receive this screen's route extras plus the tapped alarm id and a
        // read-only flag.
        if (!TextUtils.isEmpty(alarmDetailsActivityPath)) {
            Postcard postcard = ARouter.getInstance().build(alarmDetailsActivityPath);
            postcard.withString("alarmRemindModel", alarmRemindModel);
            postcard.withString("alarmRemindModelName", alarmRemindModelName);
            postcard.withString("alarmSourceType", sourceType);
            postcard.withString("projectId", projectId);
            postcard.withString("alarmId", item.getAlarmId());
            postcard.withBoolean("readOnlyMode", true);
            postcard.navigation(this);
        }
    }

    /**
     * The adapter is created here so initEvent can attach listeners to it before initData fills
     * it.
     */
    private void initView() {
        autoToolbar = findViewById(R.id.autoToolbar);
        carProjectNoTextView = findViewById(R.id.carProjectNoTextView);
        carNoTextView = findViewById(R.id.carNoTextView);
        recyclerView = findViewById(R.id.recyclerView);
        contentRecyclerView = findViewById(R.id.contentRecyclerView);

        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        dealTypeLinearLayout = findViewById(R.id.dealTypeLinearLayout);
        dealTypeTextView = findViewById(R.id.dealTypeTextView);
        dealTypeView = findViewById(R.id.dealTypeView);
        redStarView = findViewById(R.id.redStarView);
        titleTextView = findViewById(R.id.titleTextView);
        editText = findViewById(R.id.editText);
        countTextView = findViewById(R.id.countTextView);
        photoCountTextView = findViewById(R.id.photoCountTextView);
        photoRecyclerView = findViewById(R.id.photoRecyclerView);
        appealButton = findViewById(R.id.appealButton);
        submitButton = findViewById(R.id.submitButton);
        alertDealListAdapter = new AlertDealListAdapter();

        bottomButtonLinearLayout = findViewById(R.id.bottomButtonLinearLayout);
    }


    /**
     * The chooser dialog only opens once the camera permission group is granted.
     */
    private void myNewAdd() {
        PermissionUtils2.requestPermission(this,
                StringUtils.getString(R.string.permission_camera),
                new PermissionCallback() {
                    @Override
                    public void success() {
                        showMyDialog();
                    }
                }, PermissionData.Group.CAMERA);


    }

    /**
     * The dialog is dismissed before the request is sent; the outcome arrives in showResult under
     * BATCH_CONFIRMATION_ALARM.
     */
    private void showConfirmDialog(Map<String, Object> map) {
        PubDialog confirmDialog = new PubDialog(this);
        confirmDialog.setMessage("您确定要确认吗");
        confirmDialog.setCancel("取消");
        confirmDialog.setConfirm("确定");
        confirmDialog.setConfirmCallback(() -> {
            confirmDialog.dismiss();
            mPresenter.batchConfirmationAlarm(map, ApiUrls.BATCH_CONFIRMATION_ALARM);
        });
        confirmDialog.show();
    }

    /**
     * Wraps each stored URL, converted through ImageUtils.urlPath, in a new LocalMedia for the
     * viewer, which opens at the tapped position. Nothing opens while selectList is empty.
     */
    private void showMyBrowser(int position) {
        if (CollectionUtils.isNotEmpty(selectList)) {
            List<LocalMedia> photos = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                photos.add(new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
            }
            CommonImageDialog commonImageDialog = new CommonImageDialog(this, photos, position);
            commonImageDialog.show();
        }
    }

    private void showMyDialog() {
        CommonBottomChooseDialog commonBottomChooseDialog = new CommonBottomChooseDialog(atys);

        commonBottomChooseDialog.setOnItemClickLister(position -> {
            if (position == 0) {//拍照
                takeSystemPhoto();
            } else if (position == 1) {//相册
                // Remaining album slots are the limit minus one less than the grid item count. For
                // example, an item count of 6 gives 30 - 5 = 25, and nothing opens once the result
                // reaches 0.
                int size = maxSelectPhoto - (gridImageAdapter.getItemCount() - 1);
                if (size > 0) {
                    //选择照片
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, size, 1, false, true, true));
                }
            }
        });
        commonBottomChooseDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_alert_deal_list;
    }

    @Override
    protected View getStatusBarView() {

        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void isStart() {

    }

    /**
     * Injection must come first because initData reads alarmRemindModel and isDeal. initView must
     * precede initEvent, which uses the views and adapter.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
        initData();
    }


    /**
     * When the appeal screen opened from confirm mode finishes with OK, this screen also returns
     * OK and closes, so its caller sees the batch as handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DEAL_LIST) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * An empty result is ignored without a message.
     */
    @Override
    protected void getPhotoSuccess(List<String> photos) {
        if (CollectionUtils.isEmpty(photos)) {
            return;
        }
        handlePhoto(photos);
    }

    /**
     * Shows the upload dialog, compresses the local paths, converts the files to multipart parts
     * and uploads them under the "uploadPhoto" tag. If compression fails, the dialog is dismissed
     * and a toast is shown. The parameter hides the selectList field, which is only filled later
     * from upload results.
     */
    private void handlePhoto(List<String> selectList) {
        if (CollectionUtils.isEmpty(selectList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }

        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(this, selectList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> fileLists) {
                List<MultipartBody.Part> uploadBeans = FileUtil.file2Parts(fileLists);
                mPresenter.uploadPhotos(uploadBeans, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Routes the single camera path through the same compress-and-upload path as album picks.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String cameraPhotoPath) {
        List<String> selectList = new ArrayList<>();
        selectList.add(cameraPhotoPath);
        handlePhoto(selectList);
    }

    /**
     * Dispatches on the method tag the presenter returns: uploaded photos, feedback types, or one
     * of the three batch calls.
     */
    @Override
    public void showResult(Object result, String method) {
        if (TextUtils.equals("uploadPhoto", method)) {
            // Each returned URL becomes a new LocalMedia in selectList, which the grid shares, so
            // a notify call is enough to show it.
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                for (UploadBean uploadBean : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    selectList.add(localMedia);
                }
                gridImageAdapter.notifyDataSetChanged();
            }
            // The counter is refreshed even when the upload returned nothing.
            photoCountTextView.setText(CollectionUtils.size(selectList) + "/30");
        } else if (method.equals(ApiUrls.FEEDBACK_HANDLE_TYPE_LIST) && ObjectUtils.isNotEmpty(result)) {
            feedbackHandleTypeListBeans = (List<FeedbackHandleTypeListBean>) result;
            if (CollectionUtils.isNotEmpty(feedbackHandleTypeListBeans)) {
                initDialog();
            }
        } else if (TextUtils.equals(method, ApiUrls.BATCH_ALARM_APPEAL) || TextUtils.equals(method, ApiUrls.BATCH_ALARM_FEEDBACK) || TextUtils.equals(method, ApiUrls.BATCH_CONFIRMATION_ALARM)) {
            //执行批量处理的相关消息
            EventBusUtils.post(-1224);
            // Success of any of the three batch calls posts the -1224 event, returns RESULT_OK and
            // closes the screen.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String errorMessage) {

    }

    /**
     * Dismisses the selector dialog if it is still showing and drops the reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Provides the presenter behind mPresenter, used for the type list, uploads and the three
     * batch requests.
     */
    @Override
    protected ICarAlertContract.Presenter initPresenter() {
        return new CarAlertPresenter(this);
    }
}
