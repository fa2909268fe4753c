package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OvertimeStatDetailBean;

/**
 * The overtime applications of the day picked on the overtime calendar: type, hours and state;
 * a tap opens the application.
 */
public class OvertimeOneDayRecordAdapter extends MyBaseQuickAdapter<OvertimeStatDetailBean, MyBaseViewHolder> {

    public OvertimeOneDayRecordAdapter() {
        super(R.layout.home_item_overtime_one_day_record);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimeStatDetailBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getOvertimeTypeName()));
        helper.setText(R.id.tv_count, StrUtil.getDefaultValue(item.getOvertimeHours(), "0") + "小时");
        helper.setText(R.id.tv_state, StrUtil.getDefaultValue(item.getStatusName()));
    }
}
