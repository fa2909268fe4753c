/*
 * Draws one photo cell: its small image loaded from minUrl, with a tick icon that mirrors the
 * bean's own selectTag. The tick is visible only in selecting mode. The selection state lives on
 * the bean, not the adapter, so it survives rebinding and recycling. The host activity keeps its
 * own count, read through getMax() and getMaxs().
 */
package com.elmelio.home_module.ui.pictures.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.view.PictureListActivity;
import com.elmelio.network_library.model.work.PhotoListBeans;

import widget.ToastUtils;

/**
 * The photos of one day (home_item_picture_img). With isSelect a tap ticks or unticks a photo and
 * tells PictureListActivity (dataSelectImg), at most its "max" photos.
 */
public class HomePictureImgAdapter extends MyBaseQuickAdapter<PhotoListBeans.PhotoListBean, MyBaseViewHolder> {

    private final boolean isSelect;

    public HomePictureImgAdapter(boolean isSelect) {
        super(R.layout.home_item_picture_img);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PhotoListBeans.PhotoListBean item) {
        // The image view, not the tick icon, carries the click listener, so a tap anywhere on the
        // photo toggles it.
        ImageView img = helper.getView(R.id.img_picture);
        Glide.with(mContext).load(item.getMinUrl()).into(img);
        ImageView select = helper.getView(R.id.img_select);
        // The icon is chosen from the item on every bind, so a recycled row never keeps a previous
        // photo's tick.
        select.setImageResource(item.getSelectTag() ? R.mipmap.icon_cb_oil_check : R.mipmap.icon_cb_oil_uncheck);
        select.setVisibility(isSelect ? android.view.View.VISIBLE : android.view.View.GONE);
        img.setOnClickListener(v -> {
            // Taps are ignored when not selecting or when the context is not a
            // PictureListActivity.
            if (!isSelect || !(mContext instanceof PictureListActivity)) {
                return;
            }
            PictureListActivity activity = (PictureListActivity) mContext;
            // Only a new tick is capped. With getMaxs() 9 and getMax() 9, tapping an unticked
            // photo only toasts, while tapping a ticked one still unticks it.
            if (!item.getSelectTag() && activity.getMax() >= activity.getMaxs()) {
                ToastUtils.show("最多选择" + activity.getMaxs() + "张照片");
                return;
            }
            // The flag flips before the redraw and before the activity is told, so both see the
            // new state.
            item.setSelectTag(!item.getSelectTag());
            notifyItemChanged(helper.getAdapterPosition());
            activity.dataSelectImg(item);
        });
    }
}
