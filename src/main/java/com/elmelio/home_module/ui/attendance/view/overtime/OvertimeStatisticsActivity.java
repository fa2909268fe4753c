/*
 * Shows one month's overtime totals for one organisation, or for all of them when orgId is empty,
 * with a list below broken down either by person or by organisation. Every change of month,
 * organisation or tab ends in getData, which always requests the totals and then one of the two
 * lists; showResult tells the replies apart by request code and fills either the totals or the
 * shared adapter. Tapping a person opens their overtime calendar, while tapping an organisation
 * makes it the filter and switches to the person tab. The organisation picker's list is fetched on
 * first use and then kept.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.OvertimeStatisticsAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.OvertimeStatListBean;
import com.elmelio.network_library.model.OvertimeStatSummaryBean;
import com.elmelio.network_library.model.OvertimeStatisticSummaryBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 加班统计：一个月（searchDate yyyy-MM）、一个组织（全部或 orgBean 带来的组织）的加班总时长和次数，
 * 按人员（showChildPosition 0，点人员看其加班日历）或按组织（1，点组织看该组织的人员）列出。
 */
@Route(path = "/home/overtimeStatisticsActivity")
public class OvertimeStatisticsActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R.id.custom_month)
    CustomMonthsView customMonth;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_hours)
    TextView tvHours;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_org_tab)
    TextView tvOrgTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * 0 selects the per-person list and 1 the per-organisation list; getData treats any value
     * other than 1 as the person tab. The injector keeps this default when the extra is absent.
     */
    @Autowired(name = "showChildPosition")
    public int showChildPosition = 0;

    private OvertimeStatisticsAdapter adapter;
    private MySelectDialog<ProjectOrgListBean> dialogOrg;
    /**
     * Set when the picker is opened before its list has loaded, so the reply opens the dialog
     * once; cleared when it does.
     */
    private boolean autoShowOrg;
    /**
     * The month in yyyy-MM form, sent as searchDate with every request.
     */
    private String month;
    /**
     * Empty means getData sends no orgId parameter, which is the scope shown as 全部.
     */
    private String orgId = "";
    private String orgName = "全部";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_statistics;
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
        // An optional orgBean extra narrows the first query to that organisation and names it in
        // the label.
        ProjectOrgListBean orgBean = (ProjectOrgListBean) getIntent().getSerializableExtra("orgBean");
        if (orgBean != null) {
            orgId = StrUtil.getDefaultValue(orgBean.getId());
            orgName = StrUtil.getDefaultValue(orgBean.getOrgName());
        }
        tvOrg.setText(orgName);
        // Starts at the current month; the month view replaces it when the user picks another.
        month = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        customMonth.setActivity(this);
        // Quick repeat taps are dropped; otherwise the chosen date becomes the month and both the
        // totals and the list are reloaded.
        customMonth.setOnMonthClickListener(date -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            month = date;
            getData();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OvertimeStatisticsAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((ad, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The adapter holds either row type, so the item's class tells which tab produced the
            // row.
            Object item = adapter.getItem(position);
            if (item instanceof OvertimeStatListBean) {
                Bundle bundle = new Bundle();
                bundle.putString("employeeId", ((OvertimeStatListBean) item).getEmployeeId());
                readyGo(OvertimeCalendarDetailActivity.class, bundle);
            } else if (item instanceof OvertimeStatisticSummaryBean) {
                OvertimeStatisticSummaryBean bean = (OvertimeStatisticSummaryBean) item;
                // Drilling into an organisation makes it the filter and switches to the person
                // tab, so the reload lists that organisation's people.
                orgId = StrUtil.getDefaultValue(bean.getOrgId());
                orgName = StrUtil.getDefaultValue(bean.getOrgName());
                tvOrg.setText(orgName);
                showChildPosition = 0;
                getData();
            }
        });
        dialogOrg = new MySelectDialog<>(this);
        dialogOrg.setSearchShow(false);
        dialogOrg.setMultipleChoice(false);
        dialogOrg.setOnItemClickListener((ad, list, position) -> {
            // The 全部 entry added in showResult has an empty id, so choosing it drops the orgId
            // filter.
            orgId = StrUtil.getDefaultValue(list.get(position).getId());
            orgName = list.get(position).getOrgName();
            tvOrg.setText(orgName);
            getData();
        });
    }

    @Override
    protected void isStart() {
        getData();
    }

    private void getData() {
        // The tab highlights follow showChildPosition, so any value other than 1 lights the person
        // tab.
        tvPeople.setSelected(showChildPosition != 1);
        tvOrgTab.setSelected(showChildPosition == 1);
        // The totals are requested on every reload, alongside the list for the current tab; both
        // carry the same orgId and searchDate.
        HttpParams summary = new HttpParams(ApiUrls.OVERTIME_STAT_SUMMARY);
        if (!StringUtils.isEmpty(orgId)) summary.put("orgId", orgId);
        summary.put("searchDate", month);
        mPresenter.overtimeStatSummary(summary);
        if (showChildPosition == 1) {
            HttpParams params = new HttpParams(ApiUrls.OVERTIME_STATISTIC_SUMMARY);
            if (!StringUtils.isEmpty(orgId)) params.put("orgId", orgId);
            params.put("searchDate", month);
            mPresenter.overtimeStatisticSummary(params);
        } else {
            HttpParams params = new HttpParams(ApiUrls.OVERTIME_STAT_LIST);
            if (!StringUtils.isEmpty(orgId)) params.put("orgId", orgId);
            params.put("searchDate", month);
            mPresenter.overtimeStatList(params);
        }
    }

    @OnClick(R.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Empty dialog data means the organisation list has not been loaded yet; it is requested
        // with queryType 0 under the code projectOrgList, and autoShowOrg makes the reply open the
        // picker.
        if (ObjectUtils.isEmpty(dialogOrg.getData())) {
            autoShowOrg = true;
            HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
            params.put("queryType", "0");
            mPresenter.getProjectOrgList(params, "projectOrgList");
        } else {
            dialogOrg.show();
        }
    }

    @OnClick(R.id.tv_people)
    void onPeople() {
        showChildPosition = 0;
        getData();
    }

    @OnClick(R.id.tv_org_tab)
    void onOrgTab() {
        showChildPosition = 1;
        getData();
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String code) {
        if ("projectOrgList".equals(code)) {
            // A null reply becomes an empty list, so the picker still offers the 全部 entry, which
            // is always inserted first with an empty id.
            List<ProjectOrgListBean> list = data == null ? new ArrayList<>() : (List<ProjectOrgListBean>) data;
            ProjectOrgListBean all = new ProjectOrgListBean();
            all.setId("");
            all.setOrgName("全部");
            list.add(0, all);
            dialogOrg.setData(list);
            if (autoShowOrg) {
                autoShowOrg = false;
                dialogOrg.show();
            }
        } else if (AttendancePresenter.codeOvertimeStatSummary.equals(code)) {
            // A null reply is replaced by an empty bean, so a missing reply or a missing total
            // shows 0.
            OvertimeStatSummaryBean bean = data == null ? new OvertimeStatSummaryBean() : (OvertimeStatSummaryBean) data;
            tvHours.setText(StrUtil.getDefaultValue(bean.getTotalHours(), "0"));
            tvCount.setText(StrUtil.getDefaultValue(bean.getTotalCount(), "0"));
        } else if (AttendancePresenter.codeOvertimeStatList.equals(code)
                || AttendancePresenter.codeOvertimeStatisticSummary.equals(code)) {
            // Both list replies feed the same adapter; the data is copied into a list of Object so
            // person rows and organisation rows can share it, and a null reply clears the list.
            adapter.setNewData(data == null ? new ArrayList<>() : new ArrayList<Object>((List<?>) data));
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showError(String msg, String code) {

    }
}
