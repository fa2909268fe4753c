/*
 * Adds alarm-handling actions (confirm, feedback, appeal, transfer and handle-type choice) to an
 * alarm detail screen. Subclasses supply the buttons and views through hooks that return null by
 * default, and setEvent wires only the ones that are present. Confirm and feedback clicks first
 * send a batch check tagged with an action label. showResult dispatches on that label: it either
 * offers to open a batch list or falls back to the single-alarm action through goNoBatchFunction.
 * When a transfer, feedback or confirmation succeeds, isMustRefreshItem is set, and the
 * setDataToView overrides then post a refresh event and finish before delegating to the parent.
 */
package com.elmelio.home_module.ui.alert.car_alert.abstracts;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AnomalySpecialDetailsBean;
import com.elmelio.network_library.model.EventRefreshBean;
import com.elmelio.network_library.model.FeedbackHandleTypeListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmBean;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmListBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractAlertFeedBackActivity
        extends AbstractAlertDetailsActivity {

    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name rather than this
     * abstract class's name.
     */
    protected String TAG = this.getClass().getSimpleName();

    /**
     * Set to true only after a transfer, feedback or batch confirmation succeeds, and never reset
     * here; once true, every later setDataToView call posts the refresh event and finishes.
     */
    public boolean isMustRefreshItem = false;

    /**
     * The last employee confirmed for transfer; setSelectPosition uses it to pre-mark the same
     * person when the employee list is fetched again.
     */
    private EmpListForQualityBean selectEmpListForQualityBean;

    // 反馈处理类型
    public String feedbackHandleType;

    /**
     * 判断备注是否是必填的
     */
    protected boolean remarkIsMust() {
        // Read both in the feedback click handler and in feedBackSubmit, so a required remark is
        // checked before the batch check and again before sending.
        return false;
    }

    /**
     * Read fresh on every submit; feedback omits an empty remark, while an appeal is refused
     * without one.
     */
    protected abstract String getRemarkText();

    /**
     * 转人按钮
     */
    protected View getTransferButton() {
        // Null by default, so setEvent wires no transfer action unless a subclass returns a view;
        // the same holds for the other view hooks below.
        return null;
    }

    /**
     * 反馈按钮
     */
    protected View getFeedBackButton() {
        return null;
    }

    /**
     * 确认按钮
     */
    protected View getConfirmButton() {
        return null;
    }

    protected View getAppealButton() {
        return null;
    }

    /**
     * 处理类型选择
     */
    protected HorizontalView getMyDealTypeView() {
        return null;
    }

    protected String getFeedbackHandleType() {
        return feedbackHandleType;
    }

    @Override
    protected void initEventAndData() {
        // The parent's setup runs first, and only then are the click listeners attached.
        super.initEventAndData();
        setEvent();
    }

    @Override
    public void showResult(Object result, String api) {
        super.showResult(result, api);
        // Each branch is keyed by the api tag that was passed with the presenter call, so a
        // successful response is routed by that tag.
        if (api.equals(ApiUrls.GET_EMP_LIST_FOR_QUALITY)) {

            // 获取转人的集合
            if (ObjectUtils.isNotEmpty(result)) {
                // The result is cast without a check; an empty list returns without showing any
                // picker.
                List<EmpListForQualityBean> list = (List<EmpListForQualityBean>) result;
                if (CollectionUtils.isEmpty(list)) {
                    return;
                }
                // The previous pick is marked before the dialog opens, so it shows as selected.
                setSelectPosition(list);
                showTransferDialog(list);
            }

        } else if (api.equals(ApiUrls.GET_FEEDBACK_HANDLE_TYPE_LIST)) {

            if (ObjectUtils.isNotEmpty(result)) {
                // 获取处理类型列表
                List<FeedbackHandleTypeListBean> list = (List<FeedbackHandleTypeListBean>) result;

                // Names are added in the same order as list, so a clicked position indexes
                // straight back into list; concatenating with "" turns a null name into the text
                // "null".
                List<String> listTypeName = new ArrayList<>();
                for (FeedbackHandleTypeListBean bean : list) {
                    listTypeName.add("" + bean.getFeedbackHandleTypeName());
                }

                MySelectDialog<String> dialog = new MySelectDialog<>(this);
                dialog.setData(listTypeName);
                dialog.show();
                dialog.setOnItemClickListener((adapter, view, position) -> {
                    // The type code is stored for feedBackSubmit, and the chosen name is shown on
                    // the deal-type view if a subclass supplies one.
                    feedbackHandleType = list.get(position).getFeedbackHandleType();
                    if (getMyDealTypeView() != null) {
                        getMyDealTypeView().setText(list.get(position).getFeedbackHandleTypeName());
                    }
                });

            }
        } else if (api.equals(ApiUrls.ADD_ALARM_TRANSFER)) {
            // The flag must be set before isStart so that the next setDataToView call finishes the
            // screen.
            isMustRefreshItem = true;
            isStart();
        } else if (api.equals(ApiUrls.ADD_ALARM_FEEDBACK)) {
            isMustRefreshItem = true;
            isStart();
        } else if (api.equals(ApiUrls.ADD_ALARM_APPEAL)) {  //申诉结果
            // An appeal success posts event -1192 and closes the screen directly, without touching
            // isMustRefreshItem.
            EventBusUtils.post(-1192, null);
            finish();
        } else if (api.equals(ApiUrls.BATCH_CONFIRMATION_ALARM)) {
            isMustRefreshItem = true;
            isStart();
        } else if (TextUtils.equals(api, "checkBatchHandleAlarmFeedBack")
                || TextUtils.equals(api, "checkBatchHandleAlarmConfirm")
                || TextUtils.equals(api, "checkBatchHandleAlarmFeedBackAppeal")) {
            // An empty check result means there is no batch to offer, so the single-alarm action
            // runs at once.
            if (ObjectUtils.isEmpty(result)) {
                goNoBatchFunction(api);
            } else {
                // A non-empty result of any other type is ignored, and no action follows.
                if (result instanceof BatchHandleAlarmBean) {
                    BatchHandleAlarmBean bean = (BatchHandleAlarmBean) result;
                    List<BatchHandleAlarmListBean> list = bean.getList();
                    if (CollectionUtils.isNotEmpty(bean.getList())) {
                        // Entries are titled from 1 in list order; for example, three entries
                        // become 异常1, 异常2 and 异常3.
                        for (int i = 0; i < list.size(); i++) {
                            BatchHandleAlarmListBean b = list.get(i);
                            b.setTitle("异常" + (i + 1));
                        }
                        PubDialog pubDialog = new PubDialog(this);
                        pubDialog.show();
                        pubDialog.setTitle("提示");
                        pubDialog.setMessage(StrUtil.getDefaultValue(bean.getMsgContent()));
                        pubDialog.setCancel("取消");
                        pubDialog.setConfirm("确认");
                        // Confirming opens the batch list screen, passing the whole bean plus the
                        // alarm model and project, and expects a result under REQUEST_DEAL_LIST.
                        pubDialog.setConfirmCallback(() -> {
                            pubDialog.dismiss();
                            Postcard routerPostcard = ARouter.getInstance().build("/home/alertDealListActivity");
                            routerPostcard.withSerializable("BatchHandleAlarmBean", bean);
                            routerPostcard.withString("alarmRemindModel", getAlarmRemindModel());
                            routerPostcard.withString("alarmSourceType", bean.getSourceType());
                            routerPostcard.withString("alarmRemindModelName", bean.getAlarmTypeName());
                            routerPostcard.withString("projectId", getProjectId());
                            routerPostcard.navigation(this, REQUEST_DEAL_LIST);
                        });
                        // Declining the batch still performs the single-alarm action for the label
                        // that started the check.
                        pubDialog.setCancelCallback(() -> {
                            pubDialog.dismiss();
                            goNoBatchFunction(api);
                        });
                    } else {
                        goNoBatchFunction(api);
                    }
                }
            }
        }
    }

    /**
     * Maps each check label back to its single-alarm action; an unknown label does nothing.
     */
    protected void goNoBatchFunction(String api) {
        if (TextUtils.equals(api, "checkBatchHandleAlarmFeedBack")) {
            feedBackSubmit();
        } else if (TextUtils.equals(api, "checkBatchHandleAlarmConfirm")) {
            showConfirmDialog();
        } else if (TextUtils.equals(api, "checkBatchHandleAlarmFeedBackAppeal")) {
            goAppealFunction();
        }
    }

    /**
     * Empty by default, so an appeal check that finds no batch does nothing unless a subclass
     * overrides this.
     */
    protected void goAppealFunction(){
    }

    protected void showTransferDialog(List<EmpListForQualityBean> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // The dialog is shown before its data is set.
        PinYinSelectDialog pinYinSelectDialog = new PinYinSelectDialog(this);
        pinYinSelectDialog.show();
        pinYinSelectDialog.setData(list);
        pinYinSelectDialog.setOnItemClickListener((data, position) -> {
            // Only EmpListForQualityBean items lead on to the transfer confirmation; other items
            // are ignored.
            Object obj = data.get(position);
            if (obj instanceof EmpListForQualityBean) {
                EmpListForQualityBean bean = (EmpListForQualityBean) obj;

                showConfirm(pinYinSelectDialog, bean);
            }
        });
    }

    protected void setEditTextView(EditText editRemarks, TextView remarksCount) {
        // If either view is missing, no watcher is added and the counter never updates.
        if (editRemarks == null || remarksCount == null) {
            return;
        }
        editRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is recomputed from the whole text after every change; for example, 12
                // characters show "12/200". The 200 is only displayed here, not enforced.
                String remarksStr = StrUtil.getDefaultValue(editRemarks.getText());
                remarksCount.setText(remarksStr.length() + "/200");
            }
        });
    }

    /**
     * Marks at most the first entry whose real name and id both match; no other entry's flag is
     * cleared here.
     */
    private void setSelectPosition(List<EmpListForQualityBean> list) {
        if (!CollectionUtils.isEmpty(list) && selectEmpListForQualityBean != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getRealName(), selectEmpListForQualityBean.getRealName()) &&
                        TextUtils.equals(list.get(i).getId(), selectEmpListForQualityBean.getId())) {
                    list.get(i).setSelect(true);
                    break;
                }
            }
        }
    }

    /**
     * Only the confirm button has a callback, so the confirmation is sent only after the user
     * agrees.
     */
    private void showConfirmDialog() {
        PubDialog pubDialog = new PubDialog(this);
        pubDialog.setMessage("您确定要确认吗");
        pubDialog.setCancel("取消");
        pubDialog.setConfirm("确定");
        pubDialog.setConfirmCallback(() -> {
            pubDialog.dismiss();
            speedAndSafeSubmit();
        });
        pubDialog.show();
    }

    // 确认总结
    protected void speedAndSafeSubmit() {
        // The map comes from getMapWithSourceType; without a sourceType key, a toast is shown and
        // nothing is sent.
        Map<String, Object> map = getMapWithSourceType();
        if (!map.containsKey("sourceType")) {
            ToastUtils.show("缺少关键参数sourceType");
            return;
        }
        // The batch confirmation endpoint takes a list, so the current alarm is wrapped as a
        // one-element alarmIdList.
        List<String> alarmIdList = new ArrayList<>();
        alarmIdList.add(getAlarmId());
        if (CollectionUtils.isEmpty(alarmIdList)) {
            return;
        }
        map.put("alarmIdList", alarmIdList);
        mPresenter.batchConfirmationAlarm(map, ApiUrls.BATCH_CONFIRMATION_ALARM);
    }

    protected void feedBackSubmit() {
        Map<String, Object> map = getMapWithSourceType();
        if (!map.containsKey("sourceType")) {
            ToastUtils.show("缺少关键参数sourceType");
            return;
        }
        map.put("alarmId", getAlarmId());
        // The remark check is repeated here because this method can also be reached from
        // goNoBatchFunction after the batch check.
        if (remarkIsMust()) {
            if (StringUtils.isEmpty(getRemarkText())) {
                ToastUtils.show("备注不能为空");
                return;
            }
        }
        if (!StringUtils.isEmpty(getRemarkText())) {
            map.put("remark", getRemarkText());
        }
        // Picture URLs come from selectList, and the key is added only when at least one media
        // item exists.
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (LocalMedia media : selectList) {
                list.add(media.getPathUrl());
            }
        }

        if (!CollectionUtils.isEmpty(list)) {
            map.put("pictureUrlList", list);
        }

        if (!StringUtils.isEmpty(feedbackHandleType)) {
            map.put("feedbackHandleType", feedbackHandleType);
        }

        mPresenter.addAlarmFeedback(map, ApiUrls.ADD_ALARM_FEEDBACK);
    }

    protected void speedAndSafeAppealSubmit() {
        Map<String, Object> map = getMapWithSourceType();
        if (!map.containsKey("sourceType")) {
            ToastUtils.show("缺少关键参数sourceType");
            return;
        }
        map.put("alarmId", getAlarmId());
        map.put("alarmProjectId", getProjectId());
        // An appeal needs a reason, so an empty remark stops it with a toast before any request is
        // made.
        if (StringUtils.isEmpty(getRemarkText())) {
            ToastUtils.show("申诉理由不能为空");
            return;
        }
        if (!StringUtils.isEmpty(getRemarkText())) {
            map.put("remark", getRemarkText());
        }
        List<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (LocalMedia media : selectList) {
                list.add(media.getPathUrl());
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            map.put("pictureUrlList", list);
        }

        mPresenter.addAlarmAppeal(map, ApiUrls.ADD_ALARM_APPEAL);
    }

    /**
     * Unlike the other submits, this does not check for sourceType; alarmId and alarmProjectId are
     * added only when non-empty.
     */
    protected void submitTransfer(EmpListForQualityBean bean) {
        Map<String, Object> map = getMapWithSourceType();
        map.put("handleUserCode", bean.getUserCode());
        if (!StringUtils.isEmpty(getAlarmId())) {
            map.put("alarmId", getAlarmId());
        }

        if (!StringUtils.isEmpty(getProjectId())) {
            map.put("alarmProjectId", getProjectId());
        }

        mPresenter.addAlarmTransfer(map, ApiUrls.ADD_ALARM_TRANSFER);
    }

    protected void showConfirm(PinYinSelectDialog pinYinSelectDialog, EmpListForQualityBean bean) {
        PubDialog dialog = new PubDialog(this);
        dialog.setMessage("您确认转办给" + bean.getRealName() + "处理吗?");
        dialog.setCancel("取消");
        dialog.setConfirm("确定");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                pinYinSelectDialog.dismiss();

                // The choice is remembered before submitting, so a later employee fetch pre-marks
                // this person.
                selectEmpListForQualityBean = bean;

                submitTransfer(selectEmpListForQualityBean);

            }
        });
        dialog.show();

    }

    protected void getTransferPerson() {
        // Sent with an empty parameter map; the response is handled in the
        // GET_EMP_LIST_FOR_QUALITY branch of showResult.
        Map<String, Object> map = new HashMap<>();
        mPresenter.getEmpListForQuality(map, ApiUrls.GET_EMP_LIST_FOR_QUALITY);
    }

    protected void setEvent() {
        // 确认按钮
        View confirmButton = getConfirmButton();
        if (confirmButton != null) {
            // The confirm button uses a plain click listener, whereas the other buttons use
            // NoDoubleClickListener.
            confirmButton.setOnClickListener(v -> {
                checkBatchHandleAlarm("checkBatchHandleAlarmConfirm");
            });
        }

        View appealButton = getAppealButton();
        if (appealButton != null) {
            appealButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Appeal clicks submit directly and skip checkBatchHandleAlarm, so
                    // goAppealFunction is reached only if a subclass starts the appeal check
                    // itself.
                    speedAndSafeAppealSubmit();
                }
            });
        }

        // 反馈按钮
        View feedBackButton = getFeedBackButton();
        if (feedBackButton != null) {
            feedBackButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Checking the remark here stops an empty required remark before the batch
                    // check request is sent.
                    if (remarkIsMust()) {
                        if (StringUtils.isEmpty(getRemarkText())) {
                            ToastUtils.show("备注不能为空");
                            return;
                        }
                    }

                    checkBatchHandleAlarm("checkBatchHandleAlarmFeedBack");
                }
            });
        }

        // 转人按钮
        View transferButton = getTransferButton();
        if (transferButton != null) {
            transferButton.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    //获取转人员工列表
                    getTransferPerson();
                }
            });
        }

        HorizontalView myDealTypeView = getMyDealTypeView();
        if (myDealTypeView != null) {
            // The handle-type list is filtered by alarmRemindModel when one is set; the picker
            // opens from showResult when the list arrives.
            myDealTypeView.setHorizontalViewOnClickListener(() -> {
                Map<String, Object> map = new HashMap<>();
                //告警类型
                if (!StringUtils.isEmpty(getAlarmRemindModel())) {
                    map.put("alarmRemindModel", getAlarmRemindModel());
                }

                mPresenter
                        .getFeedbackHandleTypeList(map, ApiUrls.GET_FEEDBACK_HANDLE_TYPE_LIST);
            });
        }

    }

    /**
     * The action label is passed as the api tag, so showResult and goNoBatchFunction can tell
     * which button started the check.
     */
    protected void checkBatchHandleAlarm(String api) {
        Map<String, Object> map = new HashMap<>();
        map.put("alarmId", getAlarmId());
        map.put("sourceType", getAlarmSourceType());
        mPresenter.checkBatchHandleAlarm(map, api);
    }

    @Override
    protected void setDataToView(AlarmDetail alarmDetail) {
        // When the flag is set, this posts event -1194 with the alarm id and its new handle status
        // and name, then calls finish; the parent's setDataToView still runs afterwards.
        MLog.e("请求的isMustRefreshItem：" + isMustRefreshItem);
        if (isMustRefreshItem) {
            EventBusUtils.post(-1194,
                    new EventRefreshBean(true,
                            getAlarmId(),
                            alarmDetail.getCustomHandleStatus(),
                            alarmDetail.getCustomHandleName()));
            finish();
        }
        super.setDataToView(alarmDetail);
    }

    @Override
    protected void setDataToView(AnomalySpecialDetailsBean bean) {
        MLog.e("请求的isMustRefreshItem：" + isMustRefreshItem);
        // Same flag handling as the AlarmDetail overload, reading the status and name from the
        // special-details bean.
        if (isMustRefreshItem) {
            EventBusUtils.post(-1194, new EventRefreshBean(true, getAlarmId(), bean.getCustomHandleStatus(), bean.getCustomHandleName()));
            finish();
        }
        super.setDataToView(bean);
    }

}
