/*
 * Shows each String of the list in tv_name through StrUtil.getDefaultValue. It uses the same
 * layout and binding as WaterAnalyzeAdapter.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;

/**
 * 分析页的车辆类别行（类别名称）
 */
public class OilAnalyzeAdapter extends MyBaseQuickAdapter<String, MyBaseViewHolder> {

    public OilAnalyzeAdapter() {
        super(R.layout.common_adapter_analyze_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item));
    }
}
