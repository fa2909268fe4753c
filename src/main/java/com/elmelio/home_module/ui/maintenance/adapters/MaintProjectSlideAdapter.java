/*
 * Shows one project type name per row in adapter_maint_side_project, showing an empty or null name
 * as an empty string.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.UnityMaintProjectBean;

public class MaintProjectSlideAdapter extends MyBaseQuickAdapter<UnityMaintProjectBean, MyBaseViewHolder> {
    private Context context;

    public MaintProjectSlideAdapter(Context context) {
        super(R.layout.adapter_maint_side_project);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintProjectBean item) {
        helper.setText(R.id.tv_group_name, StringUtils.isEmpty(item.getTypeName()) ? "" : item.getTypeName());
    }

}
