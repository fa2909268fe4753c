/*
 * Shows one safe-equipment alarm and configures which actions are offered. ARouter fills the
 * identifier fields from the intent, and the getter overrides then hand these values, the remark
 * text and several views to AbstractAlertFeedBackActivity. setDataToView receives an AlarmDetail
 * and fills the vehicle and alarm rows. It also decides, from the feedback and transfer flags and
 * readOnly, which sections and buttons become visible. The recorded feedback's photo URLs are
 * loaded into the base class's processPhotoAdapter, shown in a four-column grid.
 */
package com.elmelio.home_module.ui.alert.car_alert.safe_equipment;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class SafeEquipmentAlertDetailsActivity extends AbstractAlertFeedBackActivity {
    @Autowired(name = "alarmId")
    String alarmId;
    @Autowired(name = "projectId")
    String projectId;
    @Autowired(name = "alarmRemindModel")
    String alarmRemindModel;
    @Autowired(name = "alarmRemindModelName")
    String alarmRemindModelName;
    @Autowired(name = "alarmSourceType")
    String sourceType;
    @Autowired(name = "readOnlyMode")
    boolean readOnly = false;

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
    @BindView(R2.id.carCategoryView)
    HorizontalView carCategoryView;
    @BindView(R2.id.noView)
    HorizontalView noView;
    @BindView(R2.id.projectView)
    HorizontalView projectView;
    @BindView(R2.id.carOnLineTime)
    HorizontalView carOnLineTime;
    @BindView(R2.id.lastSafeView)
    HorizontalView lastSafeView;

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

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_equipment_alert_details;
    }

    @Override
    protected void initEventAndData() {
        // inject the router extras into this activity
        ARouter.getInstance().inject(this);
        // Injection runs before super.initEventAndData, so the base class's initialization already
        // sees alarmId, projectId and the other values returned by the getters below.
        super.initEventAndData();
        // initView runs after super because it binds processPhotoAdapter and calls
        // setEditTextView, both of which come from the base class.
        initView();
    }

    private void initView() {
        // The title comes from the alarmRemindModelName route extra, passed through
        // StrUtil.getDefaultValue.
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        // These two rows are hidden here and never shown again anywhere in this class.
        dealTypeView.setVisibility(View.GONE);
        alertTypeView.setVisibility(View.GONE);

        processRecyclerView.setFocusable(false);
        // Feedback photos are laid out four per row.
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        // Links the remark input to its character-count label through the base class helper.
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void setDataToView(AlarmDetail pager) {
        // The base implementation runs first; the rest of this method only fills and toggles this
        // screen's own views.
        super.setDataToView(pager);

        // Combines the two identifiers. If both are present the label reads "M1(A1)" for
        // manufacturing number M1 and licence A1. If only one is present, that one is shown alone.
        // If neither is present, the label is empty.
        if (TextUtils.isEmpty(pager.getManufacturingNo()) || TextUtils.isEmpty(pager.getVbiLicense())) {
            if (!TextUtils.isEmpty(pager.getManufacturingNo())) {
                plateTextView.setText(pager.getManufacturingNo());
            } else if (!TextUtils.isEmpty(pager.getVbiLicense())) {
                plateTextView.setText(pager.getVbiLicense());
            } else {
                plateTextView.setText("");
            }
        } else {
            plateTextView.setText(pager.getManufacturingNo() + "(" + pager.getVbiLicense() + ")");
        }

        typeTextView.setText(pager.getCustomHandleName());
        // The text is set first, then the base helper styles the same view according to the custom
        // handle status.
        setTypeTextView(typeTextView, pager.getCustomHandleStatus());
        carTypeTextView.setText(pager.getVehType());
        carCategoryView.setText(pager.getVehType());
        modelView.setText(pager.getVtiVehTypeName());
        noView.setText(pager.getVbiLicense());
        projectView.setText(pager.getManufacturingNo());
        carOnLineTime.setText(pager.getLastGPSTime());
        lastSafeView.setText(pager.getLastActiveTime());

        dateView.setText(TimeUtil.dateString2String(pager.getAlarmBeginTime(), TimeUtil.FORMAT2));
        tipsView.setText(pager.getExceptionDesc());

        // The reason section and the submit button are only ever made visible, never hidden, here.
        // Their hidden starting state therefore comes from the layout. Both require feedbackFlag 0
        // and a screen that is not read-only.
        if (pager.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // The transfer button follows the same pattern, keyed on transferFlag. Both blocks can
        // reveal the shared bottom bar.
        if (pager.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The spacer between the two buttons depends only on the two flags, not on readOnly. It
        // shows when both flags are 0 and is hidden otherwise.
        if (pager.getTransferFlag() == 0 && pager.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmTransferInfoBean alarmTransferInfo = pager.getAlarmTransferInfo();
        // The transfer person row appears only when the detail carries transfer info.
        if (alarmTransferInfo != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfo.getHandleUserName());
        }

        AlarmFeedbackInfoBean alarmFeedbackInfo = pager.getAlarmFeedbackInfo();
        // The processed-record section appears only when feedback info exists. The handler name
        // and time come from the AlarmDetail itself, while the remark and photos come from the
        // feedback bean.
        if (alarmFeedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);

            personView.setText(pager.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(pager.getAlarmHandleTime())));
            // An empty remark is shown as an empty string.
            remarksView.setText(StringUtils.isEmpty(alarmFeedbackInfo.getRemark()) ? "" : alarmFeedbackInfo.getRemark());

            List<String> urlList = alarmFeedbackInfo.getPictureUrlList();
            // With no picture URLs, the photo grid is hidden entirely.
            if (CollectionUtils.isEmpty(urlList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each URL is wrapped in a LocalMedia and appended to the adapter's existing data.
                for (int i = 0; i < urlList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(urlList.get(i));
                    processPhotoAdapter.addData(media);
                }
                // The selection limit is set to the number of loaded photos; for example, three
                // URLs give a maximum of 3.
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getRemarkText() {
        // An empty remark box yields null rather than an empty string.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected String getAlarmId() {
        return alarmId;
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
     * This returns the feedback photo grid for the base class to use.
     */
    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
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
    protected String getProjectId() {
        return projectId;
    }
}
