/*
 * Renders one row per employee on an attendance roll-call screen and lets users change that
 * employee's status for the day. convert chooses between two layouts with typeTag. The list layout
 * shows a tappable status label and a vertical list of clock entries. The summary layout shows
 * four status buttons and a two-column grid of clock entries. A status change runs from the picker
 * or a button, through getRegisterStatusSecond when a leave or rest subtype is needed, then
 * saveRegisterPointStatus and upData. upData posts through the interface proxy, updates the bean
 * in place and asks the host activity to reload. The flags typeTag, hasAuth and infoTag are shared
 * by every row and are handed to the nested clock adapter and the clock info dialog.
 */
package com.elmelio.home_module.ui.attendances.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.dialog.CompensateClockInInfoDialog;
import com.elmelio.home_module.ui.attendances.presenter.IAdapter;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClocksActivity;
import com.elmelio.home_module.ui.attendances.view.ClockMapDialogActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.clockin.EmpLeaveRestCntBean;
import com.elmelio.network_library.model.home.attendance.PeopleTypeBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row comes from a single item layout that holds both the list and summary sections, and
 * convert shows one of them through visibility. The row's data object is changed in place: status
 * fields after a save, showTag after an expand or collapse. Because of this, state survives
 * recycling through the data rather than the view holder.
 */
public class AdapterAddPeopleClock extends MyBaseQuickAdapter<RegisterPointListBean.EmpListBean, MyBaseViewHolder> {
    /**
     * Read on every convert, so both layouts can be reached from one adapter. setTypeTag does not
     * refresh any rows, so rows already bound keep their old layout until they are bound again.
     */
    private boolean typeTag = true;// 列表 true  汇总 false
    /**
     * Checked when the list layout's status label is tapped, when a list-layout clock entry
     * without an id is tapped, and inside saveRegisterPointStatus. It is also passed to each
     * nested clock adapter and to the info dialog.
     */
    private boolean hasAuth = false;// 是否具有修改权限
    /**
     * When true, every status click handler and saveRegisterPointStatus return without doing
     * anything. It also hides the clock entries of rest rows, but only when hasAuth is true,
     * because the no-permission filter is tested first.
     */
    private boolean infoTag = false; //true时 界面就是只读的

    /**
     * Holds the last info dialog opened from any row. convert dismisses it each time a row is
     * bound, so a rebind such as notifyItemChanged after a save or a toggle closes an open dialog.
     */
    CompensateClockInInfoDialog clockInInfoDialog;

    /**
     * Only stores the three flags. Nothing is loaded until rows are bound.
     */
    public AdapterAddPeopleClock(boolean typeTag, boolean hasAuth, boolean infoTag) {
        super(R.layout.item_add_people_clocks);
        this.typeTag = typeTag;
        this.hasAuth = hasAuth;
        this.infoTag = infoTag;
    }

