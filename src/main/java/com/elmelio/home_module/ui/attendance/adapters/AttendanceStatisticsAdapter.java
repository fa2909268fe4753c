/*
 * Binds GetRegisterStatisticListBean rows to home_item_attendance_statistics, writing the group
 * name and one combined counts line.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.GetRegisterStatisticListBean;

/**
 * The roll-call statistics of the chosen company, one group a row: its counts on duty, absent, on
 * leave and resting.
 */
public class AttendanceStatisticsAdapter extends MyBaseQuickAdapter<GetRegisterStatisticListBean, MyBaseViewHolder> {

    public AttendanceStatisticsAdapter() {
        super(R.layout.home_item_attendance_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetRegisterStatisticListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getOrgName()));
        // All four counts go into a single text view, each through StrUtil.getDefaultValue with
        // "0" as its second argument. Counts of 5, 1, 0 and 2 give "出勤5 旷工1 请假0 休息2".
        helper.setText(R.id.tv_count, "出勤" + StrUtil.getDefaultValue(item.getOnDutyTotal(), "0")
                + " 旷工" + StrUtil.getDefaultValue(item.getAbsenceTotal(), "0")
                + " 请假" + StrUtil.getDefaultValue(item.getLeaveTotal(), "0")
                + " 休息" + StrUtil.getDefaultValue(item.getRestTotal(), "0"));
    }
}
