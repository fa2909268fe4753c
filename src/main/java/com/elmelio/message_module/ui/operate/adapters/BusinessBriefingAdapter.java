/*
 * Binds one title per row from GetOperatingOrgReadBean.
 */
package com.elmelio.message_module.ui.operate.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.GetOperatingOrgReadBean;

/**
 * 经营简报：一行一个组织（无组织时为项目）
 */
public class BusinessBriefingAdapter extends MyBaseQuickAdapter<GetOperatingOrgReadBean, MyBaseViewHolder> {

    public BusinessBriefingAdapter() {
        super(R.layout.message_item_business_briefing);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetOperatingOrgReadBean item) {
        // An empty or null orgName falls back to projectName; for example, orgName "" with
        // projectName "P" shows "P". The chosen value still goes through getDefaultValue.
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(TextUtils.isEmpty(item.getOrgName()) ? item.getProjectName() : item.getOrgName()));
    }
}
