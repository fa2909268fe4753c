/*
 * Binds each sample-registration record to a list row. A row shows a round photo loaded by Glide
 * or a default head icon, then the time, creator name, sample name and address text, and a delete
 * button whose visibility follows a permission flag. The flag is set from outside and rebinds
 * every row. Clicks on the delete button go through the base adapter's child-click mechanism.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcHTSampleListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class LcSampleRegListAdapter extends MyBaseQuickAdapter<LcHTSampleListBean, MyBaseViewHolder> {

    private Context context;

    /**
     * Controls whether every row shows the delete button; it defaults to false, so rows start
     * without it.
     */
    private boolean hasPermission;

    public LcSampleRegListAdapter(Context c) {
        super(R.layout.adapter_lc_sample_reg_list);
        this.context = c;
    }

    /**
     * notifyDataSetChanged rebinds the rows already on screen so they pick up the new visibility.
     */
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcHTSampleListBean item) {
        CircleImageView imageView = helper.getView(R.id.image_photo);
        // Only values starting with "http" go to Glide; a null, empty or other value falls through
        // to the default icon.
        if (StringUtils.isEmpty(item.getPhotoUrl()) || !item.getPhotoUrl().startsWith("http")) {
            // Rows are recycled, so any pending Glide request and drawable from the previous item
            // are cleared first; otherwise an older photo could finish loading into this row.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            imageView.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_head));
        } else {
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            // Placeholder and error use the same default head icon, so loading and failed loads
            // look like the no-photo case.
            options.placeholder(R.mipmap.icon_lc_head);
            options.error(R.mipmap.icon_lc_head);
            Glide.with(context)
                    .load(item.getPhotoUrl())
                    .apply(options)
                    .into(imageView);
        }
        //time
        ((TextView) helper.getView(R.id.tv_time)).setText(!StringUtils.isEmpty(item.getEvaluatingShortTime()) ? item.getEvaluatingShortTime() : "");
        //user
        ((TextView) helper.getView(R.id.tv_user_name)).setText(!StringUtils.isEmpty(item.getCreateUserName()) ? item.getCreateUserName() : "");
        //sample
        ((TextView) helper.getView(R.id.tv_sample)).setText(!StringUtils.isEmpty(item.getSampleName()) ? item.getSampleName() : "");
        //address
        ((TextView) helper.getView(R.id.tv_address)).setText("　　  " + (!StringUtils.isEmpty(item.getPositionAddress()) ? item.getPositionAddress() : ""));
        TextView tvDelete = (TextView) helper.getView(R.id.tv_delete);
        if (hasPermission) tvDelete.setVisibility(View.VISIBLE);
        else tvDelete.setVisibility(View.GONE);
        // Registers the delete view for the adapter's child-click callback; the host decides what
        // a click does.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
