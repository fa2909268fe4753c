/*
 * Binds each file of a repair entry to a row showing its name, using the same row layout as
 * RepairAdapter.
 */
package com.elmelio.home_module.ui.repair.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DataBaseInfoBean;

/**
 * The files of one repair entry: one row per file, by name.
 */
public class RepairDetailAdapter extends MyBaseQuickAdapter<DataBaseInfoBean.FileListBean, MyBaseViewHolder> {

    public RepairDetailAdapter() {
        super(R.layout.adapter_repair_detail);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DataBaseInfoBean.FileListBean item) {
        // The name is shown as given, with no default applied for a missing one.
        helper.setText(R.id.tv_name, item.getFileName());
    }
}
