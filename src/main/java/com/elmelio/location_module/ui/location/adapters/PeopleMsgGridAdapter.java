/*
 * Shows one grid per row, taking only the grid name from each item into a fixed row layout.
 */
package com.elmelio.location_module.ui.location.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.GridStaticBean;

/**
 * The grids one employee works in, on the people details page.
 */
public class PeopleMsgGridAdapter extends MyBaseQuickAdapter<GridStaticBean, MyBaseViewHolder> {

    public PeopleMsgGridAdapter() {
        super(R.layout.location_item_people_msg_grid);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GridStaticBean item) {
        // The name goes through StrUtil.getDefaultValue before it is set, as in the other row
        // adapters.
        helper.setText(R.id.gridNameTextView, StrUtil.getDefaultValue(item.getGridName()));
    }
}
