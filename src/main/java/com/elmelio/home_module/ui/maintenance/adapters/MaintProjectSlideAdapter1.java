/*
 * Binds selectable project rows into adapter_maint_side_project1, using the same check icon,
 * source tag and price display as the material rows but with the project's type name and price.
 * The Context given at construction supplies the drawables for the icon and tag backgrounds.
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
import com.elmelio.network_library.model.UnityMaintProjectBean;

public class MaintProjectSlideAdapter1 extends MyBaseQuickAdapter<UnityMaintProjectBean, MyBaseViewHolder> {
    private Context context;

    public MaintProjectSlideAdapter1(Context context) {
        super(R.layout.adapter_maint_side_project1);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UnityMaintProjectBean item) {

        ImageView iconCheck = helper.getView(R.id.icon_check);
        // Both branches set the background, so a recycled row follows the current item's isCheck
        // flag.
        if (item.isCheck()) {
            //选中了
            iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_checked_maint));
        } else {
            iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_uncheck_maint));
        }
        TextView mTvAttribute =helper. getView(R.id.tv_attribute);
        // The tag is reset before the checks. Only platform type "0" or "1" shows a tag, each with
        // its own text and background; a null or any other value leaves it hidden and empty.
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

        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getTypeName()) ? "" : item.getTypeName());

        TextView tv_money = helper.getView(R.id.tv_money);
        // An empty or null price shows "¥0.00"; any other price string is shown unchanged after
        // the currency sign, so "8" shows as "¥8".
        if (StringUtils.isEmpty(item.getPrice())) {
            tv_money.setText("¥0.00");
        } else {
            tv_money.setText("¥" + item.getPrice());
        }
    }
}
