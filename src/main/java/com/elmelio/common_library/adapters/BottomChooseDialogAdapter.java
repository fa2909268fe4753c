/*
 * Each row shows one String of the data list, unchanged, in tv_name. The item click listener
 * receives that String's position in the list.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;

/**
 * The rows of CommonBottomChooseDialog: one text per menu entry.
 */
public class BottomChooseDialogAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    public BottomChooseDialogAdapter() {
        super(R.layout.common_adapter_bottom_choose);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
