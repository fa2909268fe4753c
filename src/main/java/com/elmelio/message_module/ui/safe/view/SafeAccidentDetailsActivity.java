/*
 * Shows one accident record. ARouter injection supplies accidentId, the start step asks
 * SafePresenter for the record detail, and the presenter's tagged callback fills the text rows and
 * three photo groups. The same callback, keyed by the delete URL tag, reacts to a confirmed
 * deletion by posting an event-bus message, showing a toast and closing. The record's editable
 * flag shows or hides the edit row and the delete button. Edit opens the report screen with
 * request code 136, and an OK result from that screen also closes this one.
 */
package com.elmelio.message_module.ui.safe.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.photo.PhotoGroupView;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.model.safe.AccidentImgList;
import com.elmelio.network_library.model.safe.GetAccidentRecordDetailBean;
import com.elmelio.network_library.model.safe.InvestigateImgList;
import com.elmelio.network_library.model.safe.ResponseImgList;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeAccidentDetailsActivity extends BaseMvpActivity<SafePresenter> implements SafeContract.View {

    private String TAG = SafeAccidentDetailsActivity.class.getSimpleName();
    /**
     * Assigned by the ARouter injector from the "accidentId" extra. It is read by the detail
     * query, the delete request and the edit navigation.
     */
    public String accidentId;
    private HorizontalView accidentTypeView;//事故类型
    private HorizontalView accidentClassificationView;//事故分类
    private HorizontalView dutyView;//责任类型
    private HorizontalView levelView;//事故等级
    private HorizontalView caseView;//事故原因
    private HorizontalView timeView;//发生时间
    private HorizontalView addressView;//事故地点
    private HorizontalView personView;//受伤人数
    private HorizontalView malpracticeView;
    private HorizontalView informationView;//事故信息
    /**
     * These photo groups hold the scene, response and investigation images. Each group is hidden
     * when its list yields no non-empty URL.
     */
    private PhotoGroupView scenePhotoGroupView;
    private PhotoGroupView responsePhotoGroupView;
    private PhotoGroupView investigatePhotoGroupView;

    /**
     * This row's visibility follows the record's editable flag, together with the delete button.
     */
    private LinearLayout editLinearLayout;
    private Button deleteButton;
    private Button editButton;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_safe_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills accidentId from the launching intent. initView must run before initEvent, which
        // sets listeners on the buttons that initView looks up.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        MLog.e(TAG, "得到的accidentId：：：" + accidentId);
        // An empty or missing id cannot be queried, so the screen shows a toast and closes instead
        // of sending a request.
        if (TextUtils.isEmpty(accidentId)) {
            ToastUtils.show("查询ID为空~");
            finish();
        } else {
            // The request map carries only the id. showResult later matches the reply against this
            // same URL constant.
            Map map = new HashMap<>();
            map.put("accidentId", StrUtil.getDefaultValue(accidentId));
            mPresenter.getAccidentRecordDetail(map, ApiUrls.GET_ACCIDENT_RECORD_DETAIL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 136 is the request code the edit button passes when it opens the report screen. An OK
        // result from that screen closes this details screen too.
        if (resultCode == RESULT_OK && requestCode == 136) {
            finish();
        }
    }

    private void initEvent() {
        // Deletion needs confirmation: only the dialog's confirm callback sends the delete
        // request. Its reply comes back through showResult under the delete URL tag.
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PubDialog pubDialog = new PubDialog(SafeAccidentDetailsActivity.this);
                pubDialog.setMessage("是否确认删除")
                        .setConfirm("确认")
                        .setCancel("取消")
                        .setConfirmCallback(() -> {
                            pubDialog.dismiss();
                            mPresenter.deletesVehAccidentEvent(accidentId, ApiUrls.DELETES_VEH_ACCIDENT_EVENT);
                        })
                        .setCancelCallback(() -> {
                            pubDialog.dismiss();
                        })
                        .show();
            }
        });
        editButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the report screen by route, passing this record's id under the key "id".
                // It waits for a result with request code 136, which onActivityResult handles.
                Postcard postcard = ARouter.getInstance().build("/message/accidentReportActivity");
                postcard.withString("id", accidentId);
                postcard.navigation(SafeAccidentDetailsActivity.this, 136);
            }
        });
    }

    private void initView() {
        accidentTypeView = findViewById(R.id.accidentTypeView);
        accidentClassificationView = findViewById(R.id.accidentClassificationView);
        dutyView = findViewById(R.id.dutyView);
        levelView = findViewById(R.id.levelView);
        caseView = findViewById(R.id.caseView);
        timeView = findViewById(R.id.timeView);
        addressView = findViewById(R.id.addressView);
        personView = findViewById(R.id.personView);
        malpracticeView = findViewById(R.id.malpracticeView);
        informationView = findViewById(R.id.informationView);
        scenePhotoGroupView = findViewById(R.id.scenePhotoGroupView);
        responsePhotoGroupView = findViewById(R.id.responsePhotoGroupView);
        investigatePhotoGroupView = findViewById(R.id.investigatePhotoGroupView);

        editLinearLayout = findViewById(R.id.editLinearLayout);
        deleteButton = findViewById(R.id.deleteButton);
        editButton = findViewById(R.id.editButton);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showResult(Object data, String tag) {
        // A detail reply is used only when the tag is the detail URL and the payload is a
        // GetAccidentRecordDetailBean. Anything else falls through to the delete-tag check.
        if (StringUtils.equals(ApiUrls.GET_ACCIDENT_RECORD_DETAIL, tag) && data instanceof GetAccidentRecordDetailBean) {
            GetAccidentRecordDetailBean detailBean = (GetAccidentRecordDetailBean) data;
            MLog.e(TAG, "请求到的详情:" + detailBean);
            // Every text row goes through setRightText, so each bean value is passed through
            // StrUtil.getDefaultValue before display.
            setRightText(accidentTypeView, detailBean.getAccidentTypeName());
            setRightText(accidentClassificationView, detailBean.getAccidentTypeKindName());
            setRightText(dutyView, detailBean.getAccidentResponseTypeName());
            setRightText(levelView, detailBean.getAccidentLevelName());
            setRightText(caseView, detailBean.getAccidentReasonName());
            setRightText(timeView, detailBean.getAccidentTime());
            setRightText(addressView, detailBean.getAccidentSite());
            setRightText(personView, detailBean.getInjurePersonNum());
            setRightText(malpracticeView, detailBean.getMalpractice());
            setRightText(informationView, detailBean.getAccidentContent());
            // Each image list is reduced to its non-empty full URLs. For example, three items
            // where one has an empty URL give two photos. A null list, an empty list, or one with
            // only empty URLs hides the group.
            List<AccidentImgList> imgLists1 = detailBean.getAccidentImgList();
            List<String> imgUrl1 = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(imgLists1)) {
                for (AccidentImgList img : imgLists1) {
                    if (!StringUtils.isEmpty(img.getFullImgUrl())) {
                        imgUrl1.add(img.getFullImgUrl());
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(imgUrl1)) {
                scenePhotoGroupView.setVisibility(View.VISIBLE);
                scenePhotoGroupView.setPhotoStringData(imgUrl1);
            } else {
                scenePhotoGroupView.setVisibility(View.GONE);
            }
            // Response images get the same filtering and the same hide-when-empty rule.
            List<ResponseImgList> imgLists2 = detailBean.getResponseImgList();
            List<String> imgUrl2 = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(imgLists2)) {
                for (ResponseImgList img : imgLists2) {
                    if (!StringUtils.isEmpty(img.getFullImgUrl())) {
                        imgUrl2.add(img.getFullImgUrl());
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(imgUrl2)) {
                responsePhotoGroupView.setVisibility(View.VISIBLE);
                responsePhotoGroupView.setPhotoStringData(imgUrl2);
            } else {
                responsePhotoGroupView.setVisibility(View.GONE);
            }
            // Investigation images get the same filtering and the same hide-when-empty rule.
            List<InvestigateImgList> imgLists3 = detailBean.getInvestigateImgList();
            List<String> imgUrl3 = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(imgLists3)) {
                for (InvestigateImgList img : imgLists3) {
                    if (!StringUtils.isEmpty(img.getFullImgUrl())) {
                        imgUrl3.add(img.getFullImgUrl());
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(imgUrl3)) {
                investigatePhotoGroupView.setVisibility(View.VISIBLE);
                investigatePhotoGroupView.setPhotoStringData(imgUrl3);
            } else {
                investigatePhotoGroupView.setVisibility(View.GONE);
            }
            // One flag controls both the edit row and the delete button, so they always appear or
            // disappear together.
            if (detailBean.isEditable()) {
                editLinearLayout.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                editLinearLayout.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(tag, ApiUrls.DELETES_VEH_ACCIDENT_EVENT)) {
            EventBusUtils.post(-1230);
            ToastUtils.show("删除成功");
            finish();
        }
    }

    /**
     * Single place where text rows are filled, so a value from the bean never reaches setText
     * without passing through StrUtil.getDefaultValue.
     */
    private void setRightText(HorizontalView horizontalView, String value) {
        horizontalView.setText(StrUtil.getDefaultValue(value));
    }

    @Override
    protected SafePresenter initPresenter() {
        return new SafePresenter();
    }
}
