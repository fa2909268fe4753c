/*
 * Renders one row per patrol person: a header with avatar, name and photo count, plus a nested
 * grid of CellPhotoAdapter cells for that person's photos. The item's ex flag decides whether the
 * grid is shown. Tapping the header flips the flag on the bean and reapplies it through setItemEx,
 * so the state lives in the data and survives view recycling. Tapping a photo opens
 * CommonImageDialog over the whole photo list at the tapped position.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsItemBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsItemPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更详情
 */
public class PatrolDetailsAdapter extends MyBaseQuickAdapter<GetPatrolDetailsItemBean, MyBaseViewHolder> {

    public PatrolDetailsAdapter() {
        super(R.layout.home_adapter_patrol_details);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetPatrolDetailsItemBean item) {
        ImageView headImageView = helper.getView(R.id.headImageView);
        GlideUtils.getInstance().loadImage(mContext, headImageView, item.getPersonUrl(), R.mipmap.common_bg_person_default);
        helper.setText(R.id.nickNameTextView, StrUtil.getDefaultValue(item.getRealName()));

        // The count falls back to "0" through getDefaultValue and then gets the 张 suffix; for
        // example, 3 becomes "3张".
        helper.setText(R.id.countTextView, StrUtil.getDefaultValue(item.getPhotoCount(), "0") + "张");

        ImageView exImageView = helper.getView(R.id.exImageView);
        RecyclerView cellRecyclerView = helper.getView(R.id.cellRecyclerView);
        // A fresh CellPhotoAdapter is made on every bind, so the nested list always holds the
        // current item's photos.
        MyBaseQuickAdapter cellPhotoAdapter = new CellPhotoAdapter();
        cellRecyclerView.setAdapter(cellPhotoAdapter);
        cellPhotoAdapter.setNewData(item.getPhotoList());
        cellPhotoAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int pos) {
                // Returns early unless NoDoubleClickUtils.isNotDoubleClick() is true and the item
                // has photos.
                if (!NoDoubleClickUtils.isNotDoubleClick() || !CollectionUtils.isNotEmpty(item.getPhotoList())) {
                    return;
                }

                List<LocalMedia> urls = new ArrayList<>();
                // Each photo becomes one LocalMedia, with getUrl as hdUrl and getMinUrl as
                // pathUrl, both run through ImageUtils.urlPath. The list keeps the cell order, so
                // pos points to the tapped image.
                for (GetPatrolDetailsItemPhotoBean bean : item.getPhotoList()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setHdUrl(ImageUtils.urlPath(bean.getUrl()));
                    localMedia.setPathUrl(ImageUtils.urlPath(bean.getMinUrl()));
                    urls.add(localMedia);
                }
                new CommonImageDialog(mContext, urls, pos).show();
            }
        });

        // Applies the stored state at once, so a recycled view doesn't keep the previous item's
        // visibility.
        setItemEx(item, cellRecyclerView, exImageView);
        LinearLayout topLinearLayout = helper.getView(R.id.topLinearLayout);
        topLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The flag is toggled on the bean, not the view, so rebinding this row restores
                // the same state.
                item.setEx(!item.isEx());
                setItemEx(item, cellRecyclerView, exImageView);
            }
        });
    }

    private void setItemEx(GetPatrolDetailsItemBean item, RecyclerView cellRecyclerView, ImageView exImageView) {
        // Expanded shows the grid with the up icon; collapsed uses GONE so the grid takes no
        // space, and shows the down icon.
        if (item.isEx()) {
            cellRecyclerView.setVisibility(View.VISIBLE);
            exImageView.setBackgroundResource(R.mipmap.icon_enclosure_top);
        } else {
            cellRecyclerView.setVisibility(View.GONE);
            exImageView.setBackgroundResource(R.mipmap.icon_enclosure_down);
        }
    }
}
