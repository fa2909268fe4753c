package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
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
        helper.setText(R.id.tv_name, item.getOrgName());
        helper.setText(R.id.tv_count, "出勤" + orEmpty(item.getOnDutyTotal()) + " 缺勤" + orEmpty(item.getAbsenceTotal())
                + " 请假" + orEmpty(item.getLeaveTotal()) + " 休息" + orEmpty(item.getRestTotal()));
        helper.setText(R.id.tv_time, orEmpty(item.getSubmitterName()) + " " + orEmpty(item.getCreateTime()));
    }

    private static String orEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
