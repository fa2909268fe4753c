package com.elmelio.home_module.ui.cityPatrol.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;

/**
 * City patrol event rows: type, address, reporter and time. The more button is a child click the
 * list screen answers with its delete sheet.
 */
public class EventManagerAdapter extends MyBaseQuickAdapter<CityEventListBean, MyBaseViewHolder> {
    public EventManagerAdapter() {
        super(R.layout.home_item_city_event_manager);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CityEventListBean item) {
        helper.setText(R.id.tv_event_type, StrUtil.getDefaultValue(item.getEventTypeName()));
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getPositionAddress()));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getCreateUserName()) + " " + StrUtil.getDefaultValue(item.getCreateTime()));
        helper.addOnClickListener(R.id.img_more);
    }
}
