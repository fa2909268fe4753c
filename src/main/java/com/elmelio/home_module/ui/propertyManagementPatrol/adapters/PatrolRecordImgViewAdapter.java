/*
 * Binds one photo of a record into the four-column grid used by PatrolRecordAdapterTo. Each cell
 * shows the photo's creation time, formatted with TimeUtil.FORMAT4, and its thumbnail, loaded from
 * the small-image URL with rounded corners.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.InspectionWorkBean;

public class PatrolRecordImgViewAdapter extends MyBaseQuickAdapter<InspectionWorkBean.PhotoListBean, MyBaseViewHolder> {
    public PatrolRecordImgViewAdapter() {
        super(R.layout.item_patrol_record_img);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean.PhotoListBean item) {
        ImageView imgView = helper.getView(R.id.img);

        helper.setText(R.id.time, TimeUtil.dateToStrings(item.getCreateTime(), TimeUtil.FORMAT4));

        // The thumbnail comes from minUrl, not the full URL, and the rounded placeholder drawable
        // fills the cell while the image loads or when loading fails.
        GlideUtils.getInstance().loadImage(mContext, imgView, item.getMinUrl(), 10, R.drawable.common_bg_edd1d2_radius_10);
    }
}
