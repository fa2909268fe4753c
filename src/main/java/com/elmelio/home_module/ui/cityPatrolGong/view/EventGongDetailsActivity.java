/*
 * Shows the details of one event and lets the user handle it, identified by an eventId passed in
 * through routing. isStart asks the presenter for the details, and details2Ui fills the read-only
 * fields and picks a state badge. details2Ui also uses the event's action code to decide which
 * handling options and submit buttons appear. On submit, subMitAction1 checks the chosen option
 * (reason text, extension time or after-photos per item) and sends an audit map to the presenter,
 * then showResult posts a list refresh and closes the page. The views, option flags and adapters
 * are inherited from AbsEventGongActivity, and the share button offers a screenshot, a
 * mini-program card and an H5 page.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import picker.widget.DateTimePicker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.share.LcShareDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.EventGongProcessAdapter;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailChildBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物管事件详情
 */
@Route(path = "/home/eventGongDetailsActivity")
public class EventGongDetailsActivity extends AbsEventGongActivity {
    /**
     * Filled from the Intent extra of the same name when initView calls ARouter inject; every
     * request, share link and edit navigation reads it.
     */
    @Autowired(name = "eventId")
    String eventId;

    /**
     * Expanded flags for the three collapsible sections: the event list starts open, while basic
     * info and process start closed. initView applies them and each header click toggles one.
     */
    private boolean isEx = true;
    private boolean isBasicEx = false;
    private boolean isProcessEx = false;
    /**
     * Action code from the last loaded details. It is read again by submitFunction, so the submit
     * button only sends for the same codes that made the option panel visible.
     */
    private String dealAction = null;

    /**
     * URL of the first image of the first attachment entry. It stays null when there is none, and
     * then share option 1 only shows a toast.
     */
    private String eventSharePhoto;
    private String eventName;

