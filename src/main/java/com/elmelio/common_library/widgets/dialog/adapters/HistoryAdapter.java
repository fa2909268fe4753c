/*
 * Shows each bound vehicle in the history list as one line of its licence, passed through
 * StrUtil.getDefaultValue.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;

public class HistoryAdapter extends MyBaseQuickAdapter<GetUserBindVehBean, MyBaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.common_item_dialog_select_car_history);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetUserBindVehBean item) {
        helper.setText(R.id.textView, StrUtil.getDefaultValue(item.getLicense()));
    }
}
