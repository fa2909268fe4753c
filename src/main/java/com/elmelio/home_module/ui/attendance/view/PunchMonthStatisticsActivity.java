/*
 * Shows one tile of a month's punch statistics and the people behind it. The intent's type (0-8)
 * picks both the title from TITLES and, through count(), one field of the serialized month
 * summary. isStart sends the same type with searchMonth to fetch the month's employee list, and
 * showResult puts that reply into the adapter. Each row shows a name and a count of times, and
 * tapping a row routes to the punch record page with that person's orgId and userCode and the same
 * month.
 */
package com.elmelio.home_module.ui.attendance.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.clockin.GetMonthClockEmployeeListBean;
import com.elmelio.network_library.model.home.attendance.GetClockMonthStatisticsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月打卡统计详情：the tile tapped on the punch statistics page ("type" 0-8, in the page's order), its
 * count from the month summary ("Data") and the month's people of that kind; a row opens that
 * person's punch record for the month.
 */
public class PunchMonthStatisticsActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    /**
     * Indexed by type in the same order as the cases of count(), so a new kind needs an entry here
     * and a case there at the same index.
     */
    private static final String[] TITLES = {"缺卡", "补卡", "旷工", "请假", "休息", "加班", "作业区域异常", "打卡时长异常", "步数异常"};

    private int type;
    private String searchMonth;
    private MyBaseQuickAdapter<GetMonthClockEmployeeListBean, MyBaseViewHolder> adapter;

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
        // type defaults to 0 when the extra is absent, so a bare launch shows the first kind (缺卡).
        // A type outside 0-8 gets an empty title, and because count() returns null for it, the
        // header shows 0人.
        type = getIntent().getIntExtra("type", 0);
        searchMonth = getIntent().getStringExtra("searchMonth");
        // Data may be absent; count() then returns null and the header count falls back to "0".
        GetClockMonthStatisticsBean bean = (GetClockMonthStatisticsBean) getIntent().getSerializableExtra("Data");
        ((TextView) findViewById(R.id.tv_title)).setText(type >= 0 && type < TITLES.length ? TITLES[type] : "");
        ((TextView) findViewById(R.id.tv_count)).setText(StrUtil.getDefaultValue(count(bean), "0") + "人");
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBaseQuickAdapter<GetMonthClockEmployeeListBean, MyBaseViewHolder>(R.layout.home_item_punch_statistics) {
            @Override
            protected void convert(MyBaseViewHolder helper, GetMonthClockEmployeeListBean item) {
                helper.setText(R.id.tv_title, StrUtil.getDefaultValue(item.getRealName()));
                // A row's missing count falls back to "0" before 次 is appended.
                helper.setText(R.id.tv_value, StrUtil.getDefaultValue(item.getCount(), "0") + "次");
            }
        };
        adapter.setOnItemClickListener((ad, view, position) -> {
            // Drops a tap that NoDoubleClickUtils treats as a repeat, so one tap opens one record
            // page.
            if (NoDoubleClickUtils.isDoubleClick()) return;
            GetMonthClockEmployeeListBean item = adapter.getItem(position);
            ARouter.getInstance().build("/home/punchRecordActivity")
                    .withString("orgId", item.getOrgId())
                    .withString("userCode", item.getUserCode())
                    .withString("searchMonth", searchMonth)
                    .navigation(this);
        });
        rvList.setAdapter(adapter);
    }

    /**
     * Maps type to one field of the summary bean; for example, type 5 returns getOver(). It
     * returns null for a missing bean or an unknown type, and the caller shows that as 0.
     */
    private String count(GetClockMonthStatisticsBean bean) {
        if (bean == null) return null;
        switch (type) {
            case 0: return bean.getUnClock();
            case 1: return bean.getAddClocked();
            case 2: return bean.getAbsenteeism();
            case 3: return bean.getLeave();
            case 4: return bean.getRest();
            case 5: return bean.getOver();
            case 6: return bean.getOutGrid();
            case 7: return bean.getClockHourError();
            case 8: return bean.getStepsError();
            default: return null;
        }
    }

    @Override
    protected void isStart() {
        // The list request carries the same type and month as the header, so its rows belong to
        // the tile that was tapped.
        Map<String, Object> map = new HashMap<>();
        map.put("searchMonth", searchMonth);
        map.put("type", type);
        mPresenter.getMonthClockEmployeeList(map, "getMonthClockEmployeeList", true);
    }

    @Override
    public void showResult(Object result, String requestTag) {
        if ("getMonthClockEmployeeList".equals(requestTag)) {
            // Only the reply tagged getMonthClockEmployeeList replaces the rows; other tags are
            // ignored.
            adapter.setNewData((List<GetMonthClockEmployeeListBean>) result);
        }
    }
}
