package com.elmelio.home_module.ui.attendances.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;

/**
 * The shifts of an employee's day, four a line: each shift's planned hours. A tap opens the
 * shift-hours editor (EditClockDialog) from the caller.
 */
public class AdapterPeopleClockType extends MyBaseQuickAdapter<RegisterPointListBean.WorkCalendarBean, MyBaseViewHolder> {

    public AdapterPeopleClockType() {
        super(R.layout.item_people_clock_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegisterPointListBean.WorkCalendarBean item) {
        helper.setText(R.id.tv_time, item.getSettingTime() + "h");
    }
}
