/*
 * Loads one overtime application through getDetail, using the processId and/or processInstanceId
 * that ARouter injects from the intent, and fills the screen from the reply in setDetail. The
 * reply is kept in detailBean. Its taskId decides whether the agree/reject bar shows, and approve
 * sends that taskId with result 1 or 0. A successful approval posts event -1147 and closes the
 * screen. detailUrl and getDetail are protected, so a subclass can load the detail from elsewhere.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.request.ApiUrls;

/**
 * 加班详情：一张加班申请（processId 或 processInstanceId）的组织、日期、类型、模式、时长或金额、人员、
 * 审批人和事由。申请落在当前用户的待办上（带 taskId）时可以同意或驳回（APPROVE_OVERTIME），处理后
 * 通知加班列表刷新（-1147）并关闭。
 */
@Route(path = "/home/overtimeDetailActivity")
public class OvertimeDetailActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_workType)
    TextView tvWorkType;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.lin_approve)
    View linApprove;

    /**
     * Filled by ARouter.inject in initEventAndData. It is null when the extra is absent and is
     * then left out of the request.
     */
    @Autowired(name = "processId")
    public String processId;
    @Autowired(name = "processInstanceId")
    public String processInstanceId;

    /**
     * Null until a detail reply arrives, and approve does nothing while it is null.
     */
    protected OvertimeDetailBean detailBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        // Hidden until a reply with a taskId arrives, so nothing can be approved before the detail
        // is loaded.
        linApprove.setVisibility(View.GONE);
    }

    @Override
    protected void isStart() {
        HttpParams params = new HttpParams(detailUrl());
        // Only non-empty ids are sent; with both empty, the request carries neither.
        if (!StringUtils.isEmpty(processId)) params.put("processId", processId);
        if (!StringUtils.isEmpty(processInstanceId)) params.put("processInstanceId", processInstanceId);
        getDetail(params);
    }

    protected String detailUrl() {
        return ApiUrls.OVERTIME_DETAIL;
    }

    protected void getDetail(HttpParams params) {
        mPresenter.getOvertimeDetail(params);
    }

    /**
     * One application, or the last of several (the group list of a multi-group application).
     */
    private void setDetail(OvertimeDetailBean bean) {
        // With a group list of three entries, the entry at index 2 is shown. Only the organisation
        // name and the approver fall back to the outer bean when that entry lacks them.
        OvertimeDetailBean shown = bean;
        if (CollectionUtils.isNotEmpty(bean.getOvertimeList())) {
            shown = bean.getOvertimeList().get(bean.getOvertimeList().size() - 1);
        }
        tvOrg.setText(StrUtil.getDefaultValue(StringUtils.isEmpty(shown.getOrgName()) ? bean.getOrgName() : shown.getOrgName()));
        String date = StrUtil.getDefaultValue(shown.getOvertimeDate());
        // The end date is appended as "start 至 end" only when it is set and differs from the start
        // date.
        if (!StringUtils.isEmpty(shown.getOvertimeEndDate()) && !shown.getOvertimeEndDate().equals(shown.getOvertimeDate())) {
            date = date + " 至 " + shown.getOvertimeEndDate();
        }
        tvDate.setText(date);
        tvWorkType.setText(StrUtil.getDefaultValue(shown.getOvertimeTypeName()));
        // 1 按时长 2 按金额 (the add screen's radio0 and radio1)
        boolean byMoney = "2".equals(shown.getOvertimeMode());
        tvModel.setText(byMoney ? "按金额" : "按时长");
        // Amount mode shows the salary; otherwise days take precedence over hours.
        if (byMoney) {
            tvTimes.setText(StrUtil.getDefaultValue(shown.getOvertimeSalary(), "0") + "元");
        } else if (!StringUtils.isEmpty(shown.getOvertimeDays())) {
            tvTimes.setText(shown.getOvertimeDays() + "天");
        } else {
            // Hours prefer overtimeCalc and fall back to totalHours. For example, overtimeCalc "3"
            // with start "18:00" and end "21:00" gives 3小时（18:00-21:00）, and without a start time
            // it gives only 3小时.
            String hours = StringUtils.isEmpty(shown.getOvertimeCalc()) ? shown.getTotalHours() : shown.getOvertimeCalc();
            String span = StringUtils.isEmpty(shown.getStartOvertime()) ? "" : "（" + shown.getStartOvertime() + "-" + StrUtil.getDefaultValue(shown.getEndOvertime()) + "）";
            tvTimes.setText(StrUtil.getDefaultValue(hours, "0") + "小时" + span);
        }
        StringBuilder names = new StringBuilder();
        if (CollectionUtils.isNotEmpty(shown.getOverTimeMemberListNew())) {
            for (OvertimeDetailBean.OverTimeMemberListNewBean member : shown.getOverTimeMemberListNew()) {
                // Names are joined with 、, with none before the first, and each name passes
                // through StrUtil.getDefaultValue.
                names.append(names.length() == 0 ? "" : "、").append(StrUtil.getDefaultValue(member.getEmployeeName()));
            }
        }
        tvPeoples.setText(names.toString());
        tvApprover.setText(StrUtil.getDefaultValue(StringUtils.isEmpty(bean.getNextHandlerName()) ? shown.getNextHandlerName() : bean.getNextHandlerName()));
        tvRemark.setText(StrUtil.getDefaultValue(shown.getRemark()));
        // The bar's visibility follows the outer bean's taskId, not that of the shown entry.
        linApprove.setVisibility(StringUtils.isEmpty(bean.getTaskId()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_agree)
    void onAgree() {
        approve("1");
    }

    @OnClick(R.id.btn_reject)
    void onReject() {
        approve("0");
    }

    private void approve(String result) {
        // The null check also ignores a tap made before the detail has loaded.
        if (NoDoubleClickUtils.isDoubleClick() || detailBean == null) {
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.APPROVE_OVERTIME);
        params.put("taskId", detailBean.getTaskId());
        // approveResult is "1" from onAgree and "0" from onReject.
        params.put("approveResult", result);
        mPresenter.approveOvertime(params);
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String code) {
        if (AttendancePresenter.codeGetOvertimeDetail.equals(code)) {
            // A null reply shows a toast and leaves detailBean and the approval bar as they were.
            if (data == null) {
                ToastUtils.show("未查询到加班申请");
                return;
            }
            detailBean = (OvertimeDetailBean) data;
            setDetail(detailBean);
        } else if (AttendancePresenter.codeApproveOvertime.equals(code)) {
            ToastUtils.show("操作成功");
            // Posts event -1147 with an empty payload, then closes the screen.
            EventBusUtils.post(-1147, "");
            finish();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(String msg, String code) {

    }
}
