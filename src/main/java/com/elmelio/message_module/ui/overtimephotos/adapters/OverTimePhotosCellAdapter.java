/*
 * Binds one photo cell: a thumbnail, a check box whose background follows the bean's check flag,
 * and a date caption. Taps on the check box and on the image are registered as child clicks, so
 * the parent row's listener handles them. Binds that carry a payload take a shortcut that redraws
 * only the check box.
 */
package com.elmelio.message_module.ui.overtimephotos.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;

import java.util.List;

public class OverTimePhotosCellAdapter extends MyBaseQuickAdapter<OvertimeOrgPhotoItemBean, MyBaseViewHolder> {

    public OverTimePhotosCellAdapter() {
        super(R.layout.message_item_over_time_photos_cell);
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder, OvertimeOrgPhotoItemBean photoBean) {

        ImageView cellImageView = myBaseViewHolder.getView(R.id.cellImageView);
        // StrUtil.getDefaultValue picks between the small URL and the full URL before the
        // thumbnail is loaded.
        String fileUrl = StrUtil.getDefaultValue(photoBean.getFileMinUrl(), photoBean.getFileUrl());
        GlideUtils.getInstance().loadImage(mContext, cellImageView, fileUrl);

        ImageView checkImageView = myBaseViewHolder.getView(R.id.checkImageView);
        checkImageView.setBackgroundResource(photoBean.isCheck() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);

        // Registers both views for child-click dispatch; without it, the parent's
        // setOnItemChildClickListener would receive no taps.
        myBaseViewHolder.addOnClickListener(R.id.checkImageView, R.id.cellImageView);

        TextView bottomTextView = myBaseViewHolder.getView(R.id.bottomTextView);

        // Uses photoTime when it is non-empty and falls back to uploadTime; both are formatted as
        // MM/dd HH:mm.
        String bottomDate = StringUtils.isEmpty(photoBean.getPhotoTime()) ? DateUtils.getmmddHHMM(photoBean.getUploadTime(), "MM/dd HH:mm") : DateUtils.getmmddHHMM(photoBean.getPhotoTime(), "MM/dd HH:mm");
        bottomTextView.setText(StrUtil.getDefaultValue(bottomDate));

    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which goes to the base class and so to convert.
        // Any payload, such as "checked" from the parent adapter, skips the image reload and
        // updates only the check box background.
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Partial refresh: only the check state changed
            OvertimeOrgPhotoItemBean item = getItem(position);
            holder.setBackgroundRes(R.id.checkImageView, item.isCheck() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
        }
    }
}
