/*
 * Binds UnityMaintMaterialBean items into home_item_maint_side_self rows. Each row shows a check
 * mark driven by the bean's isCheck flag, plus the material's name, model, unit price, quantity
 * and work-order finish time. The icon reflects the flag only at bind time, so after isCheck
 * changes the item must be rebound before the row updates.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.UnityMaintMaterialBean;

public class MaintSelfSlideAdapter1 extends MyBaseQuickAdapter<UnityMaintMaterialBean, MyBaseViewHolder> {

    public MaintSelfSlideAdapter1() {
        super(R.layout.home_item_maint_side_self);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, UnityMaintMaterialBean data) {
        ImageView icon_check = holder.getView(R.id.icon_check);
        // Sets the background rather than the image source. It is set in both branches, so
        // recycled rows never keep the previous check state.
        if (data.isCheck()) {
            icon_check.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_checked_maint));
        } else {
            icon_check.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_uncheck_maint));
        }
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(StrUtil.getDefaultValue(data.getMaterialName()));
        TextView tv_brand = holder.getView(R.id.tv_brand);
        TextView tv_model = holder.getView(R.id.tv_model);
        tv_model.setText(String.format("型号：%s", StrUtil.getDefaultValue(data.getMaterialSpecification())));
        TextView tv_money = holder.getView(R.id.tv_money);
        // An empty price shows as ¥0.00 rather than a bare currency sign. Otherwise the stored
        // text is prefixed unchanged, so "12.5" shows as ¥12.5.
        if (StringUtils.isEmpty(data.getSinglePrice())) {
            tv_money.setText("¥0.00");
        } else {
            tv_money.setText("¥" + data.getSinglePrice());
        }
        TextView tv_quantity = holder.getView(R.id.tv_quantity);
        tv_quantity.setText(String.format("数量：%s", StrUtil.getDefaultValue(data.getMaterialQuantity())));
        holder.setText(R.id.tv_time, String.format("工单完成时间:%s", StrUtil.getDefaultValue(data.getFinishTime())));
    }
}
