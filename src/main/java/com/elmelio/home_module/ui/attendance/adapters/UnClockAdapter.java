/*
 * Shows each unregistered entry as the group's name and the work date.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.ClockRegisterMonthListBean;

/**
 * The month's days a group has no roll call for (the statistics screen's unregistered list).
 */
public class UnClockAdapter extends MyBaseQuickAdapter<ClockRegisterMonthListBean, MyBaseViewHolder> {

    public UnClockAdapter() {
        super(R.layout.home_item_un_clock);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ClockRegisterMonthListBean item) {
        // Both fields use StrUtil.getDefaultValue, so a missing org name or date still fills its
        // row.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getOrgName()));
        helper.setText(R.id.tv_date, StrUtil.getDefaultValue(item.getWorkDate()));
    }
}
