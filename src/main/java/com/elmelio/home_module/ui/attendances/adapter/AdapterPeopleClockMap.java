package com.elmelio.home_module.ui.attendances.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.ClockRecordBean;

/**
 * The clock records shown on the map, in the order of their markers: each record's node.
 */
public class AdapterPeopleClockMap extends MyBaseQuickAdapter<ClockRecordBean.RecordsBean, MyBaseViewHolder> {

    public AdapterPeopleClockMap() {
        super(R.layout.item_people_clock_map);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ClockRecordBean.RecordsBean item) {
        helper.setText(R.id.tv_name, item.getClockNode());
    }
}
