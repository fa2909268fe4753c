/*
 * Binds one row per overtime photo group: a name and date header that toggles a collapsible bottom
 * section, and a nested list of photo cells shown through a fresh OverTimePhotosCellAdapter.
 * Tapping a cell image opens a preview of all of the group's photos. Tapping a cell's check box is
 * passed on to the owner's listener with the cell index and the row index. The owner updates the
 * photo's check state, then calls notyPosition so that only that cell's check box is redrawn.
 */
package com.elmelio.message_module.ui.overtimephotos.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.overtimephotos.adapters.interfaces.OverTimePhotosAdapterOnClickLister;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;

import java.util.ArrayList;
import java.util.List;

public class OverTimePhotosAdapter extends MyBaseQuickAdapter<OvertimeOrgPhotoBean, MyBaseViewHolder> {

    /**
     * Receives check-box taps from every row; when it is null, check taps are ignored.
     */
    private OverTimePhotosAdapterOnClickLister overTimePhotosAdapterOnClickLister;

    public OverTimePhotosAdapter(OverTimePhotosAdapterOnClickLister overTimePhotosAdapterOnClickLister) {
        super(R.layout.message_item_over_time_photos);
        this.overTimePhotosAdapterOnClickLister = overTimePhotosAdapterOnClickLister;
    }

    @Override
    protected void convert(MyBaseViewHolder myBaseViewHolder, OvertimeOrgPhotoBean overtimeOrgPhotoBean) {

        // The bean's isEx flag drives both the bottom section and the arrow icon: when isEx is
        // true the bottom section is gone and icon_enclosure_top is shown, otherwise
        // icon_enclosure_down.
        myBaseViewHolder.setText(R.id.realNameTextView, StrUtil.getDefaultValue(overtimeOrgPhotoBean.getRealName()))
                .setGone(R.id.bottomLinearLayout, overtimeOrgPhotoBean.isEx())
                .setBackgroundRes(R.id.exImageView, overtimeOrgPhotoBean.isEx() ? R.mipmap.icon_enclosure_top : R.mipmap.icon_enclosure_down);

        String overtimeDate = TimeUtil.yyMMdd2MMdd(overtimeOrgPhotoBean.getOvertimeDate());
        myBaseViewHolder.setText(R.id.dataTextView, StrUtil.getDefaultValue(overtimeDate));

        RecyclerView itemRecyclerView = myBaseViewHolder.getView(R.id.itemRecyclerView);

        // A new cell adapter is made on each bind, so the listeners below capture this bind's
        // group and holder, not those of a recycled row.
        OverTimePhotosCellAdapter overTimePhotosCellAdapter = new OverTimePhotosCellAdapter();
        itemRecyclerView.setAdapter(overTimePhotosCellAdapter);

        overTimePhotosCellAdapter.setNewData(overtimeOrgPhotoBean.getPhotoList());
        overTimePhotosCellAdapter.setOnItemChildClickListener((adapter, v, p) -> {
            // Drops a tap that NoDoubleClickUtils reports as a rapid repeat.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                int id = v.getId();
                OvertimeOrgPhotoItemBean photoItem = overTimePhotosCellAdapter.getItem(p);
                if (id == R.id.cellImageView) {
                    // The preview gets every photo in the group, not just the tapped one, with p
                    // as the starting index; in a group of 5 photos, tapping the third opens the
                    // dialog with a 5-item list and index 2.
                    List<LocalMedia> localMediaList = new ArrayList<>();
                    for (OvertimeOrgPhotoItemBean onepPhoto : overtimeOrgPhotoBean.getPhotoList()) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setHdUrl(ImageUtils.urlPath(onepPhoto.getFileUrl()));
                        localMedia.setPathUrl(ImageUtils.urlPath(onepPhoto.getFileMinUrl()));
                        localMediaList.add(localMedia);
                    }

                    CommonImageDialog commonImageDialog = new CommonImageDialog(mContext, localMediaList, p);
                    commonImageDialog.show();
                } else if (id == R.id.checkImageView) {
                    if (overTimePhotosAdapterOnClickLister != null) {
                        // getBindingAdapterPosition is read at tap time, so the row index is the
                        // holder's current position rather than the one it had when it was bound.
                        overTimePhotosAdapterOnClickLister.onItemCheckClick(photoItem, p, myBaseViewHolder.getBindingAdapterPosition());
                    }
                }
            }
        });

        myBaseViewHolder.getView(R.id.topLinearLayout).setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {

                // The flag is flipped on the bean itself so it survives a rebind, then applied
                // straight to the views without any notify call.
                overtimeOrgPhotoBean.setEx(!overtimeOrgPhotoBean.isEx());
                myBaseViewHolder.setGone(R.id.bottomLinearLayout, overtimeOrgPhotoBean.isEx())
                        .setBackgroundRes(R.id.exImageView, overtimeOrgPhotoBean.isEx() ? R.mipmap.icon_enclosure_top : R.mipmap.icon_enclosure_down);
            }
        });
    }

    /**
     * p is the cell index within a group and pp is the row index. Both are bounds-checked, and the
     * row's nested view must be a RecyclerView backed by an OverTimePhotosCellAdapter; otherwise
     * the call does nothing. The "checked" payload makes the cell adapter redraw only the check
     * box.
     */
    public void notyPosition(int p, int pp) {
        if (getItemCount() > pp) {
            View itemView = getViewByPosition(pp, R.id.itemRecyclerView);
            if (itemView instanceof RecyclerView) {
                RecyclerView.Adapter adapter = ((RecyclerView) itemView).getAdapter();
                if (adapter instanceof OverTimePhotosCellAdapter && adapter.getItemCount() > p) {
                    adapter.notifyItemChanged(p, "checked");
                }
            }
        }
    }
}
