/*
 * Binds one FacilityInfoBean per row: an icon loaded through GlideUtils, the facility name and the
 * address, with name and address passed through StrUtil.getDefaultValue.
 */
package com.elmelio.common_library.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.facility.FacilityInfoBean;

/**
 * 设施搜索结果：图标、名称与地址，同设施管理列表
 */
public class FacilityManageDialogAdapter extends MyBaseQuickAdapter<FacilityInfoBean, MyBaseViewHolder> {

    public FacilityManageDialogAdapter(Context context) {
        super(R.layout.common_adapter_facility_dialog);
        // Set here because convert hands mContext to GlideUtils; the base class also overwrites it
        // from the parent whenever it creates a row.
        mContext = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FacilityInfoBean item) {
        ImageView icon = helper.getView(R.id.icon);
        String url = StrUtil.getDefaultValue(item.getIconUrl());
        // A URL that does not start with http gets the host and service path in front, e.g. /a.png
        // becomes Consts.HOST + /hjcarService/a.png. An empty URL becomes that bare prefix.
        if (!url.startsWith("http")) {
            url = Consts.HOST + "/hjcarService" + url;
        }
        // An isEnable of "0" picks the green default icon; any other value, including null, picks
        // the grey one. The chosen resource id is the last argument to loadImage.
        GlideUtils.getInstance().loadImage(mContext, icon, url, TextUtils.equals(item.getIsEnable(), "0")
                ? R.mipmap.icon_default_facility_green : R.mipmap.icon_default_facility_grey);
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getFacilityName()));
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getPositionAddress()));
    }
}
