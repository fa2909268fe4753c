/*
 * Shows the details of a GPS-type vehicle alert and lets the user submit feedback or transfer it,
 * building on AbstractAlertFeedBackActivity. initEventAndData fills the launch fields through
 * ARouter before the parent's setup runs, so the getters at the end of the class return the intent
 * values from then on. setDataToView takes a loaded AlarmDetail, fills the labels, and uses the
 * feedback and transfer flags together with readOnly to decide which actions appear.
 * feedBackSubmit requires a chosen reason before it defers to the parent, and getRemarkText
 * supplies the typed remark.
 */
package com.elmelio.home_module.ui.alert.car_alert.gps_alert;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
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
 * @Description: gps类报警详情
 */
public class GPSAlertDetailsActivity extends AbstractAlertFeedBackActivity {
    /**
     * Launch values filled by the ARouter inject call in initEventAndData; each is null before
     * that call or when its extra is missing.
     */
    String alarmId;

    String projectId;

    String alarmRemindModel;

    String alarmRemindModelName;

    String sourceType;

    /**
     * When true, setDataToView never makes the reason section, the submit button or the transfer
     * button visible, whatever the flags say.
     */
    boolean readOnly;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;
    @BindView(R2.id.imageView)
    ImageView imageView;
    @BindView(R2.id.carNoTextView)
    TextView carNoTextView;
    @BindView(R2.id.projectNoTextView)
    TextView projectNoTextView;
    @BindView(R2.id.gpsNoTextView)
    TextView gpsNoTextView;
    @BindView(R2.id.typeTextView)
    TextView typeTextView;

    @BindView(R2.id.modelView)
    HorizontalView modelView;
    @BindView(R2.id.bigTypeView)
    HorizontalView bigTypeView;
    @BindView(R2.id.smallTypeView)
    HorizontalView smallTypeView;
    @BindView(R2.id.dateTypeView)
    HorizontalView dateTypeView;
    @BindView(R2.id.gasView)
    HorizontalView gasView;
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps_alert_details;
    }

    @Override
    protected void initEventAndData() {
        // This must run before super.initEventAndData, so that any getter the parent calls, such
        // as getAlarmId, already returns the intent values.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        initView();
    }

    private void initView() {
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        processRecyclerView.setFocusable(false);
        // processPhotoAdapter belongs to the parent; this list shows the photos of an earlier
        // feedback four to a row.
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);
        // Passes the remark box and its counter label to the parent.
        setEditTextView(remarkEditText, countTextView);
    }

    /**
     * 反馈提交
     */
    @Override
    protected void feedBackSubmit() {
        // Two checks share one message: the handle type held by the parent and the text shown in
        // dealTypeView. If either is empty, the submission stops here.
        if (StringUtils.isEmpty(getFeedbackHandleType())) {
            ToastUtils.showToast("请选择反馈原因");
            return;
        }
        if (StringUtils.isEmpty(dealTypeView.getText())) {
            ToastUtils.showToast("请选择反馈原因");
            return;
        }
        super.feedBackSubmit();
    }

    @Override
    protected void setDataToView(AlarmDetail data) {
        super.setDataToView(data);
        carNoTextView.setText(StrUtil.getDefaultValue(data.getVbiLicense()));
        projectNoTextView.setText(StrUtil.getDefaultValue(data.getManufacturingNo()));
        gpsNoTextView.setText(StrUtil.getDefaultValue(data.getTerminalId()));
        typeTextView.setText(StrUtil.getDefaultValue(data.getCustomHandleName()));
        // The parent styles the status label from the handle status code.
        setTypeTextView(typeTextView, data.getCustomHandleStatus());

        modelView.setText(data.getVtiVehTypeName());
        bigTypeView.setText(data.getVehClassName());
        smallTypeView.setText(data.getVehSecondClassName());
        // Converts the alarm start time string to the FORMAT2 layout before showing it.
        String time = TimeUtil.dateString2String(data.getAlarmBeginTime(), TimeUtil.FORMAT2);
        dateTypeView.setText(time);
        gasView.setText(data.getLastAddOilTime());
        tipsView.setText(data.getExceptionDesc());

        // This method only ever switches views to VISIBLE and never hides them. Example:
        // feedbackFlag 0, transferFlag 1 and readOnly false show the reason section, the bottom
        // bar and the submit button, but not the transfer button.
        if (data.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
        if (data.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }
        // The spacer appears only when both flags are 0, which is when both buttons can sit side
        // by side. Unlike the checks above, this one ignores readOnly.
        if (data.getTransferFlag() == 0 && data.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }
        //转派人信息
        AlarmTransferInfoBean alarmTransferInfoBean = data.getAlarmTransferInfo();
        // The transferee row is shown only when transfer info exists.
        if (alarmTransferInfoBean != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfoBean.getHandleUserName());
        }
        AlarmFeedbackInfoBean feedbackInfoBean = data.getAlarmFeedbackInfo();
        // The earlier feedback block appears only when feedback info exists. The person name and
        // time come from data itself, while the type, remark and pictures come from the feedback
        // bean.
        if (feedbackInfoBean != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            personView.setText(data.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(data.getAlarmHandleTime())));
            alertTypeView.setText(feedbackInfoBean.getFeedbackHandleTypeName());
            remarksView.setText(feedbackInfoBean.getRemark());
            List<String> list = feedbackInfoBean.getPictureUrlList();
            // With no picture URLs, the photo grid is hidden instead of left empty.
            if (CollectionUtils.isEmpty(list)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each URL is wrapped in a LocalMedia and passed to the adapter one at a time.
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(list.get(i));
                    processPhotoAdapter.addData(localMedia);
                }
                // The selection cap is set to the adapter's item count. For example, three URLs
                // added to an empty adapter give a cap of 3.
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected HorizontalView getMyDealTypeView() {
        return dealTypeView;
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is returned as null rather than an empty string.
        if (StringUtils.isEmpty(remarkEditText.getText())) {
            return null;
        } else {
            return remarkEditText.getText().toString();
        }
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    /**
     * Gives the parent the photo list of the new-feedback section, which is a different list from
     * processRecyclerView.
     */
    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    /**
     * These getters expose the intent values that ARouter injected.
     */
    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    /**
     * The parent receives the submit button as the feedback trigger.
     */
    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }
}
