/*
 * Binds each depot to a list tile showing its facility name through StrUtil.getDefaultValue. It
 * keeps no state beyond the context.
 */
package com.elmelio.home_module.ui.depot.adapters;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DepotListBean;

/**
 * The depots with cameras, one tile each with the depot's name.
 */
public class DepotAdapter extends MyBaseQuickAdapter<DepotListBean, MyBaseViewHolder> {

    public DepotAdapter(Context context) {
        // The base constructor receives only the layout, so the context is stored in the inherited
        // mContext.
        super(R.layout.item_depot_list);
        mContext = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DepotListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getFacilityName()));
    }
}
