/*
 * Binds one attendance period per row: its date and title joined by a space as the heading, and
 * whether an on-duty and an off-duty punch exist among its records.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;

/**
 * 打卡记录：每个考勤期间一行，上班/下班是否已打卡（workFlag "0" 为上班记录）
 */
public class PunchRecordAdapter extends MyBaseQuickAdapter<EmpAttendancePeriodBean.ListBean, MyBaseViewHolder> {

    public PunchRecordAdapter() {
        super(R.layout.home_item_punch_record);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmpAttendancePeriodBean.ListBean item) {
        // Both flags start false, so a null or empty attendance list shows both as not punched.
        boolean on = false;
        boolean off = false;
        if (item.getAttendanceList() != null) {
            for (EmpAttendancePeriodBean.ListBean.AttendanceListBean record : item.getAttendanceList()) {
                // Only workFlag "0" counts as on-duty; any other value, null included, sets
                // off-duty. Example: records "0" and "1" give both punched, while two "0" records
                // give on-duty only.
                if ("0".equals(record.getWorkFlag())) {
                    on = true;
                } else {
                    off = true;
                }
            }
        }
        helper.setText(R.id.tv_title, StrUtil.getDefaultValue(item.getAttendanceDate()) + " " + StrUtil.getDefaultValue(item.getAttendanceTitle()));
        helper.setText(R.id.tv_on, on ? "上班已打卡" : "上班未打卡");
        helper.setText(R.id.tv_off, off ? "下班已打卡" : "下班未打卡");
    }
}
