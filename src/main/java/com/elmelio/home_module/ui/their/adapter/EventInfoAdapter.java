/*
 * Fills one event-list row with the event's name, type, address, creation time and state name.
 */
package com.elmelio.home_module.ui.their.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.QualityEventBean;

/**
 * 事件管理列表的一行：事件名称、类型、地址、上报时间和处理状态
 */
public class EventInfoAdapter extends MyBaseQuickAdapter<QualityEventBean, MyBaseViewHolder> {

    public EventInfoAdapter() {
        // Every row inflates home_item_event_info; the caller supplies the list data through the
        // base adapter.
        super(R.layout.home_item_event_info);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityEventBean item) {
        // Each value passes through StrUtil.getDefaultValue, so a missing field shows that
        // helper's default rather than a null text.
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getEventName()));
        helper.setText(R.id.typeTextView, StrUtil.getDefaultValue(item.getEventTypeName()));
        helper.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getPositionAddress()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateTime()));
        helper.setText(R.id.stateTextView, StrUtil.getDefaultValue(item.getEventStateName()));
    }
}
