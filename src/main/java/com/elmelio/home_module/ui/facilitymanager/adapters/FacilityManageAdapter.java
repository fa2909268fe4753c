/*
 * Fills each row of home_item_facility_manage from a FacilityInfoBean: an icon loaded with Glide,
 * plus the facility name and address. Icon paths that do not start with "http" get the host and
 * the "/hjcarService" prefix, and the isEnable flag chooses a green or grey default image.
 */
package com.elmelio.home_module.ui.facilitymanager.adapters;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

public class FacilityManageAdapter extends MyBaseQuickAdapter<FacilityInfoBean, MyBaseViewHolder> {

    public FacilityManageAdapter() {
        // The layout id goes to the base adapter, which uses it for each row's view.
        super(R.layout.home_item_facility_manage);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FacilityInfoBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvAddress = helper.getView(R.id.tv_address);

        String url = StrUtil.getDefaultValue(item.getIconUrl());
        if (!url.startsWith("http")) {
            url = Consts.HOST + "/hjcarService" + url;
        }

        // TextUtils.equals handles null, so only the exact value "0" picks green; any other value,
        // including null, falls to the grey branch.
        if (TextUtils.equals(item.getIsEnable(), "0")) {
            GlideUtils.getInstance().loadImage(mContext, icon, url, R.mipmap.icon_default_facility_green);
        } else {
            //禁用灰色
            GlideUtils.getInstance().loadImage(mContext, icon, url, R.mipmap.icon_default_facility_grey);
        }

        tvName.setText(StrUtil.getDefaultValue(item.getFacilityName()));
        tvAddress.setText(StrUtil.getDefaultValue(item.getPositionAddress()));

    }
}
