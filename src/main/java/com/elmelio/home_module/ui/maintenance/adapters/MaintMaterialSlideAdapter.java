/*
 * Shows one material type name per row in the adapter_maint_side_material layout, showing an empty
 * or null name as an empty string.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.UnityMaintMaterialBean;

public class MaintMaterialSlideAdapter extends MyBaseQuickAdapter<UnityMaintMaterialBean, MyBaseViewHolder> {
    private Context context;

    public MaintMaterialSlideAdapter(Context context) {
        super(R.layout.adapter_maint_side_material);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintMaterialBean item) {
        helper.setText(R.id.tv_group_name, StringUtils.isEmpty(item.getMaterialTypeName()) ? "" : item.getMaterialTypeName());
    }
}
