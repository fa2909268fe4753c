package com.elmelio.home_module.ui.circle.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;

import java.util.HashSet;
import java.util.Set;

/**
 * One day per row of the photo detail list: its date and its photos, four a line (rv_list on
 * JobPhotoImgAdapter, which the screen reaches to append a page's photos to the last day).
 */
public class JobPhotoDetailAdapter extends MyBaseQuickAdapter<GroupPhotoDetailBean, MyBaseViewHolder> {

    private final int tag;
    /** The ticked photos' ids, one set for all the days, so that a row bound again keeps its ticks. */
    private final Set<String> selectedIds = new HashSet<>();

    public JobPhotoDetailAdapter(int tag) {
        super(R.layout.home_item_job_photo_detail);
        this.tag = tag;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GroupPhotoDetailBean item) {
        helper.setText(R.id.tv_time, item.getSearchDate());
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        JobPhotoImgAdapter imgAdapter = new JobPhotoImgAdapter(tag, selectedIds);
        rvList.setAdapter(imgAdapter);
        imgAdapter.setNewData(item.getPhotoList());
    }

    /** Unticks every photo, as when the photos picked so far are dropped. */
    public void clearSelected() {
        selectedIds.clear();
    }
}
