/*
 * Fills one row of a patrol statistics table from a GetPatrolStatictisBean: the area name, the
 * number of patrol points, the photo count and the site type name. Every value passes through
 * StrUtil.getDefaultValue before it is shown, and rows alternate their background colour so the
 * table is easier to read.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.widget.LinearLayout;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolStatictisBean;

public class TOStatisticalAdapter extends MyBaseQuickAdapter<GetPatrolStatictisBean, MyBaseViewHolder> {
    public TOStatisticalAdapter() {
        super(R.layout.home_adapter_to_statistical);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetPatrolStatictisBean item) {
        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getAreasName()));
        helper.setText(R.id.patrolpointsTextView, StrUtil.getDefaultValue(item.getPatrolpoints()));
        helper.setText(R.id.photosCountTextView, StrUtil.getDefaultValue(item.getPhotosCount()));
        helper.setText(R.id.fourTextView, StrUtil.getDefaultValue(item.getSiteTypeName()));
        LinearLayout llitem = helper.getView(R.id.contentLinearLayout);
        // Even binding positions get white and odd ones the EAF3FF colour, so positions 0, 1, 2
        // read white, blue, white; the colour is set on every bind because rows are recycled.
        llitem.setBackgroundResource(helper.getBindingAdapterPosition() % 2 == 0 ? R.color.base_white : R.color.base_color_EAF3FF);

    }
}
