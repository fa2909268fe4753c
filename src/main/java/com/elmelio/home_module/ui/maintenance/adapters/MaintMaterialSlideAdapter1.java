/*
 * Binds selectable material rows into adapter_maint_side_material1. Each row gets a check icon
 * that follows the item's isCheck flag, a source tag, and the name, brand, model, unit price and
 * quantity. The Context given at construction supplies the drawables for the icon and tag
 * backgrounds. The brand, model and quantity labels keep their prefix and are left blank after it
 * when the value is empty.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.UnityMaintMaterialBean;

public class MaintMaterialSlideAdapter1 extends MyBaseQuickAdapter<UnityMaintMaterialBean, MyBaseViewHolder> {
    private Context context;

    public MaintMaterialSlideAdapter1(Context context) {
        super(R.layout.adapter_maint_side_material1);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintMaterialBean item) {

        ImageView iconCheck = helper.getView(R.id.icon_check);
        // The background is set in both branches, so a recycled row never keeps the previous row's
        // check state.
        if (item.isCheck()) {
            //选中了
            iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_checked_maint));
        } else {
            iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_uncheck_maint));
        }

        TextView mTvAttribute = helper.getView(R.id.tv_attribute);
        // The tag is reset first and shown only for platform type "0" or "1", each with its own
        // text and background. A null or any other value leaves it hidden and empty.
        mTvAttribute.setText("");
        mTvAttribute.setVisibility(View.GONE);
        if (item.getPlatformType() != null) {
            if (item.getPlatformType().equals("0")) {
                mTvAttribute.setText("平台");
                mTvAttribute.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_0361fd_radius_10));
                mTvAttribute.setVisibility(View.VISIBLE);
            } else if (item.getPlatformType().equals("1")) {
                mTvAttribute.setText("自建");
                mTvAttribute.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_00c1ff_radius_10));
                mTvAttribute.setVisibility(View.VISIBLE);
            }
        }
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getMaterialName()) ? "" : item.getMaterialName());
        helper.setText(R.id.tv_brand, "品牌：" + (StringUtils.isEmpty(item.getMaterialBrand()) ? "" : item.getMaterialBrand()));
        helper.setText(R.id.tv_model, "型号：" + (StringUtils.isEmpty(item.getMaterialSpecification()) ? "" : item.getMaterialSpecification()));

        TextView tv_money = helper.getView(R.id.tv_money);
        // An empty or null price shows "¥0.00". Any other price string is shown after the currency
        // sign without reformatting, so "12.5" shows as "¥12.5".
        if (StringUtils.isEmpty(item.getSinglePrice())) {
            tv_money.setText("¥0.00");
        } else {
            tv_money.setText("¥" + item.getSinglePrice());
        }
        helper.setText(R.id.tv_quantity, "数量：" + (StringUtils.isEmpty(item.getMaterialQuantity()) ? "" : item.getMaterialQuantity()));
    }
}
