package com.elmelio.home_module.ui.attendance.adapters;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;

/**
 * One row per selected employee with the start-of-work and end-of-work photo. An empty slot shows
 * the add picture and hides its delete button; taps on the pictures and delete buttons go to the
 * screen's item-child listener.
 */
public class SubstituteSelectPhotoAdapter extends MyBaseQuickAdapter<OvertimeGetEmpPhotoBean, MyBaseViewHolder> {

    public SubstituteSelectPhotoAdapter() {
        super(R.layout.adapter_substitute_select_photo);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimeGetEmpPhotoBean item) {
        showPhoto(helper.getView(R.id.img_start), item.getWorkPhoto());
        showPhoto(helper.getView(R.id.img_end), item.getOffWorkPhoto());
        helper.setGone(R.id.lin_del_start, !StringUtils.isEmpty(item.getWorkPhoto()));
        helper.setGone(R.id.lin_del_end, !StringUtils.isEmpty(item.getOffWorkPhoto()));
        helper.addOnClickListener(R.id.img_start, R.id.lin_del_start, R.id.img_end, R.id.lin_del_end);
    }

    private void showPhoto(ImageView imageView, String url) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.common_bottom_add);
        } else {
            Glide.with(mContext).load(ImageUtils.urlPath(url)).into(imageView);
        }
    }
}
