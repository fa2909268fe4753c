package com.elmelio.home_module.ui.pictures.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.PhotoListBeans;

/**
 * One day per row of home_item_picture: the date, its photo count ("/N张照片") and the day's
 * photos in a grid (rv_list) on HomePictureImgAdapter; isSelect lets the photos be ticked.
 */
public class HomePictureAdapter extends MyBaseQuickAdapter<PhotoListBeans, MyBaseViewHolder> {

    private final boolean isSelect;

    public HomePictureAdapter(boolean isSelect) {
        super(R.layout.home_item_picture);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PhotoListBeans item) {
        helper.setText(R.id.tv_time, item.getSearchDate());
        int count = item.getPhotoList() == null ? 0 : item.getPhotoList().size();
        helper.setText(R.id.tv_pn, "/" + count + "张照片");
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        HomePictureImgAdapter imgAdapter = new HomePictureImgAdapter(isSelect);
        recyclerView.setAdapter(imgAdapter);
        imgAdapter.setNewData(item.getPhotoList());
    }
}
