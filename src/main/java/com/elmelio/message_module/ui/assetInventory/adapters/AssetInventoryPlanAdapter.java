/*
 * Fills each inventory plan row with its name and a period made of start and end. StrUtil defaults
 * each part on its own, so a missing end still leaves the start and the separator.
 */
package com.elmelio.message_module.ui.assetInventory.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryPlanBean;

/**
 * 盘点计划：计划名称与起止时间
 */
public class AssetInventoryPlanAdapter extends MyBaseQuickAdapter<AssetInventoryPlanBean, MyBaseViewHolder> {

    public AssetInventoryPlanAdapter() {
        super(R.layout.message_item_asset_inventory_plan);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AssetInventoryPlanBean item) {
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getPlanName()));
        // The separator is written whatever the values are. With start S and end E the text is "S
        // ~ E", and a missing side becomes StrUtil's default.
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getStartTime()) + " ~ " + StrUtil.getDefaultValue(item.getEndTime()));
    }
}
