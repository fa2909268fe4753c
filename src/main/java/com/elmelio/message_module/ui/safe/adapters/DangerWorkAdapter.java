/*
 * Binds danger-work rows with the work name, place and work time, each passed through
 * StrUtil.getDefaultValue, plus a more icon whose taps go to whoever listens for the adapter's
 * child clicks.
 */
package com.elmelio.message_module.ui.safe.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.safe.FindDangerworkListBean;

/**
 * 危险作业：作业名称、地点、时间，更多按钮（删除）
 */
public class DangerWorkAdapter extends MyBaseQuickAdapter<FindDangerworkListBean, MyBaseViewHolder> {

    public DangerWorkAdapter() {
        // The row layout must contain the three text ids and moreImageView used in convert.
        super(R.layout.message_item_danger_work);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FindDangerworkListBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getWorkName()));
        helper.setText(R.id.placeTextView, StrUtil.getDefaultValue(item.getPlaceName()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getWorkTime()));
        // The adapter does not act on the tap itself; the listener the host sets decides what
        // happens.
        helper.addOnClickListener(R.id.moreImageView);
    }
}
