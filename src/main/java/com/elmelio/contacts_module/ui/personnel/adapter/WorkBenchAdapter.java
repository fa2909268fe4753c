/*
 * Binds WorkBenchModelBean items into personnel_item_workbench_model cells, setting the icon from
 * the bean's resource id and the name exactly as given, with no default text.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.WorkBenchModelBean;

/**
 * Workbench action grid: each permitted action as its icon over its name.
 */
public class WorkBenchAdapter extends MyBaseQuickAdapter<WorkBenchModelBean, MyBaseViewHolder> {

    public WorkBenchAdapter() {
        super(R.layout.personnel_item_workbench_model);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WorkBenchModelBean item) {
        // getIcon has to return a drawable resource id, since it goes straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_icon, item.getIcon());
        helper.setText(R.id.tv_name, item.getName());
    }
}
