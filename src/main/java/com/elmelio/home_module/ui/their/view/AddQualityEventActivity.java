/*
 * Activity screen that collects one quality event and sends it to the presenter, either to submit
 * it or to save it. `initView` sets up the shared form views and `initData` reads the `tag` extra
 * to prefill the form from one of four sources: an inspection work record (0), an H5 page (2), an
 * existing event id (3), or the cached draft or passed images (-1). `isStart` then starts
 * presenter requests that depend on the `tag` and `eventId` that `initData` set, so it relies on
 * `initData` having run first. Presenter replies come back through `showResult`, keyed by the
 * state string given with each request; they open selection dialogs or fill fields. Each choice is
 * kept in a `current*`/`*EmpListBean` field, which `ui2Map` turns into the request map. For `tag`
 * -1 only, `saveCache` writes those fields to `Storage`, so `getCache` can restore the draft next
 * time.
 */
package com.elmelio.home_module.ui.their.view;

import picker.widget.DateTimePicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;


import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.register.project.view.ProjectAddressActivity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEventEntity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.AreasListBean;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.common.SysDicListInfoBean;
import com.elmelio.network_library.model.home.quality.EvaluateToEventBean;
import com.elmelio.network_library.model.their.BeforeEventIntroduceInfo;
import com.elmelio.network_library.model.their.QualityEventBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * The form views and `qualityEventAdapter` are not declared in this file. This class holds the
 * values picked in the form and decides how they are prefilled and submitted.
 */
public class AddQualityEventActivity extends AbsQualityEventActivity {

    /**
     * Created once, on first use, in `showBusinessTypeSelectDialog`, and then reused, so its item
     * listener is attached only once.
     */
    private MySelectDialog<SysDicListInfoBean> businessTypeMySelectDialog;
    /**
     * Filled by the `INSPECTION_BUSINESS_TYPE` reply. While it holds rows, clicking the business
     * type reopens the existing dialog instead of making another request.
     */
    private List<SysDicListInfoBean> listBusinessType;
    /**
     * Stays null until the user picks a type or a draft is restored, and `addFunction` refuses to
     * submit while it is null. Its `sdCode` is sent as `businessType`.
     */
    private SysDicListInfoBean currentBusinessTypeInfoBean; // 选择业务类型。

    /**
     * Set from the intent for tags 0 and 3, or from the H5 data for tag 2. When non-empty,
     * `isStart` loads the event details with it and `ui2Map` sends it.
     */
    private String eventId;
    /**
     * "1" marks a custom area typed into `customizeEditText`. Only with "1" does `ui2Map` send
     * `isCustomize` and `customizeName`. `details2Ui` and the H5 branch can overwrite it.
     */
    protected String isCustomize = "2"; // 是否自定义

    /**
     * Rebuilt on every `conserve_event_type` reply instead of being reused.
     */
    private MySelectDialog<SysDicListInfoBean> sysDicListMySelectDialog;
    /**
     * Only used while the event type code is "112". Choosing any other type clears it and empties
     * the child-type view.
     */
    private SysDicListInfoBean currentSysDicListInfoBean; // 当前选择的整改事件小类
    /**
     * Non-null only after a tag-2 start whose JSON parsed. It decides which EventBus message is
     * posted after a successful submit.
     */
    private HybridEntity<HybridEventEntity> h5Entity;

    /**
     * Stays -1 when the intent has no `tag` extra. `initData` and `isStart` branch on 0, 2, 3 and
     * -1; `ui2Map` also handles 1.
     */
    private int tag = -1; // 页面来源标记，由 intent 传入

    /**
     * Read from the intent for tag 0 or from the H5 data for tag 2, and sent by `ui2Map` only for
     * those two tags.
     */
    private String sourceId;
    /**
     * Each entry becomes one event row in the adapter, with its inspection name as the description
     * and its pictures as the photos.
     */
    private List<EvaluateToEventBean> evaluateToEventBeans; // 事件列表

    /**
     * Reset to null at the start of every area-list reply. An empty reply therefore leaves it
     * null, and the next area click requests the list again.
     */
    private List<AreasListBean.RowsBean> listArea; // 区域列表
    /**
     * Created once. Its item listener also refills the handler and the duty person from the chosen
     * area.
     */
    private MySelectDialog<AreasListBean.RowsBean> areaSelectDialog;

    /**
     * When its id is empty, `ui2Map` sends `isCustomize` "1" whatever the field above holds.
     */
    protected AreasListBean.RowsBean currentQualityAreaBean; // 当前质量区域
    private QualityEventTypeBean currentQualityEventTypeBean; // 当前质量事件类型
    /**
     * May lack an org until the `getProjectEmpList3` reply fills it in. Its `empId` and `orgId`
     * become `personLiable` and `orgId` in the request.
     */
    protected ProjectEmpListBean.RowsBean dutyEmpListBean; // 事件责任人信息
    /**
     * `addFunction` requires this to be non-null. Its `userCode` is sent as the single entry of
     * `userCodeList`.
     */
    protected ProjectEmpListBean.RowsBean dealEmpListForQualityBean; // 事件处理人处理人员信息
    /**
     * `addFunction` requires a priority. Its `priorityCode` is sent as `priority`.
     */
    protected QualityEventPriorityBean currentQualityEventPriorityBean; // 当前质量事件优先级
    /**
     * Null until the first priority reply. After that, clicking `importView` just shows this
     * dialog again without a new request.
     */
    protected MySelectDialog<QualityEventPriorityBean> importDialog; // 优先级选择弹窗

    /**
     * Built by the picker as year-month-day, a space, then hour:minute with seconds fixed at
     * ":00". `addFunction` parses it back with `TimeUtils.string2Millis`, whose default pattern
     * uses the same layout.
     */
    protected String strNeedFinishTimeSelect; // 要求完成时间
    /**
     * The last date and time picked, kept as numbers so the picker reopens at that choice instead
     * of at now.
     */
    private int start_year, start_month, start_day, start_hour, start_minute;


