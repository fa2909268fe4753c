/*
 * Lists vehicles that can be linked, each with plate, model and a check box image that follows
 * item.isCheck(). A full bind fills all three views. A partial refresh that carries the "Check"
 * payload redraws only the box, so toggling a selection does not rebind the text.
 */
package com.elmelio.message_module.ui.assetInventory.adapters;

import androidx.annotation.NonNull;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.assetinventory.GetVehBaseListBean;

import java.util.List;

/**
 * 关联车辆：车牌、车型与勾选框；"Check" 局部刷新只更新勾选框
 */
public class AssociatedCarAdapter extends MyBaseQuickAdapter<GetVehBaseListBean, MyBaseViewHolder> {

    public AssociatedCarAdapter() {
        super(R.layout.message_item_associated_car);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetVehBaseListBean item) {
        helper.setText(R.id.licenseTextView, StrUtil.getDefaultValue(item.getVehLicense()));
        helper.setText(R.id.typeTextView, StrUtil.getDefaultValue(item.getVehClassName()));
        setCheck(helper, item);
    }

    @Override
    public void onBindViewHolder(@NonNull MyBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Positions include header views, so the data index is position minus the header count.
        // For example, with one header, position 3 reads item 2. Header rows, and refreshes
        // without "Check", fall through to the normal full bind.
        if (payloads.contains("Check") && position >= getHeaderLayoutCount()) {
            setCheck(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void setCheck(MyBaseViewHolder helper, GetVehBaseListBean item) {
        helper.setBackgroundRes(R.id.checkImageView, item.isCheck() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
    }
}
