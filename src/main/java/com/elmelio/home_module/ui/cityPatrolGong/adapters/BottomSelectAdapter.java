/*
 * Binds each QualityAreasInfoBean into a bottom-dialog row showing its key area name, passed
 * through StrUtil's default, and its distance.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;

public class BottomSelectAdapter extends MyBaseQuickAdapter<QualityAreasInfoBean, MyBaseViewHolder> {
    public BottomSelectAdapter() {
        super(R.layout.home_item_dialog_bottom_select);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityAreasInfoBean item) {
        helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(item.getKeyAreasName()));
        // Appends 米 to the distance, so 35 shows as "35米".
        helper.setText(R.id.tv_distance,item.getDistance()+"米");
    }
}
