package com.elmelio.home_module.ui.attendance.view.substitute;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form that builds a set of overtime entries. All but the last are held in
 * addOverTimeGroupBeanList and shown by addOvertimeAdapter. The last is edited in the form fields
 * through detailBean.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R2.id.rgModel)
    RadioGroup rgModel;
    private String uploadType;

    @BindView(R2.id.tvDate)
    TextView tvDate;
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R2.id.linFinishDate)
    LinearLayout linFinishDate;
    @BindView(R2.id.tvFinishDate)
    TextView tvFinishDate;


    @BindView(R2.id.tvPeoples)
    TextView tvPeoples;
    @BindView(R2.id.etTimes)
    EditText etTimes;
    @BindView(R2.id.tvTotalTimes)
    TextView tvTotalTimes;
    @BindView(R2.id.etMoney)
    EditText etMoney;
    @BindView(R2.id.tvTotalMoney)
    TextView tvTotalMoney;


    private String orgId = "";
    private boolean saveTag = false;

    /*******************  工种 ****************************/
    private String workTypeId = "";

    /**
     * Start date parts as returned by getIntDate, with 1-based months.
     */
    private int year, month, day;//日期选择
    private int dayFinish, monthFinish, yearFinish;//日期选择 结束

    /*******************  提交信息 ****************************/
    private String taskId;
    private OvertimeDetailBean detailBeanAll;
    private OvertimeDetailBean detailBean;
    private List<OvertimeDetailBean> addOverTimeGroupBeanList;
    private AddOvertimeAdapter addOvertimeAdapter;

    /*******************  提交人员列表 ****************************/
    private List<SingleOrgEmpListBean> peoplesList;
    /**
     * Head count used as the multiplier in both totals.
     */
    private int peoples;//人数

    private GridImageAdapter adapterPhoto;


    /**
     * Restores a draft stored as JSON under "saveOverTime". addOverTimeGroupBeanList and
     * addOvertimeAdapter must exist before this runs, because both are filled here.
     */
    private void getSaveValue() {
        String value = SPUtils.getInstance().getString("saveOverTime", "");
        MLog.e("value2222=" + value);
        if (!StringUtils.isEmpty(value)) {
            Gson gson = new Gson();
            List<OvertimeListBean> applyListBeans = gson.fromJson(value,
                    new TypeToken<List<OvertimeListBean>>() {
                    }.getType());
            if (applyListBeans.size() != 1) {
                for (OvertimeListBean list : applyListBeans) {
                    OvertimeDetailBean bean = new OvertimeDetailBean();
                    bean.setOrgId(list.getOrgId());
                    bean.setOverTimeMemberListNew(list.getOverTimeMemberListNew());
                    bean.setEmployeeIdList(list.getEmployeeIdList());
                    bean.setOvertimeDate(list.getOvertimeDate());
                    bean.setOvertimeTypeCode(list.getOvertimeTypeCode());
                    bean.setOvertimeTypeName(list.getOvertimeTypeName());
                    bean.setOvertimeMode(list.getOvertimeMode());
                    bean.setOvertimeCalc(list.getOvertimeCalc());
                    bean.setStartOvertime(list.getStartOvertime());
                    bean.setEndOvertime(list.getEndOvertime());
                    bean.setOvertimeDays(list.getOvertimeDays());
                    bean.setOvertimeMonths(list.getOvertimeMonths());
                    bean.setOvertimeSalary(list.getOvertimeSalary());
                    bean.setImgList(list.getImgList());
                    bean.setRemark(list.getRemark());
                    bean.setOvertimeEndDate(list.getOvertimeEndDate());
                    bean.setPhotoLists(list.getPhotoLists());
                    bean.setPhotoList(list.getPhotoList());
                    bean.setPostDetailList(list.getPostDetailList());
                    bean.setStartHalfDayFlag(list.getStartHalfDayFlag());
                    bean.setEndHalfDayFlag(list.getEndHalfDayFlag());
                    bean.setSettlementType(list.getSettlementType());
                    bean.setHasLeave(list.getHasLeave());
                    bean.setUploadType(list.getUploadType());
                    bean.setEmpPhotoList(list.getEmpPhotoList());
                    bean.setDeleteFlag(list.getDeleteFlag());
                    addOverTimeGroupBeanList.add(bean);
                }
                // The last saved entry is not kept in the list; it is loaded into the form through
                // detailBean below. With exactly one saved entry the loop is skipped, so the list
                // stays untouched.
                addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
            }

            OvertimeDetailBean bean = new OvertimeDetailBean();
            bean.setOrgId(applyListBeans.get(applyListBeans.size() - 1).getOrgId());
            bean.setOverTimeMemberListNew(applyListBeans.get(applyListBeans.size() - 1).getOverTimeMemberListNew());
            bean.setEmployeeIdList(applyListBeans.get(applyListBeans.size() - 1).getEmployeeIdList());
            bean.setOvertimeDate(applyListBeans.get(applyListBeans.size() - 1).getOvertimeDate());
            bean.setOvertimeTypeCode(applyListBeans.get(applyListBeans.size() - 1).getOvertimeTypeCode());
            bean.setOvertimeTypeName(applyListBeans.get(applyListBeans.size() - 1).getOvertimeTypeName());

            bean.setOvertimeMode(applyListBeans.get(applyListBeans.size() - 1).getOvertimeMode());
            bean.setOvertimeCalc(applyListBeans.get(applyListBeans.size() - 1).getOvertimeCalc());
            bean.setStartOvertime(applyListBeans.get(applyListBeans.size() - 1).getStartOvertime());
            bean.setEndOvertime(applyListBeans.get(applyListBeans.size() - 1).getEndOvertime());
            bean.setOvertimeDays(applyListBeans.get(applyListBeans.size() - 1).getOvertimeDays());
            bean.setOvertimeMonths(applyListBeans.get(applyListBeans.size() - 1).getOvertimeMonths());
            bean.setOvertimeSalary(applyListBeans.get(applyListBeans.size() - 1).getOvertimeSalary());

            bean.setImgList(applyListBeans.get(applyListBeans.size() - 1).getImgList());
            bean.setRemark(applyListBeans.get(applyListBeans.size() - 1).getRemark());
            bean.setOvertimeEndDate(applyListBeans.get(applyListBeans.size() - 1).getOvertimeEndDate());
            bean.setPhotoLists(applyListBeans.get(applyListBeans.size() - 1).getPhotoLists());
            bean.setPostDetailList(applyListBeans.get(applyListBeans.size() - 1).getPostDetailList());
            bean.setStartHalfDayFlag(applyListBeans.get(applyListBeans.size() - 1).getStartHalfDayFlag());
            bean.setEndHalfDayFlag(applyListBeans.get(applyListBeans.size() - 1).getEndHalfDayFlag());
            bean.setSettlementType(applyListBeans.get(applyListBeans.size() - 1).getSettlementType());
            bean.setHasLeave(applyListBeans.get(applyListBeans.size() - 1).getHasLeave());
            bean.setUploadType(applyListBeans.get(applyListBeans.size() - 1).getUploadType());
            bean.setEmpPhotoList(applyListBeans.get(applyListBeans.size() - 1).getEmpPhotoList());
            bean.setDeleteFlag(applyListBeans.get(applyListBeans.size() - 1).getDeleteFlag());

            detailBean = bean;

            orgId = bean.getOrgId();
            defaultValue();
        } else {
            // No draft: saveTag marks a fresh form, and start and finish dates both default to
            // today.
            saveTag = true;
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        }
    }

    private void getTimeDay() {

        // 类型 6、5、7 不按开始结束日期计算天数
        if (workTypeId.equals("6") || workTypeId.equals("5") || workTypeId.equals("7")) {
        } else if (workTypeId.equals("4")) {
            String start = tvDate.getText().toString();
            String end = tvFinishDate.getText().toString();
            if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                long diff = TimeUtils.getTimeSpan(start, end, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                // The count includes both ends, and abs() keeps it positive if the dates are
                // reversed. For example, the 3rd to the 5th gives 2 + 1 = 3 days.
                etTimes.setText((Math.abs(diff) + 1) + "");
            } else
                etTimes.setText("");
        } else {
            //几天 = 结束 - 开始 +1
            String start = tvDate.getText().toString();
            String end = tvFinishDate.getText().toString();
            // For other types, days are only computed while the finish-date row is shown.
            // Otherwise the field is cleared.
            if (linFinishDate.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                long diff = TimeUtils.getTimeSpan(start, end, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                etTimes.setText((Math.abs(diff) + 1) + "");
            } else
                etTimes.setText("");
        }
    }

    /**
     * Month count that includes both ends: the value from getDifferMonth plus one. Start and end
     * in the same month give 1.
     */
    private void getTimeMonth() {
        String start = tvDate.getText().toString();
        String end = tvFinishDate.getText().toString();
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
            Date startD = TimeUtils.string2Date(start, "yyyy-MM");
            Date endD = TimeUtils.string2Date(end, "yyyy-MM");
            long months = TimeUtil.getDifferMonth(startD, endD);
            etTimes.setText((months + 1) + "");
        } else
            etTimes.setText("");
    }

    private void getTotalTimes() {
        //共计时间= 加班人数x时间，按小时计时再 x 8（固定值）
        if (peoples >= 0 && !StringUtils.isEmpty(etTimes.getText().toString())) {
            BigDecimal bPeoples = new BigDecimal("" + peoples);
            BigDecimal bTimes = new BigDecimal(etTimes.getText().toString());
            BigDecimal bMonth = new BigDecimal("8");
            BigDecimal bTotalTimes = bPeoples.multiply(bTimes).setScale(2, BigDecimal.ROUND_HALF_UP);

            // Type 1 with radio0 selected, and type 5, count in days: people × times. For example,
            // 3 × 2 = 6.00.
            if ((workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0)
                    || workTypeId.equals("5")) {//天

            } else {//小时
                // Every other case counts in hours, times the fixed factor 8 held in bMonth. For
                // example, 3 × 2 × 8 = 48.00. Both results are rounded half-up to 2 decimals.
                bTotalTimes = bPeoples.multiply(bTimes).multiply(bMonth).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            tvTotalTimes.setText(bTotalTimes.toString());
        } else {
            tvTotalTimes.setText("");
        }
    }

    private void getTotalMoney() {
        //共计金额=加班人数*单价
        if (peoples >= 0 && !StringUtils.isEmpty(etMoney.getText().toString())) {
            BigDecimal bPeoples = new BigDecimal("" + peoples);
            BigDecimal bMoney = new BigDecimal(etMoney.getText().toString());
            // For example, 3 people × 150.5 = 451.50. Zero people gives 0.00 rather than an empty
            // total.
            BigDecimal bTotalMoney = bPeoples.multiply(bMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvTotalMoney.setText(bTotalMoney.toString());
        } else {
            tvTotalMoney.setText("");
        }
    }

    private void getValues() {
        if (!ObjectUtils.isEmpty(detailBeanAll.getOvertimeList()) && detailBeanAll.getOvertimeList().size() > 0) {
            taskId = detailBeanAll.getTaskId();
            if (detailBeanAll.getOvertimeList().size() != 1) {
                for (OvertimeDetailBean pBean : detailBeanAll.getOvertimeList()) {
                    OvertimeDetailBean bean = new OvertimeDetailBean();
                    bean.setOrgId(pBean.getOrgId());
                    bean.setOverTimeMemberListNew(pBean.getOverTimeMemberListNew());
                    // Employee ids are rebuilt from the member list. A null member list gives an
                    // empty id list, never null.
                    List<String> employeeIdList = new ArrayList<>();
                    if (pBean.getOverTimeMemberListNew() != null) {
                        for (int i = 0; i < pBean.getOverTimeMemberListNew().size(); i++) {
                            employeeIdList.add(pBean.getOverTimeMemberListNew().get(i).getEmployeeId());
                        }
                    }
                    bean.setEmployeeIdList(employeeIdList);
                    bean.setOvertimeDate(pBean.getOvertimeDate());
                    bean.setOvertimeEndDate(pBean.getOvertimeEndDate());
                    bean.setOvertimeTypeCode(pBean.getOvertimeTypeCode());
                    bean.setOvertimeTypeName(pBean.getOvertimeTypeName());
                    bean.setOvertimeMode(pBean.getOvertimeMode());
                    bean.setOvertimeCalc(pBean.getOvertimeCalc());
                    bean.setStartOvertime(pBean.getStartOvertime());
                    bean.setEndOvertime(pBean.getEndOvertime());
                    bean.setOvertimeDays(pBean.getOvertimeDays());
                    bean.setOvertimeMonths(pBean.getOvertimeMonths());
                    bean.setOvertimeSalary(pBean.getOvertimeSalary());
                    bean.setImgList(pBean.getImgList());
                    bean.setPhotoList(pBean.getPhotoList());
                    bean.setRemark(pBean.getRemark());
                    bean.setTaskId(pBean.getTaskId());
                    bean.setPostDetailList(pBean.getPostDetailList());
                    bean.setStartHalfDayFlag(pBean.getStartHalfDayFlag());
                    bean.setEndHalfDayFlag(pBean.getEndHalfDayFlag());
                    bean.setSettlementType(pBean.getSettlementType());
                    bean.setHasLeave(pBean.getHasLeave());
                    bean.setUploadType(pBean.getUploadType());
                    bean.setEmpPhotoList(pBean.getEmpPhotoList());
                    bean.setDeleteFlag(pBean.getDeleteFlag());
                    addOverTimeGroupBeanList.add(bean);
                }
                // Same split as for saved drafts: all server entries but the last go to the list,
                // and the last is edited in the form.
                addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
            }
            // detailBean is the list's own last element, not a copy, so edits made through the
            // form land in detailBeanAll's list.
            detailBean = detailBeanAll.getOvertimeList().get(detailBeanAll.getOvertimeList().size() - 1);
            defaultValue();
        }

    }

    private void getPeoplesList() {
        HttpParams params = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        params.put("groupId", orgId);
        // Type 7 always looks people up for today. Other types use the start date, or today while
        // it is empty.
        if (workTypeId.equals("7")) {
            params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            if (StringUtils.isEmpty(tvDate.getText().toString())) {
                params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            } else {
                params.put("searchDate", tvDate.getText().toString());
            }
        }
        mPresenter.getSingleOrgEmpList(params);
    }

    /**
     * The "getSingleOrgEmpList" tag keeps this reply apart from the untagged lookup in
     * getPeoplesList, which calls the same endpoint.
     */
    private void getSingleOrgEmpList(String groupId, List<String> empIdList, String searchDate) {
        HttpParams params = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        params.put("groupId", groupId);
        params.put("searchDate", searchDate);
        params.put("empIdList", empIdList);
        mPresenter.getSingleOrgEmpList(params, "getSingleOrgEmpList");
    }

    private void getApproverList() {
        List<String> codeList = new ArrayList<>();
        codeList.add("OVERTIME_APPROVER");
        HttpParams params = new HttpParams(ApiUrls.APPROVER_LIST);
        params.put("roleCodeList", codeList);
        // "1" asks for the current user to be included among the approvers.
        params.put("selfIncludeFlag", "1");
        mPresenter.getApproverList(params);
    }

    private void getProjectOrgList(){
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType","0");
        params.put("showSelf",true);
        params.put("onlyMyGroup",true);
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }


    private void goAddOverTimePhoto() {
        Bundle bundle = new Bundle();
        if (tvPeoples.getVisibility() == View.GONE) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u4eba\u5458");
            return;
        }
        // Only checked people are passed on. If peoplesList is null or empty, no "employeeIdList"
        // extra is sent.
        if (peoplesList != null && peoplesList.size() > 0) {
            ArrayList<SingleOrgEmpListBean> overTimePeoples = new ArrayList<>();
            for (SingleOrgEmpListBean list : peoplesList) {
                if (list.isChecked()) {
                    overTimePeoples.add(list);
                }
            }
            bundle.putSerializable("employeeIdList", overTimePeoples);
        }
        String overtimeDate = "";
        // Types 3 and 4 pick photos by the finish date, all other types by the start date. Either
        // way the date must be set first.
        if (workTypeId.equals("3") || workTypeId.equals("4")) {
            overtimeDate = tvFinishDate.getText().toString();
            if (StringUtils.isEmpty(overtimeDate)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                return;
            }
        } else {
            overtimeDate = tvDate.getText().toString();
            if (StringUtils.isEmpty(overtimeDate)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                return;
            }
        }
        bundle.putString("overtimeDate", overtimeDate);
        // Up to 60 photos in total. The adapter count minus one is taken as already used, so 11
        // adapter items leave 60 - 10 = 50. The result never goes below 0.
        bundle.putInt("max", Math.max(60 - (adapterPhoto.getItemCount() - 1), 0));//最大可以返回图片 是越来越少的
        Postcard postcard = ARouter.getInstance().build("/message/overTimePhotosActivity");
        postcard.with(bundle);
        postcard.navigation(atys);
    }


    /**
     * Reads one field of the current time as an int, so leading zeros drop ("07" becomes 7). "MM"
     * yields 1–12, not the 0-based month of Calendar.
     */
    private int getIntDate(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();//获取当前时间
        String dateTime = formatter.format(date);//将当前时间格式化为字符串
        int intTime = Integer.parseInt(dateTime);//字符串转整型
        return intTime;
    }

    private void getOvertimeType() {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_TYPE);
        mPresenter.getOvertimeType(httpParams);
    }


    private void getOvertimePointLeave() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", orgId);
        mPresenter.getOvertimePointLeave(paramsMap, "getOvertimePointLeave");
    }

    private int getMinuteDate(String time) {
        // Empty text or text without a colon counts as 0 minutes. Otherwise both parts must be
        // plain digits, since Integer.parseInt throws on anything else.
        if (StringUtils.isEmpty(time)) {
            return 0;
        } else if (!time.contains(":")) {
            return 0;
        }
        int h = 0;
        int m = 0;
        int minute = 0;
        String[] t = time.split(":");
        if (!ObjectUtils.isEmpty(t) && t.length >= 2) {
            if (t[0].contains("\u6b21\u65e5")) {
                String splitTime = t[0].replace("\u6b21\u65e5", "");
                h = Integer.parseInt(splitTime) + 24;
            } else {
                h = Integer.parseInt(t[0]);
            }
            m = Integer.parseInt(t[1]);
            minute = h * 60 + m;
        }
        return minute;
    }

    // 查询已选人员在加班时间内的照片
    private void getOvertimeGetEmpPhoto() {
        // Only runs when uploadType is "1", and only for types 1 and 4. Every other type returns
        // without a request.
        if (!StringUtils.equals("1", uploadType)) {
            return;
        }
        if (workTypeId.equals("1") || workTypeId.equals("4")) {
            if (workTypeId.equals("1")) {
                // Type 1 needs the date plus start and finish times. Type 4 needs the start and
                // finish dates.
                if (CollectionUtils.isEmpty(peoplesList)
                        || StringUtils.isEmpty(tvDate.getText().toString())
                        || StringUtils.isEmpty(tvStartTime.getText().toString())
                        || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    return;
                }
            } else {
                if (workTypeId.equals("4")) {
                    if (CollectionUtils.isEmpty(peoplesList)
                            || StringUtils.isEmpty(tvDate.getText().toString())
                            || StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        return;
                    }
                }
            }
        } else {
            return;
        }
        List<String> employees = new ArrayList<>();
        for (SingleOrgEmpListBean bean : peoplesList) {
            if (bean.isChecked()) {
                employees.add(bean.getEmployeeId());
            }
        }
        // Nothing is requested unless at least one person is checked.
        if (CollectionUtils.isEmpty(employees)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("employeeIdList", employees);
        paramsMap.put("overtimeDate", tvDate.getText().toString());
        // Type 4 sends only the start date, with no time of day.
        if (!workTypeId.equals("4")) {
            paramsMap.put("startOvertime", tvStartTime.getText().toString());
            paramsMap.put("endOvertime", tvFinishTime.getText().toString());
        }
        mPresenter.getOvertimeGetEmpPhoto(paramsMap, "getOvertimeGetEmpPhoto");
    }
}