    /**
     * 获取请假、休息的子类型并弹窗选择
     */
    private void getRegisterStatusSecond(RegisterPointListBean.EmpListBean item, Integer position, String type, String code) {
        // Looks up the subtypes of a status by sending code as extendField. The two callers pass
        // "3" for leave or "4" for rest, and in both cases type and code are the same value. type
        // becomes the saved pointStatus, and the chosen subtype supplies subStatus and its display
        // name.
        HttpParams params = new HttpParams(ApiUrls.REGISTER_STATUS_SECOND);
        params.put("extendField", code);
        // subscribe2 is used with no loading dialog. A failure only shows the error's display
        // message, and no picker opens.
        ApiClient.subscribe2(
                ApiClient.getInstance().getApiService().queryRegisterStatusSeconds(ApiUrls.REGISTER_STATUS_SECOND, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<RegisterStatusSecondBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<RegisterStatusSecondBean>> response) {
                        // The returned list is used as the picker's data and as the lookup table
                        // in the click handler, so the index p maps directly into it.
                        List<RegisterStatusSecondBean> registerStatusSecondBeanList = response.module;
                        CommonSelectDialog commonSelectDialog = new CommonSelectDialog(mContext);
                        commonSelectDialog.show();
                        commonSelectDialog.setList(registerStatusSecondBeanList);
                        commonSelectDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                            @Override
                            public void onItemClickListener(List data, Object itemData, int p) {
                                // Both branches save the same way. For example, picking index 1
                                // saves registerStatusSecondBeanList.get(1).getSdCode() as
                                // subStatus and shows its getSdDesc() on the row. Any code other
                                // than "3" or "4" makes a pick do nothing.
                                if (StringUtils.equals("3", code)) {
                                    saveRegisterPointStatus(item, position, type, registerStatusSecondBeanList.get(p).getSdCode(), registerStatusSecondBeanList.get(p).getSdDesc());
                                } else if (StringUtils.equals("4", code)) {
                                    saveRegisterPointStatus(item, position, type, registerStatusSecondBeanList.get(p).getSdCode(), registerStatusSecondBeanList.get(p).getSdDesc());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Does not refresh any rows. Nested clock adapters and info dialogs receive the value that was
     * current when their row was bound or the dialog was opened.
     */
    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }

    /**
     * Like setHasAuth, this only changes the field. The caller has to refresh the adapter before
     * the other layout appears.
     */
    public void setTypeTag(boolean typeTag) {
        this.typeTag = typeTag;
    }

    /**
     * 保存点到状态
     */
    private void saveRegisterPointStatus(RegisterPointListBean.EmpListBean item, int position, String pointStatus, String subStatus, String subStatusName) {
        // The summary buttons and the subtype picker reach this method directly, so the read-only
        // and permission guards are repeated here as the last check before any request.
        if (infoTag) {
            return;
        }
        if (!hasAuth) {
            ToastUtils.show("无权限操作，请联系管理员");
            return;
        }
        // The raw map is serialised to JSON by upData. subStatus is an empty string for attendance
        // and absence, and a subtype code for leave or rest.
        Map map = new HashMap();
        map.put("empId", item.getEmpId());//员工ID
        map.put("userCode", item.getUserCode());//员工编码
        map.put("workDate", item.getWorkDate());//工作日期
        map.put("pointStatus", pointStatus);//出勤情况 0待点到 1出勤 2旷工 3请假 4休息
        map.put("subStatus", subStatus);//子状态，请假、休息时为其类型
        map.put("orgId", item.getOrgId());//组织ID
        // position and the three status values are passed along so the row can be updated locally
        // once the server accepts the change.
        upData(map, position, item, pointStatus, subStatus, subStatusName);
    }

    /**
     * Sends the change through the generic proxy endpoint. The JSON body goes in intfParam and the
     * backend path in intfMethod, and the whole parameter map is encrypted before sending.
     */
    private void upData(Map map, int position, RegisterPointListBean.EmpListBean item, String pointStatus, String subStatus, String subStatusName) {
        ApiService appApiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        String s = JSON.toJSONString(map);
        params.put("intfParam", s);
        params.put("intfMethod", "/salary/app/registerPoint/saveRegisterPointStatus");
        ApiClient.subscribe2(appApiService.postOperationOutcome(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // The bean is updated first so the rebound row shows the new label and colours at
                // once, before the host's reload finishes.
                item.setPointStatus(pointStatus);
                item.setSubStatusName(subStatusName);
                item.setSubStatus(subStatus);

                // The same object is put back at the position captured when the user clicked.
                // notifyItemChanged then rebinds only that row, and that rebind also dismisses any
                // open info dialog.
                getData().set(position, item);
                // After the local update, only the two known host activities are asked to reload
                // the whole list. Any other context keeps just the local change.
                notifyItemChanged(position);
                // 刷新数据
                if (mContext instanceof AddPeopleClocksActivity) {
                    ((AddPeopleClocksActivity) mContext).getRegisterPointList();
                } else if (mContext instanceof AddPeopleClockToActivity) {
                    ((AddPeopleClockToActivity) mContext).getRegisterPointList();
                }
            }

            // A failed save leaves the bean and the row unchanged and shows no message.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 获取请假休息次数
     */
    public void getEmpLeaveRestCnt(Map map, MyBaseViewHolder helper, TextView tvType, RegisterPointListBean.EmpListBean item) {
        // Fetches the remaining rest and leave counts for the workDate and empId in map, then
        // opens a four-option status picker. subscribeWithDialog shows a LoadingDialog while the
        // request is pending. An error shows a toast and no picker opens.
        HttpParams params = new HttpParams(ApiUrls.INTF_PROXY);
        String s = JSON.toJSONString(map);
        params.put("intfParam", s);
        params.put("intfMethod", "/salary/app/registerPoint/getEmpLeaveRestCnt");
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().postEmpLeaveRestCnt(ApiUrls.INTF_PROXY, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext), new ResponseObserver<Response<EmpLeaveRestCntBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<EmpLeaveRestCntBean> response) {
                        // The response module is read directly to build the option list.
                        EmpLeaveRestCntBean leaveRestCntBean = response.module;
                        List<PeopleTypeBean> typeBeans = new ArrayList<>();
                        PeopleTypeBean attendanceType = new PeopleTypeBean();
                        attendanceType.setTypeName("出勤");
                        PeopleTypeBean restType = new PeopleTypeBean();
                        restType.setTypeName("休息");
                        // A missing or empty count is shown as "0". The rest count goes on the
                        // rest option and the leave count on the leave option, and the attendance
                        // and absence options carry no count.
                        restType.setRest(TextUtils.isEmpty(leaveRestCntBean.getRest()) ? "0" : leaveRestCntBean.getRest());//余量
                        PeopleTypeBean absentType = new PeopleTypeBean();
                        absentType.setTypeName("旷工");
                        PeopleTypeBean leaveType = new PeopleTypeBean();
                        leaveType.setTypeName("请假");
                        leaveType.setLeave(TextUtils.isEmpty(leaveRestCntBean.getLeave()) ? "0" : leaveRestCntBean.getLeave());
                        // The order in which options are added fixes their indexes: 0 attendance,
                        // 1 rest, 2 absence, 3 leave. This matches the summary layout's tv0 to tv3
                        // buttons.
                        typeBeans.add(attendanceType);
                        typeBeans.add(restType);
                        typeBeans.add(absentType);
                        typeBeans.add(leaveType);
                        CommonSelectDialog<PeopleTypeBean> selectDialog = new CommonSelectDialog<>(mContext);
                        selectDialog.show();
                        selectDialog.setList(typeBeans);
                        // The option whose name equals the label's current text is preselected. A
                        // label of "旷工" gives index 2. A label showing a subtype name, such as
                        // "病假" for a leave row, matches no option and leaves -1.
                        int selectPosition = -1;
                        for (int i = 0; i < typeBeans.size(); i++) {
                            if (StringUtils.equals(typeBeans.get(i).getTypeName(), tvType.getText().toString())) {
                                selectPosition = i;
                            }
                        }
                        selectDialog.setSelectPosition(selectPosition);
                        selectDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                            @Override
                            public void onItemClickListener(List data, Object itemData, int p) {
                                // Options are told apart by name, not by p. Attendance is refused
                                // when the employee has no clock record, so the user is told to
                                // add a make-up clock first.
                                if (StringUtils.equals("出勤", typeBeans.get(p).getTypeName())) {
                                    // 未打卡不能选择出勤
                                    if (!item.isHasClock()) {
                                        ToastUtils.show("未打卡不能选择出勤，请先补卡");
                                        return;
                                    }
                                    // helper.getPosition() is read at pick time, not at bind time,
                                    // so the current position of the row is used.
                                    saveRegisterPointStatus(item, helper.getPosition(), "1", "", "");
                                } else if (StringUtils.equals("旷工", typeBeans.get(p).getTypeName())) {
                                    saveRegisterPointStatus(item, helper.getPosition(), "2", "", "");
                                } else if (StringUtils.equals("休息", typeBeans.get(p).getTypeName())) {
                                    // Rest and leave are not saved directly. They open the subtype
                                    // picker, and the save happens only after a subtype is chosen.
                                    getRegisterStatusSecond(item, helper.getPosition(), "4", "4");
                                } else if (StringUtils.equals("请假", typeBeans.get(p).getTypeName())) {
                                    getRegisterStatusSecond(item, helper.getPosition(), "3", "3");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Binds one employee row. Any exception during binding is caught and printed, which leaves the
     * row partly bound.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, RegisterPointListBean.EmpListBean item) {

        try {
            // A missing real name is shown as an empty string, never as null.
            String realName = "";
            if (!StringUtils.isEmpty(item.getRealName())) {
                realName = item.getRealName();
            }
            // Closes the last info dialog on every bind of any row, so refreshing the list always
            // clears it.
            if (clockInInfoDialog != null) {
                clockInInfoDialog.dismiss();
            }
            // 判断 列表模式还是 汇总模式
            if (typeTag) {
                // Tapping the row number or the name opens the clock map screen for this
                // employee's org, user code and work date.
                helper.getView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看打卡地图
                        Intent bs = new Intent(mContext, ClockMapDialogActivity.class);
                        bs.putExtra("orgId", item.getOrgId());
                        bs.putExtra("userCode", item.getUserCode());
                        bs.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(bs);
                    }
                });
                helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看打卡地图
                        Intent bs = new Intent(mContext, ClockMapDialogActivity.class);
                        bs.putExtra("orgId", item.getOrgId());
                        bs.putExtra("userCode", item.getUserCode());
                        bs.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(bs);
                    }
                });

                // Both sections are set on every bind because recycled holders may have shown the
                // other layout before.
                helper.getView(R.id.lin_type1).setVisibility(View.VISIBLE);
                helper.getView(R.id.lin_type2).setVisibility(View.GONE);
                LinearLayout linType = helper.getView(R.id.lin_item);
                // Alternating stripes. Position 0 gives (0+1)%2 = 1, which is white, and position
                // 1 gives 0, which is the light blue colour. The stripe uses getPosition, while
                // the number below uses getLayoutPosition.
                if (((helper.getPosition() + 1) % 2) != 0) {
                    linType.setBackground(mContext.getResources().getDrawable(R.color.white));
                } else {
                    linType.setBackground(mContext.getResources().getDrawable(R.color.base_color_EAF3FF));
                }
                // The row number is padded to two digits. Layout position 0 shows "01", 8 shows
                // "09" and 9 shows "10".
                helper.setText(R.id.tv_no, helper.getLayoutPosition() + 1 < 10 ? "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));

                helper.setText(R.id.tv_name, realName);
                ImageView imageView = helper.getView(R.id.img_type1);
                FrameLayout textViews = helper.getView(R.id.textView);
                // Without a photo, the placeholder frame is shown instead of the image.
                if (StringUtils.isEmpty(item.getPhotoUrl())) {
                    imageView.setVisibility(View.GONE);
                    textViews.setVisibility(View.VISIBLE);
                } else {
                    textViews.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);

                    // The photo URL goes through ImageUtils.urlPath before loading, with a rounded
                    // placeholder drawable.
                    GlideUtils.getInstance().loadImage(mContext, imageView, ImageUtils.urlPath(item.getPhotoUrl()), 12, R.drawable.common_bg_edd1d2_radius_10);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer list holds the photo first and then every extra image.
                            // Only the photo goes through urlPath, and the extra URLs are added as
                            // they are.
                            List<LocalMedia> localMedia = new ArrayList<>();
                            if (!StringUtils.isEmpty(item.getPhotoUrl())) {
                                localMedia.add(new LocalMedia(0, "", "", ImageUtils.urlPath(item.getPhotoUrl())));
                            }
                            List<String> imgUrls = item.getImgUrls();
                            if (imgUrls != null) {
                                for (String s : imgUrls) {
                                    localMedia.add(new LocalMedia(0, "", "", s));
                                }
                            }
                            new CommonImageDialog(mContext, localMedia).show();
                        }
                    });
                }
                ImageView imgType2 = helper.getView(R.id.img_type2);
                TextView textView2 = helper.getView(R.id.textViews);
                TextView tvNumbers = helper.getView(R.id.tv_numbers);
                // The second thumbnail shows the first extra image. When there are more, a counter
                // is shown: three images show "1/3", and one image shows no counter.
                if (CollectionUtils.isNotEmpty(item.getImgUrls()) && item.getImgUrls().size() > 0) {

                    textView2.setVisibility(View.GONE);
                    imgType2.setVisibility(View.VISIBLE);
                    if (item.getImgUrls().size() > 1) {
                        tvNumbers.setVisibility(View.VISIBLE);
                        tvNumbers.setText("1/" + item.getImgUrls().size());
                    } else {
                        tvNumbers.setVisibility(View.GONE);
                    }
                    GlideUtils.getInstance().loadImage(mContext, imgType2, ImageUtils.urlPath(item.getImgUrls().get(0)), 12, R.drawable.common_bg_edd1d2_radius_10);

                    imgType2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<LocalMedia> localMedia = new ArrayList<>();
                            // n is the index the viewer opens on. When the photo is first in the
                            // list, n is 1 so the viewer opens on the tapped extra image. With a
                            // photo and two extras, the list has three entries and opens at index
                            // 1.
                            int n = 0;
                            if (!StringUtils.isEmpty(item.getPhotoUrl())) {
                                localMedia.add(new LocalMedia(0, "", "", ImageUtils.urlPath(item.getPhotoUrl())));
                                n = 1;
                            }
                            List<String> imgUrls = item.getImgUrls();
                            // imgUrls is not null-checked here. This listener is attached only
                            // when the list was non-empty at bind time.
                            for (String s : imgUrls) {
                                localMedia.add(new LocalMedia(0, "", "", s));
                            }
                            new CommonImageDialog(mContext, localMedia, n).show();
                        }
                    });
                } else {
                    imgType2.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                    tvNumbers.setVisibility(View.GONE);
                }
                // 点到状态，点击可修改
                TextView textView = helper.getView(R.id.tv_type);
                // Tapping the status label in list mode opens the picker, after the read-only and
                // permission guards. The picker's preselection compares against this label's text.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!hasAuth) {
                            ToastUtils.show("无权限操作，请联系管理员");
                            return;
                        }
                        Map map = new HashMap();
                        map.put("workDate", item.getWorkDate());
                        map.put("empId", item.getEmpId());
                        getEmpLeaveRestCnt(map, helper, textView, item);
                    }
                });
                // 右侧图片状态
                FrameLayout imgTypes = helper.getView(R.id.lin_imgs);

                // The status codes are "1" attendance, "2" absence, "3" leave and "4" rest. Any
                // other value, including null or "0", falls through to pending.
                String pointStatus = item.getPointStatus();
                // 设置背景

                if (StringUtils.equals("4", pointStatus)) {
                    // INVISIBLE rather than GONE hides the right-side image frame for rest rows
                    // while keeping its space, so the layout does not shift.
                    imgTypes.setVisibility(View.INVISIBLE);
                } else {
                    imgTypes.setVisibility(View.VISIBLE);
                }
                if (StringUtils.equals("1", pointStatus)) {
                    textView.setText("出勤");
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type1_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                } else if (StringUtils.equals("2", pointStatus)) {
                    textView.setText("旷工");
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type3_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("3", pointStatus)) {
                    // A leave row shows its subtype name when there is one. Sick leave ("病假") gets
                    // its own background, and every other leave subtype shares one.
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        textView.setText("请假");
                    } else {
                        textView.setText(item.getSubStatusName());
                    }
                    if (StringUtils.equals("病假", item.getSubStatusName())) {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type4_to_12dp));
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type4_12dp));
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                } else if (StringUtils.equals("4", pointStatus)) {
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        textView.setText("休息");
                    } else {
                        textView.setText(item.getSubStatusName());
                    }
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type5_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // A pending row with more than one clock entry, at least one of which has a
                    // clock time, gets the half-clocked background. Two entries with one clocked
                    // gives half. A single entry stays plain even if it is clocked.
                    textView.setText("待点到");
                    if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 1) {
                        boolean isHalf = false;
                        for (RegisterPointListBean.EmpListBean.ClockListBean clockListBean : item.getClockList()) {
                            if (!StringUtils.isEmpty(clockListBean.getClockTime())) {
                                isHalf = true;
                            }
                        }
                        if (isHalf) {
                            textView.setBackground(mContext.getResources().getDrawable(R.mipmap.home_add_people_half_type));
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        } else {
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_12dp));
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        }
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_12dp));
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                }
                // A new nested adapter is created on every bind. It is given the current flags and
                // a click callback tied to this holder.
                RecyclerView recyclerView = helper.getView(R.id.rv_time);
                if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                    AdapterAddPeopleClockType clockType = new AdapterAddPeopleClockType(typeTag, hasAuth, infoTag, new IAdapter() {
                        @Override
                        public void myOnClick(int position, RegisterPointListBean.EmpListBean.ClockListBean beans) {
                            // An entry without a clockId has no record, so after the permission
                            // check it opens the make-up clock screen. The screen receives the
                            // plan, node, date, user, this row's position and the entry's
                            // position. An entry with a clockId opens the info dialog, which is
                            // stored in the field so a later bind can dismiss it.
                            if (StringUtils.isEmpty(beans.getClockId())) {
                                if (!hasAuth) {
                                    ToastUtils.show("无权限操作，请联系管理员");
                                    return;
                                }
                                Postcard postcard = ARouter.getInstance().build("/home/compensateClockInActivity");
                                postcard.withString("planId", beans.getPlanId());
                                postcard.withString("clockNode", beans.getClockNode());
                                postcard.withString("clockDate", beans.getClockDate());
                                postcard.withString("userCode", beans.getUserCode());
                                postcard.withString("clockId", beans.getClockId());
                                postcard.withInt("mainPosition", helper.getPosition());
                                postcard.withInt("position", position);
                                postcard.navigation(mContext);
                            } else {
                                clockInInfoDialog = new CompensateClockInInfoDialog(mContext, beans.getClockId(), helper.getPosition(), position, infoTag, hasAuth);
                                clockInInfoDialog.show();
                            }
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(clockType);
                    List<RegisterPointListBean.EmpListBean.ClockListBean> clockListBeans = new ArrayList<>();

                    // Rest rows without permission show only entries that have a clockId. Rest
                    // rows in read-only mode with permission show none. Every other row shows all
                    // entries. The RecyclerView stays visible even when the filtered list is
                    // empty.
                    if (StringUtils.equals("4", item.getPointStatus()) && !hasAuth) {
                        for (RegisterPointListBean.EmpListBean.ClockListBean bean : item.getClockList()) {
                            if (!StringUtils.isEmpty(bean.getClockId())) {
                                clockListBeans.add(bean);
                            }
                        }
                    } else if (StringUtils.equals("4", item.getPointStatus()) && infoTag) {
                        // 只读时休息状态不显示打卡记录
                    } else if (item.getClockList() != null && item.getClockList().size() > 0) {
                        clockListBeans.addAll(item.getClockList());
                    }

                    // More than four entries shows the expand toggle. When collapsed, only the
                    // first four are shown through subList. Six entries show four collapsed and
                    // six expanded, and exactly four shows all four with no toggle.
                    if (clockListBeans.size() > 4) {
                        helper.getView(R.id.lin_an).setVisibility(View.VISIBLE);
                        if (item.isShowTag()) {
                            clockType.setNewData(clockListBeans);
                        } else {
                            clockType.setNewData(clockListBeans.subList(0, 4));
                        }
                    } else {
                        helper.getView(R.id.lin_an).setVisibility(View.GONE);
                        clockType.setNewData(clockListBeans);
                    }
                } else {
                    helper.getView(R.id.lin_an).setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

                // The toggle's text and icon follow showTag even while the toggle itself is
                // hidden.
                TextView tvName = (TextView) helper.getView(R.id.tv_an_name);
                ImageView imgName = (ImageView) helper.getView(R.id.img_an_name);
                if (item.isShowTag()) {
                    tvName.setText("收起");
                    imgName.setImageResource(R.mipmap.icon_on3);
                } else {
                    tvName.setText("展开");
                    imgName.setImageResource(R.mipmap.icon_down3);
                }
                // The toggle flips showTag on the bean and rebinds the row. Because the flag lives
                // on the data, the choice survives scrolling and recycling.
                helper.getView(R.id.lin_an).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isShowTag()) {
                            item.setShowTag(false);
                            getData().set(helper.getPosition(), item);
                            notifyItemChanged(helper.getPosition());
                        } else {
                            item.setShowTag(true);
                            getData().set(helper.getPosition(), item);
                            notifyItemChanged(helper.getPosition());
                        }
                    }
                });

            } else {
                // Summary layout. Tapping the number or the name opens the same clock map screen
                // as in list mode.
                helper.getView(R.id.lin_type1).setVisibility(View.GONE);
                helper.getView(R.id.lin_type2).setVisibility(View.VISIBLE);

                helper.getView(R.id.tv_nos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看打卡地图
                        Intent bs = new Intent(mContext, ClockMapDialogActivity.class);
                        bs.putExtra("orgId", item.getOrgId());
                        bs.putExtra("userCode", item.getUserCode());
                        bs.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(bs);
                    }
                });
                helper.getView(R.id.tv_names).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 查看打卡地图
                        Intent bs = new Intent(mContext, ClockMapDialogActivity.class);
                        bs.putExtra("orgId", item.getOrgId());
                        bs.putExtra("userCode", item.getUserCode());
                        bs.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(bs);
                    }
                });

                ImageView imageView = helper.getView(R.id.img_type3);
                FrameLayout textViews3 = helper.getView(R.id.textView3);
                // The photo handling here matches list mode. There is no second thumbnail in this
                // layout.
                if (StringUtils.isEmpty(item.getPhotoUrl())) {
                    imageView.setVisibility(View.GONE);
                    textViews3.setVisibility(View.VISIBLE);
                } else {
                    textViews3.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().loadImage(mContext, imageView, ImageUtils.urlPath(item.getPhotoUrl()), 12, R.drawable.common_bg_edd1d2_radius_10);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<LocalMedia> localMedia = new ArrayList<>();
                            if (!StringUtils.isEmpty(item.getPhotoUrl())) {
                                localMedia.add(new LocalMedia(0, "", "", ImageUtils.urlPath(item.getPhotoUrl())));
                            }
                            List<String> imgUrls = item.getImgUrls();
                            if (imgUrls != null) {
                                for (String s : imgUrls) {
                                    localMedia.add(new LocalMedia(0, "", "", s));
                                }
                            }
                            new CommonImageDialog(mContext, localMedia).show();
                        }
                    });
                }

                helper.getView(R.id.img_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials the stored phone, or an empty string when no phone is set.
                        PhoneUtils.dial(StringUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                    }
                });
                // Same two-digit numbering as list mode, shown in this layout's own number view.
                helper.setText(R.id.tv_nos, helper.getLayoutPosition() + 1 < 10 ? "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));

                helper.setText(R.id.tv_names, realName);

                String pointStatus = item.getPointStatus();

                TextView tvType = (TextView) helper.getView(R.id.tv_types);
                TextView tv0 = helper.getView(R.id.tv_state0);
                TextView tv1 = helper.getView(R.id.tv_state1);
                TextView tv2 = helper.getView(R.id.tv_state2);
                TextView tv3 = helper.getView(R.id.tv_state3);
                // The four buttons set the status directly. Attendance needs a clock record,
                // absence saves at once, and rest and leave go through the subtype picker.
                // Permission is checked only in saveRegisterPointStatus, which for rest and leave
                // runs after a subtype is picked.
                tv0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        // 未打卡不能选择出勤
                        if (!item.isHasClock()) {
                            ToastUtils.show("未打卡不能选择出勤，请先补卡");
                            return;
                        }
                        saveRegisterPointStatus(item, helper.getPosition(), "1", "", "");
                    }
                });
                tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        getRegisterStatusSecond(item, helper.getPosition(), "4", "4");
                    }
                });
                tv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        saveRegisterPointStatus(item, helper.getPosition(), "2", "", "");
                    }
                });
                tv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        getRegisterStatusSecond(item, helper.getPosition(), "3", "3");
                    }
                });
                // 设置背景

                tv0.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types1));
                tv0.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));

                // Each button is reset to its grey default before the status branch highlights
                // one. Without this, a recycled holder would keep the highlight of the employee it
                // showed before.
                tv1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types2));
                tv1.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));

                tv2.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types2));
                tv2.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));

                tv3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types3));
                tv3.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));

                // The labels are reset too, because the leave and rest branches below replace
                // tv3's and tv1's text with the subtype name.
                tv0.setText("出勤");
                tv1.setText("休息");
                tv2.setText("旷工");
                tv3.setText("请假");
                // Sets the summary label and highlights the button of the matching status. For a
                // pending row, no button is highlighted.
                if (StringUtils.equals("1", pointStatus)) {
                    tvType.setText("出勤");
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type1_12dp));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                    tv0.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type1));
                    tv0.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("2", pointStatus)) {
                    tvType.setText("旷工");
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type3_12dp));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv2.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type3s));
                    tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("3", pointStatus)) {
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        tvType.setText("请假");
                        tv3.setText("请假");
                    } else {
                        tvType.setText(item.getSubStatusName());
                        tv3.setText(item.getSubStatusName());
                    }
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type4_12dp));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.white));

                    // Sick leave gets distinct label and button drawables. The background and
                    // colour set just above are overwritten in both branches.
                    if (StringUtils.equals("病假", item.getSubStatusName())) {
                        tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type4_to_12dp));
                        tvType.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type4s_to));
                        tv3.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {

                        tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type4_12dp));
                        tvType.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type4s));
                        tv3.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                } else if (StringUtils.equals("4", pointStatus)) {
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        tvType.setText("休息");
                        tv1.setText("休息");
                    } else {
                        tvType.setText(item.getSubStatusName());
                        tv1.setText(item.getSubStatusName());
                    }
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type5_12dp));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type2s));
                    tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // A pending row here always uses the plain background. There is no
                    // half-clocked variant like the one in list mode.
                    tvType.setText("待点到");
                    tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_12dp));
                    tvType.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                // Clock entries sit in a two-column grid here, instead of the vertical list used
                // in list mode.
                RecyclerView recyclerView = helper.getView(R.id.rv_times);
                if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                    AdapterAddPeopleClockType clockType = new AdapterAddPeopleClockType(typeTag, hasAuth, infoTag, new IAdapter() {
                        @Override
                        public void myOnClick(int position, RegisterPointListBean.EmpListBean.ClockListBean beans) {
                            // As in list mode, an entry without a clockId opens the make-up clock
                            // screen, and an entry with a clockId opens the info dialog, kept in
                            // the field.
                            if (StringUtils.isEmpty(beans.getClockId())) {
                                Postcard postcard = ARouter.getInstance().build("/home/compensateClockInActivity");
                                postcard.withString("planId", beans.getPlanId());
                                postcard.withString("clockNode", beans.getClockNode());
                                postcard.withString("clockDate", beans.getClockDate());
                                postcard.withString("userCode", beans.getUserCode());
                                postcard.withString("clockId", beans.getClockId());
                                postcard.withInt("mainPosition", helper.getPosition());
                                postcard.withInt("position", position);
                                postcard.navigation(mContext);
                            } else {
                                clockInInfoDialog = new CompensateClockInInfoDialog(mContext, beans.getClockId(), helper.getPosition(), position, infoTag, hasAuth);
                                clockInInfoDialog.show();
                            }
                        }
                    });
                    recyclerView.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(clockType);

                    List<RegisterPointListBean.EmpListBean.ClockListBean> clockListBeans = new ArrayList<>();
                    // Same filtering as list mode: only entries with a clockId for rest rows
                    // without permission, none for read-only rest rows with permission, all
                    // entries otherwise.
                    if (StringUtils.equals("4", item.getPointStatus()) && !hasAuth) {
                        for (RegisterPointListBean.EmpListBean.ClockListBean bean : item.getClockList()) {
                            if (!StringUtils.isEmpty(bean.getClockId())) {
                                clockListBeans.add(bean);
                            }
                        }
                    } else if (StringUtils.equals("4", item.getPointStatus()) && infoTag) {
                        // 只读时休息状态不显示打卡记录
                    } else if (item.getClockList() != null && item.getClockList().size() > 0) {
                        clockListBeans.addAll(item.getClockList());
                    }
                    MLog.e("========" + clockListBeans.size());
                    // Same cap of four entries while collapsed. The expand toggle appears only
                    // when there are more than four.
                    if (clockListBeans.size() > 4) {
                        helper.getView(R.id.lin_ans).setVisibility(View.VISIBLE);
                        if (item.isShowTag()) {
                            clockType.setNewData(clockListBeans);
                        } else {
                            clockType.setNewData(clockListBeans.subList(0, 4));
                        }
                    } else {
                        helper.getView(R.id.lin_ans).setVisibility(View.GONE);
                        clockType.setNewData(clockListBeans);
                    }
                } else {
                    (helper.getView(R.id.lin_ans)).setVisibility(View.GONE);
                    // With no clock entries, the grid and the toggle are both hidden.
                    recyclerView.setVisibility(View.GONE);
                }

                TextView tvNames = (TextView) helper.getView(R.id.tv_an_names);
                ImageView imgNames = (ImageView) helper.getView(R.id.img_an_names);
                // The toggle's text and icon follow the bean's showTag, as in list mode.
                if (item.isShowTag()) {
                    tvNames.setText("收起");
                    imgNames.setImageResource(R.mipmap.icon_on3);
                } else {
                    tvNames.setText("展开");
                    imgNames.setImageResource(R.mipmap.icon_down3);
                }
                // Flips showTag on the bean and rebinds this row, which re-runs the entry cap
                // above.
                helper.getView(R.id.lin_ans).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isShowTag()) {
                            item.setShowTag(false);
                            getData().set(helper.getPosition(), item);
                            notifyItemChanged(helper.getPosition());
                        } else {
                            item.setShowTag(true);
                            getData().set(helper.getPosition(), item);
                            notifyItemChanged(helper.getPosition());
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Binding errors are only printed. The row keeps whatever was set before the
            // exception.
            e.printStackTrace();
        }
    }
}
