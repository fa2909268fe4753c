/*
 * Shows one vehicle alarm's details and lets the user give feedback on it or transfer it, built on
 * the shared feedback base activity. initEventAndData first fills the ids, remind model, title,
 * source type and read-only flag from intent extras. initView then sets the toolbar, the time-row
 * labels and the history photo grid. setDataToView receives the loaded AlarmDetail, fills the
 * header and info rows, and opens the feedback, transfer and history sections according to the
 * detail's flags and readOnly. The overridden getters give the base the buttons, photo list,
 * remark text and ids.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_keep;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertFeedBackActivity;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.LocalMedia;

import java.util.List;

/**
 * 车辆保养告警详情
 */
public class CarKeepAlertDetailsActivity extends AbstractAlertFeedBackActivity {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;
    @BindView(R2.id.plateTextView)
    TextView plateTextView;
    @BindView(R2.id.carTypeTextView)
    TextView carTypeTextView;
    @BindView(R2.id.carModelTextView)
    TextView carModelTextView;
    @BindView(R2.id.typeTextView)
    TextView typeTextView;
    @BindView(R2.id.modelView)
    HorizontalView modelView;
    @BindView(R2.id.carTypeView)
    HorizontalView carTypeView;
    @BindView(R2.id.noView)
    HorizontalView noView;
    @BindView(R2.id.projectView)
    HorizontalView projectView;
    @BindView(R2.id.lastGasView)
    HorizontalView lastGasView;
    @BindView(R2.id.lastKeepView)
    HorizontalView lastKeepView;
    @BindView(R2.id.mileageView)
    HorizontalView mileageView;
    @BindView(R2.id.dateView)
    HorizontalView dateView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;
    @BindView(R2.id.transferPersonView)
    HorizontalView transferPersonView;
    @BindView(R2.id.reasonLinearLayout)
    LinearLayout reasonLinearLayout;
    @BindView(R2.id.dealTypeView)
    HorizontalView dealTypeView;
    @BindView(R2.id.remarkEditText)
    EditText remarkEditText;
    @BindView(R2.id.countTextView)
    TextView countTextView;
    @BindView(R2.id.photoRecyclerView)
    RecyclerView photoRecyclerView;
    @BindView(R2.id.processLinearLayout)
    LinearLayout processLinearLayout;
    @BindView(R2.id.personView)
    HorizontalView personView;
    @BindView(R2.id.timeView)
    HorizontalView timeView;
    @BindView(R2.id.alertTypeView)
    HorizontalView alertTypeView;
    @BindView(R2.id.remarksView)
    HorizontalView remarksView;
    @BindView(R2.id.processRecyclerView)
    RecyclerView processRecyclerView;
    @BindView(R2.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.transferButton)
    Button transferButton;
    @BindView(R2.id.bottomSpace)
    Space bottomSpace;
    @BindView(R2.id.submitButton)
    Button submitButton;

    /**
     * These six fields are set from intent extras by ARouter injection, never by the layout;
     * readOnly defaults to false, which leaves feedback and transfer possible.
     */
    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;
    boolean readOnly;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_keep_details;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected void initEventAndData() {
        // Injection must come first so alarmRemindModel and the other extras are set before
        // super.initEventAndData, which can reach them through the overridden getters, and before
        // initView reads alarmRemindModel.
        ARouter.getInstance().inject(this);
        super.initEventAndData();

        initView();
    }

