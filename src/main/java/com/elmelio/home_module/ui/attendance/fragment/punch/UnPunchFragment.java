/*
 * Lists the people who have not punched on the day chosen on PunchStatisticsActivity. doBusiness
 * creates the list and adapter, and isStart asks the presenter with the activity's date and
 * isPunched false. The reply comes back through showResult, where the "punchStatisticList" tag
 * replaces the list. Apart from the flag and the presenter method it calls, this page works like
 * the punched page.
 */
package com.elmelio.home_module.ui.attendance.fragment.punch;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.PunchStatisticListAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.punch.PunchStatisticsActivity;
import com.elmelio.network_library.model.PunchStatisticListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * Describe : 打卡统计 - 未打卡人员（isPunched false）, for the day chosen on PunchStatisticsActivity.
 */
public class UnPunchFragment extends BaseFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    /**
     * Created in doBusiness, so showResult relies on that having run.
     */
    private PunchStatisticListAdapter adapter;

    public static UnPunchFragment getInstance() {
        return new UnPunchFragment();
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    /**
     * 获取未打卡人员列表
     */
    public void getList() {
        // Only a PunchStatisticsActivity host supplies the date, so any other host or a missing
        // presenter skips the request.
        if (!(getActivity() instanceof PunchStatisticsActivity) || mPresenter == null) return;
        HttpParams params = new HttpParams(ApiUrls.PUNCH_STATISTIC_LIST);
        params.put("searchDate", ((PunchStatisticsActivity) getActivity()).getSearchDate());
        // false selects the people without a punch; the URL and date are the same as for the
        // punched list.
        params.put("isPunched", false);
        mPresenter.punchStatisticList(params);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_punch_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PunchStatisticListAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {
        // The list is refreshed from the server each time the page starts.
        getList();
    }

    @Override
    public void showResult(Object data, String tag) {
        if ("punchStatisticList".equals(tag)) {
            // The data is cast unchecked and replaces all rows; any other tag leaves the list
            // unchanged.
            adapter.setNewData((List<PunchStatisticListBean>) data);
        }
    }
}
