/*
 * Renders check-in photo rows, each showing the record's time and address (blank when missing) and
 * the photo in a HeadImageView. Tapping the photo opens CommonImageDialog on a one-item list built
 * from that photo's URL.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.HeadImageView;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.checkin.CurrentEmpTaskBean;

import java.util.ArrayList;
import java.util.List;

public class CheckInAdapter extends MyBaseQuickAdapter<CurrentEmpTaskBean.PhotoListBean, MyBaseViewHolder> {
    public CheckInAdapter() {
        super(R.layout.common_adapter_checkin_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CurrentEmpTaskBean.PhotoListBean item) {
        helper.setText(R.id.time, StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
        helper.setText(R.id.address, StringUtils.isEmpty(item.getClcokAddress()) ? "" : item.getClcokAddress());
        HeadImageView headImageView = helper.getView(R.id.headImageView);
        headImageView.setImageUrl(item.getUrl(), "");
        // The listener is set again on every bind, so a recycled row always opens the photo of the
        // item it now shows, which the closure captures.
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> list = new ArrayList<>();
                // The URL goes through ImageUtils.urlPath before it becomes the dialog's only
                // entry.
                list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(item.getUrl())));
                CommonImageDialog imageDialog = new CommonImageDialog(mContext, list);
                imageDialog.show();
            }
        });

    }
}
