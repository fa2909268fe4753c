/*
 * Shows each footprint mark's name, address and remark and registers the navigation, conversion,
 * edit and delete buttons as child click targets. The adapter handles none of these taps itself;
 * the action happens in whatever child-click listener the screen sets, which receives the view and
 * position.
 */
package com.elmelio.location_module.ui.footprint.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;

/**
 * 一条线上的足迹：名称、地址、备注，导航/转标注/编辑/删除
 */
public class FootprintItemAdapter extends MyBaseQuickAdapter<QuerySurveyMapMarkByDrawBean, MyBaseViewHolder> {

    public FootprintItemAdapter() {
        super(R.layout.location_item_footprint);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QuerySurveyMapMarkByDrawBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getMarkName()));
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getAddress()));
        helper.setText(R.id.tv_remark, StrUtil.getDefaultValue(item.getMarkRemark()));
        helper.addOnClickListener(R.id.tv_navigation, R.id.tv_conversion, R.id.tv_edit, R.id.tv_del);
    }
}
