/*
 * Shows one high-value refuelling alert and lets the user give feedback on it or transfer it.
 * initEventAndData injects the route extras and lets AbstractAlertFeedBackActivity set up. It then
 * wires the two photo grids, the remark counter and the view-record tap. setDataToView renders an
 * AlarmDetail: the vehicle header, the value rows, which action controls appear, and any recorded
 * handling with its photos. The hook methods near the end give the base class its photo grid,
 * remark text, buttons and the rule that a remark is required. showResult opens the fuel record
 * screen when its detail arrives.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertFeedBackActivity;
import com.elmelio.home_module.ui.refuel.view.OilMsgDetailActivity;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * @Detail 单次高额加油详情
 */
public class GasBillSingleHeightAlertDetailsActivity extends AbstractAlertFeedBackActivity {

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
    @BindView(R2.id.alertTypeView)
    HorizontalView alertTypeView;
    @BindView(R2.id.valueView)
    HorizontalView valueView;
    @BindView(R2.id.alertValueView)
    HorizontalView alertValueView;
    @BindView(R2.id.gasView)
    HorizontalView gasView;
    @BindView(R2.id.projectGasView)
    HorizontalView projectGasView;

    @BindView(R2.id.transferPersonView)
    HorizontalView transferPersonView;
    @BindView(R2.id.reasonLinearLayout)
    LinearLayout reasonLinearLayout;
    @BindView(R2.id.dealTypeView)
    HorizontalView dealTypeView;
    @BindView(R2.id.bakView)
    HorizontalView bakView;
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
    @BindView(R2.id.remarksView)
    HorizontalView remarksView;
    @BindView(R2.id.processRecyclerView)
    RecyclerView processRecyclerView;

    @BindView(R2.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.transferButton)
    Button transferButton;
    @BindView(R2.id.submitButton)
    Button submitButton;

    @BindView(R2.id.seeFrameLayout)
    FrameLayout seeFrameLayout;

    @BindView(R2.id.bottomSpace)
    Space bottomSpace;

    /**
     * Route values set by ARouter.inject. They are null, or false for readOnly, until
     * initEventAndData runs, and the getters below return them to the base class.
     */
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
    /**
     * When true, the reason section and the submit and transfer buttons are never made visible,
     * whatever the alert's flags say.
     */
    @Autowired(name = "readOnlyMode")
    boolean readOnly;

