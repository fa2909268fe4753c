/*
 * Binds one WorkGroupListBean per row: the work group name, or an empty string when it is null,
 * and the check image. The image is visible only when isShowImg is true and INVISIBLE otherwise,
 * so the row keeps its width. typeTag is fixed at construction and cannot change afterwards.
 */
package com.elmelio.common_library.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.work.WorkGroupListBean;

/**
 * 拍照分组：each row its name, the one in use ticked.
 */
public class CameraConfigAdapter extends MyBaseQuickAdapter<WorkGroupListBean, MyBaseViewHolder> {

    private final int typeTag;

    /**
     * @param typeTag the camera's kind (2: work camera), kept for the rows
     */
    public CameraConfigAdapter(int typeTag) {
        super(R.layout.common_adapter_camera_config);
        this.typeTag = typeTag;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WorkGroupListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getWorkGroupName() == null ? "" : item.getWorkGroupName());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The tick depends only on the bean's flag, so the caller moves the choice by updating
        // isShowImg on the beans and refreshing.
        ivCheck.setVisibility(item.isShowImg() ? View.VISIBLE : View.INVISIBLE);
    }
}
