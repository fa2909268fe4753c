/*
 * Shows one alarm's details (month, vehicle type and class, values and exception text) and lets
 * the user file feedback or transfer it, building on AbstractAlertFeedBackActivity.
 * initEventAndData injects the intent extras and then runs the base setup. After that,
 * setDataToView fills the rows from an AlarmDetail and uses its feedback and transfer flags,
 * together with the readOnly extra, to decide which action areas appear. The base class reads ids,
 * model, source type, views and remark text back through the overridden getters. feedBackSubmit
 * checks that a reason was picked before handing off to the base submit.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.TextDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertFeedBackActivity;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.LocalMedia;

import java.util.List;

public class GasBillMonthProjectAlertDetailsActivity extends AbstractAlertFeedBackActivity {
    /**
     * Set from the readOnlyMode extra; when true, setDataToView never switches on the feedback
     * inputs, submit button or transfer button.
     */
    boolean readOnly;
    /**
     * Filled from intent extras by ARouter injection and handed to the base class by the getters
     * below; each stays null if its extra was absent.
     */
    String alarmId, projectId, alarmRemindModel, alarmRemindModelName, sourceType;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;
    @BindView(R2.id.typeTextView)
    TextView typeTextView;
    @BindView(R2.id.dateView)
    HorizontalView dateView;
    @BindView(R2.id.typeView)
    HorizontalView typeView;
    @BindView(R2.id.modelView)
    HorizontalView modelView;
    @BindView(R2.id.valueView)
    HorizontalView valueView;
    @BindView(R2.id.gasView)
    HorizontalView gasView;
    @BindView(R2.id.projectGasView)
    HorizontalView projectGasView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;
    @BindView(R2.id.transferPersonView)
    HorizontalView transferPersonView;


    //报警处理内容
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

    //报警处理信息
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
        return R.layout.activity_gas_bill_month_project_alert_details;
    }


    @Override
    protected void initEventAndData() {
        // Injection comes before super.initEventAndData() so that any use of the getters during
        // the base setup sees the intent values rather than null.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        // initView runs last, once the base setup is done; it attaches processPhotoAdapter, a
        // field this class uses but does not declare.
        initView();
    }

    private void initView() {
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        processRecyclerView.setFocusable(false);
        // Processed-photo thumbnails are laid out four per row.
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        super.setDataToView(alarmDetail);
        typeTextView.setText(alarmDetail.getCustomHandleName());
        // The status text is set first and then styled by the inherited setTypeTextView according
        // to the custom handle status.
        setTypeTextView(typeTextView, alarmDetail.getCustomHandleStatus());
        dateView.setText(alarmDetail.getMonth());
        typeView.setText(alarmDetail.getVehType());
        modelView.setText(alarmDetail.getVehClass());
        // Tapping the vehicle class row opens its value in a dialog; showModelDialog ignores an
        // empty value.
        modelView.setHorizontalViewOnClickListener(() -> {
            showModelDialog(alarmDetail.getVehClass());
        });
        valueView.setText(alarmDetail.getOutValue());
        gasView.setText(alarmDetail.getInnerAvgOil());
        projectGasView.setText(StrUtil.getDefaultValue(alarmDetail.getStandardOil()));
        tipsView.setText(alarmDetail.getExceptionDesc());

        // Each of the next two blocks only switches views on, so nothing here hides an area once
        // it is shown. For example, feedbackFlag 0 and transferFlag 1 on a screen that is not
        // read-only show the reason area, the bottom bar and the submit button, but no transfer
        // button.
        if (alarmDetail.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
        // The transfer button sits in the bottom bar, so the bar is shown here too in case the
        // feedback check left it unchanged.
        if (alarmDetail.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }
        // The spacer between the buttons is shown only when both flags are 0 and is hidden in
        // every other case; this check does not look at readOnly.
        if (alarmDetail.getTransferFlag() == 0 && alarmDetail.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }
        AlarmTransferInfoBean alarmTransferInfoBean = alarmDetail.getAlarmTransferInfo();
        // The transfer row appears only when the detail carries transfer info, and it shows the
        // handler named in that info.
        if (alarmTransferInfoBean != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfoBean.getHandleUserName());
        }

        AlarmFeedbackInfoBean alarmFeedbackInfoBean = alarmDetail.getAlarmFeedbackInfo();
        // The processing section appears only when feedback info exists. Handler name and time
        // come from the AlarmDetail itself; type, remark and pictures come from the feedback bean.
        if (alarmFeedbackInfoBean != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            personView.setText(alarmDetail.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(alarmDetail.getAlarmHandleTime())));
            alertTypeView.setText(alarmFeedbackInfoBean.getFeedbackHandleTypeName());
            // A null or empty remark is shown as an empty string.
            remarksView.setText(StringUtils.isEmpty(alarmFeedbackInfoBean.getRemark()) ? "" : alarmFeedbackInfoBean.getRemark());
            List<String> imagsList = alarmFeedbackInfoBean.getPictureUrlList();
            // With no picture URLs the whole process photo grid is hidden.
            if (CollectionUtils.isEmpty(imagsList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each URL is wrapped in a LocalMedia and appended to the adapter's existing data.
                for (int i = 0; i < imagsList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(imagsList.get(i));
                    processPhotoAdapter.addData(media);
                }
                // The selection cap is set to the adapter's item count; for example, three URLs on
                // an empty adapter give a cap of 3. A single notifyDataSetChanged then redraws the
                // grid after all the items have been added.
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showModelDialog(String model) {
        // A null or empty value returns early, so no blank dialog opens.
        if (StringUtils.isEmpty(model)) return;
        TextDialog textDialog = new TextDialog(this);
        textDialog.show();
        textDialog.setContent(model);
    }

    @Override
    protected String getProjectId() {
        return projectId;
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
    }

    /**
     * Gives the base class photoRecyclerView, which is separate from the processRecyclerView wired
     * up in initView.
     */
    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    protected String getRemarkText() {
        // Returns null rather than an empty string when nothing was typed.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected HorizontalView getMyDealTypeView() {
        return dealTypeView;
    }

    @Override
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected void feedBackSubmit() {
        // Submitting needs both a handle type chosen through the base class and text in the
        // deal-type row. If either is empty, a toast is shown and the base submit is not called.
        if (StringUtils.isEmpty(getFeedbackHandleType()) || StringUtils.isEmpty(dealTypeView.getText())) {
            ToastUtils.show("请选择反馈原因");
            return;
        }
        super.feedBackSubmit();
    }
}
