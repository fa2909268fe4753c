/*
 * Fills accident-record rows with name, time and address from GetAccidentRecordListBean, each
 * passed through StrUtil.getDefaultValue; the adapter registers no tap handling of its own.
 */
package com.elmelio.message_module.ui.safe.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.safe.GetAccidentRecordListBean;

/**
 * 事故记录：事故名称、时间、地点
 */
public class SafeAdapter extends MyBaseQuickAdapter<GetAccidentRecordListBean, MyBaseViewHolder> {

    public SafeAdapter() {
        // message_item_safe must hold titleTextView, timeTextView and addressTextView, the three
        // ids set in convert.
        super(R.layout.message_item_safe);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetAccidentRecordListBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getAccidentName()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getAccidentTime()));
        helper.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getAddress()));
    }
}
