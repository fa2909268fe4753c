/*
 * Shows the details of one anomaly alarm and, unless opened read-only, offers feedback and
 * transfer buttons. Launch extras are injected into the fields before the base class initializes,
 * and then the toolbar and the two photo grids are set up. isStart asks the presenter for the
 * detail from ApiUrls.ANOMALY_DETAIL. setDataToView fills in the basic info, the stored photos,
 * the transfer person and the handling record. The overridden getters give
 * AbstractAlertFeedBackActivity the ids, the remark text, the buttons and the photo list it asks
 * for.
 */
package com.elmelio.home_module.ui.alert.car_alert.anomaly_special;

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
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.abstracts.AbstractAlertFeedBackActivity;
import com.elmelio.network_library.model.AlarmFeedbackInfoBean;
import com.elmelio.network_library.model.AlarmTransferInfoBean;
import com.elmelio.network_library.model.AnomalySpecialDetailsBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报警异常详情
 */
public class AnomalySpecialDetailsActivity extends AbstractAlertFeedBackActivity {

    /**
     * These fields are filled from launch extras by the generated ARouter injector, and any of
     * them is null if its extra was not passed.
     */
    String alarmId;
    String projectId;
    String alarmRemindModel;
    String alarmRemindModelName;
    String sourceType;
    /**
     * When true, setDataToView never makes the reason section, the bottom bar or either action
     * button visible.
     */
    boolean readOnly = false;


    @BindView(R2.id.auto_toolbar)
    AutoToolbar auto_toolbar;
    @BindView(R2.id.titleView)
    HorizontalView titleView;
    @BindView(R2.id.findView)
    HorizontalView findView;
    @BindView(R2.id.tipsView)
    HorizontalView tipsView;
    @BindView(R2.id.statusView)
    HorizontalView statusView;

    @BindView(R2.id.materialRecyclerView)
    RecyclerView materialRecyclerView;
    /**
     * Holds the photos already attached to the alarm, from handleImgArr, for preview only.
     */
    private GridPhotoAdapter materialPhotoAdapter;

