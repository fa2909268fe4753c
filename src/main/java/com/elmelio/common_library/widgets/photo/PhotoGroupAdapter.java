/*
 * Grid adapter for LocalMedia thumbnails. It shows at most four items until it is expanded, loads
 * each image through GlideUtils, and reports a tap on an image, with the position bound at that
 * time, to the OnClickListener given at construction.
 */
package com.elmelio.common_library.widgets.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.network_library.model.LocalMedia;

public class PhotoGroupAdapter extends MyBaseQuickAdapter<LocalMedia, MyBaseViewHolder> {
    private OnClickListener onClickListener;
    /**
     * Starts collapsed. Only setEx changes this flag.
     */
    private boolean isEx = false;
    public PhotoGroupAdapter(OnClickListener onClickListener) {
        super(R.layout.common_adapter_grid_photo);
        this.onClickListener = onClickListener;
    }
    @Override
    public int getItemCount() {
        // The item count limits what is shown without changing the data. Example: 7 items show 4
        // when collapsed and 7 when expanded, while 2 items show 2 either way.
        if (isEx){
            return getData().size();
        }else {
            return Math.min(getData().size(),4);
        }
    }
    public void setEx(boolean ex) {
        isEx = ex;
        // A full refresh is needed because the item count itself changes.
        notifyDataSetChanged();
    }
    @Override
    protected void convert(MyBaseViewHolder helper, LocalMedia item) {
        // The position is read at bind time and captured by the click handler below.
        int position = helper.getAdapterPosition();
        ImageView imageView = helper.getView(R.id.image);
        LinearLayout lin_delete = helper.getView(R.id.lin_delete);
        // The delete area is always hidden, so the grid is view-only.
        lin_delete.setVisibility(View.GONE);
        GlideUtils.getInstance().loadLocalMedia(mContext,imageView,item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then a tap does nothing.
                if (onClickListener!=null){
                    onClickListener.onPreview(position,item);
                }
            }
        });
    }
    public interface OnClickListener{
        void onPreview(int position,LocalMedia item);
    }
}
