/*
 * Binds one QualityAreaListBean to the item_patrol_area layout. Each field goes through
 * StrUtil.getDefaultValue into the name, area set and place-type text views.
 */
package com.elmelio.home_module.ui.patrolarea.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.QualityAreaListBean;

/**
 * One patrol area a row: its name, its area set and its place type.
 */
public class PatrolAreaAdapter extends MyBaseQuickAdapter<QualityAreaListBean, MyBaseViewHolder> {

    public PatrolAreaAdapter() {
        super(R.layout.item_patrol_area);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityAreaListBean item) {
        // tv_areas shows the local name of the area set, not the area's own name.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getAreasName()));
        helper.setText(R.id.tv_areas, StrUtil.getDefaultValue(item.getLocalName()));
        helper.setText(R.id.tv_place_type, StrUtil.getDefaultValue(item.getEvaluateTypeName()));
    }
}
