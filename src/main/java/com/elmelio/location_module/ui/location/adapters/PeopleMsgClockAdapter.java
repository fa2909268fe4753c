/*
 * Fills each clock-in row with its duty type name, duty time and position address, on the shared
 * quick-adapter base with one fixed row layout.
 */
package com.elmelio.location_module.ui.location.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.EmpClockInBean;

/**
 * One employee's clock-ins on the people details page: type, time and place of each.
 */
public class PeopleMsgClockAdapter extends MyBaseQuickAdapter<EmpClockInBean, MyBaseViewHolder> {

    public PeopleMsgClockAdapter() {
        super(R.layout.location_item_people_msg_clock);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmpClockInBean item) {
        // All three fields pass through StrUtil.getDefaultValue before setText, the same handling
        // the other row adapters use.
        helper.setText(R.id.clockStateTextView, StrUtil.getDefaultValue(item.getDutyTypeName()));
        helper.setText(R.id.clockTimeTextView, StrUtil.getDefaultValue(item.getDutyTime()));
        helper.setText(R.id.clockAddressTextView, StrUtil.getDefaultValue(item.getPositionAddress()));
    }
}
