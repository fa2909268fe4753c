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
import java.util.List;

/**
 * 上传照片九宫格：已选照片（可删除、可点开）加末尾的"添加"格，最多 selectMax 张
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private List<LocalMedia> list;
    private int selectMax = 9;
    private boolean canDelete = true;
    private boolean hintAddImg;
    private final OnAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private OnDelClickListener onDelClickListener;
    private int width;
    private int height;

    public GridImageAdapter(Context context, List<LocalMedia> list, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list == null ? new ArrayList<>() : list;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    /**
     * As above, with each cell's picture sized width x height pixels.
     */
    public GridImageAdapter(Context context, List<LocalMedia> list, OnAddPicClickListener onAddPicClickListener, int width, int height) {
        this(context, list, onAddPicClickListener);
        this.width = width;
        this.height = height;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * 是否隐藏"添加"格（只读时为 true）
     */
    public void setHintAddImg(boolean hintAddImg) {
        this.hintAddImg = hintAddImg;
    }

    public void setNewData(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }

    private boolean showAdd() {
        return !hintAddImg && list.size() < selectMax;
    }

    @Override
    public int getItemCount() {
        return showAdd() ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showAdd() && position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.common_helpers_grid_image_item, parent, false));
        if (width > 0 && height > 0) {
            holder.image.getLayoutParams().width = width;
            holder.image.getLayoutParams().height = height;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.image.setImageResource(R.drawable.common_helpers_ic_add);
            holder.image.setContentDescription("添加照片");
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(v -> {
                if (onAddPicClickListener != null) {
                    onAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.image.setContentDescription(null);
        GlideUtils.getInstance().loadLocalMedia(context, holder.image, list.get(position));
        holder.delete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (index < 0 || index >= list.size()) {
                return;
            }
            boolean addHidden = !showAdd();
            list.remove(index);
            notifyItemRemoved(index);
            notifyItemRangeChanged(index, list.size());
            if (addHidden && showAdd()) {
                notifyItemInserted(list.size());
            }
            if (onDelClickListener != null) {
                onDelClickListener.onDelClick(index);
            }
        });
        holder.image.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getBindingAdapterPosition(), v);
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

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    /**
     * 同 OnAddPicClickListener，部分页面按此名实现
     */
    public interface onAddPicClickListener extends OnAddPicClickListener {
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnDelClickListener {
        void onDelClick(int position);
    }
}
