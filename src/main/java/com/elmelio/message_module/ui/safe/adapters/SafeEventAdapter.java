/*
 * Fills safe-event rows with the event name, creation time and handling-state name from
 * SafeEventListBean, each passed through StrUtil.getDefaultValue; the adapter registers no taps.
 */
package com.elmelio.message_module.ui.safe.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.safe.SafeEventListBean;

/**
 * 安全事件：事件名称、上报时间、处理状态
 */
public class SafeEventAdapter extends MyBaseQuickAdapter<SafeEventListBean, MyBaseViewHolder> {

    public SafeEventAdapter() {
        super(R.layout.message_item_safe_event);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SafeEventListBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getEventName()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateTime()));
        // Shows getDealFlagName as received; this adapter maps no codes to labels itself.
        helper.setText(R.id.statusTextView, StrUtil.getDefaultValue(item.getDealFlagName()));
    }
}