    private void initView() {
        // The toolbar title is the model name passed by the caller, not a value from the loaded
        // detail.
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));

        // The handling-type and alert-type rows are never shown on this screen.
        dealTypeView.setVisibility(View.GONE);
        alertTypeView.setVisibility(View.GONE);

        // equals is called directly on alarmRemindModel, so the alarmRemindModel extra must be
        // present. For codes "5", "6" and "7", lastGasView is labelled as the last maintenance
        // time and lastKeepView as the last refuelling time. For "29" and any other code, the
        // labels from the layout stay.
        if (!alarmRemindModel.equals("29")) {
            if (alarmRemindModel.equals("5")) {
                lastGasView.setLeftText("最后一次维保时间");
                lastKeepView.setLeftText("最后一次加油时间");
            } else if (alarmRemindModel.equals("6")) {
                lastGasView.setLeftText("最后一次维保时间");
                lastKeepView.setLeftText("最后一次加油时间");
            } else if (alarmRemindModel.equals("7")) {
                lastGasView.setLeftText("最后一次维保时间");
                lastKeepView.setLeftText("最后一次加油时间");
            }
        }

        processRecyclerView.setFocusable(false);
        // The history photos show in a four-column grid fed by the base's processPhotoAdapter,
        // filled later in setDataToView.
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        // Hands the remark field and its counter text to the base's setEditTextView.
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        // Base binding runs first; this screen then fills its own views from the same detail.
        super.setDataToView(alarmDetail);

        // 标题头
        if (!StringUtils.isEmpty(alarmDetail.getManufacturingNo()) && !StringUtils.isEmpty(alarmDetail.getVbiLicense())) {
            plateTextView.setText(alarmDetail.getManufacturingNo() + "(" + alarmDetail.getVbiLicense() + ")");
        } else if (!StringUtils.isEmpty(alarmDetail.getManufacturingNo())) {
            plateTextView.setText(alarmDetail.getManufacturingNo());
        } else if (!StringUtils.isEmpty(alarmDetail.getVbiLicense())) {
            plateTextView.setText(alarmDetail.getVbiLicense());
        } else {
            plateTextView.setText("");
        }
        typeTextView.setText(alarmDetail.getCustomHandleName() + "");
        // The handle status is passed with the type label to the base's setTypeTextView.
        setTypeTextView(typeTextView, alarmDetail.getCustomHandleStatus());

        // 基本信息
        carTypeTextView.setText(alarmDetail.getVehType());
        // Vehicle type and model each fill both the header and a row in the info section.
        carTypeView.setText(alarmDetail.getVehType());

        modelView.setText(alarmDetail.getVtiVehTypeName());
        carModelTextView.setText(alarmDetail.getVtiVehTypeName());

        noView.setText(alarmDetail.getVbiLicense());

        projectView.setText(alarmDetail.getManufacturingNo());

        // TextUtils.equals is null-safe here. For "5", "6" and "7", lastGasView gets the
        // maintenance time and lastKeepView the refuelling time, matching the labels set in
        // initView. For "29" the two values swap rows. For any other code both rows are left
        // untouched.
        if (TextUtils.equals(alarmRemindModel, "5") || TextUtils.equals(alarmRemindModel, "6") || TextUtils.equals(alarmRemindModel, "7")) {
            lastGasView.setText(alarmDetail.getLastMaintainTime());
            lastKeepView.setText(alarmDetail.getLastAddOilTime());
        } else if (TextUtils.equals(alarmRemindModel, "29")) {
            lastGasView.setText(alarmDetail.getLastAddOilTime());
            lastKeepView.setText(alarmDetail.getLastMaintainTime());
        }

        mileageView.setText(alarmDetail.getMileage());
        // The alarm begin time is reformatted into TimeUtil.FORMAT2 before display.
        dateView.setText(TimeUtil.dateString2String(alarmDetail.getAlarmBeginTime(), TimeUtil.FORMAT2));
        tipsView.setText(alarmDetail.getExceptionDesc());

        // 反馈区域 非只读模式
        if (alarmDetail.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // 转交按钮 非只读模式
        if (alarmDetail.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The spacer depends only on the two flags, not on readOnly. It shows only when both are
        // 0, the case where both buttons can appear side by side.
        if (alarmDetail.getTransferFlag() == 0 && alarmDetail.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmTransferInfoBean transferInfo = alarmDetail.getAlarmTransferInfo();
        // The transfer-person row appears only when the detail carries transfer info.
        if (transferInfo != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(transferInfo.getHandleUserName());
        }

        AlarmFeedbackInfoBean feedbackInfo = alarmDetail.getAlarmFeedbackInfo();
        // The history section opens only when feedback info exists. Person and time come from the
        // detail itself, while the remark comes from the feedback info and shows as empty when
        // blank.
        if (feedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            personView.setText(alarmDetail.getHandleUserName());
            // The handle time is parsed as a long before being formatted.
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(alarmDetail.getAlarmHandleTime())));
            remarksView.setText(StringUtils.isEmpty(feedbackInfo.getRemark()) ? "" : feedbackInfo.getRemark());

            // 照片
            List<String> pictureList = feedbackInfo.getPictureUrlList();
            // An empty or absent URL list hides the grid. Otherwise each URL becomes one
            // LocalMedia, and the max selection is set to the resulting count, e.g. 3 URLs give a
            // max of 3.
            if (CollectionUtils.isEmpty(pictureList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < pictureList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(pictureList.get(i));
                    processPhotoAdapter.addData(media);
                }
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                // The adapter is refreshed once, after all items are added.
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        // Gives the base the input photo list, which is separate from the history grid.
        return photoRecyclerView;
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is reported as null rather than an empty string.
        if (StringUtils.isEmpty(remarkEditText.getText())) {
            return null;
        } else {
            return remarkEditText.getText().toString();
        }
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmSourceType() {
        // Holds the value of the alarmSourceType extra.
        return sourceType;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }
}
