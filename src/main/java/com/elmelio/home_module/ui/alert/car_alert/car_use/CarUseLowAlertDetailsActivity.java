/*
 * Shows the details of one vehicle alarm: plate, vehicle type and model, add-oil count, alarm
 * begin time, description, and any transfer or feedback already recorded. When the alarm has no
 * feedback or transfer yet and the screen is not read-only, it also shows a remark field, a photo
 * grid and submit or transfer buttons. initEventAndData fills the route extras, runs the parent
 * setup and then wires the grids. setDataToView receives the AlarmDetail and decides which blocks
 * are visible. The overridden getters pass the route values, remark text and buttons to
 * AbstractAlertFeedBackActivity.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_use;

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

public class CarUseLowAlertDetailsActivity extends AbstractAlertFeedBackActivity {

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
    @BindView(R2.id.gasTimesView)
    HorizontalView gasTimesView;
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

    @Override protected int getLayoutId() {
        return R.layout.activity_car_use_low_alert_details;
    }

    @Override protected View getStatusBarView() {
        return auto_toolbar;
    }


    /**
     * Route extras set by ARouter injection. They are package-private so the injector in this
     * package can assign them, and they are null when an extra is missing.
     */
    String alarmId;

    String projectId;

    String alarmRemindModel;

    String alarmRemindModelName;

    String sourceType;

    /**
     * When true, the feedback and transfer controls stay hidden whatever the alarm's flags are.
     */
    boolean readOnly = false;


    @Override protected void initEventAndData() {
        // Injection runs first so the fields already hold the route extras when the parent setup
        // runs and may read them through the getters below.
        ARouter.getInstance().inject(this);
        super.initEventAndData();
        // Runs after the parent setup because it attaches the inherited photoAdapter and
        // processPhotoAdapter.
        initView();
    }

    private void initView() {
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        // The deal-type and alert-type rows are always hidden on this screen.
        dealTypeView.setVisibility(View.GONE);
        alertTypeView.setVisibility(View.GONE);

        photoRecyclerView.setFocusable(false);
        // Grid of four columns for the photos the user attaches to new feedback.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);

        processRecyclerView.setFocusable(false);
        // Grid of four columns for the photos of feedback that already exists.
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void setDataToView(AlarmDetail bean) {
        super.setDataToView(bean);

        // Show "manufacturing no (license)" when both are present, otherwise whichever one exists
        if (!TextUtils.isEmpty(bean.getManufacturingNo()) && !TextUtils.isEmpty(bean.getVbiLicense())) {
            // For example, manufacturing number M100 and license A123 give "M100(A123)".
            plateTextView.setText(bean.getManufacturingNo() + "(" + bean.getVbiLicense() + ")");
        } else if (!TextUtils.isEmpty(bean.getManufacturingNo())) {
            plateTextView.setText(bean.getManufacturingNo());
        } else if (!TextUtils.isEmpty(bean.getVbiLicense())) {
            plateTextView.setText(bean.getVbiLicense());
        } else {
            // Cleared explicitly so no earlier text stays on screen.
            plateTextView.setText("");
        }
        typeTextView.setText(bean.getCustomHandleName());
        setTypeTextView(typeTextView, bean.getCustomHandleStatus());

        carTypeTextView.setText(bean.getVehType());
        carCategoryView.setText(bean.getVehType());
        modelView.setText(bean.getVtiVehTypeName());
        noView.setText(bean.getVbiLicense());
        projectView.setText(bean.getManufacturingNo());
        gasTimesView.setText(bean.getAddOilCount());
        dateView.setText(TimeUtil.dateString2String(bean.getAlarmBeginTime(), TimeUtil.FORMAT2) + "");

        tipsView.setText(bean.getExceptionDesc());

        // A feedbackFlag of 0 means feedback can still be given. This code only ever makes views
        // visible, so otherwise they keep the visibility set in the layout.
        if (bean.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }

        // A transferFlag of 0 means the alarm can still be transferred. The bottom bar is shown if
        // either button is shown.
        if (bean.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }

        // The spacer between the two buttons is shown only when both flags are 0.
        if (bean.getTransferFlag() == 0 && bean.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmTransferInfoBean alarmTransferInfo = bean.getAlarmTransferInfo();
        // The transfer person row appears only when transfer info exists.
        if (null != alarmTransferInfo) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfo.getHandleUserName());
        }

        AlarmFeedbackInfoBean alarmFeedbackInfo = bean.getAlarmFeedbackInfo();
        // The name and time of the person who handled the alarm come from the bean itself, and the
        // remark and pictures come from the feedback info.
        if (null != alarmFeedbackInfo) {
            processLinearLayout.setVisibility(View.VISIBLE);
            personView.setText(bean.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(bean.getAlarmHandleTime())));

            // A null or empty remark is shown as an empty string.
            remarksView.setText(StringUtils.isEmpty(alarmFeedbackInfo.getRemark()) ? "" : alarmFeedbackInfo.getRemark());
            List<String> pictureUrlList = alarmFeedbackInfo.getPictureUrlList();
            // With no picture URLs, the whole process photo grid is hidden.
            if (CollectionUtils.isEmpty(pictureUrlList)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                // Each URL is wrapped in a LocalMedia and appended to the adapter in list order.
                for (int i = 0; i < pictureUrlList.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(pictureUrlList.get(i));
                    processPhotoAdapter.addData(media);
                }
                // Caps the selection at the number of pictures loaded. For example, three URLs
                // give a cap of 3.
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

    /**
     * Returns the value of the "alarmSourceType" extra.
     */
    @Override
    protected String getAlarmSourceType() {
        return sourceType;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @Override
    protected String getRemarkText() {
        // An empty remark is returned as null, not as an empty string.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    /**
     * The submit button is handed to the parent as the feedback trigger.
     */
    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }
}
