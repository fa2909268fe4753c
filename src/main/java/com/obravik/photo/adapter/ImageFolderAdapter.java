/*
 * A RecyclerView adapter that lists image folders, with a cover thumbnail, the folder name, the
 * image count, and a marker on the selected row. selectedPosition starts at 0 and marks which row
 * shows the marker. Tapping a row stores its position and rebinds every row, so the marker moves.
 * It then hands the folder's name and image list to the listener. Without a listener, a tap
 * changes nothing.
 */
package com.obravik.photo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.photo.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StringIds;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obravik.photo.model.LocalImg;
import com.obravik.photo.model.LocalImgFolder;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends RecyclerView.Adapter<ImageFolderAdapter.FolderViewHolder> {
    private Context context;
    private List<LocalImgFolder> folders = new ArrayList<>();
    private OnFolderSelectListener folderListener;
    private int selectedPosition = 0;

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference and redraws every row; selectedPosition is left as it was.
     */
    public void setFolders(List<LocalImgFolder> folders) {
        this.folders = folders;
        notifyDataSetChanged();
    }

    @SuppressLint({"StringFormatMatches", "RecyclerView"})
    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        final LocalImgFolder folder = folders.get(position);
        final RequestOptions options =
                new RequestOptions().centerInside().placeholder(DrawableRes.photo_loading).error(DrawableRes.photo_error).dontAnimate();
        Glide.with(context).load(folder.getFirstImagePath()).apply(options).into(holder.firstImage);
        holder.folderName.setText("" + folder.getName());
        // CollectionUtils.size counts a null image list as 0, so the count never fails on a folder
        // without a list.
        holder.imageNum.setText(context.getString(StringIds.num_postfix,
                CollectionUtils.size(folder.getImages())));
        holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // The position captured here stays valid only because any change triggers
        // notifyDataSetChanged, which binds every row again.
        holder.rootView.setOnClickListener(v -> {
            if (folderListener != null) {
                // The selection moves only when a listener exists; notifyDataSetChanged then
                // rebinds all rows, hiding the old marker and showing the new one.
                selectedPosition = position;
                notifyDataSetChanged();
                folderListener.onFolderSelect(folder.getName(), folder.getImages());
            }
        });
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(context).inflate(LayoutRes.photo_item_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    public void setFolderListener(OnFolderSelectListener listener) {
        this.folderListener = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface OnFolderSelectListener {
        void onFolderSelect(String folderName, List<LocalImg> imgs);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView firstImage;
        TextView folderName;
        TextView imageNum;
        ImageView selectedIcon;

        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            firstImage = itemView.findViewById(IdRes.first_image);
            folderName = itemView.findViewById(IdRes.folder_name);
            imageNum = itemView.findViewById(IdRes.image_num);
            selectedIcon = itemView.findViewById(IdRes.is_selected);
        }
    }
}
