/*
 * Renders an event's handling history as a vertical timeline, one row per step, with date, time,
 * action name, handler, sample and address; optional texts are hidden when empty. The step's
 * handleAction code picks the marker: a filled circle, an image marker or the default hollow
 * circle. Each row hosts a horizontal strip of attachment thumbnails built by the inner
 * PhotoAdapter. Tapping a thumbnail opens CommonImageDialog over all of that step's attachment
 * URLs, starting at the tapped index.
 */
package com.elmelio.lc_library.adapter;
import com.bumptech.glide.Glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcEventProcessBean;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EventProcessAdapter extends MyBaseQuickAdapter<LcEventProcessBean.RowsBean, MyBaseViewHolder> {
    private Context context;

    public EventProcessAdapter(Context context) {
        super(R.layout.adapter_event_process);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcEventProcessBean.RowsBean item) {
        int position = helper.getLayoutPosition();

        View topView = helper.getView(R.id.v_line_top);
        View pointView = helper.getView(R.id.v_circle_point0);
        ImageView imgPointView1 = helper.getView(R.id.v_circle_point1);

        // The first row has no line above its marker, so the timeline begins at the first step.
        if (position == 0) {
            topView.setBackground(null);
        } else {
            topView.setBackgroundColor(ContextCompat.getColor(context, R.color.base_color_D7DADB));
        }

        // Resets the marker views to the default before the action check, because a recycled row
        // keeps the previous step's marker state.
        pointView.setVisibility(View.VISIBLE);
        imgPointView1.setVisibility(View.GONE);
        pointView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_null_circle1));

        String handleAction = "";
        // A null or empty action becomes "", so the equals checks below fail and the default
        // marker and the hidden sample name remain.
        if (!StringUtils.isEmpty(item.getHandleAction())) {
            handleAction = item.getHandleAction();
        }

        if (!StringUtils.isEmpty(handleAction)) {
            // Codes 1, 2 and 4 get the filled circle and 6 swaps in the image marker. Any other
            // code keeps the default drawable, e.g. "3" ends with shape_null_circle1.
            if (StringUtils.equals("1", handleAction) || StringUtils.equals("2", handleAction) || StringUtils.equals("4", handleAction)) {
                pointView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_null_circle));
            } else if (StringUtils.equals("6", handleAction)) {
                pointView.setVisibility(View.GONE);
                imgPointView1.setVisibility(View.VISIBLE);
            } else {
                pointView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_null_circle1));
            }
        }

        //日期
        TextView textDateView = helper.getView(R.id.tv_date);
        textDateView.setText(StrUtil.getDefaultValue(item.getHandleTimeDate(), ""));

        //时间
        TextView textTimeView = helper.getView(R.id.tv_time);
        textTimeView.setText(StrUtil.getDefaultValue(item.getHandleTimeMin(), ""));

        //动作
        TextView textTitleView = helper.getView(R.id.tv_title);
        textTitleView.setText(StrUtil.getDefaultValue(item.getHandleActionName(), ""));

        //姓名
        TextView submitNameView = helper.getView(R.id.tv_submit_name);
        submitNameView.setText(StrUtil.getDefaultValue(item.getHandleUserName(), ""));
        // The name view is hidden when empty rather than left blank, so it takes no space.
        if (!StringUtils.isEmpty(item.getHandleUserName())) {
            submitNameView.setVisibility(View.VISIBLE);
        } else {
            submitNameView.setVisibility(View.GONE);
        }

        //样品名称
        TextView sample_name = helper.getView(R.id.tv_sample_name);
        String sampleName = "";
        if (!StringUtils.isEmpty(item.getSampleName())) {
            sampleName = item.getSampleName();
        }
        sample_name.setText(sampleName);
        // The sample name shows only for action codes 1 or 4 with a non-empty name, e.g. code "2"
        // with a name still hides it.
        if ((StringUtils.equals("1", handleAction) || StringUtils.equals("4", handleAction)) && !StringUtils.isEmpty(sampleName)) {
            sample_name.setVisibility(View.VISIBLE);
        } else {
            sample_name.setVisibility(View.GONE);
        }

        //地址
        TextView positionAddress = helper.getView(R.id.tv_address);
        positionAddress.setText(StrUtil.getDefaultValue(item.getPositionAddress(), ""));
        if (!StringUtils.isEmpty(item.getPositionAddress())) {
            positionAddress.setVisibility(View.VISIBLE);
        } else {
            positionAddress.setVisibility(View.GONE);
        }

        // A new layout manager and a new PhotoAdapter are created on every bind, so the strip
        // never reuses a previous item's adapter or click handler.
        RecyclerView mRecyclerView1 = helper.getView(R.id.rv_photo);
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        //设置垂直还是水平显示
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView1.setLayoutManager(manager1);
        PhotoAdapter mAdapter1 = new PhotoAdapter();
        mRecyclerView1.setAdapter(mAdapter1);
        mAdapter1.setNewData(item.getAttachmentList());
        // The lambda captures this row's item, so the dialog lists this step's attachments;
        // position1 is the tapped thumbnail's index in that list.
        mAdapter1.setOnItemClickListener((adapter, view, position1) -> {
            List<LocalMedia> imageList = new ArrayList<>();
            for (int i = 0; i < item.getAttachmentList().size(); i++) {
                String path = item.getAttachmentList().get(i).getAttachmentUrl();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(path);
                imageList.add(localMedia);
            }
            new CommonImageDialog(context, imageList, position1).show();
        });
    }

    /**
     * Non-static inner class, so it can use the outer adapter's context for Glide.
     */
    private class PhotoAdapter extends MyBaseQuickAdapter<LcEventProcessBean.RowsBean.AttachmentListBean, MyBaseViewHolder> {

        public PhotoAdapter() {
            super(R.layout.adapter_lc_drawer_photo);
        }

        @Override
        protected void convert(MyBaseViewHolder helper, LcEventProcessBean.RowsBean.AttachmentListBean item) {
            int position = helper.getLayoutPosition();
            ImageView imgView = helper.getView(R.id.icon_photo);
            // Placeholder and error share one drawable. The image is center-cropped first and then
            // given 20-pixel rounded corners, so the corners round the cropped frame.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.common_bg_edd1d2_radius_10).error(R.drawable.common_bg_edd1d2_radius_10);
            options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)));

            //使用Glide加载网络图片
            Glide.with(context)
                    .load(item.getAttachmentUrl())
                    .apply(options)
                    .into(imgView);

            TextView numView = helper.getView(R.id.tv_num);
            LinearLayout linNum = helper.getView(R.id.lin_photo_num);
            // The count badge shows on every row except the first once there are three or more
            // attachments, always with the total, e.g. 4 attachments give "+4 >" on rows 1 to 3.
            if(position != 0 && getData().size() >= 3){
                linNum.setVisibility(View.VISIBLE);
                numView.setText("+" + getData().size() + " >");
            }else {
                linNum.setVisibility(View.GONE);
            }
        }
    }
}
