/*
 * Binds home statistic tiles and forwards a tap on a whole tile to the HomeTopItemClick given at
 * construction, along with the tapped bean and view.
 */
package com.elmelio.home_module.ui.home.adapters;

import android.view.View;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.HomeTopBean;

/**
 * 首页统计模块：每项名称与数值，点击回调该项
 */
public class HomeTopAdapter extends MyBaseQuickAdapter<HomeTopBean, MyBaseViewHolder> {

    private final HomeTopItemClick homeTopItemClick;

    public HomeTopAdapter(HomeTopItemClick homeTopItemClick) {
        super(R.layout.home_item_home_top);
        this.homeTopItemClick = homeTopItemClick;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HomeTopBean item) {
        // The value passes "0" as its fallback, while the name uses the one-argument form.
        helper.setText(R.id.valueTextView, StrUtil.getDefaultValue(item.getValue(), "0"));
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getName()));
        // A new listener is set on every bind and replaces the one from the view's previous item,
        // so a recycled tile reports its current bean.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback may be null; taps are then ignored.
                if (homeTopItemClick != null) {
                    homeTopItemClick.onClick(item, v);
                }
            }
        });
    }

    public interface HomeTopItemClick {
        void onClick(HomeTopBean homeTopBean, View codeView);
    }
}
