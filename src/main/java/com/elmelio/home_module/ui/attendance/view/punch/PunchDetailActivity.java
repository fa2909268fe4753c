/*
 * Fixes the month to the current one when the screen is set up, shows it as the title, and asks
 * the presenter for that month's attendance list when the screen starts. The reply, matched by its
 * request code, fills a two-text row adapter and a count of rows labelled in days; replies under
 * other codes are ignored.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.EmpMonthAttendanceListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 打卡明细：the signed-in employee's attendance of the current month, one row a day.
 */
public class PunchDetailActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    private String searchMonth;
    private MyBaseQuickAdapter<EmpMonthAttendanceListBean, MyBaseViewHolder> adapter;

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_punch_statistics_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Computed once here; isStart, which runs after this setup, sends this value as
        // searchMonth, so the screen never changes month.
        searchMonth = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM"));
        ((TextView) findViewById(R.id.tv_title)).setText(searchMonth);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBaseQuickAdapter<EmpMonthAttendanceListBean, MyBaseViewHolder>(R.layout.home_item_punch_plan) {
            @Override
            protected void convert(MyBaseViewHolder helper, EmpMonthAttendanceListBean item) {
                // Both texts go through StrUtil.getDefaultValue, so a null date or description
                // does not reach setText.
                helper.setText(R.id.tv_title, StrUtil.getDefaultValue(item.getAttendanceDate()));
                helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getAttendanceDesc()));
            }
        };
        rvList.setAdapter(adapter);
    }

    @Override
    protected void isStart() {
        // Each isStart call sends a fresh request, so the list is reloaded every time the screen
        // starts.
        HttpParams params = new HttpParams(ApiUrls.EMP_MONTH_ATTENDANCE_LIST);
        params.put("searchMonth", searchMonth);
        mPresenter.getEmpMonthAttendanceList(params);
    }

    @Override
    public void showResult(Object result, String requestTag) {
        if (AttendancePresenter.codeEmpMonthAttendanceList.equals(requestTag)) {
            List<EmpMonthAttendanceListBean> list = (List<EmpMonthAttendanceListBean>) result;
            // The adapter takes the list as returned; the day count is its size, so 22 entries
            // show 22天 and a null reply shows 0天.
            adapter.setNewData(list);
            ((TextView) findViewById(R.id.tv_count)).setText((list == null ? 0 : list.size()) + "天");
        }
    }
}
