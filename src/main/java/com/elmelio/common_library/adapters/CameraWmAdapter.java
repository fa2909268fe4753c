/*
 * Binds the same WorkGroupListBean type as CameraConfigAdapter but shows getWatermarkName, or an
 * empty string when it is null. The check image is visible when isShowImg is true and INVISIBLE
 * otherwise, so the name column does not shift.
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
 * 水印模板：each row its name, the one in use ticked.
 */
public class CameraWmAdapter extends MyBaseQuickAdapter<WorkGroupListBean, MyBaseViewHolder> {

    public CameraWmAdapter() {
        super(R.layout.common_adapter_camera_wm);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WorkGroupListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getWatermarkName() == null ? "" : item.getWatermarkName());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        ivCheck.setVisibility(item.isShowImg() ? View.VISIBLE : View.INVISIBLE);
    }
}
