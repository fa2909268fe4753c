/*
 * Binds one employee's daily roll-call row in a RecyclerView and handles every edit started from
 * that row. The typeTag flag picks one of two layouts held in the same item view: a compact status
 * chip that opens a picker, or a row of five status buttons. In both, status changes go through
 * getRegisterStatusSecond or getEmpLeaveRestCnt, then saveRegisterPointStatus and upData; on
 * success upData updates the item, redraws the row and asks the hosting activity to reload.
 * Work-calendar hours are edited in EditClockDialog and saved by saveEmpNormalClock. The hasAuth,
 * canEdit and infoTag flags are read when a click happens, so changing them affects handlers that
 * are already attached.
 */
package com.elmelio.home_module.ui.attendances.adapter;

import android.annotation.SuppressLint;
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PeopleClockTypeDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.dialog.CompensateClockInInfoDialog;
import com.elmelio.home_module.ui.attendances.dialog.EditClockDialog;
import com.elmelio.home_module.ui.attendances.presenter.IAdapter;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClockToActivity;
import com.elmelio.home_module.ui.attendances.view.AddPeopleClocksActivity;
import com.elmelio.home_module.ui.attendances.view.ClockMapDialogActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.clockin.EmpLeaveRestCntBean;
import com.elmelio.network_library.model.home.attendance.PeopleTypeBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加人员二级界面
 */
public class AdapterAddPeopleClockTo extends MyBaseQuickAdapter<RegisterPointListBean.EmpListBean, MyBaseViewHolder> {
    /**
     * True selects the lin_type1 layout with a tappable status chip; false selects lin_type2 with
     * five status buttons. convert reads it on every bind, so a change shows only after rows
     * rebind.
     */
    private boolean typeTag = true;
    /**
     * Gates status saves, edits to the work calendar and clock entries without a clockId. It also
     * decides which clock entries are listed when the status is "4".
     */
    private boolean hasAuth = false; // 是否有权限操作
    /**
     * When true, each status click handler and saveRegisterPointStatus return at once with no
     * message. For status "4" it also empties the clock list when hasAuth is true.
     */
    private boolean infoTag = false;
    /**
     * False blocks status changes with a toast about records from before last month. Editing the
     * work calendar also needs this flag together with hasAuth.
     */
    private boolean canEdit = false; // 是否可以编辑
    private boolean showSchedule = false;
    /**
     * Passed as the date argument to UrlPath.getAddOLeave when a leave form is opened for an
     * employee. It starts as an empty string until setTime is called.
     */
    private String time = ""; //人员时间
    /**
     * One field shared by every row. It holds the last clock-entry info dialog opened from any
     * row, so the next convert call on any row dismisses it.
     */
    CompensateClockInInfoDialog clockInInfoDialog;

    /**
     * Every row inflates item_add_people_clocks_to. Both layouts live in that one view, and
     * convert switches between them by toggling lin_type1 and lin_type2.
     */
    public AdapterAddPeopleClockTo(boolean peopleClockTypeTag, boolean hasAuth, boolean infoTag) {
        super(R.layout.item_add_people_clocks_to);
        this.typeTag = peopleClockTypeTag;
        this.hasAuth = hasAuth;
        this.infoTag = infoTag;
    }


    /**
     * Like the other setters, this only stores the flag. Click handlers read it on their next
     * click, but views drawn from it change only after the rows rebind.
     */
    public void setInfoTag(Boolean infoTag) {
        this.infoTag = infoTag;
    }

    public void setShowSchedule(boolean pattern) {
        this.showSchedule = pattern;
    }

    /**
     * Switching the layout flag has no visible effect until the adapter rebinds its rows, because
     * convert does the lin_type1/lin_type2 toggle.
     */
    public void setTypeTag(boolean peopleClockTypeTag) {
        this.typeTag = peopleClockTypeTag;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * The stored value is used only when building the add-leave web URL. Set it before a leave
     * click so the form gets the intended date.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }


    /**
     * Binds one row. The whole body sits in a try/catch, so an exception during binding prints a
     * stack trace and leaves the row partly bound instead of crashing the list.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(MyBaseViewHolder helper, RegisterPointListBean.EmpListBean item) {
        try {
            // Display name for the row, falling back to an empty string when the real name is null
            // or empty. Both layouts use it.
            String s = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();

            // Any rebind, including the notifyItemChanged after a save, closes an open clock-info
            // dialog, because the field is shared by all rows.
            if (clockInInfoDialog != null) {
                clockInInfoDialog.dismiss();
            }
            // First layout: a status chip that opens a picker, a clock list with one column, and a
            // count of punch photos.
            if (typeTag) {
                TextView runningDescView = helper.getView(R.id.tv_running_desc);
                // The running description shows only for a row with a leave process and a
                // non-empty description. Otherwise it is hidden so a recycled view does not keep
                // old text.
                if (item.getHasLeaveProcess() && !StringUtils.isEmpty(item.getRunningDesc())) {
                    runningDescView.setVisibility(View.VISIBLE);
                    runningDescView.setText(StringUtils.isEmpty(item.getRunningDesc()) ? "" : item.getRunningDesc());
                } else {
                    runningDescView.setVisibility(View.GONE);
                }
                RecyclerView rv_clock_type = helper.getView(R.id.rv_clock_type);
                MLog.e("item.getPointStatus()===" + item.getPointStatus());
                // The work-calendar grid shows for status "1", for status "3" with sub-status
                // "34", and for an empty status. Any other status hides it.
                if (StringUtils.equals("1", item.getPointStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);
                } else if (StringUtils.equals("3", item.getPointStatus()) && StringUtils.equals("34", item.getSubStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEmpty(item.getPointStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);
                } else {
                    rv_clock_type.setVisibility(View.GONE);
                }

                // A new layout manager and a new AdapterPeopleClockType are made on every bind,
                // with four cells per grid row.
                rv_clock_type.setLayoutManager(new GridLayoutManager(mContext, 4));
                MyBaseQuickAdapter myBaseQuickAdapter = new AdapterPeopleClockType();
                rv_clock_type.setAdapter(myBaseQuickAdapter);
                // This is the item's own list, not a copy. Edits made in EditClockDialog change
                // the item data directly, which is why a failed save has to restore it.
                List<RegisterPointListBean.WorkCalendarBean> workCalendarBeans = item.getWorkCalendarList();
                // A null or empty calendar shows as an empty grid. The click listener below still
                // loops over the original reference.
                if (CollectionUtils.isNotEmpty(workCalendarBeans)) {
                    myBaseQuickAdapter.setNewData(workCalendarBeans);
                } else {
                    myBaseQuickAdapter.setNewData(new ArrayList<>());
                }
                // A tap on any cell opens the editor for the whole calendar list; the tapped
                // position is not used.
                myBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                        // Copies each current settingTime into settingTimes before editing.
                        // saveEmpNormalClock's onFailure copies it back to undo the dialog's
                        // changes.
                        for (RegisterPointListBean.WorkCalendarBean workCalendarBean : workCalendarBeans) {
                            workCalendarBean.setSettingTimes(workCalendarBean.getSettingTime());
                        }

                        // Editing needs both canEdit and hasAuth. If either is false, a single "no
                        // permission to edit" toast is shown.
                        if (canEdit && hasAuth) {
                            EditClockDialog editClockDialog = new EditClockDialog(mContext, workCalendarBeans);
                            editClockDialog.show();
                            // Replaces the dialog's confirm action with validation and a save. The
                            // dialog stays open until saveEmpNormalClock dismisses it.
                            editClockDialog.dialogConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    //保存人员计划时间表(方案一)
                                    double doubleTime = 0.0;
                                    for (RegisterPointListBean.WorkCalendarBean workCalendarBean : workCalendarBeans) {
                                        // Adds up the hours across all entries, counting an empty
                                        // value as 0. For example, 8 + 8 + 9 = 25 is rejected with
                                        // a toast, while 8 + 8 + 8 = 24 passes because the check
                                        // is strictly greater than 24.
                                        doubleTime = doubleTime + (StringUtils.isEmpty(workCalendarBean.getSettingTime().toString()) ? 0.0 : Double.parseDouble(workCalendarBean.getSettingTime().toString()));
                                    }
                                    if (doubleTime > 24.0) {
                                        MyToaster.showToastNoRepeat(mContext, "时长和不能大于24小时");
                                        return;
                                    }
                                    // The request body carries the row's identity and current
                                    // status along with the edited calendar list. fastjson
                                    // serializes the list in saveEmpNormalClock.
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("empId", item.getEmpId());
                                    params.put("workDate", item.getWorkDate());
                                    params.put("orgId", item.getOrgId());
                                    params.put("pointStatus", item.getPointStatus());
                                    params.put("subStatus", item.getSubStatus());
                                    params.put("workCalendarList", workCalendarBeans);
                                    // The dialog and list are passed along so the response handler
                                    // can dismiss the dialog and, on failure, roll back the edited
                                    // hours.
                                    saveEmpNormalClock(params, editClockDialog, workCalendarBeans);
                                }
                            });
                        } else {
                            ToastUtils.show("没有权限可编辑");

                        }


                    }
                });

                // Tapping either the row number or the name opens ClockMapDialogActivity for this
                // employee's orgId, userCode and workDate.
                helper.getView(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent map = new Intent(mContext, ClockMapDialogActivity.class);
                        map.putExtra("orgId", item.getOrgId());
                        map.putExtra("userCode", item.getUserCode());
                        map.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(map);

                    }
                });
                helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent map = new Intent(mContext, ClockMapDialogActivity.class);
                        map.putExtra("orgId", item.getOrgId());
                        map.putExtra("userCode", item.getUserCode());
                        map.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(map);
                    }
                });
                // Shows the first layout's container and hides the second, so a recycled view
                // keeps no leftovers from the other mode.
                helper.getView(R.id.lin_type1).setVisibility(View.VISIBLE);
                helper.getView(R.id.lin_type2).setVisibility(View.GONE);

                LinearLayout linearLayout = helper.getView(R.id.lin_item);
                // The row number is the layout position plus one, padded to two digits below 10.
                // Position 0 shows "01", position 8 shows "09", and position 9 shows "10".
                helper.setText(R.id.tv_no, helper.getLayoutPosition() + 1 < 10 ? "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));
                helper.setText(R.id.tv_name, s);
                ImageView settingImg = helper.getView(R.id.img_type1);
                FrameLayout textViews = helper.getView(R.id.textView);
                // With no photo URL, the placeholder frame shows. Otherwise Glide loads the photo
                // with radius 12 and a fallback drawable, and tapping it opens the gallery at that
                // photo.
                if (StringUtils.isEmpty(item.getPhotoUrl())) {
                    settingImg.setVisibility(View.GONE);
                    textViews.setVisibility(View.VISIBLE);
                } else {
                    textViews.setVisibility(View.GONE);
                    settingImg.setVisibility(View.VISIBLE);

                    GlideUtils.getInstance().loadImage(mContext, settingImg, ImageUtils.urlPath(item.getPhotoUrl()), 12, R.drawable.common_bg_edd1d2_radius_10);
                    settingImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看打卡图片
                            showImg(item.getPhotoUrl());
                        }
                    });
                }


                ImageView img_type2 = helper.getView(R.id.img_type2);
                TextView textView2 = helper.getView(R.id.textViews);
                TextView tvNumbers = helper.getView(R.id.tv_numbers);

                // Only the first punch image is loaded. When there are several, the counter reads
                // "1/n" (three images give "1/3"); with one image the counter is hidden.
                if (CollectionUtils.isNotEmpty(item.getImgUrls()) && item.getImgUrls().size() > 0) {
                    textView2.setVisibility(View.GONE);
                    img_type2.setVisibility(View.VISIBLE);
                    if (item.getImgUrls().size() > 1) {
                        tvNumbers.setVisibility(View.VISIBLE);
                        tvNumbers.setText("1/" + item.getImgUrls().size());
                    } else {
                        tvNumbers.setVisibility(View.GONE);
                    }
                    GlideUtils.getInstance().loadImage(mContext, img_type2, ImageUtils.urlPath(item.getImgUrls().get(0)), 12, R.drawable.common_bg_edd1d2_radius_10);

                    // Opens the shared gallery at this row's first punch image. showImg finds its
                    // index among all rows' images.
                    img_type2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看打卡图片
                            showImg(item.getImgUrls().get(0));
                        }
                    });
                } else {
                    img_type2.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                    tvNumbers.setVisibility(View.GONE);
                }


                TextView textView = helper.getView(R.id.tv_type);

                // Checks run in this order: info mode returns silently, then the edit window, then
                // permission, each with its own toast.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        if (!hasAuth) {
                            ToastUtils.show("无权限操作，请联系管理员");
                            return;
                        }
                        // A row that has a leave process, a leaveId and clock entries opens the
                        // leave detail web page. Every other case loads the leave balances and
                        // then the five-option status picker.
                        if (item.getHasLeaveProcess() && !StringUtils.isEmpty(item.getLeaveId())) {
                            if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                                String detailUrl = UrlPath.getInstance().getLeaveDetail(item.getLeaveId());
                                HybridWebViewActivity.start(mContext, detailUrl);
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("workDate", item.getWorkDate());
                                map.put("empId", item.getEmpId());
                                //查询 获取定义人员请假剩余总额
                                getEmpLeaveRestCnt(map, helper, textView, item);
                            }
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("workDate", item.getWorkDate());
                            map.put("empId", item.getEmpId());
                            //查询 获取定义人员请假剩余总额
                            getEmpLeaveRestCnt(map, helper, textView, item);
                        }


                    }
                });


                // For status "4", the photo area shows only with sub-status "45". Otherwise it is
                // INVISIBLE, which keeps its space so the row does not shift. Every other status
                // shows it.
                FrameLayout linImgs = helper.getView(R.id.lin_imgs);
                if (StringUtils.equals("4", item.getPointStatus())) {
                    if (StringUtils.equals("45", item.getSubStatus())) {
                        linImgs.setVisibility(View.VISIBLE);
                    } else {
                        linImgs.setVisibility(View.INVISIBLE);
                    }
                } else {
                    linImgs.setVisibility(View.VISIBLE);
                }


                // Styles the chip for each status code: attendance, absence, half-day absence,
                // leave, rest, or the fallback "pending roll call" for any other value, including
                // an empty one.
                if (StringUtils.equals("1", item.getPointStatus())) {
                    //出勤
                    textView.setText("出勤");
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type1_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                } else if (StringUtils.equals("2", item.getPointStatus())) {
                    // 旷工
                    textView.setText("旷工");
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type3_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("5", item.getPointStatus())) {
                    //半天旷工
                    textView.setText("半天旷工");
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type3_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("3", item.getPointStatus())) {
                    //请假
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

                } else if (StringUtils.equals("4", item.getPointStatus())) {
                    // For rest, the chip shows the sub-status name if present, otherwise the
                    // generic rest label, always on the same rest background.
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        textView.setText("休息");
                    } else {
                        textView.setText(item.getSubStatusName());
                    }
                    textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type5_12dp));
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    //待点到
                    textView.setText("待点到");
                    // The half-filled pending background needs more than one clock entry and at
                    // least one with a clock time. A single entry, or none, always gets the plain
                    // pending style.
                    if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 1) {
                        boolean hasClcokList = false;
                        for (int i = 0; i < item.getClockList().size(); i++) {
                            RegisterPointListBean.EmpListBean.ClockListBean clockListBean = item.getClockList().get(i);
                            if (!StringUtils.isEmpty(clockListBean.getClockTime())) {
                                hasClcokList = true;
                            }
                        }
                        if (hasClcokList) {
                            textView.setBackground(mContext.getResources().getDrawable(R.mipmap.home_add_people_half_types));
                            textView.setTextColor(mContext.getResources().getColor(R.color.base_color_2D2D2D));
                        } else {
                            textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_to_12dp));
                            textView.setTextColor(mContext.getResources().getColor(R.color.base_color_2D2D2D));


                        }
                    } else {
                        textView.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_to_12dp));
                        textView.setTextColor(mContext.getResources().getColor(R.color.base_color_2D2D2D));
                    }

                }


                // The clock-times list shows only when the item has clock entries. It is hidden
                // otherwise, together with the expand toggle.
                RecyclerView rv_time = helper.getView(R.id.rv_time);

                if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                    //有时间
                    AdapterAddPeopleClockType adapterAddPeopleClockType = new AdapterAddPeopleClockType(typeTag, hasAuth, infoTag, new IAdapter() {
                        @Override
                        public void myOnClick(int positions, RegisterPointListBean.EmpListBean.ClockListBean clockListBean) {
                            if (StringUtils.isEmpty(clockListBean.getClockId())) {
                                if (!hasAuth) {
                                    ToastUtils.show("无权限操作，请联系管理员");
                                    return;
                                }
                                //补点到
                                Postcard postcard = ARouter.getInstance().build("/home/compensateClockInActivity");
                                // clockId is sent even though it is empty on this path.
                                // mainPosition is the row's adapter position and position is the
                                // entry's index in the displayed sublist.
                                postcard.withString("planId", clockListBean.getPlanId());
                                postcard.withString("clockNode", clockListBean.getClockNode());
                                postcard.withString("clockDate", clockListBean.getClockDate());
                                postcard.withString("userCode", clockListBean.getUserCode());
                                postcard.withString("clockId", clockListBean.getClockId());
                                postcard.withInt("mainPosition", helper.getPosition());
                                postcard.withInt("position", positions);
                                postcard.navigation(mContext);

                            } else {
                                //弹出补点到
                                clockInInfoDialog = new CompensateClockInInfoDialog(mContext, clockListBean.getClockId(), helper.getPosition(), positions, infoTag, hasAuth);
                                clockInInfoDialog.show();

                            }
                        }
                    });

                    rv_time.setVisibility(View.VISIBLE);
                    rv_time.setLayoutManager(new LinearLayoutManager(mContext));
                    rv_time.setAdapter(adapterAddPeopleClockType);
                    // A filtered copy, so trimming to four entries or dropping unfilled slots
                    // never changes the item's own clock list.
                    List<RegisterPointListBean.EmpListBean.ClockListBean> clockListBeans = new ArrayList<>();
                    // For status "4" without permission, only entries that have a clockId are
                    // listed, so empty compensate slots are not offered.
                    if (StringUtils.equals("4", item.getPointStatus()) && !hasAuth) {
                        //点到时间为空的时候，不用展示补点时间
                        for (RegisterPointListBean.EmpListBean.ClockListBean clockListBean : item.getClockList()) {
                            if (!StringUtils.isEmpty(clockListBean.getClockId())) {
                                clockListBeans.add(clockListBean);
                            }

                        }
                    } else {
                        // Otherwise every entry is listed unless the status is "4" in info mode.
                        // With status "4", hasAuth and infoTag all set, the list ends up empty
                        // while rv_time stays visible.
                        if (!StringUtils.equals("4", item.getPointStatus()) || !infoTag) {
                            if (item.getClockList() != null && item.getClockList().size() > 0) {
                                clockListBeans.addAll(item.getClockList());
                            }
                        }

                    }

                    // With more than four entries, the expand toggle appears, and a collapsed row
                    // shows only the first four through a subList view. With four or fewer, all
                    // entries show and the toggle is hidden.
                    if (clockListBeans.size() > 4) {
                        helper.getView(R.id.lin_an).setVisibility(View.VISIBLE);
                        if (item.isShowTag()) {

                            adapterAddPeopleClockType.setNewData(clockListBeans);
                        } else {
                            adapterAddPeopleClockType.setNewData(clockListBeans.subList(0, 4));
                        }
                    } else {

                        helper.getView(R.id.lin_an).setVisibility(View.GONE);
                        adapterAddPeopleClockType.setNewData(clockListBeans);

                    }


                } else {
                    helper.getView(R.id.lin_an).setVisibility(View.GONE);
                    //按打卡
                    rv_time.setVisibility(View.GONE);

                }
                // The toggle's label and arrow follow the item's showTag, so a recycled row shows
                // the state of the item it is now bound to.
                TextView tvAnName = helper.getView(R.id.tv_an_name);
                ImageView img_an_name = helper.getView(R.id.img_an_name);
                if (item.isShowTag()) {
                    tvAnName.setText("收起");
                    img_an_name.setImageResource(R.mipmap.icon_on3);
                } else {

                    tvAnName.setText("展开");
                    img_an_name.setImageResource(R.mipmap.icon_down3);
                }


                // Flips showTag on the item and rebinds this row. The rebind builds a new clock
                // adapter with the full or trimmed list.
                helper.getView(R.id.lin_an).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isShowTag()) {

                            item.setShowTag(false);
                            // Writes back the same item object at its position. The change that
                            // matters is the flag already set on the item.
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
                // Second layout: five status buttons, a phone button, and a clock grid with two
                // columns.
                TextView textView = helper.getView(R.id.tv_running_descs);
                if (item.getHasLeaveProcess() && !StringUtils.isEmpty(item.getRunningDesc())) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(StringUtils.isEmpty(item.getRunningDesc()) ? "" : item.getRunningDesc());
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.getView(R.id.lin_type1).setVisibility(View.GONE);
                helper.getView(R.id.lin_type2).setVisibility(View.VISIBLE);
                // Follows the first layout's rules for showing the work-calendar grid: status "1",
                // status "3" with sub-status "34", or an empty status.
                RecyclerView rv_clock_type = helper.getView(R.id.rv_clock_types);
                MLog.e("item.getPointStatus()===" + item.getPointStatus());
                if (StringUtils.equals("1", item.getPointStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);

                } else if (StringUtils.equals("3", item.getPointStatus()) && StringUtils.equals("34", item.getSubStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEmpty(item.getPointStatus())) {
                    rv_clock_type.setVisibility(View.VISIBLE);
                } else {
                    rv_clock_type.setVisibility(View.GONE);

                }

                rv_clock_type.setLayoutManager(new GridLayoutManager(mContext, 4));
                MyBaseQuickAdapter myBaseQuickAdapter = new AdapterPeopleClockType();
                rv_clock_type.setAdapter(myBaseQuickAdapter);
                List<RegisterPointListBean.WorkCalendarBean> workCalendarBeans = item.getWorkCalendarList();
                if (CollectionUtils.isNotEmpty(workCalendarBeans)) {
                    myBaseQuickAdapter.setNewData(workCalendarBeans);
                } else {
                    myBaseQuickAdapter.setNewData(new ArrayList<>());
                }
                // Same edit flow as the first layout: snapshot the hours, require canEdit and
                // hasAuth, reject totals over 24 hours, then save.
                myBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

                        for (RegisterPointListBean.WorkCalendarBean workCalendarBean : workCalendarBeans) {
                            workCalendarBean.setSettingTimes(workCalendarBean.getSettingTime());
                        }

                        if (canEdit && hasAuth) {
                            EditClockDialog editClockDialog = new EditClockDialog(mContext, workCalendarBeans);
                            editClockDialog.show();
                            editClockDialog.dialogConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //保存人员计划时间表(方案二)
                                    double doubleTime = 0.0;
                                    for (RegisterPointListBean.WorkCalendarBean workCalendarBean : workCalendarBeans) {
                                        // Adds up the edited hours across all entries, with an
                                        // empty value counting as 0. A total such as 25 stops the
                                        // save before any request is sent.
                                        doubleTime = doubleTime + (StringUtils.isEmpty(workCalendarBean.getSettingTime().toString()) ? 0.0 : Double.parseDouble(workCalendarBean.getSettingTime().toString()));
                                    }
                                    if (doubleTime > 24.0) {
                                        MyToaster.showToastNoRepeat(mContext, "时长和不能大于24小时");
                                        return;
                                    }
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("empId", item.getEmpId());
                                    params.put("workDate", item.getWorkDate());
                                    params.put("orgId", item.getOrgId());
                                    params.put("pointStatus", item.getPointStatus());
                                    params.put("subStatus", item.getSubStatus());
                                    params.put("workCalendarList", workCalendarBeans);
                                    saveEmpNormalClock(params, editClockDialog, workCalendarBeans);

                                }
                            });
                        } else {
                            ToastUtils.show("没有权限可编辑");

                        }

                    }
                });

                // Both the number and the name open the clock map for this employee's org, user
                // code and work date.
                helper.getView(R.id.tv_nos).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent map = new Intent(mContext, ClockMapDialogActivity.class);
                        map.putExtra("orgId", item.getOrgId());
                        map.putExtra("userCode", item.getUserCode());
                        map.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(map);

                    }
                });
                helper.getView(R.id.tv_names).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent map = new Intent(mContext, ClockMapDialogActivity.class);
                        map.putExtra("orgId", item.getOrgId());
                        map.putExtra("userCode", item.getUserCode());
                        map.putExtra("workDate", item.getWorkDate());
                        mContext.startActivity(map);
                    }
                });
                // Uses the same photo handling as the first layout, but with the img_type3 and
                // textView3 views. There is no punch-image counter in this layout.
                ImageView settingImg = helper.getView(R.id.img_type3);
                FrameLayout textViews = helper.getView(R.id.textView3);
                if (StringUtils.isEmpty(item.getPhotoUrl())) {
                    settingImg.setVisibility(View.GONE);
                    textViews.setVisibility(View.VISIBLE);
                } else {
                    textViews.setVisibility(View.GONE);
                    settingImg.setVisibility(View.VISIBLE);

                    GlideUtils.getInstance().loadImage(mContext, settingImg, ImageUtils.urlPath(item.getPhotoUrl()), 12, R.drawable.common_bg_edd1d2_radius_10);
                    settingImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看打卡图片
                            showImg(item.getPhotoUrl());
                        }
                    });
                }

                // Dials the employee's phone through PhoneUtils, passing an empty string when the
                // item has no phone.
                helper.getView(R.id.img_phone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhoneUtils.dial(StringUtils.isEmpty(item.getPhone()) ? "" : item.getPhone());
                    }
                });
                helper.setText(R.id.tv_nos, helper.getLayoutPosition() + 1 < 10 ? "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));

                helper.setText(R.id.tv_names, s);
                TextView tv_types = helper.getView(R.id.tv_types);
                TextView tv_state0 = helper.getView(R.id.tv_state0);
                TextView tv_state1 = helper.getView(R.id.tv_state1);
                TextView tv_state2 = helper.getView(R.id.tv_state2);
                TextView tv_state3 = helper.getView(R.id.tv_state3);
                TextView tv_state4 = helper.getView(R.id.tv_state4);
                // Attendance needs an existing clock record. Without one, a toast asks for a
                // compensate punch first. The permission check happens later, in
                // saveRegisterPointStatus.
                tv_state0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        if (!item.isHasClock()) {
                            ToastUtils.show("未打卡不能选择出勤，请先补卡");
                            return;
                        }
                        saveRegisterPointStatus(item, helper.getPosition(), "1", "", "");
                    }
                });
                // Rest does not save directly. It first fetches the second-level options for "4"
                // and lets the user pick one with balance hints.
                tv_state1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        getRegisterStatusSecond(item, helper.getPosition(), "4", "4");


                    }
                });
                // Absence saves status "2" right away, with empty sub-status and name. The
                // permission check happens in saveRegisterPointStatus.
                tv_state2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        saveRegisterPointStatus(item, helper.getPosition(), "2", "", "");
                    }
                });
                // Half-day absence saves status "5" right away. Like the other buttons, it is
                // ignored in info mode and refused outside the edit window.
                tv_state4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        saveRegisterPointStatus(item, helper.getPosition(), "5", "", "");
                    }
                });
                // Leave with a leave process and clock entries opens a web page: the add-leave
                // form if there is no leaveId, or the leave detail if there is one. Without those,
                // a picker for leave types fetched with "3" is shown.
                tv_state3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoTag) {
                            return;
                        }
                        if (!canEdit) {
                            ToastUtils.show("不能修改上个月之前的点到记录");
                            return;
                        }
                        //请假
                        if (item.getHasLeaveProcess()) {
                            if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                                String detailUrl = StringUtils.isEmpty(item.getLeaveId()) ? UrlPath.getInstance().getAddOLeave(item.getGroupId(), item.getUserCode(), time, item.getRealName(), item.getPhotoUrl()) : UrlPath.getInstance().getLeaveDetail(item.getLeaveId());
                                HybridWebViewActivity.start(mContext, detailUrl);
                            } else {
                                getRegisterStatusSecond(item, helper.getPosition(), "3", "3");
                            }
                        } else {
                            getRegisterStatusSecond(item, helper.getPosition(), "3", "3");

                        }


                    }
                });

                // Resets all five buttons to the unselected style on each bind. Recycled views
                // could otherwise keep another row's highlight.
                tv_state0.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types1));
                tv_state0.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));
                tv_state1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types2));
                tv_state1.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));
                tv_state2.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types2));
                tv_state2.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));
                tv_state3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types3));
                tv_state3.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));
                tv_state4.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_types2));
                tv_state4.setTextColor(mContext.getResources().getColor(R.color.base_color_8A9399));

                // Restores the default labels, because the leave and rest buttons may have been
                // renamed to a sub-status name on an earlier bind.
                tv_state0.setText("出勤");
                tv_state1.setText("休息");
                tv_state2.setText("旷工");
                tv_state3.setText("请假");
                tv_state4.setText("半天旷工");
                // 半天旷工 (tv_state4) is included in the reset above, and status "5" highlights
                // it.
                if (StringUtils.equals("1", item.getPointStatus())) {
                    //出勤
                    tv_types.setText("出勤");
                    // Styles the summary chip for attendance and highlights the attendance button.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type1_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                    tv_state0.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type1));
                    tv_state0.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("2", item.getPointStatus())) {
                    // 旷工
                    tv_types.setText("旷工");
                    // Styles the summary chip for absence and highlights the absence button.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type3_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_state2.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type3s));
                    tv_state2.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("5", item.getPointStatus())) {
                    //半天旷工
                    tv_types.setText("半天旷工");
                    // Uses the same styles as absence, but on the half-day button, so only the
                    // text tells the two apart.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type3_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_state4.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type3s));
                    tv_state4.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (StringUtils.equals("3", item.getPointStatus())) {
                    //请假
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        tv_types.setText("请假");
                        tv_state3.setText("请假");
                    } else {
                        tv_types.setText(item.getSubStatusName());
                        tv_state3.setText(item.getSubStatusName());

                    }
                    // This default style is always overwritten by one of the two branches below:
                    // the sick-leave style or the general leave style.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type4_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                    if (StringUtils.equals("病假", item.getSubStatusName())) {
                        tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type4_to_12dp));
                        tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_state3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type4s_to));
                        tv_state3.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type4_12dp));
                        tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_state3.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type4s));
                        tv_state3.setTextColor(mContext.getResources().getColor(R.color.white));
                    }


                } else if (StringUtils.equals("4", item.getPointStatus())) {
                    if (StringUtils.isEmpty(item.getSubStatusName())) {
                        tv_types.setText("休息");
                        tv_state1.setText("休息");
                    } else {
                        tv_types.setText(item.getSubStatusName());
                        tv_state1.setText(item.getSubStatusName());
                    }
                    // Rest colors the chip and highlights the rest button. The button's label
                    // already carries the sub-status name when there is one.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type5_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_state1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_img_type2s));
                    tv_state1.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    //待点到
                    tv_types.setText("待点到");
                    // Any other status, including empty, shows "pending roll call" with no button
                    // highlighted.
                    tv_types.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1_12dp));
                    tv_types.setTextColor(mContext.getResources().getColor(R.color.white));
                }

                // The clock entries here sit in a grid with two columns, unlike the single column
                // of the first layout.
                RecyclerView rv_times = helper.getView(R.id.rv_times);

                if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                    //有时间
                    AdapterAddPeopleClockType adapterAddPeopleClockType = new AdapterAddPeopleClockType(typeTag, hasAuth, infoTag, new IAdapter() {
                        // Routes by clockId as in the first layout: entries without a clockId go
                        // straight to the compensate screen with their positions, and entries with
                        // one open the info dialog.
                        @Override
                        public void myOnClick(int positions, RegisterPointListBean.EmpListBean.ClockListBean clockListBean) {
                            if (StringUtils.isEmpty(clockListBean.getClockId())) {
                                //补点到
                                Postcard postcard = ARouter.getInstance().build("/home/compensateClockInActivity");
                                postcard.withString("planId", clockListBean.getPlanId());
                                postcard.withString("clockNode", clockListBean.getClockNode());
                                postcard.withString("clockDate", clockListBean.getClockDate());
                                postcard.withString("userCode", clockListBean.getUserCode());
                                postcard.withString("clockId", clockListBean.getClockId());
                                postcard.withInt("mainPosition", helper.getPosition());
                                postcard.withInt("position", positions);
                                postcard.navigation(mContext);
                            } else {
                                //弹出补点到
                                clockInInfoDialog = new CompensateClockInInfoDialog(mContext, clockListBean.getClockId(), helper.getPosition(), positions, infoTag, hasAuth);
                                clockInInfoDialog.show();

                            }
                        }
                    });

                    rv_times.setVisibility(View.VISIBLE);
                    rv_times.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_times.setAdapter(adapterAddPeopleClockType);
                    // Uses the same filtering as the first layout: for status "4" without
                    // permission, only filled entries are listed; for status "4" in info mode with
                    // permission, nothing is listed.
                    List<RegisterPointListBean.EmpListBean.ClockListBean> clockListBeans = new ArrayList<>();
                    if (StringUtils.equals("4", item.getPointStatus()) && !hasAuth) {
                        //点到时间为空的时候，不用展示补点时间
                        for (RegisterPointListBean.EmpListBean.ClockListBean clockListBean : item.getClockList()) {
                            if (!StringUtils.isEmpty(clockListBean.getClockId())) {
                                clockListBeans.add(clockListBean);
                            }
                        }
                    } else {
                        if (!StringUtils.equals("4", item.getPointStatus()) || !infoTag) {
                            if (item.getClockList() != null && item.getClockList().size() > 0) {
                                clockListBeans.addAll(item.getClockList());
                            }
                        }

                    }

                    MLog.e("========" + clockListBeans.size());
                    // More than four entries shows the lin_ans toggle and trims the list to four
                    // while collapsed. For example, six entries show four until the row is
                    // expanded.
                    if (clockListBeans.size() > 4) {
                        helper.getView(R.id.lin_ans).setVisibility(View.VISIBLE);
                        if (item.isShowTag()) {

                            adapterAddPeopleClockType.setNewData(clockListBeans);
                        } else {
                            adapterAddPeopleClockType.setNewData(clockListBeans.subList(0, 4));
                        }
                    } else {
                        helper.getView(R.id.lin_ans).setVisibility(View.GONE);
                        adapterAddPeopleClockType.setNewData(clockListBeans);

                    }


                } else {
                    helper.getView(R.id.lin_ans).setVisibility(View.GONE);
                    //按打卡
                    rv_times.setVisibility(View.GONE);

                }

                TextView tvAnNames = helper.getView(R.id.tv_an_names);
                ImageView img_an_name = helper.getView(R.id.img_an_names);
                if (item.isShowTag()) {
                    tvAnNames.setText("收起");
                    img_an_name.setImageResource(R.mipmap.icon_on3);
                } else {

                    tvAnNames.setText("展开");
                    img_an_name.setImageResource(R.mipmap.icon_down3);
                }


                // Flips the item's expand flag and rebinds just this row, which rebuilds the grid
                // with the full or trimmed list.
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
        } catch (Exception exception) {
            // Errors are only printed. The row may be left partly updated until the next bind.
            exception.printStackTrace();
        }
    }

    /**
     * 获取选择
     *
     * @param item
     * @param position
     * @param pointStatus
     * @param subStatus   请假 and 休息
     */
    private void getRegisterStatusSecond(RegisterPointListBean.EmpListBean item, Integer position, String pointStatus, String subStatus) {
        // Requests the second-level options for a status, with extendField set to subStatus. The
        // parameters are encrypted by ECodeUtils before sending, and no loading dialog is passed.
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_SECOND);
        httpParams.put("extendField", subStatus);
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().queryRegisterStatusSeconds(ApiUrls.REGISTER_STATUS_SECOND, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<com.elmelio.network_library.response.Response<List<RegisterStatusSecondBean>>>() {
            @Override
            public void onError(ApiException ex) {
                // A failed request shows the server's display message, and no picker opens.
                ToastUtils.show(ex.getDisplayMessage());
            }

            @Override
            public void onSuccess(com.elmelio.network_library.response.Response<List<RegisterStatusSecondBean>> response) {
                List<RegisterStatusSecondBean> registerStatusSecondBeans = response.module;

                // For rest ("4"), the options are enriched with balances and warnings and shown in
                // PeopleClockTypeDialog. Any other value gets a plain select dialog.
                if (StringUtils.equals("4", subStatus)) {
                    //休息

                    PeopleClockTypeDialog commonImageDialog = new PeopleClockTypeDialog(mContext, StringUtils.isEmpty(item.getTotalBalance()) ? "0" : item.getTotalBalance());
                    commonImageDialog.show();

                    // Each balance falls back to "0" when empty. For example, a total of "6" plus
                    // a pointed balance of "2" gives s = 8.0, which clears both the 8-hour and the
                    // 4-hour checks below.
                    String s6 = StringUtils.isEmpty(item.getTotalBalance()) ? "0" : item.getTotalBalance();
                    String s7 = StringUtils.isEmpty(item.getPointedBalance()) ? "0" : item.getPointedBalance();
                    Double s = Double.valueOf(s6) + Double.valueOf(s7);
                    String s8 = StringUtils.isEmpty(item.getHolidayBalance()) ? "0" : item.getHolidayBalance();
                    String s9 = StringUtils.isEmpty(item.getPointedHolidayBalance()) ? "0" : item.getPointedHolidayBalance();
                    String s10 = StringUtils.isEmpty(item.getYearBalance()) ? "0" : item.getYearBalance();
                    String s11 = StringUtils.isEmpty(item.getPointedYearBalance()) ? "0" : item.getPointedYearBalance();
                    Double s2 = Double.valueOf(s8) + Double.valueOf(s9);
                    Double s3 = Double.valueOf(s10) + Double.valueOf(s11);

                    // An isHolidaySub of "0" skips the warning checks for codes 45 and 41, but
                    // their balance label is still set.
                    String isHolidaySub = item.getIsHolidaySub();
                    for (RegisterStatusSecondBean registerStatusSecondBean : registerStatusSecondBeans) {
                        // The label shows only s8, while the check uses s2 = s8 + s9. For example,
                        // 0.3 + 0.3 = 0.6 passes the 0.5 check even though the label reads 0.3.
                        if (StringUtils.equals("45", registerStatusSecondBean.getSdCode())) {
                            registerStatusSecondBean.setBalance("余额：" + s8 + "天");
                            registerStatusSecondBean.setShowTag(true);
                            if (!StringUtils.equals(isHolidaySub, "0")) {
                                if (s2 >= 0.5) {
                                    registerStatusSecondBean.setTypeWarning("");
                                } else {
                                    registerStatusSecondBean.setTypeWarning("公休余额不足0.5天");
                                }
                            }
                        } else if (StringUtils.equals("41", registerStatusSecondBean.getSdCode())) {
                            registerStatusSecondBean.setBalance("余额：" + s8 + "天");
                            registerStatusSecondBean.setShowTag(true);
                            if (!StringUtils.equals(isHolidaySub, "0")) {
                                if (s2 >= 1.0) {
                                    registerStatusSecondBean.setTypeWarning("");
                                } else {
                                    registerStatusSecondBean.setTypeWarning("公休余额不足1天");
                                }
                            }
                        } else if (StringUtils.equals("42", registerStatusSecondBean.getSdCode())) {
                            registerStatusSecondBean.setBalance("余额：" + s10 + "天");
                            registerStatusSecondBean.setShowTag(true);
                            if (s3 >= 1.0) {
                                registerStatusSecondBean.setTypeWarning("");
                            } else {
                                registerStatusSecondBean.setTypeWarning("年休余额不足1天");
                            }
                        } else if (StringUtils.equals("43", registerStatusSecondBean.getSdCode())) {
                            registerStatusSecondBean.setBalance("余额：" + s6 + "小时");
                            registerStatusSecondBean.setShowTag(item.getHasPointLeave());
                            if (s >= 8) {
                                registerStatusSecondBean.setTypeWarning("");
                            } else {
                                registerStatusSecondBean.setTypeWarning("调休余额不足8小时");
                            }

                        } else if (StringUtils.equals("46", registerStatusSecondBean.getSdCode())) {
                            registerStatusSecondBean.setBalance("余额：" + s6 + "小时");
                            registerStatusSecondBean.setShowTag(item.getHasPointLeave());
                            if (s >= 4) {
                                registerStatusSecondBean.setTypeWarning("");
                            } else {
                                registerStatusSecondBean.setTypeWarning("调休余额不足4小时");
                            }
                        }
                    }
                    MLog.e("TypeWarning=" + new Gson().toJson(registerStatusSecondBeans));
                    // The list is passed after show(), so the dialog has to accept data after it
                    // opens.
                    commonImageDialog.setList(registerStatusSecondBeans);

                    // The picked index points into registerStatusSecondBeans. The option's sdCode
                    // is saved as the sub-status and its sdDesc as the display name.
                    commonImageDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                        @Override
                        public void onItemClickListener(List list, Object object, int items) {
                            if (StringUtils.equals("3", subStatus)) {
                                saveRegisterPointStatus(item, position, pointStatus, registerStatusSecondBeans.get(items).getSdCode(), registerStatusSecondBeans.get(items).getSdDesc());
                            } else if (StringUtils.equals("4", subStatus)) {
                                saveRegisterPointStatus(item, position, pointStatus, registerStatusSecondBeans.get(items).getSdCode(), registerStatusSecondBeans.get(items).getSdDesc());
                            }

                        }
                    });

                } else {
                    // For leave ("3"), the server's options are shown unchanged, with no balance
                    // or warning added.
                    CommonSelectDialog commonImageDialog = new CommonSelectDialog(mContext);
                    commonImageDialog.show();
                    commonImageDialog.setList(registerStatusSecondBeans);

                    commonImageDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                        @Override
                        public void onItemClickListener(List list, Object object, int items) {
                            if (StringUtils.equals("3", subStatus)) {
                                saveRegisterPointStatus(item, position, pointStatus, registerStatusSecondBeans.get(items).getSdCode(), registerStatusSecondBeans.get(items).getSdDesc());
                            } else if (StringUtils.equals("4", subStatus)) {
                                saveRegisterPointStatus(item, position, pointStatus, registerStatusSecondBeans.get(items).getSdCode(), registerStatusSecondBeans.get(items).getSdDesc());
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * 请假和点到
     *
     * @param item         人员
     * @param position     一级下的position
     * @param pointStatus  点到或者请假
     * @param subStatus    请假类别
     * @param registerCode 请假类别
     */
    private void saveRegisterPointStatus(RegisterPointListBean.EmpListBean item, int position, String pointStatus, String subStatus, String registerCode) {
        // Info mode drops the save with no message. Without permission, a toast is shown and
        // nothing is sent.
        if (infoTag) {
            return;
        }
        if (!hasAuth) {
            ToastUtils.show("无权限操作，请联系管理员");
            return;
        }

        // Holds only identity and status fields. registerCode travels separately so upData can
        // store it as the sub-status name shown on the chip.
        Map<String, Object> map = new HashMap<>();
        map.put("empId", item.getEmpId());
        map.put("userCode", item.getUserCode());
        map.put("workDate", item.getWorkDate());
        map.put("pointStatus", pointStatus);
        map.put("subStatus", subStatus);
        map.put("orgId", item.getOrgId());
        upData(map, position, item, pointStatus, subStatus, registerCode);
    }

    /**
     * Builds one gallery from every row in the adapter: each row's photo, wrapped by
     * ImageUtils.urlPath, followed by its punch images exactly as given.
     */
    private void showImg(String imageUrl) {
        List<LocalMedia> localMedias = new ArrayList<>();
        for (RegisterPointListBean.EmpListBean empListBean : getData()) {
            if (!StringUtils.isEmpty(empListBean.getPhotoUrl())) {
                LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(empListBean.getPhotoUrl()));
                localMedias.add(localMedia);
            }
            if (CollectionUtils.isNotEmpty(empListBean.getImgUrls())) {
                for (String url : empListBean.getImgUrls()) {
                    LocalMedia localMedia = new LocalMedia(0, "", "", url);
                    localMedias.add(localMedia);
                }
            }
        }
        // Finds where to open the gallery by matching the URL in raw or urlPath form. The last
        // match wins, and with no match the gallery opens at 0. For rows [A photo] and [B photo,
        // B1, B2], clicking B1 opens at index 2.
        int position = 0;
        for (int i = 0; i < localMedias.size(); i++) {
            if (StringUtils.equals(imageUrl, localMedias.get(i).getPathUrl()) || StringUtils.equals(ImageUtils.urlPath(imageUrl), localMedias.get(i).getPathUrl())) {
                position = i;
            }
        }
        CommonImageDialog commonImageDialog = new CommonImageDialog(mContext, localMedias, position);
        commonImageDialog.show();
    }

    /**
     * Sends the status save through a generic proxy endpoint. The JSON body goes in intfParam and
     * the server route in intfMethod, and both are encrypted.
     */
    private void upData(Map params, int position, RegisterPointListBean.EmpListBean item, String pointStatus, String subStatus, String subName) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/salary/app/registerPoint/saveRegisterPointStatus");
        ApiClient.subscribe2(apiService.postOperationOutcome(ApiUrls.REGISTER_POINT, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<com.elmelio.network_library.response.Response<Object>>() {

            @Override
            public void onSuccess(com.elmelio.network_library.response.Response<Object> response) {
                // Only a successful response changes the item. Status, sub-status and name are
                // written, the row is rebound, and the host activity is asked to reload its list.
                item.setPointStatus(pointStatus);
                item.setSubStatusName(subName);
                item.setSubStatus(subStatus);
                getData().set(position, item);
                notifyItemChanged(position);
                // Only the two known host activities are refreshed. Under any other context the
                // change stays local to this row.
                if (mContext instanceof AddPeopleClocksActivity) {
                    ((AddPeopleClocksActivity) mContext).getRegisterPointList();
                } else if (mContext instanceof AddPeopleClockToActivity) {
                    ((AddPeopleClockToActivity) mContext).getRegisterPointList();
                }

            }


            // Failures leave the item unchanged, because item fields are written only in
            // onSuccess.
            @Override
            public void onError(ApiException ex) {
            }
        });
    }


    /**
     * 获取定义人员请假剩余总额
     *
     * @param params
     */
    public void getEmpLeaveRestCnt(Map params, MyBaseViewHolder helper, TextView textView, RegisterPointListBean.EmpListBean item) {
        // Loads the employee's remaining leave and rest counts with a loading dialog, then opens
        // the status picker. The row, chip and item are passed so the choice can be saved.
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getEmpLeaveRestCnt");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postEmpLeaveRestCnt(ApiUrls.REGISTER_POINT, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(mContext), new ResponseObserver<com.elmelio.network_library.response.Response<EmpLeaveRestCntBean>>() {
            @Override
            public void onError(ApiException ex) {
                ToastUtils.show(ex.getDisplayMessage());
            }


            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(com.elmelio.network_library.response.Response<EmpLeaveRestCntBean> response) {
                EmpLeaveRestCntBean module = response.module;
                // The picker always lists the same five options in this order: attendance, rest,
                // absence, leave, half-day absence. Rest and leave carry their counts, with "0"
                // when empty.
                List<PeopleTypeBean> peopleTypeBeans = new ArrayList<>();
                PeopleTypeBean peopleTypeBean = new PeopleTypeBean();
                peopleTypeBean.setTypeName("出勤");
                PeopleTypeBean peopleTypeBean1 = new PeopleTypeBean();
                peopleTypeBean1.setTypeName("休息");
                peopleTypeBean1.setRest(TextUtils.isEmpty(module.getRest()) ? "0" : module.getRest());
                PeopleTypeBean peopleTypeBean2 = new PeopleTypeBean();
                peopleTypeBean2.setTypeName("旷工");
                PeopleTypeBean peopleTypeBean3 = new PeopleTypeBean();
                peopleTypeBean3.setTypeName("请假");
                peopleTypeBean3.setLeave(TextUtils.isEmpty(module.getLeave()) ? "0" : module.getLeave());
                PeopleTypeBean peopleTypeBean4 = new PeopleTypeBean();
                peopleTypeBean4.setTypeName("半天旷工");
                peopleTypeBeans.add(peopleTypeBean);
                peopleTypeBeans.add(peopleTypeBean1);
                peopleTypeBeans.add(peopleTypeBean2);
                peopleTypeBeans.add(peopleTypeBean3);
                peopleTypeBeans.add(peopleTypeBean4);

                CommonSelectDialog commonImageDialog = new CommonSelectDialog(mContext);
                commonImageDialog.show();
                commonImageDialog.setList(peopleTypeBeans);
                // The dialog's preselected index comes from matching the chip's current text against each typeName.
                int selectPosition = -1;
                for (int i = 0; i < peopleTypeBeans.size(); i++) {
                    if (StringUtils.equals(textView.getText().toString(), peopleTypeBeans.get(i).getTypeName())) {
                        selectPosition = i;
                    }
                }
                commonImageDialog.setSelectPosition(selectPosition);

                commonImageDialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
                    @Override
                    public void onItemClickListener(List list, Object object, int items) {
                        // Dispatches on the option's label, not its index. Changing the label text
                        // here or in the list above breaks the match.
                        if (StringUtils.equals("出勤", peopleTypeBeans.get(items).getTypeName())) {
                            // Attendance needs an existing clock record, the same rule the
                            // attendance button uses in the second layout.
                            if (!item.isHasClock()) {
                                ToastUtils.show("未打卡不能选择出勤，请先补卡");
                                return;
                            }
                            saveRegisterPointStatus(item, helper.getPosition(), "1", "", "");
                        } else if (StringUtils.equals("旷工", peopleTypeBeans.get(items).getTypeName())) {
                            saveRegisterPointStatus(item, helper.getPosition(), "2", "", "");
                        } else if (StringUtils.equals("半天旷工", peopleTypeBeans.get(items).getTypeName())) {
                            saveRegisterPointStatus(item, helper.getPosition(), "5", "", "");
                        } else if (StringUtils.equals("休息", peopleTypeBeans.get(items).getTypeName())) {
                            // Rest goes through the second-level picker with balance warnings, not
                            // a direct save.
                            getRegisterStatusSecond(item, helper.getPosition(), "4", "4");
                        } else if (StringUtils.equals("请假", peopleTypeBeans.get(items).getTypeName())) {
                            // With a leave process and clock entries, this opens the add-leave
                            // form, never the detail page. Without clock entries, it falls back to
                            // the leave-type picker.
                            if (item.getHasLeaveProcess()) {
                                if (CollectionUtils.isNotEmpty(item.getClockList()) && item.getClockList().size() > 0) {
                                    String detailUrl = UrlPath.getInstance().getAddOLeave(item.getGroupId(), item.getUserCode(), time, item.getRealName(), item.getPhotoUrl());
                                    HybridWebViewActivity.start(mContext, detailUrl);
                                } else {
                                    getRegisterStatusSecond(item, helper.getPosition(), "3", "3");
                                }
                            } else {
                                getRegisterStatusSecond(item, helper.getPosition(), "3", "3");
                            }
                        }

                    }
                });


            }
        });
    }


    /**
     * Saves the edited work calendar with a "submitting" loading dialog. Success keeps the edited
     * hours, and failure restores the snapshot taken before the dialog opened.
     */
    public void saveEmpNormalClock(Map params, EditClockDialog editClockDialog, List<RegisterPointListBean.WorkCalendarBean> workCalendarBeans) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT);
        httpParams.put("intfParam", JSON.toJSONString(params));
        httpParams.put("intfMethod", "/salary/app/registerPoint/saveEmpNormalClock");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().saveEmpNormalClock(ApiUrls.REGISTER_POINT, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(mContext, "提交中..."), new ResponseObserver<com.elmelio.network_library.response.Response<Object>>() {
            @Override
            public void onError(ApiException ex) {
                // Shows the server's display message. Restoring the old hours is left to
                // onFailure.
                ToastUtils.show(ex.getDisplayMessage());
            }

            @Override
            public void onFailure() {
                // 失败时恢复编辑前的时长
                for (RegisterPointListBean.WorkCalendarBean workCalendarBean : workCalendarBeans) {
                    // Copies each entry's snapshot in settingTimes back into settingTime, undoing
                    // the changes the dialog made to the item's own list.
                    workCalendarBean.setSettingTime(workCalendarBean.getSettingTimes());
                }
                if (editClockDialog != null) {
                    // Rebinds every row so the grids show the restored hours, then closes the
                    // editor.
                    notifyDataSetChanged();
                    editClockDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(com.elmelio.network_library.response.Response<Object> response) {

                if (editClockDialog != null) {
                    // On success the edited values are already in the item data, so a full rebind
                    // and closing the dialog are all that is left.
                    notifyDataSetChanged();
                    editClockDialog.dismiss();
                }
            }
        });
    }


}
