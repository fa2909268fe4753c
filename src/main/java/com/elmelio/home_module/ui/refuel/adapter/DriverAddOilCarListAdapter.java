/*
 * Binds each driver vehicle to a row showing its number and plate, class name and model. It can
 * also stretch the rows so that together they fill a given height.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.navigation.DriverVehListBean;

/**
 * The driver's vehicles; the rows share the list's height between them.
 */
public class DriverAddOilCarListAdapter extends MyBaseQuickAdapter<DriverVehListBean, MyBaseViewHolder> {
    /**
     * Total height to split between the rows. Zero or less leaves every row at its own height.
     */
    private final int height;

    public DriverAddOilCarListAdapter(int height) {
        super(R.layout.adapter_driver_oil_car);
        this.height = height;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DriverVehListBean item) {
        if (height > 0 && !getData().isEmpty()) {
            // Each row's minimum is the height divided by the current row count, using integer
            // division. For example, 900 over 4 rows gives 225 each, and 1000 over 3 gives 333.
            helper.itemView.setMinimumHeight(height / getData().size());
        }
        helper.setText(R.id.tv_plate, StrUtil.montageStr(item.getProjectInnerNo(), item.getVehLicense()));
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getVehClassName()));
        helper.setText(R.id.tv_model, StrUtil.getDefaultValue(item.getVtiName()));
    }
}
