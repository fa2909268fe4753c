package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.TimeCountInfoBean;

/**
 * The people of one day's attendance figure (attended, late, missed card ...), one name a row; a tap opens that person's attendance record.
 */
public class AbsenteeismAdapter extends MyBaseQuickAdapter<TimeCountInfoBean, MyBaseViewHolder> {
    public AbsenteeismAdapter() {
        super(R.layout.home_item_absenteeism);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, TimeCountInfoBean item) {
        holder.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getRealName()));
    }
}
