/*
 * Renders one vehicle maintenance row per CarKeepBean with no state logic. The plate is built from
 * the inner number and license, the group, class and vti name are defaulted through StrUtil, and
 * the next maintenance date and mileage are shown.
 */
package com.elmelio.home_module.ui.upkeep.adapters;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.CarKeepBean;

public class CarKeepAdapter extends MyBaseQuickAdapter<CarKeepBean, MyBaseViewHolder> {

    public CarKeepAdapter() {
        super(R.layout.home_item_car_check_keep);
    }

    /**
     * Mileage gets a "km" suffix only when present: "5000" shows as "5000km", while null or empty
     * shows an empty string rather than a lone "km".
     */
    @Override
    protected void convert(MyBaseViewHolder helper, CarKeepBean item) {
        ((TextView)helper.getView(R.id.tv_plate)).setText(StrUtil.montageStr(item.getProjectInnerNo(),item.getVehLicense()));
        ((TextView)helper.getView(R.id.tv_team)).setText(StrUtil.getDefaultValue(item.getVehGroupName()));
        ((TextView)helper.getView(R.id.tv_type)).setText(StrUtil.getDefaultValue(item.getVehClassName()));
        ((TextView)helper.getView(R.id.tv_number)).setText(StrUtil.getDefaultValue(item.getVtiName()));
        ((TextView)helper.getView(R.id.tv_date_next)).setText(StrUtil.getDefaultValue(item.getCurrentMaintainTime()));
        ((TextView)helper.getView(R.id.tv_mile_next)).setText(StringUtils.isEmpty(item.getCurrentMaintainMileage())?"":item.getCurrentMaintainMileage()+"km");
    }
}
