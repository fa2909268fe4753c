package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;

/**
 * An application's approval flow: one row per step, as the server words it.
 */
public class UpDateCarAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {
    public UpDateCarAdapter() {
        super(R.layout.common_item_update_flow);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        helper.setText(R.id.tv_flow_step, StrUtil.getDefaultValue(item));
    }
}
