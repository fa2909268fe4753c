/*
 * Fills one row of the make-up punch detail with the employee's name and the punch time.
 */
package com.elmelio.home_module.ui.attendance.dialog.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.attendance.PointAddClockListBean;

/**
 * 补卡人员明细：姓名与补卡时间
 */
public class PointAddClockAdapter extends MyBaseQuickAdapter<PointAddClockListBean, MyBaseViewHolder> {

    public PointAddClockAdapter() {
        super(R.layout.home_item_point_add_clock);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PointAddClockListBean item) {
        // Name and time each go through StrUtil.getDefaultValue, so one missing field does not
        // blank the other.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getEmployeeName()));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getClockTime()));
    }
}
