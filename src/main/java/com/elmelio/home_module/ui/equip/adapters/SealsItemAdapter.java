/*
 * Shows each approval step as a row of two texts, each value passed through
 * StrUtil.getDefaultValue before display.
 */
package com.elmelio.home_module.ui.equip.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.equip.DtsBean;

/**
 * The approval steps of a seal request: step name and who handled it.
 */
public class SealsItemAdapter extends MyBaseQuickAdapter<DtsBean.AduitListBean, MyBaseViewHolder> {

    /**
     * The constructor only fixes the row layout; the rows come from whatever list is set on the
     * adapter.
     */
    public SealsItemAdapter() {
        super(R.layout.adapter_seals_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DtsBean.AduitListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getWorkitemname()));
        helper.setText(R.id.tv_text, StrUtil.getDefaultValue(item.getEmpname()));
    }
}
