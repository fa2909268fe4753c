/*
 * Loads each handled-event image URL into the cell's ImageView through GlideUtils, one picture per
 * row.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.QualityEventDetailBean;

/**
 * The photos of an event's detail page (before and after handling), one picture a cell.
 */
public class EventInfoTopAdapters extends MyBaseQuickAdapter<QualityEventDetailBean.HandleImgListBean, MyBaseViewHolder> {
    public EventInfoTopAdapters() {
        super(R.layout.home_item_event_info_top);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityEventDetailBean.HandleImgListBean item) {
        ImageView imgView = helper.getView(R.id.img);
        // Passes the adapter's context, the target view, the item's URL, the number 10 and a
        // drawable resource; the URL is handed over as it is, with no check here.
        GlideUtils.getInstance().loadImage(mContext, imgView, item.getUrl(), 10, R.drawable.common_bg_edd1d2_radius_10);
    }
}
