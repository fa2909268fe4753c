/*
 * Binds ClockRegisterDayListBean rows to home_item_clock_detail_record as three texts: the group
 * name, a counts line, and a submitter line with the time.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.ClockRegisterDayListBean;

/**
 * A day's roll-call records of the calendar screens: the group, its counts (on duty, absent, on
 * leave, resting), who submitted it and when.
 */
public class ClockDetailRecordAdapter extends MyBaseQuickAdapter<ClockRegisterDayListBean, MyBaseViewHolder> {

    public ClockDetailRecordAdapter() {
        super(R.layout.home_item_clock_detail_record);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ClockRegisterDayListBean item) {
        // The org name is set exactly as the bean returns it, without StrUtil, unlike every other
        // field in this adapter.
        helper.setText(R.id.tv_name, item.getOrgName());
        // The counts use the one-argument getDefaultValue with no "0" argument. The second label
        // here is 缺勤, where AttendanceStatisticsAdapter writes 旷工.
        helper.setText(R.id.tv_count, "出勤" + StrUtil.getDefaultValue(item.getOnDutyTotal()) + " 缺勤" + StrUtil.getDefaultValue(item.getAbsenceTotal())
                + " 请假" + StrUtil.getDefaultValue(item.getLeaveTotal()) + " 休息" + StrUtil.getDefaultValue(item.getRestTotal()));
        // The submitter name and the creation time are joined by a single space.
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getSubmitterName()) + " " + StrUtil.getDefaultValue(item.getCreateTime()));
    }
}
