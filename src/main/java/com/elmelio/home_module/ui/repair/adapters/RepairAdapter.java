/*
 * Binds each repair entry to a row that shows only the name of the entry's first attached file.
 */
package com.elmelio.home_module.ui.repair.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DataBaseInfoBean;

/**
 * Repair entries of one tab, each shown by the name of its first file.
 */
public class RepairAdapter extends MyBaseQuickAdapter<DataBaseInfoBean, MyBaseViewHolder> {

    public RepairAdapter() {
        super(R.layout.adapter_repair_detail);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DataBaseInfoBean item) {
        // An entry with a null or empty file list gets a blank row rather than an index error.
        // Further files show only on the screen a tap opens.
        helper.setText(R.id.tv_name, item.getFileList() == null || item.getFileList().isEmpty()
                ? "" : item.getFileList().get(0).getFileName());
    }
}