    @BindView(R2.id.transferPersonView)
    HorizontalView transferPersonView;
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
        return R.layout.activity_anomaly_special_details;
    }

    @Override
    protected View getStatusBarView() {
        return auto_toolbar;
    }

    @Override
    protected void initEventAndData() {
        // Runs before super.initEventAndData, so the fields already hold the extras when
        // base-class code reads them through the getters.
        ARouter.getInstance().inject(this);

        super.initEventAndData();

        //初始化
        initView();

    }

    private void initView() {
        //预警类型
        auto_toolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));

        // Neither type row is used on this screen, so both are hidden.
        alertTypeView.setVisibility(View.GONE);
        dealTypeView.setVisibility(View.GONE);

        materialRecyclerView.setFocusable(false);
        // The grid shows four photos per row; setFocusable(false) keeps it from taking focus
        // inside the page.
        materialRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        (materialPhotoAdapter = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {

            @Override
            public void onAdd() {

                if (NoDoubleClickUtils.isDoubleClick()) {

                }

            }

            @Override
            public void onPreview(int position, LocalMedia localMedia) {
                // A second tap that NoDoubleClickUtils reports as too quick is ignored; otherwise
                // the base class previews the tapped photo.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                onMyPreview(materialPhotoAdapter, position);
            }

            @Override
            public void onDelete(int position, LocalMedia localMedia) {
            }
        })).setEditModel(false);
        // The adapter was built with setEditModel(false), so the stored photos are only shown and
        // previewed.
        materialRecyclerView.setAdapter(materialPhotoAdapter);

        processRecyclerView.setFocusable(false);
        processRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // processPhotoAdapter is inherited from the base class and shows the photos of the
        // handling record below.
        processRecyclerView.setAdapter(processPhotoAdapter);

        // The base class links the remark input to its counter text view.
        setEditTextView(remarkEditText, countTextView);
    }

    @Override
    protected void isStart() {
        // Only the alarm id is sent, and it may be null if no extra was passed.
        Map<String, Object> params = new HashMap<>();
        params.put("alarmId", getAlarmId());
        mPresenter.getOperateSpecialAlarm(params, ApiUrls.ANOMALY_DETAIL);
    }

    @Override
    protected void setDataToView(AnomalySpecialDetailsBean bean) {
        // The base class binds its own part of the bean first.
        super.setDataToView(bean);

        //基础信息
        titleView.setText(bean.getAlarmName());
        findView.setText(bean.getBeginDate());
        tipsView.setText(bean.getAlarmExplain());
        statusView.setText(bean.getCustomHandleName());
        // The status row is styled from the handle status code, separately from its text.
        setTypeTextView(statusView, bean.getCustomHandleStatus());

        //图片
        List<String> handleImgArr = bean.getHandleImgArr();
        // If there are no images, the grid is hidden. Otherwise each URL becomes a LocalMedia
        // appended to the adapter. maxSelect is then set to the adapter's total count; for
        // example, three URLs into an empty adapter give a maxSelect of 3.
        if (CollectionUtils.isEmpty(handleImgArr)) {
            materialRecyclerView.setVisibility(View.GONE);
        } else {
            materialRecyclerView.setVisibility(View.VISIBLE);

            for (int i = 0; i < handleImgArr.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(handleImgArr.get(i));
                materialPhotoAdapter.addData(localMedia);
            }
            materialPhotoAdapter.setMaxSelect(materialPhotoAdapter.getData().size());
            materialPhotoAdapter.notifyDataSetChanged();
        }

        //判断是否显示操作按钮
        if (bean.getFeedbackFlag() == 0 && !readOnly) {
            reasonLinearLayout.setVisibility(View.VISIBLE);
            bottomLinearLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
        if (bean.getTransferFlag() == 0 && !readOnly) {
            bottomLinearLayout.setVisibility(View.VISIBLE);
            transferButton.setVisibility(View.VISIBLE);
        }
        // The spacer between the two buttons is needed only when both flags are 0. This check
        // looks at the flags alone, not at readOnly.
        if (bean.getFeedbackFlag() == 0 && bean.getTransferFlag() == 0) {
            bottomSpace.setVisibility(View.VISIBLE);
        } else {
            bottomSpace.setVisibility(View.GONE);
        }

        //被转移人员
        AlarmTransferInfoBean alarmTransferInfo = bean.getAlarmTransferInfo();
        // The transfer person row appears only when transfer info exists, and it shows that
        // record's handler name.
        if (alarmTransferInfo != null) {
            transferPersonView.setVisibility(View.VISIBLE);
            transferPersonView.setText(alarmTransferInfo.getHandleUserName());
        }

        //处理信息
        AlarmFeedbackInfoBean alarmFeedbackInfo = bean.getAlarmFeedbackInfo();
        if (alarmFeedbackInfo != null) {
            processLinearLayout.setVisibility(View.VISIBLE);
            //人员
            personView.setText(bean.getHandleUserName());
            timeView.setText(bean.getHandleTime());

            remarksView.setText(alarmFeedbackInfo.getRemark());

            //列表
            List<String> pictureUrlList = alarmFeedbackInfo.getPictureUrlList();
            // With no pictures, the adapter is reset to an empty list. Otherwise the URLs are
            // appended and maxSelect is set to the total count, as for the material grid.
            if (CollectionUtils.isEmpty(pictureUrlList)) {
                processRecyclerView.setVisibility(View.GONE);
                processPhotoAdapter.setNewData(new ArrayList<>());
            } else {
                processRecyclerView.setVisibility(View.VISIBLE);

                for (int i = 0; i < pictureUrlList.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(pictureUrlList.get(i));
                    processPhotoAdapter.addData(localMedia);
                }
                processPhotoAdapter.setMaxSelect(processPhotoAdapter.getData().size());
                processPhotoAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * These getters pass the injected extras on to the base class unchanged.
     */
    @Override
    protected String getProjectId() {
        return projectId;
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

    @Override
    protected String getRemarkText() {
        // An empty remark is returned as null, not as an empty string.
        return StringUtils.isEmpty(remarkEditText.getText()) ? null : remarkEditText.getText().toString();
    }

    @Override
    protected View getFeedBackButton() {
        return submitButton;
    }

    @Override
    public RecyclerView setPhotoRecyclerView() {
        return photoRecyclerView;
    }

    @Override
    public Button getTransferButton() {
        return transferButton;
    }
}
