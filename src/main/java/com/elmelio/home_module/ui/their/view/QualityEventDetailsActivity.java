/*
 * Shows one quality event and drives the actions on it. The event is loaded by the injected id,
 * and the basic, event and acceptance sections are filled from it. An interaction mode is then
 * chosen from the event state and the permission flags. Presenter calls carry string tags, and
 * showResult sends each tagged response to the next step, so transfer, submit-for-acceptance,
 * acceptance approval and draft save each run as a request, result, dialog, request chain. When
 * the event is loaded in handling mode, the editable event list is deep-copied, and that copy is
 * compared with the adapter's current data to decide whether a save or a leave prompt is needed.
 * Header taps toggle three fold flags, and three small view-sync methods apply them.
 */
package com.elmelio.home_module.ui.their.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.dialog.EventProgressRecordDialog;
import com.elmelio.network_library.model.EventProgressRecordBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.their.AfterEventIntroduceInfo;
import com.elmelio.network_library.model.their.QualityEventBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;
import com.elmelio.network_library.model.work.QualityEventTransferListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QualityEventDetailsActivity extends AbsQualityEventActivity {

    /**
     * Fold flags for the event list, the acceptance block and the basic block. Each header tap
     * inverts one of them, and the matching ex...ChangeView method applies it. The event list
     * starts open and the other two start closed.
     */
    private boolean isEx = true;
    private boolean isAccept = false;
    private boolean isBasicEx = false;

    /**
     * Detail last passed to details2Ui. It is null until the first load, so onBackPressed and
     * shareFunction check it before use.
     */
    private QualityEventDetailBean bean;
    /**
     * Cached flow log, filled by the getEventRecordLog response so that later taps on the record
     * row open the dialog without a new request.
     */
    private List<EventProgressRecordBean> progressRecordBeanList;


    /**
     * Package-private so the generated ARouter injector in this package can assign it directly
     * from the "eventId" extra.
     */
    String eventId;

    /**
     * Check icons for the four acceptance-result rows. They are loaded on first use in
     * changeAcceptResult and then reused.
     */
    private Drawable iconAcceptResultSelect, iconAcceptResultUnSelect;

    @Override
    protected void initView() {
        super.initView();
        // Fills eventId from the intent extra; initData and isStart both read it.
        ARouter.getInstance().inject(this);
        autoToolbar.setTitle("事件详情");
        rightTextView.setVisibility(View.GONE);
        rightTextView.setText("暂存");

        acceptConstraintLayout.setVisibility(View.GONE);
        acceptLinearLayout.setVisibility(View.GONE);
        // Applies the starting closed state (isAccept false) to the acceptance arrow and body;
        // dealAcceptView evaluates it again once details arrive.
        exAcceptChangeView();

        centerView.setVisibility(View.GONE);
        basicConstraintLayout.setVisibility(View.VISIBLE);
        recordConstraintLayout.setVisibility(View.VISIBLE);

        exChangeView();
        exBasicChangeView();
        // Makes the handler phone field read-only; tapping it dials the number instead, see the
        // listener in initEvent.
        dealPhoneEtView.setFocusable(false);
        dealPhoneEtView.setHint("");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        rightTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Saves, skipping the photo check, only when the list differs from the backup
                // taken at load time.
                if (dealBeanIsChange()) {
                    submitFunction(false);
                } else {
                    ToastUtils.show("没有修改,无需保存");
                }
            }
        });

        topConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isEx = !isEx;
                exChangeView();
            }
        });

        acceptConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isAccept = !isAccept;
                exAcceptChangeView();
            }
        });
        // Plain listener rather than a no-double-click one. Empty text skips dialing.
        dealPhoneEtView.setOnClickListener(view -> {
            String phone = dealPhoneEtView.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                PhoneUtils.dial(phone);
            }
        });
        // The row index passed here becomes acceptResultPosition, which auditorFunction later maps
        // to an examineResult code.
        linAcceptResFinish.setOnClickListener(view ->
                changeAcceptResult(0)
        );
        linAcceptResOriginal.setOnClickListener(view ->
                changeAcceptResult(1)
        );
        linAcceptResNotStandard.setOnClickListener(view ->
                changeAcceptResult(2)
        );
        linAcceptResOvertime.setOnClickListener(view ->
                changeAcceptResult(3)
        );

        basicConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isBasicEx = !isBasicEx;
                exBasicChangeView();
            }
        });

        recordConstraintLayout.setOnClickListener(view -> {
            // Lazy load. The first tap requests the log, and showResult opens the dialog. An empty
            // result leaves the cache empty, so the next tap asks again.
            if (ObjectUtils.isEmpty(progressRecordBeanList)) {
                Map<String, Object> params = new HashMap<>();
                params.put("tQualityEventId", eventId);
                mPresenter.getEventRecordLog(params, "getEventRecordLog");
            } else {
                new EventProgressRecordDialog(atys, progressRecordBeanList).show();
            }
        });

        transferTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Starts the transfer chain: the employee list comes back under this tag and opens
                // the picker in getEmpListForQualityFunction.
                mPresenter.getProjectEmpList("getProjectEmpList");
            }
        });

        // The return button runs the same checked submit as the submit button.
        backTextView.setOnClickListener(view -> submitFunction(true));

        submitTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submitFunction(true);
            }
        });


        saveTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (dealBeanIsChange()) {
                    submitFunction(false);
                } else {
                    ToastUtils.show("没有修改,无需保存");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without an id no detail can be loaded, so the screen closes.
        if (TextUtils.isEmpty(eventId)) {
            ToastUtils.show("事件id不能为空");
            finish();
        }
    }

    @Override
    protected void isStart() {
        getEventDetails(eventId);
    }

    @Override
    public void onBackPressed() {
        MLog.e(TAG, "========onBackPressed=====");
        // The leave prompt is only possible in editable handling mode (currentMode 1) for an
        // unfinished event. That is exactly when details2Ui takes the oldList backup. In every
        // other case the screen closes at once.
        if (bean != null && currentMode == 1 && bean.getEventState() != 3) {
            if (dealBeanIsChange()) {
                showSaveDialog();
                return;
            }
            MLog.e(TAG, "===数据没有改变关闭吧===");
        }
        super.onBackPressed();
    }

    @Override
    protected void details2Ui(QualityEventDetailBean bean) {
        this.bean = bean;

        topConstraintLayout.setVisibility(View.VISIBLE);
        //---------基础信息-------
        businessTypeView.setText(this.bean.getBusinessTypeValue());
        eventTypeView.setText(this.bean.getEventTypeName());
        // The child-type row is shown only for event type "112"; otherwise it keeps its layout
        // visibility.
        if (TextUtils.equals(this.bean.getEventType(), "112")) {
            eventChildTypeView.setVisibility(View.VISIBLE);
            eventChildTypeView.setText(this.bean.getEventTypeChildName());
        }
        importAreaView.setText(this.bean.getAreaName());
        addressView.setText(this.bean.getPositionAddress());
        sendPersonView.setVisibility(View.VISIBLE);
        sendPersonView.setText(this.bean.getCreateUserName());
        importView.setText(this.bean.getPriorityName());
        createTimeView.setVisibility(View.VISIBLE);
        createTimeView.setText(this.bean.getCreateTime());

        //--------事件信息--------
        eventNameView.setText(this.bean.getFullEventName());
        dutyPersonView.setText(this.bean.getReliableUserName());
        dutyOrgView.setText(this.bean.getOrgName());
        dealPersonView.setText(this.bean.getHandleUserName());
        dealPhoneEtView.setText(this.bean.getHandleUserCodeTel());
        needFinishTime.setText(this.bean.getLimitTime());
        timesLimit.setText(this.bean.getLimitDay());

        // Maps state and permission flags to currentMode and buttons. State 3 gives mode 2, or
        // mode 1 with the submit button relabelled for editing when the user may handle. State 1
        // gives mode 1 if the user may handle or transfer, and mode 3 otherwise. State 2 gives
        // mode 2, with each button shown by its flag. Any other state leaves currentMode as it
        // was.
        int eventState = this.bean.getEventState();
        if (eventState == 3) {
            rightTextView.setVisibility(View.GONE);
            //状态已完成
            finishTimeView.setVisibility(View.VISIBLE);
            finishTimeView.setText(this.bean.getFinishTime());

            currentMode = 2;
            //有处理权限的可以编辑
            if (this.bean.isHandleFlag()) {
                currentMode = 1;
                buttonLinearLayout.setVisibility(View.VISIBLE);
                saveTextView.setVisibility(View.GONE);
                submitTextView.setVisibility(View.VISIBLE);
                transferTextView.setVisibility(View.GONE);
                submitTextView.setText("编辑");
            }
        } else if (eventState == 1) {
            //处理中
            boolean isHandleFlag = this.bean.isHandleFlag();
            Boolean isTransferFlag = this.bean.getTransferFlag();

            if (isHandleFlag || isTransferFlag) {
                currentMode = 1;
                buttonLinearLayout.setVisibility(View.VISIBLE);
                saveTextView.setVisibility(View.GONE);
                // Example: handle true and transfer false shows submit only; both true shows
                // submit and transfer.
                submitTextView.setVisibility(isHandleFlag ? View.VISIBLE : View.GONE);
                transferTextView.setVisibility(isTransferFlag ? View.VISIBLE : View.GONE);
            } else {
                //无处理权限
                currentMode = 3;
            }
        } else if (eventState == 2) {
            //待审批
            boolean isTransferFlag = this.bean.getTransferFlag();
            boolean isExamineFlag = this.bean.isExamineFlag();
            boolean isExamineRevokeFlag = this.bean.isExamineRevokeFlag();

            // Mode 2 sends a submit down the acceptance path (checkAuditorFunction, then
            // auditorFunction) instead of opening the auditor picker.
            currentMode = 2;
            if (isTransferFlag || isExamineFlag || isExamineRevokeFlag) {
                buttonLinearLayout.setVisibility(View.VISIBLE);
                transferTextView.setVisibility(isTransferFlag ? View.VISIBLE : View.GONE);
                backTextView.setVisibility(isExamineRevokeFlag ? View.VISIBLE : View.GONE);
                submitTextView.setVisibility(isExamineFlag ? View.VISIBLE : View.GONE);
            }
        }


        initAdapter();
        List<QualityEventBean> list = this.bean.getEventIntroduceInfos();
        // The JSON round trip builds new objects, so edits made through the adapter on the shown
        // items never reach oldList. The backup is only taken when the list is editable and the
        // event is not finished.
        if (CollectionUtils.isNotEmpty(list) && qualityEventAdapter != null) {
            //事件处理中的,并且处理权限在自己  ==》可以编辑(备份数据)
            if (currentMode == 1 && this.bean.getEventState() != 3) {
                //深度备份
                oldList = GsonUtils.fromJson(GsonUtils.toJson(list), new TypeToken<List<QualityEventBean>>() {
                }.getType());
            }

            // Each item gets a fresh random id after the backup is taken. dealBeanIsChange never
            // compares ids, so this is not seen as a change.
            for (QualityEventBean item : list) {
                item.setId(UUID.randomUUID().toString());
            }

            qualityEventAdapter.setNewData(list);
        }
        // The acceptance block depends on flags of the same bean, so it is refreshed on every
        // load.
        dealAcceptView();
    }

    /**
     * Shows the acceptance block when the user may examine or an earlier acceptance record exists,
     * and makes it editable only with the examine flag. When editable, the block starts expanded,
     * the result picker is shown, and up to MAX_PIC_COUNT photos can be added and deleted. When
     * read-only, the result text is shown, the photo limit is 0, and the description is disabled
     * with no hint.
     */
    private void dealAcceptView() {
        //验收数据获取
        boolean isAcceptExam = bean.isExamineFlag();
        boolean isShowAcceptView = isAcceptExam || ObjectUtils.isNotEmpty(bean.getExamineEventIntroduceInfo());
        boolean isEditAccept = isAcceptExam;
        acceptConstraintLayout.setVisibility(isShowAcceptView ? View.VISIBLE : View.GONE);
        acceptLinearLayout.setVisibility(isShowAcceptView ? View.VISIBLE : View.GONE);
        isAccept = isEditAccept;
        // Runs after the body's visibility is set, so the fold flag decides the final state: a
        // read-only block shows its header with its body folded.
        exAcceptChangeView();

        acceptLinResultView.setVisibility(isEditAccept ? View.VISIBLE : View.GONE);
        acceptResultView.setVisibility(isEditAccept ? View.GONE : View.VISIBLE);
        acceptResultView.setText(bean.getExamineResultText());
        acceptMustPhoto.setVisibility(View.GONE); //不显示
        picAcceptCountTextView.setVisibility(isEditAccept ? View.VISIBLE : View.GONE);
        acceptGridImageAdapter.setSelectMax(isEditAccept ? MAX_PIC_COUNT : 0);
        acceptGridImageAdapter.setCanDelete(isEditAccept);  //编辑状态才能删除
        acceptGridImageAdapter.setHintAddImg(!isEditAccept);
        //构建list
        listAcceptPhoto = new ArrayList<>();
        // listAcceptPhoto is rebuilt from the stored acceptance photos, keeping only id and url.
        // auditorFunction later turns this list into the photo list it sends.
        if (bean.getExamineEventIntroduceInfo() != null && ObjectUtils.isNotEmpty(bean.getExamineEventIntroduceInfo().getPhotoList())) {
            for (QualityEventDetailBean.ExamineEventIntroduceInfoBean.photoListBean photoListBean : bean.getExamineEventIntroduceInfo().getPhotoList()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPhotoId(photoListBean.getId());
                localMedia.setPathUrl(photoListBean.getUrl());
                listAcceptPhoto.add(localMedia);
            }
        }
        acceptGridImageAdapter.setNewData(listAcceptPhoto);
        //描述
        acceptMustRemake.setVisibility(View.GONE);
        acceptDescCountTextView.setVisibility(isEditAccept ? View.VISIBLE : View.GONE);
        acceptDescTip.setText(isEditAccept ? "验收说明(根据现场情况填写)" : "验收说明");
        acceptDescEditText.setEnabled(isEditAccept);
        acceptDescEditText.setHint(isEditAccept ? "请输入描述,最多200字" : "");

        // A missing acceptance record clears the description, so a reload does not keep old text.
        if (bean.getExamineEventIntroduceInfo() != null) {
            acceptDescEditText.setText(bean.getExamineEventIntroduceInfo().getEventIntroduce());
        } else {
            acceptDescEditText.setText("");
        }


    }

    /**
     * Arrow drawable and body visibility both follow isEx; the next two methods do the same for
     * isAccept and isBasicEx.
     */
    private void exChangeView() {
        exImageView.setBackgroundResource(isEx ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        eventRecyclerView.setVisibility(isEx ? View.VISIBLE : View.GONE);
    }

    private void exAcceptChangeView() {
        exAcceptImageView.setBackgroundResource(isAccept ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        acceptLinearLayout.setVisibility(isAccept ? View.VISIBLE : View.GONE);
    }

    private void exBasicChangeView() {
        exBasicImageView.setBackgroundResource(isBasicEx ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        basicLinearLayout.setVisibility(isBasicEx ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showResult(Object result, String tag) {
        // Dispatches presenter responses by tag. Each branch either continues a chain by opening a
        // picker or the log dialog, or ends it by showing a toast, posting event codes and closing
        // the screen.
        super.showResult(result, tag);
        if (TextUtils.equals("getEmpListForQuality", tag)) {
        } else if (TextUtils.equals("getProjectEmpList", tag)) {
            ProjectEmpListBean projectEmpListBean = (ProjectEmpListBean) result;
            // An empty employee result stops the transfer chain with a toast.
            if (ObjectUtils.isEmpty(projectEmpListBean) || ObjectUtils.isEmpty(projectEmpListBean.getRows())) {
                ToastUtils.show("未找到事件处理人");
                return;
            }
            //选择转办人员
            getEmpListForQualityFunction(projectEmpListBean.getRows());
        } else if (TextUtils.equals(tag, "getProjectAuditorEmp")) {
        } else if (TextUtils.equals(tag, "transferQualityEvent1")) {
            //获取项目审批接口
            QualityEventTransferListBean qualityEventTransferListBean = (QualityEventTransferListBean) result;
            if (ObjectUtils.isEmpty(qualityEventTransferListBean) || ObjectUtils.isEmpty(qualityEventTransferListBean.getRows())) {
                ToastUtils.show("未查询到审批人");
                return;
            }

            // Opens the auditor picker; confirming a row calls handlerFunction with that auditor.
            getProjectAuditorEmpFunction(qualityEventTransferListBean.getRows());
        } else if (TextUtils.equals(tag, "getEventRecordLog")) {
            //流程日志
            progressRecordBeanList = (List<EventProgressRecordBean>) result;
            if (ObjectUtils.isEmpty(progressRecordBeanList)) {
                ToastUtils.show("未查询到流程记录");
            } else {
                new EventProgressRecordDialog(atys, progressRecordBeanList).show();
            }
        } else if (TextUtils.equals("transferQualityEvent", tag)) {
            // Transfer and return post both event codes before closing. A plain handle posts only
            // -1187, and a draft save posts none.
            ToastUtils.show("转办成功!");
            EventBusUtils.post(-1187, "");
            EventBusUtils.post(-1112, "");
            finish();
        } else if (TextUtils.equals(tag, "backQualityEvent")) {
            ToastUtils.show("退回成功");
            EventBusUtils.post(-1187, "");
            EventBusUtils.post(-1112, "");
            finish();
        } else if ("handleQualityEvent".equals(tag)) {
            ToastUtils.show("处理成功!");
            EventBusUtils.post(-1187, "");
            finish();
        } else if ("handleQualityEventAuditor".equals(tag)) {
            ToastUtils.show("提交成功!");
            EventBusUtils.post(-1187, "");
            EventBusUtils.post(-1112, "");
            finish();
        } else if (TextUtils.equals(tag, "saveHandleQualityEvent")) {
            ToastUtils.show("保存成功!");
            finish();
        }
    }


    //-------------------转办-----------------------------

    /**
     * 设置(处理人/转办人员)
     */
    private void getEmpListForQualityFunction(List<ProjectEmpListBean.RowsBean> dataList) {
        // Single-choice searchable picker with no confirm button, so tapping a row goes straight
        // to a confirmation dialog and then to transferFunction.
        if (CollectionUtils.isNotEmpty(dataList)) {
            MySelectDialog<ProjectEmpListBean.RowsBean> mySelectDialog = new MySelectDialog<>(atys);
            mySelectDialog.setEtHintText("请输入关键字");
            mySelectDialog.setMultipleChoice(false);
            mySelectDialog.setShowConfirm(false);
            //搜索
            mySelectDialog.setSearchShow(true);
            mySelectDialog.show();
            // The dialog gets a copy, which keeps dataList intact as the source for every search.
            List<ProjectEmpListBean.RowsBean> list = new ArrayList<>();
            list.addAll(dataList);
            mySelectDialog.setData(list);

            // Filters by substring of the real name and skips blank names; an empty keyword
            // restores the full list. Example: keyword "ab" over the names "ab", "" and "cab"
            // keeps "ab" and "cab".
            mySelectDialog.setOnSearchListener(keyWord -> {
                if (TextUtils.isEmpty(keyWord)) {
                    List<ProjectEmpListBean.RowsBean> sortBeanList = new ArrayList<>();
                    sortBeanList.addAll(dataList);
                    mySelectDialog.setData(sortBeanList);
                } else {
                    List<ProjectEmpListBean.RowsBean> dataB = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        ProjectEmpListBean.RowsBean Bean = dataList.get(i);
                        if (TextUtils.isEmpty(Bean.getRealName())) {
                            continue;
                        }
                        if (Bean.getRealName().contains(keyWord)) {
                            dataB.add(Bean);
                        }
                    }
                    mySelectDialog.setData(dataB);
                }

            });
            mySelectDialog.setOnItemClickListener((adapter, list1, position) -> {
                ProjectEmpListBean.RowsBean rowsBean = list1.get(position);
                PubDialog dialog = new PubDialog(atys);
                dialog.setTitle("提示");
                dialog.setMessage("请确认是否转办给" + rowsBean.getRealName());
                dialog.setConfirm("确定").setCancel("取消").setConfirmCallback(() -> {
                    dialog.dismiss();
                    transferFunction(rowsBean);
                });
                dialog.show();
            });
        } else {
            ToastUtils.show("转办人员为空！");
        }
    }

    protected void transferFunction(ProjectEmpListBean.RowsBean rowsBean) {
        // Sends a transfer to exactly one person: the code list and the phone list each hold one
        // entry, and examineType is "0". A null row sends nothing.
        if (rowsBean != null) {
            //转办   transferQualityEvent
            HashMap<String, Object> params = new HashMap<>();
            params.put("eventId", eventId);
            params.put("examineType", "0");
            List<String> userCodeList = new ArrayList<>();
            userCodeList.add(rowsBean.getUserCode());
            params.put("transferUserCodeList", userCodeList);
            List<String> userPhoneList = new ArrayList<>();
            userPhoneList.add(rowsBean.getUserPhone());
            params.put("transferUserTelList", userPhoneList);
            mPresenter.transferQualityEvent(params, "transferQualityEvent");
        }
    }

    private void getProjectAuditorEmpFunction(List<QualityEventTransferListBean.RowsBean> dataList) {
        // Same picker pattern as the transfer picker, but for auditors. Confirming a row submits
        // the handling with that auditor's user code.
        if (CollectionUtils.isNotEmpty(dataList)) {
            MySelectDialog<QualityEventTransferListBean.RowsBean> mySelectDialog = new MySelectDialog<>(atys);
            mySelectDialog.setTitle("选择审批人");
            mySelectDialog.setEtHintText("请输入姓名进行搜索");

            mySelectDialog.setMultipleChoice(false);
            mySelectDialog.setShowConfirm(false);
            //搜索
            mySelectDialog.setSearchShow(true);
            mySelectDialog.show();
            List<QualityEventTransferListBean.RowsBean> list = new ArrayList<>();
            list.addAll(dataList);
            mySelectDialog.setData(list);

            mySelectDialog.setOnSearchListener(keyWord -> {
                if (TextUtils.isEmpty(keyWord)) {
                    List<QualityEventTransferListBean.RowsBean> sortBeanList = new ArrayList<>();
                    sortBeanList.addAll(dataList);
                    mySelectDialog.setData(sortBeanList);
                } else {
                    List<QualityEventTransferListBean.RowsBean> dataB = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        QualityEventTransferListBean.RowsBean Bean = dataList.get(i);
                        if (TextUtils.isEmpty(Bean.getRealName())) {
                            continue;
                        }
                        if (Bean.getRealName().contains(keyWord)) {
                            dataB.add(Bean);
                        }
                    }
                    mySelectDialog.setData(dataB);
                }

            });
            mySelectDialog.setOnItemClickListener((adapter, list1, position) -> {
                QualityEventTransferListBean.RowsBean rowsBean = list1.get(position);
                PubDialog dialog = new PubDialog(atys);
                dialog.setTitle("提示");
                dialog.setMessage("请确认是否提交给" + rowsBean.getRealName() + "进行验收审批");
                dialog.setConfirm("确定").setCancel("取消").setConfirmCallback(() -> {
                    dialog.dismiss();
                    handlerFunction(rowsBean, false);
                });
                dialog.show();
            });
        } else {
            ToastUtils.show("验收审批人员为空！");
        }
    }

    /**
     * With isCheck, every event item must have at least one handling photo. The check stops at the
     * first item that fails and reports its 1-based index, so a second item without photos reports
     * event 2. After that, mode 1 fetches the auditors to pick from, and any other mode goes
     * straight to the acceptance submit once a result is chosen. Without isCheck only the photo
     * check is skipped.
     */
    private void submitFunction(boolean isCheck) {
        // 设置数据
        List<QualityEventBean> dataList = qualityEventAdapter.getData();
        // An empty list skips validation entirely.
        if (CollectionUtils.isNotEmpty(dataList)) {
            for (int i = 0; i < dataList.size(); i++) {
                QualityEventBean bean = dataList.get(i);
                AfterEventIntroduceInfo afterEventIntroduceInfo = bean.getAfterEventIntroduceInfo();
                if (isCheck) {
                    //验证照片是否为空
                    if (afterEventIntroduceInfo == null || CollectionUtils.isEmpty(afterEventIntroduceInfo.getPhotoList())) {
                        ToastUtils.show("事件" + (i + 1) + "的处理照片不能为空!");
                        return;
                    }
                }
            }
        }
        if (currentMode == 1) {
            mPresenter.transferQualityEvent1("transferQualityEvent1");
        } else {
            if (checkAuditorFunction()) {
                auditorFunction();
            }
        }
    }

    protected boolean checkAuditorFunction() {
        // A negative position is treated as no result chosen.
        if (acceptResultPosition < 0) {
            ToastUtils.show("请选择验收结果");
            return false;
        }
        return true;
    }

    /**
     * Reuses the first event item to carry the acceptance. Its after-info is overwritten in place
     * with the acceptance photos and text, and only that item is sent. The adapter list must
     * therefore hold at least one item whose after-info is non-null.
     */
    protected void auditorFunction() {
        String desc = acceptDescEditText.getText().toString();
        List<QualityEventBean> dataList = qualityEventAdapter.getData();
        List<QualityEventBean> dataNewList = new ArrayList<>();
        dataNewList.add(dataList.get(0));
        AfterEventIntroduceInfo afterEventIntroduceInfo = dataNewList.get(0).getAfterEventIntroduceInfo();
        List<GroupPhotoDetailBean.PhotoListBean> photoListBeans = new ArrayList<>();
        for (LocalMedia item : listAcceptPhoto) {
            GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
            photoListBean.setId(item.getPhotoId());
            photoListBean.setUrl(item.getPathUrl());
            photoListBeans.add(photoListBean);
        }
        afterEventIntroduceInfo.setPhotoList(photoListBeans);
        afterEventIntroduceInfo.setEventIntroduce(desc);

        HashMap<String, Object> params = new HashMap<>();
        params.put("eventIntroduceInfos", dataNewList);
        params.put("eventId", eventId);
        params.put("examineType", "1");
        // Maps the picker row to examineResult: 0 to "3", 1 to "1", 2 to "2", 3 to "4". For
        // example, the fourth row (position 3) sends "4". Any other position sends no
        // examineResult.
        if (acceptResultPosition == 0) {
            params.put("examineResult", "3");
        } else if (acceptResultPosition == 1) {
            params.put("examineResult", "1");
        } else if (acceptResultPosition == 2) {
            params.put("examineResult", "2");
        } else if (acceptResultPosition == 3) {
            params.put("examineResult", "4");
        }
        params.put("eventassignIntroduce", desc);

        mPresenter.handleQualityEvent(params, "handleQualityEventAuditor");
    }

    private void changeAcceptResult(int position) {
        // Rows 1 and 2 show the return button (if revoke is allowed) and hide submit. Rows 0 and 3
        // hide return and show submit (if examining is allowed).
        if (position == 1 || position == 2) {
            backTextView.setVisibility(bean.isExamineRevokeFlag() ? View.VISIBLE : View.GONE);
            submitTextView.setVisibility(View.GONE);
        } else if (position == 0 || position == 3) {
            backTextView.setVisibility(View.GONE);
            submitTextView.setVisibility(bean.isExamineFlag() ? View.VISIBLE : View.GONE);
        }

        acceptResultPosition = position;
        // Drawables are fetched once; the chosen row's icon is set to the selected drawable and
        // the other three to the unselected one.
        if (iconAcceptResultSelect == null) {
            iconAcceptResultSelect = ContextCompat.getDrawable(atys, R.mipmap.common_icon_select);
        }
        if (iconAcceptResultUnSelect == null) {
            iconAcceptResultUnSelect = ContextCompat.getDrawable(atys, R.mipmap.common_icon_unselect);
        }
        iconAcceptResFinish.setBackground(position == 0 ? iconAcceptResultSelect : iconAcceptResultUnSelect);
        iconAcceptResOriginal.setBackground(position == 1 ? iconAcceptResultSelect : iconAcceptResultUnSelect);
        iconAcceptResNotStandard.setBackground(position == 2 ? iconAcceptResultSelect : iconAcceptResultUnSelect);
        iconAcceptResOvertime.setBackground(position == 3 ? iconAcceptResultSelect : iconAcceptResultUnSelect);
    }

    /**
     * Deep copy of the event list taken in details2Ui, only for editable unfinished events;
     * dealBeanIsChange compares against it.
     */
    private List<QualityEventBean> oldList; //旧数据的备份

    /**
     * 判断数据是否被修改 (对比旧list)
     */
    private boolean dealBeanIsChange() {
        //先判断所有对象非空
        if (qualityEventAdapter != null) {
            // A size mismatch or an empty current list reports no change. Items are compared
            // pairwise by index on their after-info. An old entry that is missing counts as
            // changed when the new one has text or photos. When both are present, the descriptions
            // are compared first (after StrUtil.getDefaultValue), then the photo counts, then the
            // photo urls in order. A missing new entry never counts as a change.
            List<QualityEventBean> nowList = qualityEventAdapter.getData();
            if (CollectionUtils.isNotEmpty(nowList) && CollectionUtils.size(oldList) == CollectionUtils.size(nowList)) {
                //循环对比list
                for (int i = 0; i < nowList.size(); i++) {
                    QualityEventBean nowEventBean = nowList.get(i);
                    QualityEventBean oldEventBean = oldList.get(i);
                    AfterEventIntroduceInfo nowAfterEventIntroduceInfo = nowEventBean.getAfterEventIntroduceInfo();
                    AfterEventIntroduceInfo oldAfterEventIntroduceInfo = oldEventBean.getAfterEventIntroduceInfo();

                    //判断是否存在空情况
                    if (oldAfterEventIntroduceInfo == null) {
                        if (nowAfterEventIntroduceInfo != null) {
                            //如果是空,则只要不为空(描述或图片)都需要提交保存
                            //旧为空,新不为空
                            if (CollectionUtils.isNotEmpty(nowAfterEventIntroduceInfo.getPhotoList())
                                    || !TextUtils.isEmpty(nowAfterEventIntroduceInfo.getEventIntroduce())) {
                                //出现不同
                                return true;
                            }
                        }
                    } else if (nowAfterEventIntroduceInfo != null) {
                        //都不为空
                        String oldContent = StrUtil.getDefaultValue(oldAfterEventIntroduceInfo.getEventIntroduce());
                        List<GroupPhotoDetailBean.PhotoListBean> oldListP = oldAfterEventIntroduceInfo.getPhotoList();

                        String nowContent = StrUtil.getDefaultValue(nowAfterEventIntroduceInfo.getEventIntroduce());
                        List<GroupPhotoDetailBean.PhotoListBean> nowListP = nowAfterEventIntroduceInfo.getPhotoList();


                        // Example: same text, with photos [u1, u2] against [u1, u3], passes the
                        // text and count checks and returns true at index 1.
                        if (!TextUtils.equals(oldContent, nowContent)) { //描述
                            return true;
                        } else if (CollectionUtils.size(nowListP) != CollectionUtils.size(oldListP)) {
                            return true;
                        } else if (CollectionUtils.isNotEmpty(nowListP) && CollectionUtils.isNotEmpty(oldListP)) { //都不为空
                            //对比每个对象
                            for (int j = 0; j < nowListP.size(); j++) {
                                GroupPhotoDetailBean.PhotoListBean nowPhoto = nowListP.get(j);
                                GroupPhotoDetailBean.PhotoListBean oldPhoto = oldListP.get(j);

                                if (!TextUtils.equals(nowPhoto.getUrl(), oldPhoto.getUrl())) { //图片
                                    return true;
                                }
                            }

                        }
                    }
                }

            }
        }

        return false;
    }


    private void showSaveDialog() {
        // "Yes" saves the draft through handlerFunction without an auditor; "No" closes the screen
        // without saving.
        PubDialog dialog = new PubDialog(atys, false);
        dialog.setTitle("提示").setMessage("事件处理未提交,处理内容是否需要保存?")
                .setConfirm("是").setCancel("否").setConfirmCallback(() -> {
            dialog.dismiss();
            handlerFunction(null, true);
        }).setCancelCallback(() -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    /**
     * @param isStorage 是否为暂存
     */
    protected void handlerFunction(QualityEventTransferListBean.RowsBean rowsBean, boolean isStorage) {
        // 设置数据
        List<QualityEventBean> dataList = qualityEventAdapter.getData();
        // Sends the whole event list. A draft adds isStorage "1" and no auditor; a submit adds the
        // chosen auditor's code. The tag picks the showResult branch: after a draft the screen
        // closes after a toast, and after a submit it also posts refresh events.
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventIntroduceInfos", dataList);
        params.put("eventId", eventId);
        params.put("examineType", "0");
        if (isStorage) {
            //添加保存参数isStorage
            params.put("isStorage", "1");
            //不需要传审批人
        } else if (rowsBean != null) {
            //提交验收
            params.put("examineUserCode", rowsBean.getUserCode());
        }
        mPresenter.handleQualityEvent(params, isStorage ? "saveHandleQualityEvent" : "handleQualityEventAuditor");
    }

    /**
     * 分享
     */
    private void shareFunction() {
        // Builds a mini-program share. The title comes from the creator's name, and the page path
        // carries the event id and the sharer's employer name from the stored login info.
        if (bean == null) {
            return;
        }
        String title = "这是" + StrUtil.getDefaultValue(bean.getCreateUserName()) + "创建的事件";
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String path = "pages/qsv/qsv?qsveventid=" + bean.getEventId() + "&sharename=" + loginBean.getEmployerName();

        Integer isMobileShare = 0;

        //发送图片余文字
        Bitmap bitmap = ConvertUtils.view2Bitmap(basicLinearLayout);
        // A screenshot of the basic-info block is the thumbnail source; if it fails, the method
        // ends with a toast.
        if (bitmap == null) {
            ToastUtils.show("截图失败");
            return;
        }
        // Passes 5/4 of the height and the height itself to the crop: a 400 px tall shot gives 500
        // and 400.
        float height = bitmap.getHeight();

        //裁剪缩略图
        Bitmap sharePic = WeChatUtil.drawWXMiniBitmap(bitmap, (int) (5 * height / 4.0), (int) height);

        // Compressed to at most 102400 bytes; the true flag lets the library recycle sharePic.
        byte[] bytes = ImageUtils.compressByQuality(sharePic, 102400L, true);

        MinProgramShareDialog dialog = new MinProgramShareDialog(this, title,
                "请点击查阅!",
                "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=YOUR_BIZ_ID#wechat_redirect",
                bytes, isMobileShare, path);

        dialog.show();
    }
}
