/*
 * Binds each asset inventory record to one list row. Missing text is replaced through StrUtil, and
 * the check label and the action frame are derived from string flags. Taps on the frame are not
 * handled here: they are registered as child clicks, and the host reacts to them.
 */
package com.elmelio.message_module.ui.assetInventory.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.assetinventory.AssetInventoryBean;

/**
 * 盘点资产：编号、名称、类型、账面数量、是否已盘点；需关联车辆的资产显示"关联"，
 * 已关联的显示"取消关联"（doFrameLayout）
 */
public class AssetInventoryAdapter extends MyBaseQuickAdapter<AssetInventoryBean, MyBaseViewHolder> {

    public AssetInventoryAdapter() {
        super(R.layout.message_item_asset_inventory);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AssetInventoryBean item) {
        helper.setText(R.id.numberTextView, StrUtil.getDefaultValue(item.getAssetAnln1()));
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getAssetTxt50()));
        helper.setText(R.id.typeTextView, StrUtil.getDefaultValue(item.getAssetType()));
        helper.setText(R.id.mengeTextView, String.valueOf(item.getAssetMenge()));
        helper.setText(R.id.checkTextView, TextUtils.equals(item.getIsCheck(), "1") ? "已盘点" : "未盘点");
        // A flag counts as set only when it is exactly "1"; null or any other value counts as
        // false.
        boolean join = TextUtils.equals(item.getIsJoin(), "1");
        boolean joined = TextUtils.equals(item.getIsCurrentJoin(), "1");
        // Visibility takes join || joined while the label takes join alone, so join wins when both
        // are set. For example, isJoin "1" with isCurrentJoin "1" shows 关联, and isJoin "0" with
        // isCurrentJoin "1" shows 取消关联.
        helper.setGone(R.id.doFrameLayout, join || joined);
        helper.setText(R.id.doTextView, join ? "关联" : "取消关联");
        helper.addOnClickListener(R.id.doFrameLayout);
    }
}
