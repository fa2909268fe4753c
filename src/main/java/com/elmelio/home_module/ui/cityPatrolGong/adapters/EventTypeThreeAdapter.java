/*
 * Binds one third-level event-type row: the node name, its time limit with the limit type name,
 * and a check mark shown only while the bean is selected.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeGongBean;

public class EventTypeThreeAdapter extends MyBaseQuickAdapter<EventTypeGongBean, MyBaseViewHolder> {

    public EventTypeThreeAdapter() {
        super(R.layout.home_item_event_type_gong_three);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EventTypeGongBean item) {
        helper.setText(R.id.threeNameTextView, StrUtil.getDefaultValue(item.getNodeName()));
        // StrUtil.getDefaultValueExcpetUnit gets three values: the time limit, the limit type name
        // (defaulted through getDefaultValue), and "-".
        helper.setText(
                R.id.dayTextView,
                StrUtil.getDefaultValueExcpetUnit(item.getTimeLimit(), StrUtil.getDefaultValue(item.getLimitTypeName()), "-")
        );
        helper.setVisible(R.id.gouImageView, item.isSelect());
    }
}
