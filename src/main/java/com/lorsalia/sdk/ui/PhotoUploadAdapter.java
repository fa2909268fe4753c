/*
 * Binds a list of QYSPhotoUploadBean entries to upload rows in a RecyclerView, showing a
 * thumbnail, the upload progress and a state that depends on the bean's status. The adapter reads
 * the caller's list directly, so changes to it appear after the owner calls a notify method. Taps
 * on a row or its re-upload text go to an optional OnItemClickListener with the position and bean.
 */
package com.lorsalia.sdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resource.DrawableRes;
import app.ui.resource.LayoutRes;
import app.ui.resource.ViewIdRes;

import com.lorsalia.sdk.util.BitmapUtil2;
import com.lorsalia.sdk.wedgit.QYSProgressImageView;

import java.util.List;

/**
 * 显示上传的照片
 */
public class PhotoUploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<QYSPhotoUploadBean> photos;
    private OnItemClickListener clickListener;
    private Context context;

    /**
     * Keeps the caller's list rather than a copy, so its size and order are what getItemCount and
     * binding see.
     */
    public PhotoUploadAdapter(Context context, List<QYSPhotoUploadBean> photos) {
        this.photos = photos;
        this.context = context;
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QYSPhotoUploadBean bean = photos.get(position);
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        // Decodes a fresh thumbnail from the file on each bind, with 200 and 300 as the size
        // limits passed to BitmapUtil2.
        Bitmap bitmap = BitmapUtil2.decodeScaledBitmap(bean.getFilePath(), 200, 300);//裁剪成缩略图
        photoHolder.photoView.setImageBitmap(bitmap);

        // Set for every status, so a reused row never keeps another item's progress.
        photoHolder.progressView.setProgress(bean.getUploadProgress());
        // Each case sets all three views and the background, so a recycled row keeps nothing from
        // the state it showed before; a status without a case leaves the row's previous look.
        switch (bean.getStatus()) {
            case UPLOADING://上传中
                photoHolder.rootLayout.setBackgroundResource(DrawableRes.shape_photo_bg_normal);
                photoHolder.progressView.setVisibility(View.VISIBLE);
                photoHolder.failedText.setVisibility(View.GONE);
                photoHolder.reuploadText.setVisibility(View.GONE);
                photoHolder.progressView.setProgress(bean.getUploadProgress());
                break;
            case FAILD://上传失败
                photoHolder.rootLayout.setBackgroundResource(DrawableRes.shape_photo_bg_red);
                photoHolder.progressView.setVisibility(View.GONE);
                photoHolder.failedText.setVisibility(View.VISIBLE);
                photoHolder.reuploadText.setVisibility(View.VISIBLE);
                break;
            case SUCCESS://上传成功
                photoHolder.rootLayout.setBackgroundResource(DrawableRes.shape_photo_bg_normal);
                photoHolder.progressView.setVisibility(View.GONE);
                photoHolder.failedText.setVisibility(View.GONE);
                photoHolder.reuploadText.setVisibility(View.GONE);
                break;
        }

        // The listeners capture the position and bean from this bind, and clickListener is read
        // only at click time, so a listener set later still applies.
        photoHolder.reuploadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onReupload(position, bean);
                }
            }
        });
        photoHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, bean);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; there is a
        // single view type.
        View item = LayoutInflater.from(context).inflate(LayoutRes.qys_item_photo_upload, parent, false);
        return new PhotoViewHolder(item);
    }

    /**
     * Looks up the row's views once when the holder is created so binding does not repeat
     * findViewById.
     */
    private class PhotoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView reuploadText;
        private QYSProgressImageView progressView;
        private TextView failedText;
        private ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(ViewIdRes.item_rel_holder);
            reuploadText = itemView.findViewById(ViewIdRes.item_tv_reupload);
            failedText = itemView.findViewById(ViewIdRes.item_tv_upload_faild);
            progressView = itemView.findViewById(ViewIdRes.item_progress);
            photoView = itemView.findViewById(ViewIdRes.item_iv_photo);
        }
    }

    /**
     * onItemClick fires for a tap on the row, and onReupload fires for a tap on the re-upload
     * text.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, QYSPhotoUploadBean bean);

        void onReupload(int position, QYSPhotoUploadBean bean);
    }

}
