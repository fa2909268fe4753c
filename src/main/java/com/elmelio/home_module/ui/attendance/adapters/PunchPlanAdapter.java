/*
 * Binds EmpAttendancePeriodBean.ListBean rows to home_item_punch_plan: the period title and a
 * time-range text.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;

/**
 * 打卡页排班计划：每个考勤期间一行（名称、上下班时间）
 */
public class PunchPlanAdapter extends MyBaseQuickAdapter<EmpAttendancePeriodBean.ListBean, MyBaseViewHolder> {

    public PunchPlanAdapter() {
        super(R.layout.home_item_punch_plan);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmpAttendancePeriodBean.ListBean item) {
        helper.setText(R.id.tv_title, StrUtil.getDefaultValue(item.getAttendanceTitle()));
        // Begin and end each go through StrUtil.getDefaultValue separately, and are then joined by
        // a hyphen, e.g. "08:00-17:00".
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getBeginTime()) + "-" + StrUtil.getDefaultValue(item.getEndTime()));
    }
}
