package com.elmelio.common_library.adapters.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 照片九宫格：编辑状态下可删除，不足 maxSelect 张时末尾有"添加"格；点照片预览
 */
public class GridPhotoAdapter extends RecyclerView.Adapter<GridPhotoAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PHOTO = 2;

    private final Context context;
    private final OnClickListener onClickListener;
    private List<LocalMedia> data = new ArrayList<>();
    private boolean editModel = true;
    private int maxSelect = 3;

    public GridPhotoAdapter(Context context, OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public List<LocalMedia> getData() {
        return data;
    }

    public void setNewData(List<LocalMedia> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addData(LocalMedia media) {
        data.add(media);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends LocalMedia> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
        notifyDataSetChanged();
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    private boolean showAdd() {
        return editModel && data.size() < maxSelect;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? data.size() + 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showAdd() && position == data.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.common_helpers_grid_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.common_helpers_ic_add);
            holder.image.setContentDescription("添加照片");
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onAdd();
                }
            });
            return;
        }
        holder.image.setContentDescription(null);
        LocalMedia media = data.get(position);
        GlideUtils.getInstance().loadLocalMedia(context, holder.image, media);
        holder.delete.setVisibility(editModel ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index < 0 || index >= data.size()) {
                return;
            }
            LocalMedia removed = data.remove(index);
            notifyDataSetChanged();
            if (onClickListener != null) {
                onClickListener.onDelete(index, removed);
            }
        });
        holder.image.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (onClickListener != null && index >= 0 && index < data.size()) {
                onClickListener.onPreview(index, data.get(index));
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
            delete = view.findViewById(R.id.grid_delete);
        }
    }

    public interface OnClickListener {
        void onAdd();

        default void onDelete(int position, LocalMedia media) {
        }

        default void onPreview(int position, LocalMedia media) {
        }
    }
}