    /**
     * Runs once the details have loaded, so every field below reflects data and not the defaults
     * set in initView.
     */
    @Override
    protected void details2Ui(final EventGongDetailBean data) {

        // Only the first image of the first attachment entry is used as the share picture, and
        // each level is checked for emptiness before it is read.
        if (!ObjectUtils.isEmpty(data.getAttachmentList())) {
            List<UploadBean> o = data.getAttachmentList().get(0).getImgs();
            if (!ObjectUtils.isEmpty(o)) {
                if (!StringUtils.isEmpty(o.get(0).getAttachmentUrl())) {
                    eventSharePhoto = o.get(0).getAttachmentUrl();
                }
            }
        }

        eventName = data.getEventName();

        // checkState is tested before eventDetailState, so a checkState of "0" or "1" picks its
        // icon even when eventDetailState would also match. For example, checkState "2" with
        // eventDetailState "103" falls through to the extension icon, and anything unmatched hides
        // the badge.
        if (StringUtils.equals("0", data.getCheckState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_finish));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("1", data.getCheckState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_todo_handle));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("50", data.getEventDetailState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_discard));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("101", data.getEventDetailState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_transfer_ing));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("102", data.getEventDetailState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_gua_ing));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("103", data.getEventDetailState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_extension_ing));
            iconEventState.setVisibility(View.VISIBLE);
        } else if (StringUtils.equals("104", data.getEventDetailState())) {
            iconEventState.setBackground(ContextCompat.getDrawable(this, R.mipmap.home_icon_wg_event_back_ing));
            iconEventState.setVisibility(View.VISIBLE);
        } else {
            iconEventState.setVisibility(View.GONE);
        }

        eventNumView.setText(StrUtil.getDefaultValue(data.getEventNo()));
        eventTypeView.setText(StrUtil.getDefaultValue(data.getEventTypeChildName()));
        timeView.setText(StrUtil.getDefaultValue(data.getLimitTime()));
        sampleView.setText(StrUtil.getDefaultValue(data.getKeyAreasName()));
        addressView.setText(StrUtil.getDefaultValue(data.getPositionAddress()));
        // Both coordinates must be strictly positive to show the map icon. navigationMap uses the
        // same guard, so a zero or negative coordinate counts as missing and tapping the address
        // does nothing.
        if (data.getPositionLat() > 0 && data.getPositionLon() > 0) {
            iconAddress.setVisibility(View.VISIBLE);
        } else {
            iconAddress.setVisibility(View.GONE);
        }
        addressLinLayout.setOnClickListener(v -> navigationMap(data));
        dutyPersonView.setText(StrUtil.getDefaultValue(data.getKeyAreasEmpNames()));
        communityTextView.setText(StrUtil.getDefaultValue(data.getProjectOrgName()));
        streetTextView.setText(StrUtil.getDefaultValue(data.getBlockName()));

        dealPersonView.setText(StrUtil.getDefaultValue(data.getDealLiableName()));
        // For a government-handled event this relabels the row and replaces the liable-person name
        // set just above with the project organisation name.
        if (TextUtils.equals(data.getIsGovernment(), "1")) {
            dealPersonView.setLeftText("事件处理方");
            dealPersonView.setText(StrUtil.getDefaultValue(data.getProjectOrgName()));
        }

        // Priority 2 selects radio0, and every other value, including 0, selects radio1. initView
        // made both buttons unclickable, so this is display only.
        importRadioGroup.check(data.getPriority() == 2 ? R.id.radio0 : R.id.radio1);
        submitPersonView.setText(StrUtil.getDefaultValue(data.getCreateName()));
        final String createNamePhone = data.getCreateNamePhone();
        // With a phone number, the plain submitter row is swapped for a row whose icon dials that
        // number. Without one, the plain row that initView made visible stays.
        if (!TextUtils.isEmpty(createNamePhone)) {
            submitPersonView.setVisibility(View.GONE);
            submitPersonConstraintLayout.setVisibility(View.VISIBLE);
            submitPersonTextView.setText(StrUtil.getDefaultValue(data.getCreateName()));
            submitPersonImageView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    PhoneUtils.dial(createNamePhone);
                }
            });
        }
        createTimeView.setText(StrUtil.getDefaultValue(data.getSubmitTime()));
        finishTimeView.setText(StrUtil.getDefaultValue(data.getFinishTime()));
        finishTimeView.setVisibility(TextUtils.isEmpty(data.getFinishTime()) ? View.GONE : View.VISIBLE);

        //操作里入的时间
        nowHandleTimeLimitView.setText(StrUtil.getDefaultValue(data.getLimitTime()));
        extensionTimeLimitView.setText(StrUtil.getDefaultValue(data.getLimitTime()));

        // Only a full 19-character limit ("yyyy-MM-dd HH:mm:ss") is parsed. Prefilling the
        // extension with limit + 1 minute gives a default that is already later than the current
        // limit, so checkExtensionTimeLimit accepts it (a span of 60 seconds is greater than 0).
        if (!StringUtils.isEmpty(data.getLimitTime()) && data.getLimitTime().length() == 19) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.string2Date(data.getLimitTime()));
            calendar.add(Calendar.MINUTE, 1);
            extensionTimeLimitView.setText(TimeUtils.date2String(calendar.getTime()));
        }

        dealAction = data.getAction();

        //先统一隐藏操作区域，再按处理动作显示
        currentMode = 2;
        lineOtherView.setVisibility(View.GONE);
        otherConstraintLayout.setVisibility(View.GONE);
        otherContentConstraintLayout.setVisibility(View.GONE);
        resultConstraintLayout.setVisibility(View.GONE);

        // Action "1" shows transfer, hang-up, extension and back options. Action "3" shows only
        // discard, plus the edit button when returnState is 1. Action "4" shows only the submit
        // button.
        if (TextUtils.equals(dealAction, "1") || TextUtils.equals(dealAction, "3") || TextUtils.equals(dealAction, "4")) {
            if (TextUtils.equals(dealAction, "1")) {
                lineOtherView.setVisibility(View.VISIBLE);
                otherConstraintLayout.setVisibility(View.VISIBLE);
                otherContentConstraintLayout.setVisibility(View.VISIBLE);
                transferLinearLayout.setVisibility(View.VISIBLE);
                guaLinearLayout.setVisibility(View.VISIBLE);
                extensionLinearLayout.setVisibility(View.VISIBLE);
                backLinearLayout.setVisibility(View.VISIBLE);
                discardLinearLayout.setVisibility(View.GONE);
                currentMode = 1;
                buttonLinearLayout.setVisibility(View.VISIBLE);
                addTextView.setText("提交");
                editTextView.setVisibility(View.GONE);
            } else if (TextUtils.equals(dealAction, "3")) {
                lineOtherView.setVisibility(View.VISIBLE);
                otherConstraintLayout.setVisibility(View.VISIBLE);
                otherContentConstraintLayout.setVisibility(View.VISIBLE);
                transferLinearLayout.setVisibility(View.GONE);
                guaLinearLayout.setVisibility(View.GONE);
                extensionLinearLayout.setVisibility(View.GONE);
                backLinearLayout.setVisibility(View.GONE);
                discardLinearLayout.setVisibility(View.VISIBLE);
                currentMode = 3;
                buttonLinearLayout.setVisibility(View.VISIBLE);
                addTextView.setText("提交");
                editTextView.setVisibility(data.getReturnState() == 1 ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(dealAction, "4")) {
                lineOtherView.setVisibility(View.GONE);
                otherConstraintLayout.setVisibility(View.GONE);
                otherContentConstraintLayout.setVisibility(View.GONE);
                transferLinearLayout.setVisibility(View.GONE);
                guaLinearLayout.setVisibility(View.GONE);
                extensionLinearLayout.setVisibility(View.GONE);
                backLinearLayout.setVisibility(View.GONE);
                discardLinearLayout.setVisibility(View.GONE);
                currentMode = 1;
                buttonLinearLayout.setVisibility(View.VISIBLE);
                addTextView.setText("提交");
                editTextView.setVisibility(View.GONE);
            }

        } else {
            //其它
            List<EventGongDetailChildBean> childList = data.getAttachmentList();
            if (CollectionUtils.isNotEmpty(childList)) {
                if (CollectionUtils.isEmpty(childList.get(0).getImgsAfter())) {
                    currentMode = 3;
                }
            }
        }

        // The attachment list is loaded only when the adapter exists after initAdapter and the
        // list is non-empty. An empty list leaves the adapter's previous data in place.
        initAdapter();
        List<EventGongDetailChildBean> childList = data.getAttachmentList();
        if (CollectionUtils.isNotEmpty(childList)) {
            if (null != gongEventAdapter) {
                gongEventAdapter.setNewData(childList);
            }
        }//事件节点

        // The process section is hidden completely when there are no log entries, and it is only
        // filled when there are some.
        if (!ObjectUtils.isEmpty(data.getLogList())) {
            processLinearLayout.setVisibility(View.VISIBLE);
            eventGongProcessAdapter.setNewData(data.getLogList());
        } else {
            processLinearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before details2Ui, which calls setNewData on this adapter without a null check.
     * initData creates it.
     */
    private void initProcessAdapter() {
        eventGongProcessAdapter = new EventGongProcessAdapter(this);
        processRecyclerView.setAdapter(eventGongProcessAdapter);
    }

    /**
     * The null and positive-coordinate checks match the icon visibility rule in details2Ui, so a
     * tap on an address without coordinates is ignored.
     */
    private void navigationMap(EventGongDetailBean data) {
        if (data == null || data.getPositionLat() <= 0 || data.getPositionLon() <= 0) {
            return;
        }

        LocationModuleUtils.navigationMap(this, data.getPositionLat(),
                data.getPositionLon(), data.getPositionAddress());
    }

    /**
     * An empty eventId shows a toast and asks the activity to finish.
     */
    @Override
    protected void initData() {
        if (TextUtils.isEmpty(eventId)) {
            ToastUtils.show("事件id不能为空");
            finish();
        }

        initProcessAdapter();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPageShare();
            }
        });

        // Each header toggles its own flag and re-applies only that section's arrow and
        // visibility. NoDoubleClickListener drops rapid repeat taps, which would otherwise flip
        // the state twice.
        topConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isEx = !isEx;
                exChangeView();
            }
        });
        basicConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isBasicEx = !isBasicEx;
                exBasicChangeView();
            }
        });
        processConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isProcessEx = !isProcessEx;
                exProcessChangeView();
            }
        });

        //延期后处理时限
        extensionTimeLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerTime();
            }
        });

        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submitFunction();
            }
        });

        // Opens the add/edit screen with the same eventId. This page is not closed, so it stays
        // underneath.
        editTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/home/addEventGongActivity");
                postcard.withString("eventId", eventId);
                postcard.navigation();
            }
        });

    }

    /**
     * The double-click guard is checked both before opening the dialog and inside the item
     * handler, so neither the dialog nor a share can be fired twice by quick taps.
     */
    private void onPageShare() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        LcShareDialog shareDialog = new LcShareDialog(this);
        shareDialog.setShowSharePhoto(true);
        shareDialog.setOnItemClickListener(position -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Position 0 captures relContentView as a bitmap and shares it as a picture, and a
            // null capture stops with a toast.
            if (position == 0){
                Bitmap bitmap = ConvertUtils.view2Bitmap(relContentView);
                if (bitmap == null){
                    ToastUtils.show("截图失败");
                    return;
                }

                WeChatUtil.openSharePics(this, 0,
                        WeChatUtil.drawWXMiniBitmap(bitmap,bitmap.getWidth(),bitmap.getHeight()), "");

            } else if (position == 1) {

                // Position 1 needs eventSharePhoto. Glide loads it asynchronously, and the
                // mini-program card is sent only from onResourceReady.
                if (!StringUtils.isEmpty(eventSharePhoto)) {
                    Glide.with(this)
                            .asBitmap()
                            .load(eventSharePhoto)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtils.show("图片异常，无法进行分享");
                                }

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    try {
                                        // Compresses to at most 100 * 1024 = 102400 bytes for the
                                        // card thumbnail. Passing false keeps the Glide-owned
                                        // bitmap from being recycled here.
                                        byte[] bytes = ImageUtils.compressByQuality(resource, 100 * 1024L, false);
                                        shareApplet(bytes);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    ToastUtils.show("图片异常，无法进行分享");
                }

            }else if (position == 2) {
                // Position 2 shares an H5 page whose jumpPage parameter is this route path in
                // URL-safe Base64 without line breaks, followed by the stored projectId (empty if
                // unset) and the eventId.
                WeChatUtil.shareLcH5(this,"http://h5.example:8681/h5/appCallDist/index.html?h5launch=HTEventToDoVC&jumpPage="+ Base64.encodeToString("/home/eventGongDetailsActivity".getBytes(),Base64.URL_SAFE | Base64.NO_WRAP)+"&projectId="+SPUtils.getInstance().getString("projectId", "")+"&eventId="+eventId,
                        "物管事件",eventName);
            }
        });
        shareDialog.show();
    }

    /**
     * Sends the mini-program card, whose page path carries the stored projectId and this eventId,
     * with eventName as the title and the compressed image bytes.
     */
    final void shareApplet(byte[] bytes) {
        WeChatUtil.shareLcMiniProgram(this,0,
                "pages/case/case-detail-handle/case-detail-handle?projectId="+SPUtils.getInstance().getString("projectId", "")+"&id="+eventId,
                eventName,bytes);
    }

    /**
     * Returns false without a toast when the adapter is missing or holds no items. Otherwise it
     * stops at the first item with no after-images. For example, if item index 1 is empty, the
     * toast names event 2 (i + 1).
     */
    private boolean checkAdapter() {

        if (gongEventAdapter == null) {
            return false;
        }

        List<EventGongDetailChildBean> data = gongEventAdapter.getData();

        if (CollectionUtils.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (CollectionUtils.isEmpty(data.get(i).getImgsAfter())) {
                    ToastUtils.show("事件" + (i + 1) + "的处理后图片不能为空");
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both values are read back from the views, so the check uses whatever the picker last wrote.
     * An empty extension is rejected first, and then a span of zero or less seconds between the
     * two times is rejected.
     */
    private boolean checkExtensionTimeLimit() {

        String nowDate = nowHandleTimeLimitView.getText().toString();
        String extensionDate = extensionTimeLimitView.getText().toString();

        if (StringUtils.isEmpty(extensionDate)) {
            ToastUtils.show("延期后处理时限不能为空");
            return false;
        }

        long timeSpan = TimeUtils.getTimeSpan(extensionDate, nowDate, 1000);

        if (timeSpan <= 0) {
            ToastUtils.show("延期后的时间必须比当前处理时限晚");
            return false;
        }

        return true;
    }

    /**
     * All whitespace is removed before the empty test, so a remark made only of spaces or newlines
     * counts as empty. Only types "101" to "104" require a remark, and any other type passes.
     */
    private boolean checkSubmitRemark(String type) {

        String remark = otherDescEditText.getText().toString().replaceAll("\\s", "");
        if (StringUtils.isEmpty(remark)) {
            if (StringUtils.equals(type, "101")) {
                ToastUtils.show("请补充申请转派原因");
                return false;
            } else if (StringUtils.equals(type, "102")) {
                ToastUtils.show("请补充申请挂起归档原因");
                return false;
            } else if (StringUtils.equals(type, "103")) {
                ToastUtils.show("请补充申请延期原因");
                return false;
            } else if (StringUtils.equals(type, "104")) {
                ToastUtils.show("请补充退回申请原因");
                return false;
            }
        }
        return true;
    }

    /**
     * Needs the current limit in the 19-character "yyyy-MM-dd HH:mm:ss" form, which it slices by
     * fixed positions. The selectable range runs from that limit's date to the same month and day
     * one year later, from 00:00 to 23:59.
     */
    private void showPickerTime() {
        String nowDate = nowHandleTimeLimitView.getText().toString();
        if (StringUtils.isEmpty(nowDate)) {
            ToastUtils.show("当前处理时限为空，请联系管理员！");
            return;
        }
        if (nowDate.length() != 19) {
            ToastUtils.show("当前处理时限格式不正确！");
            return;
        }
        //时间格式 yyyy-MM-dd HH:mm:ss
        String year = nowDate.substring(0, 4);
        String month = nowDate.substring(5, 7);
        String day = nowDate.substring(8, 10);
        nowDate.substring(11, 13);
        nowDate.substring(14, 16);
        nowDate.substring(17, 19);

        DateTimePicker picker = new DateTimePicker(this, 3);
        PickerUtils.setDatePickerType(this, picker);
        picker.setCancelText("取消");
        picker.setSubmitText("确定");
        picker.setContentPadding(10, 0);
        picker.setDateRangeStart(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        picker.setTimeRangeStart(0, 0);
        picker.setDateRangeEnd(Integer.parseInt(year) + 1, Integer.parseInt(month), Integer.parseInt(day));
        picker.setTimeRangeEnd(23, 59);

        // Reopens the picker on the previously chosen extension time, but only when it is still a
        // full 19-character string.
        String extensionDate = extensionTimeLimitView.getText().toString();
        if (!StringUtils.isEmpty(extensionDate) && extensionDate.length() == 19) {
            String selectedYear = extensionDate.substring(0, 4);
            String selectedMonth = extensionDate.substring(5, 7);
            String selectedDay = extensionDate.substring(8, 10);
            String selectedHour = extensionDate.substring(11, 13);
            String selectedMinute = extensionDate.substring(14, 16);
            picker.setSelectedItem(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth), Integer.parseInt(selectedDay),
                    Integer.parseInt(selectedHour), Integer.parseInt(selectedMinute));
        }

        // Seconds are always written as ":00". The chosen value goes straight into the extension
        // view, which checkExtensionTimeLimit and subMitAction1 read later.
        picker.setOnDateTimePickListener((DateTimePicker.OnYearMonthDayTimePickListener) (pickYear, pickMonth, pickDay, pickHour, pickMinute) -> {
            String time = pickYear + "-" + pickMonth + "-" + pickDay + " " + pickHour + ":" + pickMinute + ":00";
            extensionTimeLimitView.setText(time);
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * The option flags are tested in a fixed order (transfer, hang-up, extension, back, discard),
     * so the first true flag decides the operate code. When no flag is set the code is "100", a
     * plain handling submit.
     */
    private void subMitAction1() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventId", eventId);
        String action;
        map.put("channel", "1");

        if (isTransfer) {
            action = "101";
            if (!checkSubmitRemark(action)) {
                return;
            }
        } else if (isGua) {
            action = "102";
            if (!checkSubmitRemark(action)) {
                return;
            }
        } else if (isExtension) {
            // Extension checks the reason before the time, and only then adds extensionTime to the
            // request.
            action = "103";
            if (!checkSubmitRemark(action)) {
                return;
            }
            if (!checkExtensionTimeLimit()) {
                return;
            }
            map.put("extensionTime", extensionTimeLimitView.getText().toString());
        } else if (isBack) {
            action = "104";
            if (!checkSubmitRemark(action)) {
                return;
            }
        } else if (isDiscard) {
            action = "50";
        } else {
            action = "100";
        }
        map.put("operate", action);

        // Option submits send the free-text suggestion. A plain handling submit instead requires
        // after-photos on every attachment item and sends the adapter's list.
        if (isTransfer || isGua || isExtension || isBack || isDiscard) {
            map.put("suggestion", StrUtil.getDefaultValue(otherDescEditText.getText()));
        } else {
            if (!checkAdapter()) return;
            map.put("attachmentList", gongEventAdapter.getData());
        }

        // Tagged "auditEvent", so a successful reply reaches the branch in showResult that
        // refreshes the list and closes the page.
        mPresenter.auditEvent(map, "auditEvent");

    }

    private void subMitAction2() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventId", eventId);
        map.put("checkUserName", StrUtil.getDefaultValue(Storage.getInstance().
                getLoginInfo().getEmployerName(), StrUtil.getDefaultValue(Storage.getInstance().getLoginInfo().getNickName())));
        map.put("checkStatus", resultRadioGroup.getCheckedRadioButtonId() == R.id.radioYes ? 0 : 1);

        mPresenter.checkEvent(map, "auditEvent");
    }

    /**
     * Uses the same action codes as details2Ui, so a tap does nothing for any other action.
     */
    private void submitFunction() {
        if (TextUtils.equals(dealAction, "1") || TextUtils.equals(dealAction, "3") || TextUtils.equals(dealAction, "4")) {
            subMitAction1();
        }
    }

    /**
     * Swaps the arrow between up and down and shows or hides the divider and list together,
     * following isEx.
     */
    private void exChangeView() {
        exImageView.setBackgroundResource(isEx ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        lineEventView.setVisibility(isEx ? View.VISIBLE : View.GONE);
        eventRecyclerView.setVisibility(isEx ? View.VISIBLE : View.GONE);
    }

    private void exBasicChangeView() {
        exBasicImageView.setBackgroundResource(isBasicEx ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        basicLinearLayout.setVisibility(isBasicEx ? View.VISIBLE : View.GONE);
    }

    private void exProcessChangeView() {
        exProcessImageView.setBackgroundResource(isProcessEx ? R.drawable.common_path_up_9fa4a7_3 : R.drawable.common_path_down_9fa4a7_3);
        processRecyclerView.setVisibility(isProcessEx ? View.VISIBLE : View.GONE);
    }

    /**
     * Before ARouter inject runs, eventId is empty. initView then sets the read-only look that
     * details2Ui later fills: section arrows, a hidden badge, no required-field stars or hints,
     * and unclickable priority buttons.
     */
    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);

        autoToolbar.setTitle("事件详情");
        rightTextView.setText("分享");
        rightTextView.setVisibility(View.VISIBLE);

        exChangeView();
        exBasicChangeView();
        exProcessChangeView();
        iconEventState.setVisibility(View.GONE);

        addConstraintLayout.setVisibility(View.GONE);
        topConstraintLayout.setVisibility(View.VISIBLE);
        basicConstraintLayout.setVisibility(View.VISIBLE);
        lineBasicView.setVisibility(View.VISIBLE);
        photoAddressView.setVisibility(View.GONE);
        addressStarView.setVisibility(View.GONE);
        addressView.setHint("");
        iconAddress.setVisibility(View.GONE);
        sampleView.setShowRedStar(false);
        communityTextView.setShowRedStar(false);
        communityTextView.setRightHintText("");
        streetTextView.setShowRedStar(false);
        streetTextView.setRightHintText("");
        dealPersonView.setShowRedStar(false);
        importRadioGroup.setClickable(false);
        importRadioButton0.setClickable(false);
        importRadioButton1.setClickable(false);
        submitPersonView.setVisibility(View.VISIBLE);
        createTimeView.setVisibility(View.VISIBLE);
        processLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Every start requests the details again under the "getEventDetails" tag.
     */
    @Override
    protected void isStart() {
        super.isStart();
        mPresenter.getEventDetails(eventId, "getEventDetails");
    }

    @Override
    public void showResult(Object result, String type) {
        super.showResult(result, type);

        // Both submit tags end the same way: a toast, a REFRESH_LIST event on the bus, and
        // finishing this page.
        if (TextUtils.equals(type, "auditEvent") || TextUtils.equals(type, "checkEvent")) {
            ToastUtils.show("提交成功！");
            EventBusUtils.post("REFRESH_LIST", "");
            finish();
        }
    }
}
