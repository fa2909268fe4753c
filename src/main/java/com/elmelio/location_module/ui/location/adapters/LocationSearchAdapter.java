/*
 * Binds one search result row for a person, vehicle or facility, chosen by the item's searchType
 * of "1", "2" or "3". Each type sets its own icon and a label in the form "main(extra)", where the
 * extra part is left out when empty. Any other searchType leaves the icon untouched and shows an
 * empty label.
 */
package com.elmelio.location_module.ui.location.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.GetLocateSearchBean;

public class LocationSearchAdapter extends MyBaseQuickAdapter<GetLocateSearchBean, MyBaseViewHolder> {


    public LocationSearchAdapter() {
        super(R.layout.location_item_location_search);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetLocateSearchBean item) {
        StringBuilder sb = new StringBuilder("");
        String searchType = item.getSearchType();//1、人员 2、车辆。3、设施
        // For a person, the main text is the real name and the extra part is the rank name.
        if (TextUtils.equals(searchType,"1")){
            helper.setBackgroundRes(R.id.typeImageView,R.mipmap.location_s_t_p);//人员
            sb.append(StrUtil.getDefaultValue(item.getRealName()));
            String userRankName = item.getUserRankName();
            if (!TextUtils.isEmpty(userRankName)) {
                sb.append("(").append(userRankName).append(")");
            }
        } else if (TextUtils.equals(searchType,"2")){
            helper.setBackgroundRes(R.id.typeImageView,R.mipmap.location_s_t_c);//车辆
            sb.append(StrUtil.getDefaultValue(item.getVehLicense()));
            String productSerialNo = item.getProductSerialNo();
            if (!TextUtils.isEmpty(productSerialNo)){
                sb.append("(").append(productSerialNo).append(")");
            }
        } else if (TextUtils.equals(searchType,"3")){
            helper.setBackgroundRes(R.id.typeImageView,R.mipmap.location_s_t_f);//设施
            sb.append(StrUtil.getDefaultValue(item.getFacilityName()));
            String positionAddress = item.getPositionAddress();
            if (!TextUtils.isEmpty(positionAddress)){
              sb.append("(").append(positionAddress).append(")");
            }
        }

        // Set on every bind, including unknown types, so a recycled row never keeps its old label.
        helper.setText(R.id.nameTextView,sb.toString());

    }
}
