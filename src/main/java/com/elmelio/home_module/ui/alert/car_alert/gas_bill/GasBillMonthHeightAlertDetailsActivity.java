/*
 * Shows one monthly gas bill alert for a vehicle and lets the user submit feedback or transfer it.
 * initEventAndData injects the intent extras, runs the feedback base setup, and then wires the
 * toolbar, both photo grids and the remark counter. Given an AlarmDetail, setDataToView fills the
 * vehicle and fuel rows and picks the action controls to show from the feedback and transfer flags
 * and readOnly. It also lists any earlier transfer, and any earlier feedback with its pictures.
 * feedBackSubmit checks that a reason was chosen before handing off to the base class.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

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

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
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

public class GasBillMonthHeightAlertDetailsActivity extends AbstractAlertFeedBackActivity {

    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;
    /**
     * Set from the readOnlyMode extra; when true, setDataToView does not make the reason form or
     * either action button visible.
     */
    boolean readOnly;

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
    @BindView(R2.id.monthView)
    HorizontalView monthView;
    @BindView(R2.id.carTypeView)
    HorizontalView carTypeView;
    @BindView(R2.id.noView)
    HorizontalView noView;
    @BindView(R2.id.projectView)
    HorizontalView projectView;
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
    protected void setDataToView(AlarmDetail data) {
        super.setDataToView(data);

        // Builds the plate heading from whichever of the manufacturing number and licence are
        // present, where TextUtils.isEmpty treats null and "" alike. Both values A1 and B2 give
        // "A1(B2)", one value gives just that value, and neither gives an empty string.
        if (!TextUtils.isEmpty(data.getManufacturingNo()) && !TextUtils.isEmpty(data.getVbiLicense())){
            plateTextView.setText(data.getManufacturingNo()+"("+data.getVbiLicense()+")");
        }else if (!TextUtils.isEmpty(data.getManufacturingNo())){
            plateTextView.setText(data.getManufacturingNo());
        }else if (!TextUtils.isEmpty(data.getVbiLicense())){
            plateTextView.setText(data.getVbiLicense());
        }else {
            plateTextView.setText("");
        }
        // A null handle name shows as empty text, and any other value is concatenated into a
        // String. The base helper then receives the handle status for this label.
        typeTextView.setText(data.getCustomHandleName() == null ? "" : "" + data.getCustomHandleName());
        setTypeTextView(typeTextView, data.getCustomHandleStatus());

        carTypeTextView.setText(data.getVehType());
        carModelTextView.setText(data.getVtiVehTypeName());
        modelView.setText(data.getVtiVehTypeName());
        monthView.setText(data.getMonth());
        carTypeView.setText(data.getVehType());
        noView.setText(data.getVbiLicense());
        projectView.setText(data.getManufacturingNo());

        valueView.setText(data.getOutValue());
        gasView.setText(data.getAvgOil());
        projectGasView.setText(data.getStandardOil());
        tipsView.setText(data.getExceptionDesc());


        // An alert with no feedback yet (flag 0) that is not read-only gets the reason form, the
        // bottom bar and the submit button. These branches only make views visible and never hide
        // them.
        if (data.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // Likewise, an alert not yet transferred shows the bottom bar with the transfer button;
        // either branch alone is enough to show the bar.
        if (data.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The spacer depends only on both flags being 0, not on readOnly, so a read-only alert
        // with both flags 0 still shows it.
        if (data.getTransferFlag() == 0 && data.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        // 转交
        AlarmTransferInfoBean transferInfo = data.getAlarmTransferInfo();
        // A transfer record adds the row naming the person the alert was handed to.
        if (transferInfo != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(transferInfo.getHandleUserName());
        }

        // 反馈
        AlarmFeedbackInfoBean feedbackInfo = data.getAlarmFeedbackInfo();
        if (feedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            // The handler name and time come from the AlarmDetail itself, while the handle type,
            // remark and pictures come from the feedback record.
            personView.setText(data.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(data.getAlarmHandleTime()));
            alertTypeView.setText(feedbackInfo.getFeedbackHandleTypeName());
            // An empty or null remark is shown as empty text.
            remarksView.setText(StringUtils.isEmpty(feedbackInfo.getRemark()) ? "" : feedbackInfo.getRemark());

            List<String> feedbackPictureList = feedbackInfo.getPictureUrlList();
            // With no pictures the process grid is hidden; otherwise each URL is wrapped in a
            // LocalMedia item and appended to the process adapter.
            if (CollectionUtils.isEmpty(feedbackPictureList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < feedbackPictureList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(feedbackPictureList.get(i));
                    processPhotoAdapter.addData(media);
                }
                // The selection limit is set to the number of items the adapter now holds, for
                // example 3 after three pictures, and notifyDataSetChanged redraws the grid after
                // the additions.
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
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
    protected String getAlarmRemindModel() {
        return alarmRemindModel;
    }

    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_bill_month_heght_alert_details;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected void initEventAndData() {
        // Injection runs first so the id fields are filled before the base setup runs and before
        // initView reads the title name.
        ARouter.getInstance().inject(this);
        super.initEventAndData();

        initView();
    }

    private void initView() {
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));

        // Both grids use four columns and are not focusable. photoAdapter backs the editable grid,
        // and processPhotoAdapter backs the grid that setDataToView fills.
        photoRecyclerView.setFocusable(false);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);

        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        // Hands the remark box and its counter view to the base helper.
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    /**
     * Returns the editable photo grid to the base class; it assigns nothing.
     */
    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    public HorizontalView getMyDealTypeView() {
        return dealTypeView;
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is sent as null rather than ""; otherwise the typed text is copied to a
        // String.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected void feedBackSubmit() {
        // Both a stored handle type and a non-empty deal type label are required. If either is
        // missing, a toast asks the user to choose a feedback reason and nothing is submitted.
        if(StringUtils.isEmpty(getFeedbackHandleType()) || StringUtils.isEmpty(dealTypeView.getText())){
            ToastUtils.show("请选择反馈原因");
            return;
        }
        super.feedBackSubmit();
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }
}
