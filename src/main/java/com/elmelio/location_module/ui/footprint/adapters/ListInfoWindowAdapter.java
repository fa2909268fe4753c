/*
 * Fills each row of the info-window list with a name taken from its item: a drawn record's draw
 * name or a footprint's mark name. Items are typed as Object so one list can mix both kinds, such
 * as the marker objects FootPrintUtils.getListForOtherList gathers.
 */
package com.elmelio.location_module.ui.footprint.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;

/**
 * 同一位置的标注点和足迹列表（信息窗内），每行显示名称
 */
public class ListInfoWindowAdapter extends MyBaseQuickAdapter<Object, MyBaseViewHolder> {

    public ListInfoWindowAdapter() {
        super(R.layout.location_item_info_window_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, Object item) {
        // Any other item type keeps this empty string, and it still goes through getDefaultValue
        // before being set.
        String name = "";
        if (item instanceof QuerySurveyMapDrawBean) {
            name = ((QuerySurveyMapDrawBean) item).getDrawName();
        } else if (item instanceof QuerySurveyMapMarkByDrawBean) {
            name = ((QuerySurveyMapMarkByDrawBean) item).getMarkName();
        }
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(name));
    }
}