    /**
     * Copies a stored `QualityEventDetailBean` back into the fields and views. In this file
     * `getCache` calls it to restore the tag -1 draft. Each picked value is rebuilt as a new bean
     * from the stored code and name pairs.
     */
    @Override
    protected void details2Ui(QualityEventDetailBean detailBean) {
        // Each stored event row gets a new random UUID as its id before the rows replace the
        // adapter data. The rows are skipped when the list is empty or the adapter is not yet
        // built.
        List<QualityEventBean> newData = detailBean.getEventIntroduceInfos();
        if (CollectionUtils.isNotEmpty(newData) && qualityEventAdapter != null) {
            for (QualityEventBean bean : newData) {
                bean.setId(UUID.randomUUID().toString());
            }
            qualityEventAdapter.setNewData(newData);
        }

        // Only the code and description are stored, so a new bean is built from them. It matches
        // later dialog rows by `sdCode`.
        currentBusinessTypeInfoBean = new SysDicListInfoBean();
        currentBusinessTypeInfoBean.setSdDesc(detailBean.getBusinessTypeValue());
        currentBusinessTypeInfoBean.setSdCode(detailBean.getBusinessType());
        businessTypeView.setText(StrUtil.getDefaultValue(currentBusinessTypeInfoBean.getSdDesc()));

        // The type code goes through `StrUtil.getDefaultValue` so that the later "112" comparisons
        // and `ui2Map` see a value even when the detail lacks one.
        currentQualityEventTypeBean = new QualityEventTypeBean();

        currentQualityEventTypeBean.setEventTypeName(detailBean.getEventTypeName());
        currentQualityEventTypeBean.setEventType(StrUtil.getDefaultValue(detailBean.getEventType()));
        eventTypeView.setText(currentQualityEventTypeBean.getEventTypeName());

        // 事件类型为 112 时显示事件小类
        if (TextUtils.equals(currentQualityEventTypeBean.getEventType(), "112")) {
            // The child type is restored only when both its code and its name are present;
            // otherwise the view is shown empty and `addFunction` still asks for it.
            eventChildTypeView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detailBean.getEventTypeChild()) && !TextUtils.isEmpty(detailBean.getEventTypeChildName())) {
                currentSysDicListInfoBean = new SysDicListInfoBean();
                currentSysDicListInfoBean.setSdDesc(detailBean.getEventTypeChildName());
                currentSysDicListInfoBean.setSdCode(detailBean.getEventTypeChild());
                eventChildTypeView.setText(StrUtil.getDefaultValue(currentSysDicListInfoBean.getSdDesc()));
            }
        }

        addressView.setText(detailBean.getPositionAddress());

        // The duty person is rebuilt from the stored id, name and org. `dutyOrgView` shows the org
        // name that `saveCache` captured.
        dutyEmpListBean = new ProjectEmpListBean.RowsBean();
        dutyEmpListBean.setEmpId(detailBean.getReliableUserId());
        dutyEmpListBean.setRealName(detailBean.getReliableUserName());
        dutyEmpListBean.setOrgId(detailBean.getOrgId());
        dutyEmpListBean.setOrgName(detailBean.getOrgName());
        dutyPersonView.setText(dutyEmpListBean.getRealName());
        dutyOrgView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getOrgName()));

        // Only the name, code and phone of the handler are stored, and that is all `ui2Map` and
        // the phone watcher use.
        dealEmpListForQualityBean = new ProjectEmpListBean.RowsBean();
        dealEmpListForQualityBean.setRealName(detailBean.getHandleUserName());
        dealEmpListForQualityBean.setUserCode(detailBean.getHandleUserCode());
        dealEmpListForQualityBean.setUserPhone(detailBean.getHandleUserCodeTel());
        dealPersonView.setText(dealEmpListForQualityBean.getRealName());
        dealPhoneEtView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserPhone()));

        // The priority is restored only when a code was stored, so an unfinished draft leaves it
        // null and `addFunction` will ask for it.
        if (!TextUtils.isEmpty(detailBean.getPriorityCode())) {
            currentQualityEventPriorityBean = new QualityEventPriorityBean();
            currentQualityEventPriorityBean.setPriorityCode(detailBean.getPriorityCode());
            currentQualityEventPriorityBean.setPriorityName(detailBean.getPriorityName());
            importView.setText(currentQualityEventPriorityBean.getPriorityName());
        }


        // For a custom area the stored id may be empty, because `saveCache` stores the typed
        // custom text as the area name.
        currentQualityAreaBean = new AreasListBean.RowsBean();
        currentQualityAreaBean.setKeyAreasName(detailBean.getAreaName());
        currentQualityAreaBean.setId(detailBean.getAreaId());
        eventNameEditText.setText(StrUtil.getDefaultValue(detailBean.getEventName()));

        // 如果是自定义
        isCustomize = detailBean.getIsCustomize();
        // For a custom draft the stored area name is the custom text, so it goes back into
        // `customizeEditText` and starts the event name, for example "Hall" plus " " plus "Leak"
        // gives "Hall Leak".
        if (TextUtils.equals("1", isCustomize)) { // 设置值
            if (!TextUtils.isEmpty(detailBean.getAreaName())) {
                customizeEditText.setVisibility(View.VISIBLE);
                customizeEditText.setText(StrUtil.getDefaultValue(detailBean.getAreaName()));

                // With no id, the area selector shows the label "自定义" instead of the custom text
                // (set at the end of this method).
                if (TextUtils.isEmpty(currentQualityAreaBean.getId())) { // 防止无值 显示为自定义
                    currentQualityAreaBean.setKeyAreasName("自定义");
                }

                // 事件名称 动态设置
                StringBuilder builder = new StringBuilder("");
                builder.append(StrUtil.getDefaultValue(detailBean.getAreaName()));
                if (currentQualityEventTypeBean != null) {
                    builder.append(" ").append(StrUtil.getDefaultValue(currentQualityEventTypeBean.getEventTypeName()));
                }
                eventNameView.setText(builder.toString());

            } else {
                customizeEditText.setVisibility(View.GONE);
            }
        } else {
            // 事件名称 动态设置
            StringBuilder builder = new StringBuilder("");
            // For a normal area the event name joins the area name and the type name with a space,
            // the same way `setEventNameFunction` does.
            if (currentQualityAreaBean != null) {
                builder.append(StrUtil.getDefaultValue(currentQualityAreaBean.getKeyAreasName()));
            }
            if (currentQualityEventTypeBean != null) {
                builder.append(" ").append(StrUtil.getDefaultValue(currentQualityEventTypeBean.getEventTypeName()));
            }
            eventNameView.setText(builder.toString());
        }

        // This runs in every branch above, so it shows either the area name or the "自定义" label set
        // earlier.
        importAreaView.setText(currentQualityAreaBean.getKeyAreasName());
    }

    /**
     * Stores null over the draft. It is called only after a successful submit from a tag -1
     * screen.
     */
    private void cleanCache() {
        Storage.getInstance().saveAddQualityEvent(null);
    }

    /**
     * Restores the draft only for new events (`tag` -1), and returns quietly when nothing was
     * stored.
     */
    private void getCache() {
        if (tag == -1) {
            QualityEventDetailBean detailBean = Storage.getInstance().getQualityEventBean();
            if (detailBean == null) {
                return;
            }

            details2Ui(detailBean);
        }
    }


    @Override
    protected void initData() {
        // Mode 0 is passed to the parent, and the adapter must exist before any of the prefill
        // below touches `qualityEventAdapter`.
        currentMode = 0;
        initAdapter();
        // Adding the empty row first guarantees an item 0 for the photo prefill in the tag 0 and
        // tag -1 branches.
        addEmptyEventBean(); // 默认放一个空的事件进去
        Intent intent = getIntent();
        if (intent != null) {
            // The `tag` extra defaults to -1, so a plain launch is treated as a new event.
            tag = intent.getIntExtra("tag", -1);
        }

        //区分不同的标记做相对应的操作
        if (tag == 0) {
            // Tag 0 comes in two shapes. One carries an `eventId`, whose details `isStart` loads.
            // The other carries a serialized `InspectionWorkBean` under "bean", whose photos and
            // area prefill the form.
            if (!TextUtils.isEmpty(intent.getStringExtra("eventId"))) {
                eventId = intent.getStringExtra("eventId");
            } else {
                // The record's photos are converted by `workBeans2Photos` and attached to row 0,
                // the empty row added above. A missing `BeforeEventIntroduceInfo` is created first
                // so the photos have somewhere to live.
                InspectionWorkBean workBean = (InspectionWorkBean) intent.getExtras().getSerializable("bean");
                List<InspectionWorkBean.PhotoListBean> photoListBeans = workBean.getPhotoList();
                if (CollectionUtils.isNotEmpty(photoListBeans)) {
                    List<GroupPhotoDetailBean.PhotoListBean> photoList = workBeans2Photos(photoListBeans);
                    if (CollectionUtils.isNotEmpty(qualityEventAdapter.getData())) {
                        QualityEventBean eventBean = qualityEventAdapter.getItem(0);
                        BeforeEventIntroduceInfo beforeEventIntroduceInfo = eventBean.getBeforeEventIntroduceInfo();
                        if (beforeEventIntroduceInfo == null) {
                            beforeEventIntroduceInfo = new BeforeEventIntroduceInfo();
                        }
                        beforeEventIntroduceInfo.setPhotoList(photoList);
                        eventBean.setBeforeEventIntroduceInfo(beforeEventIntroduceInfo);
                        qualityEventAdapter.notifyItemChanged(0);
                    }
                }

                // The area comes from the work record, so the red star and hint are removed. The
                // area click handler in `initEvent` ignores taps when `tag` is 0.
                importAreaView.setShowRedStar(false);
                importAreaView.setRightHintText(""); // 有默认值
                currentQualityAreaBean = new AreasListBean.RowsBean();
                currentQualityAreaBean.setId(workBean.getAreasId());
                currentQualityAreaBean.setKeyAreasName(workBean.getAreasName());

                importAreaView.setText(StrUtil.getDefaultValue(currentQualityAreaBean.getKeyAreasName()));
                // the event type picked on the work record (the job account's 转事件)
                if (!TextUtils.isEmpty(intent.getStringExtra("eventType"))) {
                    // `isStart` does not request the default type for tag 0, so this extra is the
                    // only way a tag-0 record arrives with a type chosen.
                    currentQualityEventTypeBean = new QualityEventTypeBean();
                    currentQualityEventTypeBean.setEventType(intent.getStringExtra("eventType"));
                    currentQualityEventTypeBean.setEventTypeName(intent.getStringExtra("eventTypeName"));
                    eventTypeView.setText(currentQualityEventTypeBean.getEventTypeName());
                }
            }

            // The source id and address apply to both tag-0 shapes. Clearing the hint keeps the
            // placeholder from showing next to the prefilled address.
            sourceId = intent.getStringExtra("sourceId");
            addressView.setText(intent.getStringExtra("address"));
            addressView.setRightHintText(""); // 有默认值

        } else if (tag == 3) {
            // Tag 3 only needs the event id here. `isStart` loads the details with it.
            importAreaView.setShowRedStar(false); // 有默认值
            eventId = intent.getStringExtra("eventId");
        } else if (tag == 2) { // h5传过来到数据
            // The H5 payload is a JSON string under "h5Item". The anonymous `TypeReference` lets
            // fastjson keep the nested generic type `HybridEventEntity`.
            Bundle bundle = getIntent().getExtras();
            String jsonStr = bundle.getString("h5Item");
            if (!TextUtils.isEmpty(jsonStr)) {
                h5Entity = JSON.parseObject(jsonStr,
                        new TypeReference<HybridEntity<HybridEventEntity>>() {});
                if (h5Entity != null) {
                    HybridEventEntity entity = h5Entity.getData();
                    System.out.println("数据：" + GsonUtils.toJson(entity));
                    if (entity != null) {
                        // 交互数据
                        eventId = entity.getEventId();
                        sourceId = entity.getSourceId();

                        // Joining with "" turns the area id into a string whatever type
                        // `getAreasId` returns.
                        String orgId = "" + entity.getAreasId();
                        String orgName = entity.getAreasName();

                        currentQualityAreaBean = new AreasListBean.RowsBean();

                        currentQualityAreaBean.setId(orgId);
                        currentQualityAreaBean.setKeyAreasName(orgName);
                        importAreaView.setText(StrUtil.getDefaultValue(currentQualityAreaBean.getKeyAreasName()));

                        //区域责任人
                        List<QualityAreaBean.ReliableListBean> reliableListBeans = entity.getReliableList();
                        // Only the first responsible person in the H5 list is used. With an empty
                        // list the bean stays blank and the view shows the default value.
                        dutyEmpListBean = new ProjectEmpListBean.RowsBean();
                        if (CollectionUtils.isNotEmpty(reliableListBeans)) {
                            dutyEmpListBean.setEmpId(reliableListBeans.get(0).getReliableId());
                            dutyEmpListBean.setRealName(reliableListBeans.get(0).getReliableName());
                        }
                        dutyPersonView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getRealName()));

                        //事件处理人
                        String orgHandlerName = entity.getHandlerName();
                        // The handler is filled only when a user code arrives. Its phone is set to
                        // blank, so the phone must be typed into `dealPhoneEtView`.
                        String orgHandlerUserCode = entity.getHandlerUserCode();
                        dealEmpListForQualityBean = new ProjectEmpListBean.RowsBean();
                        if (!TextUtils.isEmpty(orgHandlerUserCode)) {
                            dealEmpListForQualityBean.setRealName(StrUtil.getDefaultValue(orgHandlerName));
                            dealEmpListForQualityBean.setUserCode(orgHandlerUserCode);
                            dealEmpListForQualityBean.setUserPhone("");
                        }
                        dealPersonView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getRealName()));
                        dealPhoneEtView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserPhone()));

                        // 地址
                        addressView.setText(StrUtil.getDefaultValue(entity.getPositionAddress()));

                        // 事件名称
                        eventNameView.setText(StrUtil.getDefaultValue(entity.getAreasName()));

                        // 是否是自定义区域
                        isCustomize = StrUtil.getDefaultValue(entity.getIsCustomize(), "2");
                        // `isCustomize` falls back to "2" when H5 sends none. A custom area needs
                        // a non-empty name. In that case the selector shows "自定义" and the duty
                        // person is cleared, so `ui2Map` sends no `personLiable`.
                        if (TextUtils.equals("1", isCustomize) && !TextUtils.isEmpty(entity.getAreasName())) { // 设置值
                            customizeEditText.setVisibility(View.VISIBLE);
                            customizeEditText.setText(StrUtil.getDefaultValue(entity.getAreasName()));

                            importAreaView.setText("自定义");

                            // 如果是自定义， 直接设为空
                            dutyPersonView.setText("");
                            dutyEmpListBean = null;
                        } else {
                            importAreaView.setText(StrUtil.getDefaultValue(entity.getAreasName()));
                        }

                        //事件列表
                        evaluateToEventBeans = entity.getNewData();
                        // These rows replace the adapter data, including the empty row added at
                        // the start. Photos are copied by id and url into the photo type the
                        // adapter uses.
                        if (CollectionUtils.isNotEmpty(evaluateToEventBeans)) {
                            List<QualityEventBean> newData = new ArrayList<>();
                            for (EvaluateToEventBean bean : evaluateToEventBeans) {
                                QualityEventBean eventBean = new QualityEventBean();
                                eventBean.setId(UUID.randomUUID().toString());
                                BeforeEventIntroduceInfo introduceInfo = new BeforeEventIntroduceInfo();
                                introduceInfo.setEventIntroduce(StrUtil.getDefaultValue(bean.getInspectionName()));
                                List<InspectionWorkBean.PhotoListBean> list = bean.getPics();
                                if (CollectionUtils.isNotEmpty(list)) {
                                    List<GroupPhotoDetailBean.PhotoListBean> photoListBeans = new ArrayList<>();
                                    for (InspectionWorkBean.PhotoListBean beans : list) {
                                        GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
                                        photoListBean.setId(beans.getId());
                                        photoListBean.setUrl(beans.getUrl());
                                        photoListBeans.add(photoListBean);
                                    }
                                    introduceInfo.setPhotoList(photoListBeans);
                                }
                                eventBean.setBeforeEventIntroduceInfo(introduceInfo);
                                newData.add(eventBean);
                            }

                            qualityEventAdapter.setNewData(newData);
                        }

                        // 有责任人时获取其所属组织
                        if (!TextUtils.isEmpty(dutyPersonView.getText().toString())) {
                            // A non-empty duty name means an employee id came from H5. The
                            // `getProjectEmpList3` reply looks up that id to fill in the org.
                            mPresenter.getProjectEmpLists("getProjectEmpList3");
                        }
                    }
                }
            }

        } else if (tag == -1) { // 新增
            // Images passed under "imgList" go into row 0 through `uploadBeans2Photos`. Only when
            // no image list is passed is the cached draft restored.
            Serializable serializable = intent.getSerializableExtra("imgList");
            if (serializable != null) {
                List imgList = (List) serializable;
                if (CollectionUtils.isNotEmpty(imgList) && CollectionUtils.isNotEmpty(qualityEventAdapter.getData())) {
                    QualityEventBean eventBean = qualityEventAdapter.getItem(0);
                    BeforeEventIntroduceInfo beforeEventIntroduceInfo = eventBean.getBeforeEventIntroduceInfo();
                    if (beforeEventIntroduceInfo == null) {
                        beforeEventIntroduceInfo = new BeforeEventIntroduceInfo();
                    }
                    beforeEventIntroduceInfo.setPhotoList(uploadBeans2Photos(imgList));
                    eventBean.setBeforeEventIntroduceInfo(beforeEventIntroduceInfo);
                    qualityEventAdapter.notifyItemChanged(0);
                }
            } else {
                // The draft is restored before the two watchers below are added. The `setText`
                // calls in `details2Ui` on these fields therefore do not fire `saveCache`.
                getCache();
            }

            // Every edit of the custom area name rewrites the draft. `saveCache` itself returns
            // early for tags other than -1.
            customizeEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveCache();
                }
            });

            eventNameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveCache();
                }
            });
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // 1. 表头处理
        ARouter.getInstance().inject(this);
        // The right text button is the "save" action (`saveFunction`), wired in `initEvent`.
        rightTextView.setVisibility(View.VISIBLE);

        // 2. 控件初始化
        acceptConstraintLayout.setVisibility(View.GONE);
        acceptLinearLayout.setVisibility(View.GONE);
        recordConstraintLayout.setVisibility(View.GONE);
        addConstraintLayout.setVisibility(View.VISIBLE);
        buttonLinearLayout.setVisibility(View.VISIBLE);
        addTextView.setVisibility(View.VISIBLE);
        // The red stars mark the fields that `addFunction` checks (business type, type, child
        // type, location, handler, priority, finish time). Area and duty person are optional.
        businessTypeView.setShowRedStar(true);
        businessTypeView.setRightHintText("请选择");
        eventTypeView.setShowRedStar(true);
        eventTypeView.setRightHintText("请选择");
        eventChildTypeView.setShowRedStar(true);
        eventChildTypeView.setRightHintText("请选择");
        importAreaView.setShowRedStar(false);
        importAreaView.setRightHintText("请选择");
        addressView.setShowRedStar(true);
        addressView.setRightHintText("请选择");
        dutyPersonView.setShowRedStar(false);
        dutyPersonView.setRightHintText("请选择");
        dutyOrgView.setShowRedStar(false);
        dutyOrgView.setRightHintText("");
        dealPersonView.setShowRedStar(true);
        dealPersonView.setRightHintText("请选择");

        dealPhoneEtView.setHint("请输入");
        // The phone field is editable and synced to the handler bean. Its text is also what
        // `ui2Map` sends as `userCodeListTel`.
        initEtWatcher(); //手机号输入框

        importView.setShowRedStar(true);
        importView.setRightHintText("请选择");
        eventNameView.setShowRedStar(true);
        eventNameEditText.setVisibility(View.VISIBLE);
        needFinishTime.setShowRedStar(true);
        needFinishTime.setRightHintText("请选择时间");
        needFinishTime.setVisibility(View.VISIBLE);
        timesLimit.setShowRedStar(true);
        timesLimit.setVisibility(View.VISIBLE);
    }

    /**
     * 处理人手机号输入监听，同步到处理人信息并缓存
     */
    private void initEtWatcher() {
        // Added in `initView`, so setting the phone from a restored draft or an area choice also
        // runs this watcher and rewrites the cache.
        dealPhoneEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With no handler chosen yet, the typed phone is not stored in any bean, but
                // `ui2Map` still reads it from the view.
                if (dealEmpListForQualityBean != null) {
                    dealEmpListForQualityBean.setUserPhone(editable.toString());
                }
                saveCache();
            }
        });
    }


    @Override
    protected void initEvent() {
        super.initEvent();

        // The back button asks for confirmation. Confirm closes the screen without saving, and
        // cancel only dismisses the dialog.
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PubDialog dialog = new PubDialog(atys, false);
                dialog.setTitle("信息未保存")
                        .setMessage("填写的信息未保存，是否退出？\n(点击暂存可以保存已填写信息)")
                        .setConfirm("确定")
                        .setConfirmCallback(() -> {
                            dialog.dismiss();
                            finish();
                        })
                        .setCancelCallback(dialog::dismiss);
                dialog.show();
            }
        });

        // 保存
        rightTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Saving only requires photos on every row. The other fields may still be empty.
                saveFunction();
            }
        });

        // 添加隐患
        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Submitting runs the full validation in `addFunction` before any request is sent.
                addFunction();
            }
        });

        // 业务类型
        businessTypeView.setHorizontalViewOnClickListener(() -> {
            // The first click loads the dictionary, and the reply opens the dialog. Later clicks
            // reuse the loaded list.
            if (ObjectUtils.isEmpty(listBusinessType)) {
                mPresenter.getSysDicListInfo("INSPECTION_BUSINESS_TYPE", "INSPECTION_BUSINESS_TYPE");
            } else {
                showBusinessTypeSelectDialog();
            }
        });

        // 质量事件类型
        eventTypeView.setHorizontalViewOnClickListener(() -> {
            // The state "QualityEventType" makes `showResult` open a picker. The plural
            // "QualityEventTypes" used in `isStart` only presets a default.
            mPresenter.getQualityEventType(new HashMap<>(), "QualityEventType");
        });

        // 事件小类
        eventChildTypeView.setHorizontalViewOnClickListener(() -> {
            mPresenter.getSysDicListInfo("conserve_event_type", "conserve_event_type");
        });

        // 事件区域
        importAreaView.setHorizontalViewOnClickListener(() -> {
            // For tag 0 the area comes from the work record and cannot be changed here.
            if (tag == 0) return;

            if (ObjectUtils.isEmpty(listArea)) {
                mPresenter.getAreaList("getAreaList1");
            } else {
                showAreaSelectDialog();
            }
        });

        // 所在位置
        addressView.setHorizontalViewOnClickListener(() -> {
            // Opens the location screen in its mode 1.
            Bundle bundle = new Bundle();
            bundle.putInt("tag", 1);
            readyGo(ProjectAddressActivity.class, bundle);
        });

        // 责任人
        dutyPersonView.setHorizontalViewOnClickListener(() -> {
            // Each employee request carries its own state string, so one list endpoint feeds
            // separate branches: 1 for the duty person, 2 for the handler, 3 for the org fill-in.
            mPresenter.getProjectEmpList("getProjectEmpList1");
        });

        // 事件处理人,要求手机号输入
        dealPersonView.setHorizontalViewOnClickListener(() -> {
            mPresenter.getProjectEmpList("getProjectEmpList2");
        });

        // 紧急度
        importView.setHorizontalViewOnClickListener(() -> {
            // Priority data is loaded once. The dialog made from the first reply is reused after
            // that.
            if (importDialog == null) {
                mPresenter.getQualityEventPriority(new HashMap<>(), "QualityEventPriority");
            } else {
                importDialog.show();
            }
        });

        // 要求完成时间
        needFinishTime.setHorizontalViewOnClickListener(this::onNeedFinishTimeSelect);
    }

    /**
     * Starts the requests that depend on the `tag` and `eventId` set in `initData`.
     */
    @Override
    protected void isStart() {
        Intent intent = getIntent();
        if (intent != null) {

            if (tag == 0) {
                if (!TextUtils.isEmpty(eventId)) {
                    getEventDetails(eventId);
                } else {
                    // Tag 0 without an event id loads the area list only when an `areasId` extra
                    // exists. The `getAreaList2` reply then picks that area and its default
                    // people.
                    String areasId = getIntent().getStringExtra("areasId");
                    if (!TextUtils.isEmpty(areasId))
                        mPresenter.getAreaList("getAreaList2");
                }
            }

            else if (tag == 3) {
                getEventDetails(eventId);
            } else if (tag == 2) {
                // For H5 starts the default type request runs alongside the details. A type that
                // is already set is kept, because the "QualityEventTypes" branch only fills an
                // empty type.
                getEventDetails(eventId);
                mPresenter.getQualityEventType(new HashMap<>(), "QualityEventTypes");
            } else if (tag == -1) { // 新增事件获取地址信息
                // A new event starts the location lookup and presets the first event type if none
                // was restored from the draft.
                startLocation();

                mPresenter.getQualityEventType(new HashMap<>(), "QualityEventTypes");
            }
        }
    }

    @Override
    public void onEvent(AnyEventType event) {
        super.onEvent(event);
        event.getEventCode();
    }

    /**
     * Builds the event name as area name, a space, then type name. For example area "B1" and type
     * "Leak" give "B1 Leak", and with no area it gives " Leak".
     */
    private void setEventNameFunction() {
        StringBuilder builder = new StringBuilder("");
        if (currentQualityAreaBean != null) {
            builder.append(StrUtil.getDefaultValue(currentQualityAreaBean.getKeyAreasName()));
        }
        if (AddQualityEventActivity.this.currentQualityEventTypeBean != null) {
            builder.append(" ").append(StrUtil.getDefaultValue(currentQualityEventTypeBean.getEventTypeName()));
        }
        eventNameView.setText(builder.toString());
    }

    /**
     * 添加事件功能
     */
    private void addFunction() {
        // 预校验
        if (!checkPicFunction(false)) return;
        // The checks run in form order. The first one that fails shows its message and stops the
        // submit.
        if (currentBusinessTypeInfoBean == null) {
            ToastUtils.show("请选择业务类型！");
            return;
        }
        if (currentQualityEventTypeBean == null) {
            ToastUtils.show("请选择事件类型！");
            return;
        }
        // The child type is required only for event type code "112".
        if (TextUtils.equals(currentQualityEventTypeBean.getEventType(), "112") && currentSysDicListInfoBean == null) {
            ToastUtils.show("事件小类不能为空！");
            return;
        }
        if (tag != 3) {
            TextUtils.equals("1", isCustomize);
        }

        // Location text equal to "请选择位置" counts as no location chosen.
        if (TextUtils.equals("请选择位置", addressView.getText())) {
            ToastUtils.show("请选择位置！");
            return;
        }
        // Only null is rejected. A handler bean built from an area with empty handler data still
        // passes.
        if (dealEmpListForQualityBean == null) {
            ToastUtils.show("请选择事件处理人！");
            return;
        }

        if (currentQualityEventPriorityBean == null) {
            ToastUtils.show("请选择紧急度！");
            return;
        }


        if (StringUtils.isEmpty(strNeedFinishTimeSelect)) {
            ToastUtils.show("请选择要求完成时间！");
            return;
        }

        // The picked time must be strictly later than now. A pick equal to the current minute, for
        // example, gives millis less than or equal to now and is rejected.
        long needFinishTimeMillis = System.currentTimeMillis();
        long selectTimeMillis = TimeUtils.string2Millis(strNeedFinishTimeSelect);
        if (needFinishTimeMillis >= selectTimeMillis) {
            ToastUtils.show("要求完成时间不能晚于当前时间");
            return;
        }
        // 请求接口
        HashMap<String, Object> map = ui2Map();
        // Submit and save both answer under the state "addQualityEvent", so both finish in the
        // same success branch.
        mPresenter.addQualityEvent(map, "addQualityEvent");
    }

    /**
     * 对图片进行预校验
     * 1. 照片不为空
     * 2. checkIntroduce 为 true 时描述不为空
     */
    private boolean checkPicFunction(boolean checkIntroduce) {
        // Every adapter row must have a `BeforeEventIntroduceInfo` with at least one photo. The
        // description is also checked when the flag is true. The row number in the message is
        // 1-based, so row 0 reports "事件1".
        if (qualityEventAdapter != null) {
            List<QualityEventBean> eventBeans = qualityEventAdapter.getData();
            if (CollectionUtils.isNotEmpty(eventBeans)) {
                for (int i = 0; i < eventBeans.size(); i++) {
                    QualityEventBean eventBean = eventBeans.get(i);
                    BeforeEventIntroduceInfo eventIntroduceInfo = eventBean.getBeforeEventIntroduceInfo();
                    // A row with no intro info gets the same "photos empty" message as a row with
                    // an empty photo list.
                    if (eventIntroduceInfo == null) {
                        ToastUtils.show("事件" + (i + 1) + "的照片不能为空,请补充完整再操作");
                        return false;
                    }
                    List<GroupPhotoDetailBean.PhotoListBean> photoList = eventIntroduceInfo.getPhotoList(); // 图片
                    String eventIntroduce = eventIntroduceInfo.getEventIntroduce(); // 描述
                    if (CollectionUtils.isEmpty(photoList)) {
                        ToastUtils.show("事件" + (i + 1) + "的照片不能为空,请补充完整再操作");
                        return false;
                    }

                    if (TextUtils.isEmpty(eventIntroduce) && checkIntroduce) {
                        ToastUtils.show("事件" + (i + 1) + "的描述不能为空,请补充完整再操作");
                        return false;
                    }
                }
            }
        }

        // A missing adapter or an empty row list counts as passing.
        return true;
    }

    /**
     * 保存，只校验图片，不校验描述
     */
    private void saveFunction() {
        // Only the photo check runs. Any other field may be missing in the saved map.
        if (!checkPicFunction(false)) return;
        StringUtils.equals("1", isCustomize);

        // 请求接口
        HashMap<String, Object> map = ui2Map();
        mPresenter.saveQualityEvent(map, "addQualityEvent");
    }

    /**
     * Selects the first dialog item whose type code or priority code matches the current choice.
     * Items of any other class are skipped, and nothing is selected when no choice exists.
     */
    private void setSelectPosition(MySelectDialog dialog) {
        if (dialog == null) return;
        List<Object> data = dialog.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                Object object = data.get(i);
                if (object instanceof QualityEventTypeBean) {
                    if (this.currentQualityEventTypeBean != null && TextUtils.equals(((QualityEventTypeBean) object).getEventType(),
                            this.currentQualityEventTypeBean.getEventType())) {
                        dialog.setSelectPosition(i);
                        return;
                    }
                } else if (object instanceof QualityEventPriorityBean) {
                    if (currentQualityEventPriorityBean != null && TextUtils.equals(((QualityEventPriorityBean) object).getPriorityCode(),
                            this.currentQualityEventPriorityBean.getPriorityCode())) {
                        dialog.setSelectPosition(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 组装map集合
     */
    @SuppressWarnings("unchecked")
    private HashMap<String, Object> ui2Map() {
        // Keys are added only for values that exist, except the phone list, address, event name,
        // finish time and time limit, which are always present.
        HashMap<String, Object> map = new HashMap<>();
        //业务类型
        if (currentBusinessTypeInfoBean != null) {
            map.put("businessType", currentBusinessTypeInfoBean.getSdCode());
        }

        // The event id is added only when non-empty. Tags 0, 2 and 3 below put it again without
        // that check.
        if (!TextUtils.isEmpty(eventId)) {
            map.put("eventId", eventId);
        }

        // Source type by `tag`: 0 sends "1", 1 and 2 send "2", 3 sends an empty string, and -1
        // sends no `sourceType` key.
        if (tag == 0) {
            map.put("sourceType", "1");
            map.put("sourceId", sourceId);
            map.put("eventId", eventId);
        } else if (tag == 1) {

            map.put("sourceType", "2");
        } else if (tag == 2) { // h5
            map.put("sourceId", sourceId);
            map.put("sourceType", "2");
            map.put("eventId", eventId);
        } else if (tag == 3) {
            map.put("sourceType", "");
            map.put("eventId", eventId);
        }

        // The custom name is read from the view at send time, not from any stored bean.
        if (TextUtils.equals("1", isCustomize)) { // 是否自定义
            map.put("isCustomize", isCustomize);
            map.put("customizeName", StrUtil.getDefaultValue(customizeEditText.getText()));
        }

        // With no area, or an area without an id, `isCustomize` "1" is sent even when the field is
        // "2". In that case no `customizeName` is added.
        if (currentQualityAreaBean != null && !TextUtils.isEmpty(currentQualityAreaBean.getId())) {
            map.put("areasId", currentQualityAreaBean.getId());
        } else {
            map.put("isCustomize", "1");
        }

        // The child type is sent only for type "112" and only when one was chosen.
        if (currentQualityEventTypeBean != null) {
            map.put("eventType", currentQualityEventTypeBean.getEventType());

            if (TextUtils.equals(currentQualityEventTypeBean.getEventType(), "112")) {
                if (currentSysDicListInfoBean != null) {
                    map.put("eventTypeChild", currentSysDicListInfoBean.getSdCode());
                }
            }
        }

        if (dutyEmpListBean != null) {
            map.put("personLiable", dutyEmpListBean.getEmpId());
            map.put("orgId", dutyEmpListBean.getOrgId());
        }

        if (currentQualityEventPriorityBean != null) {
            map.put("priority", currentQualityEventPriorityBean.getPriorityCode());
        }

        if (dealEmpListForQualityBean != null) {
            // The handler is sent as a one-item list of user codes, with `StrUtil.getDefaultValue`
            // used when the code is missing.
            map.put("userCodeList", Arrays.asList(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserCode())));
        }

        // The phone list comes from the text field, not from the handler bean.
        map.put("userCodeListTel", Collections.singletonList(dealPhoneEtView.getText().toString()));

        // 向服务器提交图片数组集合
        List<QualityEventBean> eventBeans = qualityEventAdapter.getData();
        // The adapter rows are put into the map as objects, photos and descriptions included.
        if (CollectionUtils.isNotEmpty(eventBeans)) {
            map.put("eventIntroduceInfos", eventBeans);
        }

        map.put("positionAddress", StrUtil.getDefaultValue(addressView.getText()));
        map.put("eventName", StrUtil.getDefaultValue(eventNameEditText.getText()));
        // `limitTime` may be null when a draft is saved before a time was picked, since
        // `saveFunction` does not check it.
        map.put("limitTime", strNeedFinishTimeSelect);
        // This is the text `computeTimesLimit` put into `timesLimit` when the time was picked.
        map.put("limitDay", timesLimit.getText().toString());
        return map;
    }

    /**
     * Called after each selection and edit. It updates the stored draft instead of replacing it,
     * so fields not set now keep the values from earlier calls.
     */
    @Override
    protected void saveCache() {
        // Only new events (`tag` -1) keep a draft. Screens opened from other sources never write
        // one.
        if (tag != -1) return;
        // Starting from the stored bean is what lets fields missing at this moment survive from
        // earlier saves.
        QualityEventDetailBean detailBean = Storage.getInstance().getQualityEventBean();
        if (detailBean == null) detailBean = new QualityEventDetailBean();

        if (!TextUtils.isEmpty(eventId)) {
            detailBean.setEventId(eventId);
        }

        if (currentBusinessTypeInfoBean != null) {
            detailBean.setBusinessType(currentBusinessTypeInfoBean.getSdCode());
            detailBean.setBusinessTypeValue(currentBusinessTypeInfoBean.getSdDesc());
        }

        List<QualityEventBean> eventBeans = qualityEventAdapter.getData();
        if (CollectionUtils.isNotEmpty(eventBeans)) {
            // The live adapter list is stored, so row photos and descriptions come back with the
            // draft.
            detailBean.setEventIntroduceInfos(eventBeans);
        }

        if (currentSysDicListInfoBean != null) {
            detailBean.setEventTypeChild(currentSysDicListInfoBean.getSdCode());
            detailBean.setEventTypeChildName(currentSysDicListInfoBean.getSdDesc());
        }

        if (!TextUtils.isEmpty(sourceId)) {
            detailBean.setSourceId(sourceId);
        }

        if (currentBusinessTypeInfoBean != null) {
            detailBean.setBusinessType(currentBusinessTypeInfoBean.getSdCode());
            detailBean.setBusinessTypeValue(currentBusinessTypeInfoBean.getSdDesc());
        }

        if (currentQualityEventTypeBean != null) {
            detailBean.setEventType(currentQualityEventTypeBean.getEventType());
            detailBean.setEventTypeName(currentQualityEventTypeBean.getEventTypeName());
        }

        if (currentQualityAreaBean != null) {
            detailBean.setAreaName(currentQualityAreaBean.getKeyAreasName());
            detailBean.setAreaId(currentQualityAreaBean.getId());
        }
        // Always written, so restoring gives `details2Ui` the same custom flag as now.
        detailBean.setIsCustomize(isCustomize);
        // For a custom area the typed text replaces the area name. `details2Ui` reads it back into
        // `customizeEditText` when the flag is "1".
        if (TextUtils.equals("1", isCustomize) && !TextUtils.isEmpty(customizeEditText.getText())) { // 自定义
            detailBean.setAreaName(StrUtil.getDefaultValue(customizeEditText.getText()));
        }

        if (dutyEmpListBean != null) {
            detailBean.setReliableUserId(dutyEmpListBean.getEmpId());
            detailBean.setReliableUserName(dutyEmpListBean.getRealName());
            detailBean.setOrgId(dutyEmpListBean.getOrgId());
            detailBean.setOrgName(dutyEmpListBean.getOrgName());
        }

        if (dealEmpListForQualityBean != null) {
            detailBean.setHandleUserName(dealEmpListForQualityBean.getRealName());
            detailBean.setHandleUserCode(dealEmpListForQualityBean.getUserCode());
            detailBean.setHandleUserCodeTel(dealEmpListForQualityBean.getUserPhone());
        }

        if (currentQualityEventPriorityBean != null) {
            detailBean.setPriorityCode(currentQualityEventPriorityBean.getPriorityCode());
            detailBean.setPriorityName(currentQualityEventPriorityBean.getPriorityName());
        }

        // The name is stored only when non-empty, so clearing the field keeps the previously
        // stored name.
        if (!TextUtils.isEmpty(eventNameEditText.getText())) {
            detailBean.setEventName(eventNameEditText.getText().toString());
        }

        // 存储
        Storage.getInstance().saveAddQualityEvent(detailBean);
    }

    /**
     * 业务类型
     */
    private void showBusinessTypeSelectDialog() {
        // The listener is attached only when the dialog is first created. The caller in
        // `showResult` sets the data after this method shows the dialog.
        if (businessTypeMySelectDialog == null) {
            businessTypeMySelectDialog = new MySelectDialog<>(atys);
            // Picking a type stores the whole dictionary row and saves the draft at once.
            businessTypeMySelectDialog.setOnItemClickListener((adapter, items, position) -> {
                currentBusinessTypeInfoBean = items.get(position);
                businessTypeView.setText(StrUtil.getDefaultValue(currentBusinessTypeInfoBean.getSdDesc()));
                saveCache();
            });
        }
        businessTypeMySelectDialog.show();
    }

    /**
     * 区域
     */
    private void showAreaSelectDialog() {
        // Created once and reused. The `getAreaList1` reply supplies its rows and the
        // preselection.
        if (areaSelectDialog == null) {
            areaSelectDialog = new MySelectDialog<>(atys);
            // Picking an area also replaces the handler and the duty person with the area's
            // defaults, so earlier manual choices are lost.
            areaSelectDialog.setOnItemClickListener((adapter, items, position) -> {
                currentQualityAreaBean = items.get(position);
                // The event name is refreshed before the area label so it uses the new area.
                setEventNameFunction();
                importAreaView.setText(currentQualityAreaBean.getKeyAreasName());

                // 处理人在区域选择后自动填入
                dealEmpListForQualityBean = new ProjectEmpListBean.RowsBean();
                // Handler name, code and phone are comma-separated lists, and only the first entry
                // is kept. For example "Wang,Li" gives "Wang".
                if (!TextUtils.isEmpty(currentQualityAreaBean.getEventHandlerName())) {
                    String[] names = currentQualityAreaBean.getEventHandlerName().split(",");
                    dealEmpListForQualityBean.setRealName(names[0]);
                }
                if (!TextUtils.isEmpty(currentQualityAreaBean.getEventHandlerUserCode())) {
                    String[] userCode = currentQualityAreaBean.getEventHandlerUserCode().split(",");
                    dealEmpListForQualityBean.setUserCode(userCode[0]);
                }
                if (!TextUtils.isEmpty(currentQualityAreaBean.getEventHandlerPhone())) {
                    String[] userPhone = currentQualityAreaBean.getEventHandlerPhone().split(",");
                    dealEmpListForQualityBean.setUserPhone(userPhone[0]);
                }
                dealPersonView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getRealName()));
                dealPhoneEtView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserPhone()));

                // 责任人在区域选择后自动填入
                dutyEmpListBean = new ProjectEmpListBean.RowsBean();
                // The duty person takes the first id and first name from the area's comma lists.
                // The org stays empty until the `getProjectEmpList3` reply.
                if (!TextUtils.isEmpty(currentQualityAreaBean.getEmpIds())) {
                    String[] userCode = currentQualityAreaBean.getEmpIds().split(",");
                    dutyEmpListBean.setEmpId(userCode[0]);
                }
                if (!TextUtils.isEmpty(currentQualityAreaBean.getKeyAreasEmpNames())) {
                    String[] userName = currentQualityAreaBean.getKeyAreasEmpNames().split(",");
                    dutyEmpListBean.setRealName(userName[0]);
                }
                dutyPersonView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getRealName()));
                saveCache(); //缓存区域责任人
                // Looks up the new duty person's org. The reply saves the draft again once the org
                // name is found.
                mPresenter.getProjectEmpLists("getProjectEmpList3");
            });
        }

        areaSelectDialog.show();
    }

    /******************************************** 质量事件回调state-begin ***********************************************/
    @Override
    public void showResult(Object resultInfo, String state) {

        // Each branch matches a state string passed with a presenter request and casts
        // `resultInfo` to the type that request returns.
        super.showResult(resultInfo, state);

        // 事件类型选择
        if (TextUtils.equals(state, "QualityEventType")) {
            // A new type dialog is built for every reply. It is shown before data and selection
            // are set, and the current type is preselected by code.
            List<QualityEventTypeBean> typeList = (List<QualityEventTypeBean>) resultInfo;
            if (CollectionUtils.isNotEmpty(typeList)) {
                MySelectDialog<QualityEventTypeBean> mySelectDialog = new MySelectDialog<>(atys);
                mySelectDialog.show();
                mySelectDialog.setData(typeList);

                // 恢复选中位置
                setSelectPosition(mySelectDialog);
                mySelectDialog.setOnItemClickListener((adapter, items, position) -> {
                    currentQualityEventTypeBean = items.get(position);
                    eventTypeView.setText(StrUtil.getDefaultValue(currentQualityEventTypeBean.getEventTypeName()));
                    // Choosing "112" shows the child-type field. Any other type hides it and drops
                    // the old child choice, so `ui2Map` sends no `eventTypeChild`.
                    if (TextUtils.equals(currentQualityEventTypeBean.getEventType(), "112")) {
                        eventChildTypeView.setVisibility(View.VISIBLE);
                    } else {
                        eventChildTypeView.setVisibility(View.GONE);
                        currentSysDicListInfoBean = null;
                        eventChildTypeView.setText("");
                    }
                    setEventNameFunction();
                    saveCache();
                });
            } else {
                ToastUtils.show("未查询到类型");
            }
        } else if (TextUtils.equals("QualityEventTypes", state)) { // 默认选中第一个事件类型
            // This reply only presets the first type as a default.
            List<QualityEventTypeBean> typeList = (List<QualityEventTypeBean>) resultInfo;
            if (CollectionUtils.isNotEmpty(typeList)) {
                // The default is applied only when no type is chosen yet, so a type from the
                // intent or the restored draft is kept.
                if (currentQualityEventTypeBean == null) {
                    currentQualityEventTypeBean = typeList.get(0);
                    eventTypeView.setText(StrUtil.getDefaultValue(currentQualityEventTypeBean.getEventTypeName()));
                    if (TextUtils.equals(currentQualityEventTypeBean.getEventType(), "112")) {
                        eventChildTypeView.setVisibility(View.VISIBLE);
                    } else {
                        eventChildTypeView.setVisibility(View.GONE);
                        currentSysDicListInfoBean = null;
                        eventChildTypeView.setText("");
                    }
                    setEventNameFunction();
                    saveCache();
                }
            }
        } else if (TextUtils.equals("INSPECTION_BUSINESS_TYPE", state)) { // 是否返回数据为空
            // The list is kept so later clicks skip the request. An empty reply leaves the empty
            // list stored and shows a message.
            listBusinessType = (List<SysDicListInfoBean>) resultInfo;
            if (CollectionUtils.isEmpty(listBusinessType)) {
                ToastUtils.show("没有找到合适的数据");
                return;
            }
            // This call creates the dialog if needed and shows it. The data and the preselection
            // by `sdCode` are applied right after.
            showBusinessTypeSelectDialog();
            businessTypeMySelectDialog.setData(listBusinessType);
            if (currentBusinessTypeInfoBean != null) {
                for (int i = 0; i < listBusinessType.size(); i++) {
                    if (TextUtils.equals(listBusinessType.get(i).getSdCode(), currentBusinessTypeInfoBean.getSdCode())) {
                        businessTypeMySelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        } else if (TextUtils.equals("conserve_event_type", state)) { // 是否返回数据为空
            // Each reply builds a fresh child-type dialog, preselecting the current child by
            // `sdCode`.
            List<SysDicListInfoBean> list = (List<SysDicListInfoBean>) resultInfo;
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("没有找到合适的数据");
                return;
            }

            sysDicListMySelectDialog = new MySelectDialog<>(atys);
            sysDicListMySelectDialog.show();
            sysDicListMySelectDialog.setData(list);

            if (currentSysDicListInfoBean != null) {
                for (int i = 0; i < list.size(); i++) {
                    SysDicListInfoBean bean = list.get(i);
                    if (TextUtils.equals(bean.getSdCode(), currentSysDicListInfoBean.getSdCode())) {
                        sysDicListMySelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }

            // Picking a child type updates only that field and the draft. It does not change the
            // event name.
            sysDicListMySelectDialog.setOnItemClickListener((adapter, items, position) -> {
                currentSysDicListInfoBean = items.get(position);
                eventChildTypeView.setText(StrUtil.getDefaultValue(currentSysDicListInfoBean.getSdDesc()));
                saveCache();
            });
        } else if (TextUtils.equals("QualityAreaList", state)) {
            // 无需处理
        } else if (TextUtils.equals(state, "getAreaList1")) {
            // This is the reply to a user tap on the area field, so it only fills and shows the
            // picker. The current area is preselected by id.
            listArea = null;
            AreasListBean areasListBean = (AreasListBean) resultInfo;
            // `ObjectUtils.isEmpty` covers both a null bean and an empty row list.
            if (ObjectUtils.isEmpty(areasListBean) || ObjectUtils.isEmpty(areasListBean.getRows())) {
                ToastUtils.show("未查询到区域");
                return;
            }
            listArea = areasListBean.getRows();
            showAreaSelectDialog();
            areaSelectDialog.setData(listArea);

            if (currentQualityAreaBean != null) {
                for (int i = 0; i < listArea.size(); i++) {
                    if (TextUtils.equals(listArea.get(i).getId(), currentQualityAreaBean.getId())) {
                        areaSelectDialog.setSelectPosition(i);
                        break;
                    }
                }
            }
        } else if (TextUtils.equals(state, "getAreaList2")) { // 带出默认事件处理人.
            // This is the tag-0 reply started in `isStart`. It picks the area silently and fills
            // the people from it, with no dialog.
            listArea = null;
            AreasListBean areasListBean = (AreasListBean) resultInfo;
            if (ObjectUtils.isEmpty(areasListBean) || ObjectUtils.isEmpty(areasListBean.getRows())) {
                ToastUtils.show("未查询到区域");
                return;
            }
            listArea = areasListBean.getRows();

            // With no `areasId` the first row is used. Otherwise the loop keeps the last row whose
            // id matches.
            String areasId = getIntent().getStringExtra("areasId");
            if (TextUtils.isEmpty(areasId)) {
                currentQualityAreaBean = areasListBean.getRows().get(0);
            } else {
                for (int i = 0; i < areasListBean.getRows().size(); i++) {
                    if (TextUtils.equals(areasId, areasListBean.getRows().get(i).getId())) {
                        currentQualityAreaBean = areasListBean.getRows().get(i);
                    }
                }
            }

            // The event name and area label follow the area just picked.
            setEventNameFunction();
            importAreaView.setText(currentQualityAreaBean.getKeyAreasName());

            //事件处理人
            dealEmpListForQualityBean = new ProjectEmpListBean.RowsBean();
            // Handler fields are copied as they arrive, with no splitting on commas.
            dealEmpListForQualityBean.setRealName(currentQualityAreaBean.getEventHandlerName());
            dealEmpListForQualityBean.setUserCode(currentQualityAreaBean.getEventHandlerUserCode());
            dealEmpListForQualityBean.setUserPhone(currentQualityAreaBean.getEventHandlerPhone());
            dealPersonView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getRealName()));
            dealPhoneEtView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserPhone()));

            //区域责任人
            dutyEmpListBean = new ProjectEmpListBean.RowsBean();
            // Here the duty person's org is set to the area's own id and name. This path does not
            // request `getProjectEmpList3`.
            dutyEmpListBean.setEmpId(currentQualityAreaBean.getEmpIds());
            dutyEmpListBean.setRealName(currentQualityAreaBean.getKeyAreasEmpNames());
            dutyEmpListBean.setOrgId(currentQualityAreaBean.getId());
            dutyEmpListBean.setOrgName(currentQualityAreaBean.getKeyAreasName());
            dutyPersonView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getRealName()));
            dutyOrgView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getOrgName()));

            // Saved once after all the defaults are applied. Inside, `saveCache` returns early
            // unless `tag` is -1.
            saveCache();
        } else if (TextUtils.equals("EmpListForQuality", state)) { // 获取事件处理人
            // 无需处理
        } else if (TextUtils.equals("getProjectEmpList1", state)) { // 事件责任人
            // Marks the current duty person as selected in the rows, matched by `empId`, before a
            // fresh pinyin dialog shows them.
            ProjectEmpListBean empListBean = (ProjectEmpListBean) resultInfo;
            if (ObjectUtils.isEmpty(empListBean) || ObjectUtils.isEmpty(empListBean.getRows())) {
                ToastUtils.show("未找到事件责任人");
                return;
            }
            List<ProjectEmpListBean.RowsBean> rows = empListBean.getRows();

            // 设置选中
            if (dutyEmpListBean != null) {
                setSelectPosition(1, rows);
            }
            // A new dialog is built for each reply. Picking closes it, updates person and org, and
            // saves the draft.
            PinYinSelectDialog<ProjectEmpListBean.RowsBean> pinYinSelectDialog = new PinYinSelectDialog<>(this);
            pinYinSelectDialog.show();
            pinYinSelectDialog.setData(rows);

            pinYinSelectDialog.setOnItemClickListener((items, position) -> {
                dutyEmpListBean = items.get(position);
                dutyPersonView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getRealName()));
                dutyOrgView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getOrgName()));
                saveCache();
                pinYinSelectDialog.dismiss();
            });
        } else if (TextUtils.equals("getProjectEmpList2", state)) { // 事件处理人
            // Same flow for the handler, but the rows are matched by `userCode`, and picking also
            // fills the phone field.
            ProjectEmpListBean handlerListBean = (ProjectEmpListBean) resultInfo;
            if (ObjectUtils.isEmpty(handlerListBean) || ObjectUtils.isEmpty(handlerListBean.getRows())) {
                ToastUtils.show("未找到事件处理人");
                return;
            }
            List<ProjectEmpListBean.RowsBean> rows = handlerListBean.getRows();

            // 设置选中
            if (dealEmpListForQualityBean != null) {
                setSelectPosition(2, rows);
            }

            PinYinSelectDialog<ProjectEmpListBean.RowsBean> pinYinSelectDialog2 = new PinYinSelectDialog<>(this);
            pinYinSelectDialog2.show();
            pinYinSelectDialog2.setData(rows);

            pinYinSelectDialog2.setOnItemClickListener((items, position) -> {
                // The row itself becomes the handler bean, so later phone edits write into this
                // row object.
                dealEmpListForQualityBean = items.get(position);

                dealPersonView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getRealName()));
                dealPhoneEtView.setText(StrUtil.getDefaultValue(dealEmpListForQualityBean.getUserPhone()));

                saveCache();
                pinYinSelectDialog2.dismiss();
            });
        } else if (TextUtils.equals("getProjectEmpList3", state)) {// 补全责任人所属组织
            // Fills in the org of the duty person already chosen (from an area or from H5) by
            // finding their row by `empId`.
            ProjectEmpListBean empListBean3 = (ProjectEmpListBean) resultInfo;
            // A missing duty person becomes a blank bean, so no row matches and only the non-null
            // bean remains.
            if (dutyEmpListBean == null) {
                dutyEmpListBean = new ProjectEmpListBean.RowsBean();
            }
            if (ObjectUtils.isNotEmpty(empListBean3) && ObjectUtils.isNotEmpty(empListBean3.getRows())) {
                for (ProjectEmpListBean.RowsBean rowsBean : empListBean3.getRows()) {
                    // The first row with a non-empty matching `empId` wins. Org id and name may be
                    // comma lists, and only the first entry is kept.
                    if (!TextUtils.isEmpty(rowsBean.getEmpId()) && TextUtils.equals(rowsBean.getEmpId(), dutyEmpListBean.getEmpId())) {
                        if (!TextUtils.isEmpty(rowsBean.getOrgId())) {
                            String[] orgId = rowsBean.getOrgId().split(",");
                            dutyEmpListBean.setOrgId(orgId[0]);
                        }
                        if (!TextUtils.isEmpty(rowsBean.getOrgName())) {
                            String[] orgName = rowsBean.getOrgName().split(",");
                            dutyEmpListBean.setOrgName(orgName[0]);
                            dutyOrgView.setText(StrUtil.getDefaultValue(dutyEmpListBean.getOrgName()));
                            // The draft is saved only when an org name was found and shown.
                            saveCache(); //缓存区域责任人
                        }
                        break;
                    }
                }
            }
        } else if (TextUtils.equals("QualityEventPriority", state)) { // 事件优先级
            // An empty reply leaves `importDialog` null, so the next click requests the priorities
            // again.
            List<QualityEventPriorityBean> list = (List<QualityEventPriorityBean>) resultInfo;
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("未找到事件紧急度数据");
                return;
            }
            // Kept in a field so later clicks reuse this dialog and its listener.
            importDialog = new MySelectDialog<>(this);
            importDialog.show();
            importDialog.setData(list);

            // Preselects the current priority by `priorityCode` through the dialog-based
            // `setSelectPosition`.
            setSelectPosition(importDialog);
            importDialog.setOnItemClickListener((adapter, items, position) -> {
                currentQualityEventPriorityBean = items.get(position);
                importView.setText(StrUtil.getDefaultValue(currentQualityEventPriorityBean.getPriorityName()));
                saveCache();
            });
        } else if (TextUtils.equals("addQualityEvent", state)) { // 添加事件
            // Reached after both submit and save. A new-event screen drops its draft once the
            // server accepts it.
            if (tag == -1) cleanCache();
            ToastUtils.show("提交成功！");
            // H5-started screens post a named event carrying the H5 payload. All others post code
            // -1180.
            if (h5Entity != null)
                EventBusUtils.post("bus_handle_event_success", h5Entity);
            else
                EventBusUtils.post(-1180, "");
            // Code -1187 is posted whatever the source, then the screen closes.
            EventBusUtils.post(-1187, "");
            finish();
        }
    }

    /**
     * 设置选中
     */
    private void setSelectPosition(int tag, List<ProjectEmpListBean.RowsBean> rows) {
        // The `tag` parameter shadows the field and picks the role: 1 for the duty person matched
        // by `empId`, 2 for the handler matched by `userCode`. Only the first match is marked.
        if (CollectionUtils.isEmpty(rows)) return;
        if (tag == 1) {
            if (dutyEmpListBean == null) return;
            for (ProjectEmpListBean.RowsBean row : rows) {
                if (TextUtils.equals(dutyEmpListBean.getEmpId(), row.getEmpId())) {
                    row.setSelect(true);
                    break;
                }
            }
        } else if (tag == 2) {
            // No current handler means nothing is marked.
            if (dealEmpListForQualityBean == null) return;
            for (ProjectEmpListBean.RowsBean row : rows) {
                if (TextUtils.equals(dealEmpListForQualityBean.getUserCode(), row.getUserCode())) {
                    row.setSelect(true);
                    break;
                }
            }
        }
    }

    /******************************************** 质量事件回调state-end ***********************************************/

    public void onNeedFinishTimeSelect() {
        // `NoDoubleClickUtils` guards against a quick second tap opening two pickers.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // The picker uses a 24-hour clock, so hour text runs from 0 to 23 as the time range
            // below allows.
            DateTimePicker picker = new DateTimePicker(this, DateTimePicker.HOUR_24);
            PickerUtils.setDatePickerType(this, picker);
            // Each part of now is read through its own pattern. "MM" gives a 1-based month, which
            // is the form passed to the picker ranges.
            int year = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
            int month = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
            int day = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
            int hour = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("HH")));
            int minute = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("mm")));
            // Dates from today up to the same day one year later can be picked, and any time of
            // day within them.
            picker.setDateRangeStart(year, month, day);
            picker.setDateRangeEnd(year + 1, month, day);
            picker.setTimeRangeStart(0, 0);
            picker.setTimeRangeEnd(23, 59);
            // The first open starts at now. Later opens start at the previous pick stored in the
            // `start_*` fields.
            if (StringUtils.isEmpty(strNeedFinishTimeSelect)) {
                picker.setSelectedItem(year, month, day, hour, minute);
            } else {
                picker.setSelectedItem(start_year, start_month, start_day, start_hour, start_minute);
            }
            picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (yearText, monthText, dayText, hourText, minuteText) -> {
                // The picked texts are joined into the string that `addFunction` parses. Seconds
                // are always ":00".
                strNeedFinishTimeSelect = yearText + "-" + monthText + "-" + dayText + " " + hourText + ":" + minuteText + ":00";
                // The numbers are kept so the picker can reopen at this choice.
                start_year = Integer.parseInt(yearText);
                start_month = Integer.parseInt(monthText);
                start_day = Integer.parseInt(dayText);
                start_hour = Integer.parseInt(hourText);
                start_minute = Integer.parseInt(minuteText);
                needFinishTime.setText(strNeedFinishTimeSelect);
                // The text from `computeTimesLimit` goes into `timesLimit`, which `ui2Map` sends
                // as `limitDay`.
                String time = computeTimesLimit(strNeedFinishTimeSelect);
                timesLimit.setText(time);
            });
            picker.show();
            PickerUtils.setPickerTypeface(picker);
        }
    }
}
