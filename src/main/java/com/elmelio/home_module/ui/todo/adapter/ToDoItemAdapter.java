/*
 * Fills each row's name and value text views from a ProcessPropBean, passing both through
 * StrUtil.getDefaultValue. Its taps are wired by the adapter that creates it.
 */
package com.elmelio.home_module.ui.todo.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.ProcessCenterListBean;

/**
 * 待办卡片中的属性行：名称与值
 */
public class ToDoItemAdapter extends MyBaseQuickAdapter<ProcessCenterListBean.ProcessPropBean, MyBaseViewHolder> {

    public ToDoItemAdapter() {
        // The row layout must provide nameTextView and valueTextView, the two ids that convert
        // writes to.
        super(R.layout.home_item_to_do_prop);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ProcessCenterListBean.ProcessPropBean item) {
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getPropName()));
        helper.setText(R.id.valueTextView, StrUtil.getDefaultValue(item.getPropValue()));
    }
}
