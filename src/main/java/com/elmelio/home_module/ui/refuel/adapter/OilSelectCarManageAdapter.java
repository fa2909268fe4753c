/*
 * Binds each vehicle record to a row. The number and plate are combined by StrUtil.montageStr,
 * followed by class, model and vehicle group name.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.manage.CarInfoBean;

/**
 * Vehicles to refuel for: number and plate, type, model and team.
 */
public class OilSelectCarManageAdapter extends MyBaseQuickAdapter<CarInfoBean, MyBaseViewHolder> {

    public OilSelectCarManageAdapter() {
        super(R.layout.adapter_oil_select_car);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CarInfoBean item) {
        // Only text is bound here; any tap handling is set by whoever owns the adapter.
        helper.setText(R.id.tv_plate, StrUtil.montageStr(item.getProjectInnerNo(), item.getVehLicense()));
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getVehClassName()));
        helper.setText(R.id.tv_model, StrUtil.getDefaultValue(item.getVtiName()));
        helper.setText(R.id.tv_team, StrUtil.getDefaultValue(item.getVehGroupName()));
    }
}
