/*
 * Shows the current month's roll-call summary counts and the unregistered list for the whole
 * project. doBusiness fixes the month and creates the list adapter. isStart then sends two
 * requests with that month: the summary and the month list with isRegister 0. showResult routes
 * each reply by tag: the summary fills eight count views and the list fills the adapter. Nothing
 * else changes the month, so the screen always shows the month current when doBusiness ran.
 */
package com.elmelio.home_module.ui.attendance.fragment.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.UnClockAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.RegisterStatisticSummaryBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 点到统计：this month's roll-call summary of the whole project (people, unregistered people, full
 * and missing registrations; absence, leave, rest and overtime counts) and its unregistered list,
 * as the roll-call statistics screen shows them for "全部".
 */
public class ClockStatisticsFragment extends BaseFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    /**
     * This is a year-month string in the form yyyy-MM, set once in doBusiness; isStart reads it
     * and would send null if run earlier.
     */
    private String month;
    private UnClockAdapter adapter;

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_clock_statistics;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {
        // The month is formatted with the device clock and default locale and is not updated if
        // the screen stays open across a month change.
        month = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UnClockAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {
        // The two requests are independent, and their replies may arrive in any order because each
        // is matched by its own tag.
        HttpParams summary = new HttpParams(ApiUrls.REGISTER_STATISTIC_SUMMARY);
        summary.put("searchDate", month);
        mPresenter.registerStatisticSummary(summary);
        HttpParams monthList = new HttpParams(ApiUrls.REGISTER_MONTH_LIST);
        monthList.put("searchDate", month);
        // isRegister 0 asks for the list that UnClockAdapter shows.
        monthList.put("isRegister", 0);
        mPresenter.getRegisterMonthList(monthList);
    }

    /**
     * Writes a count into the TextView with the given id. A null or empty value shows "0", so a
     * field missing from the reply still shows a number.
     */
    private void setCount(int id, String value) {
        ((TextView) findViewById(id)).setText(StringUtils.isEmpty(value) ? "0" : value);
    }

    @Override
    public void showResult(Object o, String tag) {
        // Returns without touching the counts when the summary has fewer than two entries, so
        // earlier values stay on screen.
        if ("codeRegisterStatisticSummary".equals(tag)) {
            List<RegisterStatisticSummaryBean> list = (List<RegisterStatisticSummaryBean>) o;
            // As on the roll-call statistics screen, the second summary entry is the one shown.
            if (ObjectUtils.isEmpty(list) || list.size() < 2) return;
            RegisterStatisticSummaryBean bean = list.get(1);
            setCount(R.id.tv_peo0, bean.getOrgEmpCount());
            setCount(R.id.tv_peo1, bean.getNoRegisterEmpCount());
            setCount(R.id.tv_peo2, bean.getFullRegCount());
            setCount(R.id.tv_peo3, bean.getNoRegisterCount());
            setCount(R.id.tv_absenteeism, bean.getAbsentCount());
            setCount(R.id.tv_leave, bean.getLeaveCount());
            setCount(R.id.tv_rest, bean.getRestCount());
            setCount(R.id.tv_overtime, bean.getOvertimeCount());
        } else if ("codeRegisterMonthList".equals(tag)) {
            // A raw cast; the rows are assumed to be ClockRegisterMonthListBean, which
            // UnClockAdapter binds.
            adapter.setNewData((List) o);
        }
    }
}
