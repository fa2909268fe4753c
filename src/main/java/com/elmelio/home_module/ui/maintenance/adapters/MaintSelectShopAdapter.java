/*
 * Shows one row per ManufactorListBean.RowsBean in adapter_select_shop, putting the shop name and
 * its creator's user name into two text views as returned, with no fallback value.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.manage.ManufactorListBean;

public class MaintSelectShopAdapter extends MyBaseQuickAdapter<ManufactorListBean.RowsBean, MyBaseViewHolder> {

    public MaintSelectShopAdapter() {
        super(R.layout.adapter_select_shop);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, ManufactorListBean.RowsBean data) {
        TextView tv_shop_name = holder.getView(R.id.tv_shop_name);
        tv_shop_name.setText(data.getName());
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(data.getCreateUserName());
    }
}
