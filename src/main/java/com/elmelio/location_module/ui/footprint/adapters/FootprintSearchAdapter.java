/*
 * Shows each search result's draw name and category detail name. Only the name view is registered
 * as a child click target, so a child-click listener hears taps on tv_area alone.
 */
package com.elmelio.location_module.ui.footprint.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;

/**
 * 标注搜索结果：名称和分类，点 tv_area 选中
 */
public class FootprintSearchAdapter extends MyBaseQuickAdapter<QuerySurveyMapDrawBean, MyBaseViewHolder> {

    public FootprintSearchAdapter() {
        super(R.layout.location_item_footprint_search);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QuerySurveyMapDrawBean item) {
        helper.setText(R.id.tv_area, StrUtil.getDefaultValue(item.getDrawName()));
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getCategoryDetailName()));
        helper.addOnClickListener(R.id.tv_area);
    }
}
