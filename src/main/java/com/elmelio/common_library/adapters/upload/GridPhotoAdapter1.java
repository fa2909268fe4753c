/*
 * Backs a RecyclerView grid of local media items, each with an editable caption, plus one trailing
 * add cell while the list holds fewer than maxSelect items. getItemCount and getItemViewType
 * derive the cells from list.size(). onBindViewHolder fills photo cells from list and fills the
 * add cell from the default hint and text. Caption edits go through one shared TextWatcher that is
 * attached to whichever EditText gains focus and removed on focus loss or at the next bind. In a
 * photo cell the watcher writes into the LocalMedia at focusedPosition; in the add cell it writes
 * into textCallback.
 */
package com.elmelio.common_library.adapters.upload;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.bumptech.glide.Glide;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter1 extends RecyclerView.Adapter<GridPhotoAdapter1.MyViewHolder> {
    /**
     * View type codes returned by getItemViewType; they only need to differ from each other.
     */
    private final int modelAdd = 1;
    private final int modelShow = 2;
    /**
     * Cap on items; once list.size() reaches it the add cell disappears. The setter does not
     * notify the adapter, so a new value only shows after the next refresh.
     */
    private int maxSelect = 3;
    private Context context;
    private List<LocalMedia> list;
    private OnPreviewListener onPreviewListener;
    private OnAddListener onAddListener;
    private boolean deleteEnable = true;
    private String hintDefault = "";
    private String textDefault = "";
    private boolean textEnable = true;
    /**
     * One watcher shared by all cells; watchedText is the EditText it was last attached to, so a
     * bind can detach it from a view belonging to another row.
     */
    private TextWatcher myTextChanged;
    private EditText watchedText;
    /**
     * Text typed into the add cell. It is reset to empty at the start of every bind of any row, so
     * getTextCallback returns only what was typed since the last bind.
     */
    private String textCallback = "";
    /**
     * Adapter position of the caption that last gained focus; the photo-cell watcher writes into
     * list at this index. It stays -1 until a caption is focused.
     */
    private int focusedPosition = -1;

    /**
     * Never returns null; the fallback list is new and not held by the adapter, so changes to it
     * are not shown.
     */
    public List<LocalMedia> getList() {
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    public GridPhotoAdapter1(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public String getTextCallback() {
        return textCallback;
    }

    public void setDeleteEnable(boolean deleteEnable) {
        this.deleteEnable = deleteEnable;
    }

    public void setTextDefault(String textDefault) {
        this.textDefault = textDefault;
    }

    public String getTextDefault() {
        return textDefault;
    }

    public void setHintDefault(String hintDefault) {
        this.hintDefault = hintDefault;
    }

    public boolean isTextEnable() {
        return textEnable;
    }

    public void setTextEnable(boolean textEnable) {
        this.textEnable = textEnable;
    }

    public void setTextCallback(String textCallback) {
        this.textCallback = textCallback;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public GridPhotoAdapter1.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_photo_with_desc, viewGroup, false);
        ImmersiveHelper.getInstance().apply(view);
        return new GridPhotoAdapter1.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridPhotoAdapter1.MyViewHolder holder, final int position) {
        //每次insert列表会让全局的text变化监听变成新增得对象，所以结果保存失败（textCallback没有变化），但是文字是变化的
        textCallback = "";
        // The shared watcher is detached before this cell is filled, so the setText calls below do
        // not write back into any item or into textCallback.
        if (myTextChanged != null && watchedText != null) {
            //移除
            watchedText.removeTextChangedListener(myTextChanged);
            myTextChanged = null;
        }
        int viewType = getItemViewType(position);
        // The add cell only exists at position list.size(), which getItemCount provides only while
        // the list is below maxSelect.
        if (viewType == modelAdd) {
            holder.linDelete.setVisibility(View.GONE);
            holder.etText.setHint(hintDefault);
            // Each bind shows textDefault here, not the text typed earlier.
            holder.etText.setText(textDefault);
            holder.etText.setEnabled(textEnable);
            Glide.with(context).load(R.mipmap.icon_upload_bg).into(holder.image);

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddListener != null) {
                        onAddListener.onAdd();
                    }
                }
            });

            // Covers a watcher that exists while no watchedText was recorded; it is detached from
            // this cell's EditText.
            if (myTextChanged != null) {
                //移除
                holder.etText.removeTextChangedListener(myTextChanged);
                myTextChanged = null;
            }
            holder.etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On focus the watcher is created if needed, attached and recorded in
                    // watchedText; on blur it is removed and dropped, so a caption only feeds it
                    // while focused.
                    if (hasFocus) {
                        focusedPosition = position;
                        if (myTextChanged == null) {
                            //myTextChanged = null说明之前没有注册，需要注册一个text改变监听
                            myTextChanged = new TextWatcher() {
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                public void afterTextChanged(Editable s) {
                                    // The add-cell caption goes to textCallback because no
                                    // LocalMedia exists for it yet.
                                    textCallback = s.toString();
                                }
                            };
                        }
                        //注册监听
                        holder.etText.addTextChangedListener(myTextChanged);
                        watchedText = holder.etText;
                    } else {
                        //移除
                        holder.etText.removeTextChangedListener(myTextChanged);
                        myTextChanged = null;
                    }
                }
            });

        } else {
            // Photo cell: the caption comes from the item's own text, so it survives recycling and
            // rebinding.
            final LocalMedia Photodata = list.get(position);
            if (deleteEnable) {
                holder.linDelete.setVisibility(View.VISIBLE);
            } else {
                holder.linDelete.setVisibility(View.GONE);
            }
            holder.etText.setHint(hintDefault);
            holder.etText.setText(Photodata.getText());
            holder.etText.setEnabled(textEnable);
            GlideUtils.getInstance().loadLocalMedia(context, holder.image, Photodata);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPreviewListener != null) {
                        // position is the value captured at bind time; deletes call
                        // notifyDataSetChanged, so every cell is rebound with current positions.
                        onPreviewListener.onPreview(position);
                    }
                }
            });
            holder.linDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bound position and rebinds all cells. Dropping below
                    // maxSelect brings the add cell back: with maxSelect 3, three items become two
                    // items plus the add cell.
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });
            if (myTextChanged != null) {
                //移除
                holder.etText.removeTextChangedListener(myTextChanged);
                myTextChanged = null;
            }
            holder.etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusedPosition = position;
                        if (myTextChanged == null) {
                            //myTextChanged = null说明之前没有注册，需要注册一个text改变监听
                            myTextChanged = new TextWatcher() {
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                public void afterTextChanged(Editable s) {
                                    // focusedPosition can point past the end after items are
                                    // removed, or at the add cell; in those cases the text is not
                                    // stored.
                                    if (focusedPosition < list.size()) {
                                        list.get(focusedPosition).setText(s.toString());
                                    }
                                }
                            };
                        }
                        //注册监听
                        holder.etText.addTextChangedListener(myTextChanged);
                        watchedText = holder.etText;
                    } else {
                        //移除
                        holder.etText.removeTextChangedListener(myTextChanged);
                        myTextChanged = null;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: with maxSelect 3, two items give 3 cells with the add cell at position 2, and
        // three items give 3 cells with no add cell.
        if (list.size() < maxSelect) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below list.size() are photos. The position equal to it exists only when
        // getItemCount added it, and is the add cell.
        if (list.size() == position) {
            return modelAdd;
        } else {
            return modelShow;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private EditText etText;
        private LinearLayout linDelete;

        /**
         * Binds the three views of adapter_photo_with_desc; image serves both as the add button
         * and as the preview target.
         */
        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.icon_add);
            linDelete = view.findViewById(R.id.lin_delete);
            etText = view.findViewById(R.id.et_text);
        }
    }

    public void setOnPreviewListener(GridPhotoAdapter1.OnPreviewListener onPreviewListener) {
        this.onPreviewListener = onPreviewListener;
    }

    public void setOnAddListener(GridPhotoAdapter1.OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnPreviewListener {
        void onPreview(int position);
    }

    public interface OnAddListener {
        void onAdd();
    }
}