    /**
     * Set in setDataToView. The view-record frame is only made visible when this id is non-empty.
     */
    private String oilRecordId;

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
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_gas_bill_single_height_alert;
    }

    @Override
    protected void initEventAndData() {
        // Inject before super so the base setup and initView see the route values, for example the
        // title built from alarmRemindModelName.
        ARouter.getInstance().inject((this));
        super.initEventAndData();
        initView();
    }

    private void initView() {
        // Both rows start hidden, and nothing in this class makes them visible again.
        dealTypeView.setVisibility(View.GONE);
        alertTypeView.setVisibility(View.GONE);
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));

        // Keeps the grid from taking focus from the other views on the screen.
        photoRecyclerView.setFocusable(false);
        // Four photos per row. photoAdapter and processPhotoAdapter come from the base class. The
        // second is filled in setDataToView from the recorded feedback's picture URLs.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        photoRecyclerView.setAdapter(photoAdapter);

        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        processRecyclerView.setAdapter(processPhotoAdapter);

        // Hands the remark field and countTextView to the base class's setEditTextView.
        setEditTextView(remarkEditText, countTextView);
        // NoDoubleClickListener ignores quick repeat taps, so one press sends one VEH_OIL_DETAIL_BY_ID request.
        // oilRecordId is read when the tap happens.
        seeFrameLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getVehOilDetailById(oilRecordId, ApiUrls.VEH_OIL_DETAIL_BY_ID);
            }
        });
    }

    @Override
    protected void setDataToView(AlarmDetail alertDetailBean) {
        super.setDataToView(alertDetailBean);
        // Stored for the later tap. The frame is only ever made visible here and never hidden, so
        // an empty id leaves it in its layout state.
        oilRecordId = alertDetailBean.getOilRecordId();
        if (!TextUtils.isEmpty(oilRecordId)) {
            seeFrameLayout.setVisibility(View.VISIBLE);
        }

        // The header joins both ids when both are present, so manufacturingNo A12 and license B34
        // give A12(B34). If one is empty, only the other is shown. If both are empty, the text is
        // cleared.
        if (!TextUtils.isEmpty(alertDetailBean.getManufacturingNo()) && !TextUtils.isEmpty(alertDetailBean.getVbiLicense())) {
            plateTextView.setText(alertDetailBean.getManufacturingNo() + "(" + alertDetailBean.getVbiLicense() + ")");
        } else if (!TextUtils.isEmpty(alertDetailBean.getManufacturingNo())) {
            plateTextView.setText(alertDetailBean.getManufacturingNo());
        } else if (!TextUtils.isEmpty(alertDetailBean.getVbiLicense())) {
            plateTextView.setText(alertDetailBean.getVbiLicense());
        } else {
            plateTextView.setText("");
        }

        typeTextView.setText(StrUtil.getDefaultValue(alertDetailBean.getCustomHandleName()));
        setTypeTextView(typeTextView, alertDetailBean.getCustomHandleStatus());
        carTypeTextView.setText(alertDetailBean.getVehType());
        carModelTextView.setText(alertDetailBean.getVtiVehTypeName());
        modelView.setText(alertDetailBean.getVtiVehTypeName());
        carTypeView.setText(alertDetailBean.getVehType());
        noView.setText(alertDetailBean.getVbiLicense());
        projectView.setText(alertDetailBean.getManufacturingNo());
        valueView.setText(alertDetailBean.getOutValue());
        alertValueView.setText(alertDetailBean.getAlarmValue());
        // This screen shows getCurrentQtrip in the gas row, where the monthly screen shows
        // getAvgOil.
        gasView.setText(alertDetailBean.getCurrentQtrip());
        projectGasView.setText(alertDetailBean.getStandardOil());

        // A flag of 0 turns a control on, and readOnly vetoes it. Neither block hides anything, so
        // both can add to the same bottom bar. With feedbackFlag 0, transferFlag 0 and readOnly
        // false, submit and transfer appear together and bakView gets its red star.
        if (alertDetailBean.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            bakView.setShowRedStar(true);
        }

        if (alertDetailBean.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
            bakView.setShowRedStar(true);
        }

        // bottomSpace ignores readOnly. With both flags at 0 it shows even in read-only mode,
        // where the buttons stay hidden. Any other combination hides it.
        if (alertDetailBean.getTransferFlag() == 0 && alertDetailBean.getFeedbackFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        AlarmTransferInfoBean alarmTransferInfo = alertDetailBean.getAlarmTransferInfo();
        // A transfer record only adds the transfer person row. Without one, the row keeps its
        // layout state.
        if (alarmTransferInfo != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfo.getHandleUserName());
        }

        AlarmFeedbackInfoBean alarmFeedbackInfo = alertDetailBean.getAlarmFeedbackInfo();
        if (alarmFeedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            // Person and time come from the alert itself, not from alarmFeedbackInfo. Long.valueOf
            // converts the handle time before DateUtils formats it.
            personView.setText(alertDetailBean.getHandleUserName());
            timeView.setText(DateUtils.formatDateTime(Long.valueOf(alertDetailBean.getAlarmHandleTime())));
            alertTypeView.setText(alarmFeedbackInfo.getFeedbackHandleTypeName());
            remarksView.setText(alarmFeedbackInfo.getRemark());
            List<String> list = alarmFeedbackInfo.getPictureUrlList();
            // An empty or absent picture list hides the process grid. Otherwise each URL becomes
            // one LocalMedia appended to processPhotoAdapter.
            if (CollectionUtils.isEmpty(list)) {
                processRecyclerView.setVisibility(View.GONE);
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(list.get(i));
                    processPhotoAdapter.addData(localMedia);
                }

                // setMaxSelect gets the adapter's data size after the additions, for example 3 for
                // three URLs. notifyDataSetChanged then redraws the grid.
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        // Gives the base class photoRecyclerView, the grid attached to photoAdapter in initView.
        return photoRecyclerView;
    }

    @Override
    protected String getRemarkText() {
        // An empty field returns null rather than an empty string, so the base class receives no
        // remark at all.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }

    @Override
    protected boolean remarkIsMust() {
        // The remark is required here, which matches the red star setDataToView puts on bakView.
        return true;
    }

    @Override
    public void showResult(Object data, String requestUrl) {
        // Super runs first for shared requests. Only the VEH_OIL_DETAIL_BY_ID result that the view-record frame asks
        // for opens OilMsgDetailActivity.
        super.showResult(data, requestUrl);
        // The URL check picks out this request, and the instanceof check guards the cast. The bean
        // goes to OilMsgDetailActivity under the key bean.
        if (TextUtils.equals(requestUrl, ApiUrls.VEH_OIL_DETAIL_BY_ID) && data instanceof OilHistroyListBean) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", (OilHistroyListBean) data);
            readyGo(OilMsgDetailActivity.class, bundle);
        }
    }
}
