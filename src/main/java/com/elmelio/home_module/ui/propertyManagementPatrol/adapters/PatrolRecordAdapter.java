/*
 * Binds one inspection work record per row: avatar, name with the group in parentheses, key area,
 * locale, address and creation time, each shown as an empty string when missing. The avatar opens
 * StaffPhotoActivity and the trace view opens PhotoTraceActivity, both keyed by group id and user
 * code; the trace also gets the value set through setTime. A record with photos gets a four-column
 * nested grid that starts collapsed behind a toggle showing the photo count. Tapping a photo opens
 * CommonImageDialog over all of them. A record without photos has its grid, toggle text and
 * listener reset, so recycled views carry nothing over.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.view.PhotoTraceActivity;
import com.elmelio.home_module.ui.circle.view.StaffPhotoActivity;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.work.InspectionWorkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：物业巡更记录适配器</p>
 */
public class PatrolRecordAdapter extends MyBaseQuickAdapter<InspectionWorkBean, MyBaseViewHolder> {

    /**
     * Shared by every row and read only when a trace view is tapped, so the latest setTime value
     * applies to all rows, including those already bound.
     */
    private String mTime = "";

    public PatrolRecordAdapter() {
        super(R.layout.home_adapter_patrol_record);
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean item) {
        helper.getView(R.id.tv_pt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转巡更轨迹
                Intent intent = new Intent(mContext, PhotoTraceActivity.class);
                // A null or empty name becomes "", so the extra is never null.
                String realName = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                // evaluateType is always sent empty from this list.
                intent.putExtra("evaluateType", "");
                intent.putExtra("realName", realName);
                intent.putExtra("time", mTime);
                // Besides the extra, the group id is also written to the "groupId"
                // SharedPreferences file under the same key before launching.
                SPUtils.getInstance("groupId").put("groupId", item.getQualityGroupId());
                mContext.startActivity(intent);

            }
        });
        final ImageView imageView = helper.getView(R.id.tv_riv);
        GlideUtils.getInstance().loadImage(mContext, imageView, item.getPersonUrl(), 20, R.mipmap.defp_img);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转人员照片圈
                String name = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
                String group = StringUtils.isEmpty(item.getQualityGroupName()) ? "" : item.getQualityGroupName();

                Intent intent = new Intent(mContext, StaffPhotoActivity.class);
                intent.putExtra("groupId", item.getQualityGroupId());
                intent.putExtra("userCode", item.getUserCode());
                // The title is the name with the group in parentheses; for example, name "A" with
                // no group gives "A()".
                intent.putExtra("name", name + "(" + group + ")");
                // The avatar path goes through ImageUtils.urlPath before it is sent as the url
                // extra, while the Glide load above uses it as is.
                String url = ImageUtils.urlPath(item.getPersonUrl());

                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        });

        String nickName = StringUtils.isEmpty(item.getRealName()) ? "" : item.getRealName();
        String groupName = StringUtils.isEmpty(item.getQualityGroupName()) ? "" : item.getQualityGroupName();
        helper.setText(R.id.tv_name, nickName);
        helper.setText(R.id.tv_group, "(" + groupName + ")");
        String areas = StringUtils.isEmpty(item.getKeyAreasName()) ? "" : item.getKeyAreasName();
        helper.setText(R.id.tv_areas, areas);
        String area = StringUtils.isEmpty(item.getLocaleName()) ? "" : item.getLocaleName();
        helper.setText(R.id.tv_area, area);
        String address = StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress();
        helper.setText(R.id.tv_address, address);
        String time = StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime();
        helper.setText(R.id.tv_time, time);

        // This branch needs at least one photo; a null or empty list takes the reset branch below.
        if (!ObjectUtils.isEmpty(item.getPhotoList()) && item.getPhotoList().size() > 0) {
            final List<InspectionWorkBean.PhotoListBean> data = item.getPhotoList();
            // A new image adapter and a four-column GridLayoutManager are set on every bind,
            // replacing whatever the recycled view held.
            MyBaseQuickAdapter imgAdapter = new PatrolRecordImgViewAdapter();
            final MyRecyclerView recyclerView = helper.getView(R.id.rv_list);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(imgAdapter);
            imgAdapter.setNewData(data);
            final TextView tvDown = helper.getView(R.id.tv_down);
            final ImageView imgDown = helper.getView(R.id.img_down);
            // Every bind resets the grid to collapsed, with the down icon and the count text,
            // however a recycled view was left; for example, 5 photos show "5张".
            recyclerView.setVisibility(View.GONE);
            imgDown.setImageResource(R.mipmap.icon_blue_down);
            tvDown.setText(item.getPhotoList().size() + "张");
            helper.getView(R.id.lin_down).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the grid view's own visibility: GONE expands it and shows
                    // 收起, while VISIBLE collapses it and restores the count. This state lives only
                    // in the view, so a rebind collapses the grid again.
                    if (recyclerView != null && recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        tvDown.setText("收起");
                        imgDown.setImageResource(R.mipmap.icon_blue_on);

                    } else if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        imgDown.setImageResource(R.mipmap.icon_blue_down);
                        tvDown.setText(item.getPhotoList().size() + "张");
                    }

                }
            });

            imgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    List<LocalMedia> urls = new ArrayList<>();
                    // The whole photo list is converted on each tap, so position points to the
                    // tapped image. Each entry also carries its coordinates and photo id, plus the
                    // record's id and address.
                    for (InspectionWorkBean.PhotoListBean bean : data) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setHdUrl(ImageUtils.urlPath(bean.getUrl()));
                        localMedia.setPathUrl(ImageUtils.urlPath(bean.getMinUrl()));
                        localMedia.setLat(bean.getLat());
                        localMedia.setLon(bean.getLon());
                        localMedia.setWorkId(item.getId());
                        localMedia.setPhotoId(bean.getId());
                        localMedia.setAddress(item.getAddress());
                        urls.add(localMedia);
                    }

                    CommonImageDialog dialog;
                    // Only a record whose getOneself() equals the string "1" uses the
                    // three-argument constructor. Any other value, including null, passes false as
                    // a fourth argument.
                    if (StringUtils.equals("1", item.getOneself())) {
                        dialog = new CommonImageDialog(mContext, urls, position);
                    } else {
                        dialog = new CommonImageDialog(mContext, urls, position, false);
                    }
                    dialog.show();
                }
            });
        } else {
            // A record without photos hides the grid, resets the icon, clears the count text and
            // removes the toggle listener. A recycled row that had photos then shows no grid and
            // no longer responds to the toggle.
            helper.getView(R.id.rv_list).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.img_down)).setImageResource(R.mipmap.icon_blue_down);
            helper.setText(R.id.tv_down, "");
            helper.getView(R.id.lin_down).setOnClickListener(null);
        }

    }
}
