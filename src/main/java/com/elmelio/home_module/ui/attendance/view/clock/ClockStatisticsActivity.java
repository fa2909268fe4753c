/*
 * Shows one month's attendance summary for a chosen project organization and lets the user open
 * employee lists for four categories. The month picker and the organization dialog both write the
 * shared month and orgId fields, then ask again for the summary and for the month's registration
 * list. Every network answer comes back through showResult, which dispatches on a tag string. A
 * category tap stores dialogIndex before its request, so the response goes to that category's
 * dialog. Each dialog caches its list until a month or organization change clears it.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.UnClockAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.RegisterStatisticSummaryBean;
import com.elmelio.network_library.model.RegisterStatusStatisticListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClockStatisticsActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R2.id.tv_peo0)
    TextView tvPeo0;
    @BindView(R2.id.tv_peo1)
    TextView tvPeo1;
    @BindView(R2.id.tv_peo2)
    TextView tvPeo2;
    @BindView(R2.id.tv_peo3)
    TextView tvPeo3;
    @BindView(R2.id.tv_absenteeism)
    TextView tvAbsenteeism;
    @BindView(R2.id.tv_leave)
    TextView tvLeave;
    @BindView(R2.id.tv_rest)
    TextView tvRest;
    @BindView(R2.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R2.id.tv_org)
    TextView tvOrg;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.custom_month)
    CustomMonthsView customMonth;
    //项目组织
    public MySelectDialog<ProjectOrgListBean> dialogOrg;

    /**
     * Holds the registration rows for the selected month; each month-list response replaces them
     * wholesale.
     */
    private UnClockAdapter adapter;
    /**
     * Each dialog is created the first time its category is tapped and stays null until then,
     * which is why every reset checks for null first.
     */
    private ClockStatisticsDialog dialogAbsenteeism, dialogLeave, dialogRest, dialogOvertime;
    private SimpleDateFormat monthFormat;  //月份
    /**
     * Query month in monthFormat's year-month pattern; it starts at the current month and changes
     * only through the month picker.
     */
    private String month;  //月份
    /**
     * Null until the organization list arrives or the user picks an entry; an empty value means no
     * organization filter for the summary and the month list.
     */
    private String orgId;  //项目组织

    /**
     * Set when the organization label is tapped before the list has loaded, so that showResult
     * opens the dialog once the data arrives; showResult clears it right after.
     */
    private boolean isAutoShowOrg;

    /**
     * Written by each category tap before its request and read when the status list returns, to
     * decide which dialog receives the data.
     */
    private int dialogIndex;  //dialog index 0旷工 1请假 2休息 3加班

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_statistics;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Starts the query month at the current month and wires the month picker, whose start
        // month is derived from the current month.
        monthFormat = new SimpleDateFormat("yyyy-MM");
        month = TimeUtils.getNowString(monthFormat);

        customMonth.setActivity(this);
        String currentYm = new SimpleDateFormat("yyyy-MM").format(new Date());
        customMonth.setStartDate(TimeUtil.getMonthAgo1(TimeUtils.string2Date(currentYm, new SimpleDateFormat("yyyy-MM")), -1, new SimpleDateFormat("yyyy-MM")));
        customMonth.setToastText("只能查询近2个月数据");
        customMonth.setActivity(this);

        // On a new month, both queries run again and every created category dialog drops its
        // cached list, so the next tap fetches data for the new month.
        customMonth.setOnMonthClickListener(date -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            month = date;
            getSummaryData();
            getRegisterMonthList();
            TimeUtils.getNowString(monthFormat).equals(month);

            if (dialogAbsenteeism != null) dialogAbsenteeism.setList(null);
            if (dialogLeave != null) dialogLeave.setList(null);
            if (dialogRest != null) dialogRest.setList(null);
            if (dialogOvertime != null) dialogOvertime.setList(null);
        });
        // showResult writes the organization list into dialogOrg, so the dialog must exist before
        // that response is handled.
        initOrganization();
        initAdapter();
    }

    @Override
    protected void isStart() {
        // Only the organization list and the summary are requested here; the month list is
        // requested from the organization-list response, after orgId has been set from it.
        getProjectOrgList();
        getSummaryData();
    }

    /**
     * 项目组织
     */
    public void getProjectOrgList() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        httpParams.put("queryType", "0"); //项目组织
        // The tag is what showResult matches to recognise this response; onOrganization also calls
        // this method again while the list is still empty.
        mPresenter.getProjectOrgList(httpParams, "projectOrgList");
    }

    /**
     * 获取统计概览
     */
    private void getSummaryData() {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATISTIC_SUMMARY);
        // orgId is left out when it is null or empty, so the summary then covers no single
        // organization filter.
        if (!StringUtils.isEmpty(orgId)) httpParams.put("orgId", orgId);
        httpParams.put("searchDate", month);
        mPresenter.registerStatisticSummary(httpParams);
    }

    /**
     * 获取所选月份的登记列表
     */
    private void getRegisterMonthList() {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_MONTH_LIST);
        // Here the organization is sent as groupId, not as orgId like in the summary request, and
        // isRegister is fixed at 0.
        if (!StringUtils.isEmpty(orgId)) httpParams.put("groupId", orgId);
        httpParams.put("searchDate", month);
        httpParams.put("isRegister", 0);
        mPresenter.getRegisterMonthList(httpParams);
    }

    private void initOrganization() {
        // Single choice with no search box. Picking an entry sets the label and orgId, drops every
        // cached category list, then reloads the summary and the month list for that organization.
        dialogOrg = new MySelectDialog<>(this);
        dialogOrg.setSearchShow(false);
        dialogOrg.setMultipleChoice(false);
        dialogOrg.setOnItemClickListener((adapter, list, position) -> {
            ProjectOrgListBean bean = list.get(position);
            tvOrg.setText(bean.getOrgName());
            orgId = bean.getId();
            if (dialogAbsenteeism != null) dialogAbsenteeism.setList(null);
            if (dialogLeave != null) dialogLeave.setList(null);
            if (dialogRest != null) dialogRest.setList(null);
            if (dialogOvertime != null) dialogOvertime.setList(null);
            getSummaryData();
            getRegisterMonthList();
        });
    }

    private void initAdapter() {
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnClockAdapter();
        rvList.setAdapter(adapter);
    }

    @OnClick(R2.id.tv_org)
    void onOrganization() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // If the dialog has no data yet, the list is requested and isAutoShowOrg is flagged so
        // that showResult opens the dialog; otherwise the dialog opens at once.
        if (dialogOrg == null || ObjectUtils.isEmpty(dialogOrg.getData())) {
            isAutoShowOrg = true;
            getProjectOrgList();
        } else {
            dialogOrg.show();
        }
    }

    //旷工
    @OnClick(R2.id.lin_absenteeism)
    void onAbsenteeism() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Set before the request so showResult routes the returned list to this dialog; the other
        // three handlers follow the same pattern with indexes 1 to 3.
        dialogIndex = 0;
        if (dialogAbsenteeism == null) {
            dialogAbsenteeism = new ClockStatisticsDialog(this, 0);
        }
        // A cached non-empty list is shown directly. A null or empty list (first tap, or after a
        // month or organization change) triggers a request, and showResult then shows the dialog.
        if (ObjectUtils.isEmpty(dialogAbsenteeism.getList())) {
            HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_STATISTIC_LIST);
            httpParams.put("orgId", orgId);
            httpParams.put("searchDate", month);
            // Each category sends its own queryType: 2 here, 3 for leave, 4 for rest and 9 for
            // overtime.
            httpParams.put("queryType", 2);
            mPresenter.registerStatusStatisticList(httpParams);
        } else {
            dialogAbsenteeism.show();
        }
    }

    //请假
    @OnClick(R2.id.lin_leave)
    void onLeave() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Index 1 must match the branch in showResult that fills dialogLeave.
        dialogIndex = 1;
        if (dialogLeave == null) {
            dialogLeave = new ClockStatisticsDialog(this, 1);
        }
        if (ObjectUtils.isEmpty(dialogLeave.getList())) {
            HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_STATISTIC_LIST);
            httpParams.put("orgId", orgId);
            httpParams.put("searchDate", month);
            httpParams.put("queryType", 3);
            mPresenter.registerStatusStatisticList(httpParams);
        } else {
            dialogLeave.show();
        }
    }

    //休息
    @OnClick(R2.id.lin_rest)
    void onRest() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        dialogIndex = 2;
        if (dialogRest == null) {
            dialogRest = new ClockStatisticsDialog(this, 2);
        }
        if (ObjectUtils.isEmpty(dialogRest.getList())) {
            HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_STATISTIC_LIST);
            httpParams.put("orgId", orgId);
            httpParams.put("searchDate", month);
            httpParams.put("queryType", 4);
            mPresenter.registerStatusStatisticList(httpParams);
        } else {
            dialogRest.show();
        }
    }

    //加班
    @OnClick(R2.id.lin_overtime)
    void onOvertime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        dialogIndex = 3;
        if (dialogOvertime == null) {
            dialogOvertime = new ClockStatisticsDialog(this, 3);
        }
        if (ObjectUtils.isEmpty(dialogOvertime.getList())) {
            HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_STATUS_STATISTIC_LIST);
            httpParams.put("orgId", orgId);
            httpParams.put("searchDate", month);
            httpParams.put("queryType", 9);
            mPresenter.registerStatusStatisticList(httpParams);
        } else {
            dialogOvertime.show();
        }
    }

    //统计分析
    @OnClick(R2.id.lin_analyze)
    void onAnalyze() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only orgId is passed to the analysis screen, not the selected month.
        bundle.putString("orgId", orgId);
        readyGo(ClockStatisticAnalyzeActivity.class, bundle);
    }

    /**
     * Untagged results are ignored; this screen acts only on the tagged overload below.
     */
    @Override
    public void showResult(Object data) {

    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void showResult(Object o, String tag) {
        // Dispatches on the tag: the organization list, the summary, the month list and a category
        // status list each update their own views.
        if ("projectOrgList".equals(tag)) {
            List<ProjectOrgListBean> list = (List<ProjectOrgListBean>) o;
            // A null list becomes empty so the entry below can still be added. For example, with
            // three organizations returned, the dialog shows four entries, with the added one at
            // position 0.
            if (list == null) list = new ArrayList<>();
            // This entry has an empty id, so choosing it removes the organization filter from the
            // summary and month-list requests.
            ProjectOrgListBean bean = new ProjectOrgListBean();
            bean.setId("");
            bean.setOrgCode("");
            bean.setOrgName("全部");
            list.add(0, bean);
            dialogOrg.setData(list);
            // Position 0 is preselected and copied into the label and orgId, then the month list
            // loads with that filter; the summary is not reloaded here.
            dialogOrg.setSelectPosition(0);
            tvOrg.setText(list.get(0).getOrgName());
            orgId = list.get(0).getId();
            getRegisterMonthList();
            if (isAutoShowOrg) {
                isAutoShowOrg = false;
                dialogOrg.show();
            }
        } else if ("codeRegisterStatisticSummary".equals(tag)) {
            List<RegisterStatisticSummaryBean> list = (List<RegisterStatisticSummaryBean>) o;
            // A null or empty summary updates nothing. A one-element list also leaves every view
            // unchanged, because only the element at index 1 is read.
            if (ObjectUtils.isEmpty(list)) return;
            if (list.size() >= 2) {
                // An empty count is shown as 0 instead of a blank label.
                tvPeo0.setText(StringUtils.isEmpty(list.get(1).getOrgEmpCount()) ? "0" : list.get(1).getOrgEmpCount());
                tvPeo1.setText(StringUtils.isEmpty(list.get(1).getNoRegisterEmpCount()) ? "0" : list.get(1).getNoRegisterEmpCount());
                tvPeo2.setText(StringUtils.isEmpty(list.get(1).getFullRegCount()) ? "0" : list.get(1).getFullRegCount());
                tvPeo3.setText(StringUtils.isEmpty(list.get(1).getNoRegisterCount()) ? "0" : list.get(1).getNoRegisterCount());

                tvAbsenteeism.setText(StringUtils.isEmpty(list.get(1).getAbsentCount()) ? "0" : list.get(1).getAbsentCount());
                tvLeave.setText(StringUtils.isEmpty(list.get(1).getLeaveCount()) ? "0" : list.get(1).getLeaveCount());
                tvRest.setText(StringUtils.isEmpty(list.get(1).getRestCount()) ? "0" : list.get(1).getRestCount());
                tvOvertime.setText(StringUtils.isEmpty(list.get(1).getOvertimeCount()) ? "0" : list.get(1).getOvertimeCount());
            }
        } else if ("codeRegisterMonthList".equals(tag)) {
            List list = (List) o;
            // The raw list goes straight to the adapter and replaces the previous rows.
            adapter.setNewData(list);
        } else if ("codeRegisterStatusStatisticList".equals(tag)) {
            List<RegisterStatusStatisticListBean> list = (List<RegisterStatusStatisticListBean>) o;
            // An empty result shows a toast and opens no dialog; the dialog's list stays empty, so
            // the next tap asks again.
            if (ObjectUtils.isEmpty(list)) {
                ToastUtils.show("未查询到数据");
                return;
            }
            // The target is the dialog whose index the last category tap stored; that tap created
            // it, so it is not null here.
            if (dialogIndex == 0) {
                dialogAbsenteeism.setList(list);
                dialogAbsenteeism.show();
            } else if (dialogIndex == 1) {
                dialogLeave.setList(list);
                dialogLeave.show();
            } else if (dialogIndex == 2) {
                dialogRest.setList(list);
                dialogRest.show();
            } else if (dialogIndex == 3) {
                dialogOvertime.setList(list);
                dialogOvertime.show();
            }
        }
    }

    /**
     * Errors are not shown on this screen; since a category dialog opens only from showResult, a
     * failed request leaves it closed.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(String msg, String tag) {

    }

}
