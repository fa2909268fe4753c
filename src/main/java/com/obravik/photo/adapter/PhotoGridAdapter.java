/*
 * A grid adapter for local pictures, with an optional camera cell (view type 1) at position 0
 * ahead of the picture cells (view type 2). Selection is kept in selectedPictures, matched by file
 * path and capped at maxCount. Toggling a picture updates its check view and colour overlay, then
 * reports the whole list to the listener. When showCamera is set, each adapter position is one
 * more than its index in pictures. mode 2 hides the check view. A cell tap opens a preview when
 * mode is 2 or selectable is set and a listener exists; otherwise the tap toggles the selection.
 */
package com.obravik.photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import app.res.photo.ColorRes;
import app.res.photo.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.obravik.photo.model.LocalImg;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LocalImg> pictures = new ArrayList<>();
    /**
     * Entries count as the same picture when their paths match, not when they are the same object.
     */
    private List<LocalImg> selectedPictures = new ArrayList<>();
    private int maxCount;
    /**
     * Only the value 2 is tested: it hides the check view and sends cell taps to onPreview.
     */
    private int mode;
    private boolean showCamera;
    private boolean selectable;
    private Context context;
    private PhotoActionListener listener;

    public PhotoGridAdapter(Context context, int maxCount, int mode, boolean showCamera,
                            boolean selectable) {
        this.context = context;
        this.mode = mode;
        this.maxCount = maxCount;
        this.showCamera = showCamera;
        this.selectable = selectable;
    }

    @SuppressLint("StringFormatMatches")
    private void toggleSelection(PictureViewHolder holder, LocalImg picture) {
        // The check view's selected flag, not the list, decides the current state, so
        // setItemSelected must keep the two in step. With maxCount 3 and three pictures chosen,
        // tapping an unchosen one only shows the limit message, while tapping a chosen one still
        // removes it.
        final boolean isSelected = holder.checkView.isSelected();
        if (selectedPictures.size() >= maxCount && !isSelected) {
            ToastUtils.showShort(context.getString(StringIds.message_max_num, maxCount));
            return;
        }
        if (isSelected) {
            for (LocalImg selectedPicture : selectedPictures) {
                if (TextUtils.equals(selectedPicture.getPath(), picture.getPath())) {
                    selectedPictures.remove(selectedPicture);
                    // Stopping right after remove keeps the for-each loop from going on over a
                    // list that was just changed.
                    break;
                }
            }
        } else {
            selectedPictures.add(picture);
        }
        setItemSelected(holder, !isSelected);
        if (listener != null)
            listener.onSelectionChanged(selectedPictures);
    }

    public void setPictures(List<LocalImg> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference, redraws every cell and reports the new selection even if
     * nothing changed.
     */
    public void setSelectedPictures(List<LocalImg> selectedPictures) {
        this.selectedPictures = selectedPictures;
        notifyDataSetChanged();
        if (listener != null)
            listener.onSelectionChanged(this.selectedPictures);
    }

    public List<LocalImg> getPictures() {
        return pictures;
    }

    public List<LocalImg> getSelectedPictures() {
        return selectedPictures;
    }

    public boolean isSelected(LocalImg picture) {
        // A linear scan by path, run once for each bound picture cell.
        for (LocalImg selectedPicture : selectedPictures) {
            if (TextUtils.equals(selectedPicture.getPath(), picture.getPath()))
                return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // For example, 10 pictures with the camera cell gives 11 items: position 0 is the camera
        // and position 5 shows pictures[4].
        return showCamera ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showCamera && position == 0)
            return 1;
        return 2;
    }

    public void setItemSelected(PictureViewHolder holder, boolean selected) {
        // Both states apply a SRC_ATOP colour filter; they differ only in the overlay colour, so
        // the picture always has a tint.
        holder.checkView.setSelected(selected);
        if (selected)
            holder.pictureView.setColorFilter(context.getResources().getColor(ColorRes.image_overlay2), PorterDuff.Mode.SRC_ATOP);
        else
            holder.pictureView.setColorFilter(context.getResources().getColor(ColorRes.image_overlay), PorterDuff.Mode.SRC_ATOP);
    }

    public void setListener(PhotoActionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            cameraViewHolder.cameraView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCameraClick();
            });
        } else {
            final PictureViewHolder vh = (PictureViewHolder) holder;
            // Takes one off the position to skip the camera cell; without the offset every picture
            // would be shifted by one and the last index would run past the list.
            final LocalImg picture = pictures.get(showCamera ? position - 1 : position);
            final RequestOptions options =
                    new RequestOptions().centerInside().placeholder(DrawableRes.photo_loading).error(DrawableRes.photo_error).dontAnimate();
            final RequestBuilder<Drawable> thumbnailRequest =
                    Glide.with(context).load(picture.getPath());
            thumbnailRequest.thumbnail(0.5f);
            thumbnailRequest.apply(options).into(vh.pictureView);
            if (mode == 2)
                vh.checkView.setVisibility(View.GONE);
            // Holders are recycled, so the selected look is set again on every bind, from the list
            // rather than from the old view state.
            setItemSelected(vh, isSelected(picture));
            // Without selectable, the check view gets no click handler here.
            if (selectable) {
                vh.checkView.setOnClickListener(v -> {
                    toggleSelection(vh, picture);
                });
            }
            // A tap opens a preview only when mode is 2 or selectable is set and a listener
            // exists; the index passed is the picture's index in pictures, not the adapter
            // position.
            vh.rootView.setOnClickListener(v -> {
                if (mode == 2 || selectable) {
                    if (listener != null) {
                        listener.onPreview(picture, showCamera ? position - 1 : position);
                        return;
                    }
                }
                // Without a listener to preview, the click toggles the selection
                toggleSelection(vh, picture);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 is the camera cell from getItemViewType; every other type gets a picture
        // cell.
        if (viewType == 1) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.photo_item_camera, parent, false);
            return new CameraViewHolder(itemView);
        } else {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.photo_item_picture, parent, false);
            return new PictureViewHolder(itemView);
        }
    }

    public interface PhotoActionListener {
        void onSelectionChanged(List<LocalImg> selectedPictures);

        void onPreview(LocalImg picture, int pos);

        void onCameraClick();
    }

    /**
     * checkView's selected flag doubles as the selection state that toggleSelection reads.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        ImageView pictureView;
        ImageView checkView;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.pictureView = itemView.findViewById(IdRes.picture);
            this.checkView = itemView.findViewById(IdRes.check);
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        View cameraView;

        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cameraView = itemView;
        }
    }
}
