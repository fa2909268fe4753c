/*
 * Generic dialog list adapter that writes text only for RepeatBean items, showing their maintain
 * order number through StrUtil.getDefaultValue; items of any other type are bound without setting
 * the text.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.maintain.RepeatBean;

public class CommonListAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    public CommonListAdapter() {
        super(R.layout.common_item_dialog_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        if (item instanceof RepeatBean) {
            String repairOrderId = ((RepeatBean) item).getMaintainOrderNum();
            helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(repairOrderId));
        }
    }
}
