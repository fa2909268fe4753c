/*
 * One adapter serves two item kinds, chosen by instanceof at bind time. For a CarLocationBean the
 * title is the license, with the inner number as default, and the subtitle is the vehicle class.
 * For a FacilityInfoBean the title is the name, with the code as default, and the subtitle is the
 * address. Items of any other type leave both texts as they were.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

/**
 * 搜索结果：车辆（车牌，没有时自编号；下行为车辆类型）或设施（名称，没有时编号；下行为地址）
 */
public class SearchListAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    public SearchListAdapter() {
        super(R.layout.common_helpers_two_line_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        if (item instanceof CarLocationBean) {
            CarLocationBean car = (CarLocationBean) item;
            helper.setText(R.id.two_line_title, StrUtil.getDefaultValue(car.getVehLicense(), StrUtil.getDefaultValue(car.getProjectInnerNo())));
            helper.setText(R.id.two_line_subtitle, StrUtil.getDefaultValue(car.getVehClassName()));
        } else if (item instanceof FacilityInfoBean) {
            FacilityInfoBean facility = (FacilityInfoBean) item;
            helper.setText(R.id.two_line_title, StrUtil.getDefaultValue(facility.getFacilityName(), StrUtil.getDefaultValue(facility.getFacilityCode())));
            helper.setText(R.id.two_line_subtitle, StrUtil.getDefaultValue(facility.getPositionAddress()));
        }
    }
}
