/*
 * Each row shows only the event's id, through StrUtil.getDefaultValue, in textView. Opening an
 * event is left to the item click listener, which receives the data position.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.EventStatisticListItemBean;

/**
 * 事件统计弹窗的事件列表（点一行打开该事件）
 */
public class EventStatisticsDialogAdapter extends MyBaseQuickAdapter<EventStatisticListItemBean, MyBaseViewHolder> {

    public EventStatisticsDialogAdapter() {
        super(R.layout.common_item_event_statistics_dialog);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EventStatisticListItemBean item) {
        helper.setText(R.id.textView, StrUtil.getDefaultValue(item.getEventId()));
    }
}
