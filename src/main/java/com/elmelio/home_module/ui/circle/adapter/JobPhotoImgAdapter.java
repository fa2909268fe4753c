package com.elmelio.home_module.ui.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;

import java.util.Set;

/**
 * The photos of one day. With tag 1 (picking photos) a tap ticks a photo and posts event -1184
 * with it, or unticks it and posts -1189; the screen keeps the picked list from those events. The
 * ticks are the day list's (JobPhotoDetailAdapter), kept over its rows.
 */
public class JobPhotoImgAdapter extends MyBaseQuickAdapter<GroupPhotoDetailBean.PhotoListBean, MyBaseViewHolder> {

    private final int tag;
    private final Set<String> selectedIds;

    public JobPhotoImgAdapter(int tag, Set<String> selectedIds) {
        super(R.layout.home_item_job_photo_img);
        this.tag = tag;
        this.selectedIds = selectedIds;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GroupPhotoDetailBean.PhotoListBean item) {
        ImageView img = helper.getView(R.id.img);
        Glide.with(mContext).load(item.getMinUrl()).into(img);
        ImageView select = helper.getView(R.id.img_select);
        select.setVisibility(tag == 1 ? View.VISIBLE : View.GONE);
        select.setImageResource(selectedIds.contains(item.getId()) ? R.mipmap.icon_cb_oil_check : R.mipmap.icon_cb_oil_uncheck);
        img.setOnClickListener(v -> {
            if (tag != 1) {
                return;
            }
            if (selectedIds.remove(item.getId())) {
                EventBusUtils.post(-1189, item);
            } else {
                selectedIds.add(item.getId());
                EventBusUtils.post(-1184, item);
            }
            notifyItemChanged(helper.getAdapterPosition());
        });
    }
}
