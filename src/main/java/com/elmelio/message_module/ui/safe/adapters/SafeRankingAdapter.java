/*
 * Fills ranking rows with a project name and its accident-free day value from
 * GetAccidentProjectRankBean; both pass through StrUtil.getDefaultValue, and the rows are shown in
 * the order the list holds them.
 */
package com.elmelio.message_module.ui.safe.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.safe.GetAccidentProjectRankBean;

/**
 * 安全排名：项目及其无安全事故天数
 */
public class SafeRankingAdapter extends MyBaseQuickAdapter<GetAccidentProjectRankBean, MyBaseViewHolder> {

    public SafeRankingAdapter() {
        super(R.layout.message_item_safe_ranking);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetAccidentProjectRankBean item) {
        helper.setText(R.id.projectNameTextView, StrUtil.getDefaultValue(item.getProjectName()));
        // The day value is shown as received, with no unit added.
        helper.setText(R.id.safeDayTextView, StrUtil.getDefaultValue(item.getAccidentSafeDay()));
    }
}
