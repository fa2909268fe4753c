/*
 * Loads each UploadBean's URL into a picture row and lets the user drop rows in place while close
 * is false.
 */
package com.elmelio.home_module.ui.equip.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.upload.UploadBean;

/**
 * The seal request's files as a grid of pictures. While editing, each carries a delete button
 * that takes it off the list; setClose(true) shows them read-only.
 */
public class SealPhotoAdapter extends MyBaseQuickAdapter<UploadBean, MyBaseViewHolder> {
    private final Context context;
    /**
     * False by default, so a new adapter starts in editing mode.
     */
    private boolean close;

    public SealPhotoAdapter(Context context) {
        super(R.layout.adapter_seal_photo);
        this.context = context;
    }

    /**
     * Does not redraw rows already on screen; the new mode applies only as rows are next bound.
     */
    public void setClose(boolean close) {
        this.close = close;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UploadBean item) {
        Glide.with(context).load(item.getUrl()).into((ImageView) helper.getView(R.id.iv_photo));
        View delete = helper.getView(R.id.iv_delete);
        // Set on every bind because holders are recycled between rows.
        delete.setVisibility(close ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(v -> {
            // Read at click time rather than bind time, so the row's current place is used after
            // earlier deletions. It is -1 when the holder is no longer laid out, which the range
            // check skips.
            int position = helper.getLayoutPosition();
            if (position >= 0 && position < getData().size()) {
                getData().remove(position);
                // A full refresh rebinds every row. Deleting the second of three photos leaves
                // two, which are rebound at positions 0 and 1.
                notifyDataSetChanged();
            }
        });
    }
}
