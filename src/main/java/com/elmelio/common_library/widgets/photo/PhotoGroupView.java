/*
 * Compound view that inflates a title, a four-column photo grid and a "查看更多" toggle. Data arrives
 * through setPhotoStringData or setPhotoLocalMediaData. Both fill the adapter, and the toggle is
 * shown only when there are more than four photos. Clicking the toggle flips isEx, swaps its label
 * and arrow, and expands or collapses the adapter. Tapping a photo opens a CommonImageDialog over
 * every item that has a usable path.
 */
package com.elmelio.common_library.widgets.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroupView extends LinearLayout {

    private TextView titleTextView;
    private RecyclerView recyclerView;
    public PhotoGroupAdapter photoGroupAdapter;
    private LinearLayout moreLinearLayout;
    private TextView moreTextView;
    private ImageView moreImageView;
    /**
     * Mirrors the adapter's expanded flag. Both start false and are changed together only in the
     * toggle's click handler.
     */
    private boolean isEx = false;
    private String titleText;
    private Space space;

    public PhotoGroupView(Context context) {
        this(context, null);
    }

    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the title attribute is read, and the typed array is recycled right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_PhotoGroupView);
        if (typedArray != null) {
            titleText = typedArray.getString(R.styleable.common_PhotoGroupView_title_text);
            typedArray.recycle();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.common_layout_photo_group, this, true);
        titleTextView = view.findViewById(R.id.titleTextView);
        titleTextView.setText(StrUtil.getDefaultValue(titleText));
        recyclerView = view.findViewById(R.id.recyclerView);
        moreLinearLayout = view.findViewById(R.id.moreLinearLayout);
        moreTextView = view.findViewById(R.id.moreTextView);
        moreImageView = view.findViewById(R.id.moreImageView);
        space = view.findViewById(R.id.space);
        // initEvent must run after the views are found, because it attaches listeners to
        // moreLinearLayout and recyclerView and creates the adapter.
        initEvent();
    }

    private void initEvent() {
        moreLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The first click expands the list and shows "收起" with the up arrow. The next
                // click collapses it and restores "查看更多" with the down arrow.
                isEx = !isEx;
                if (isEx) {
                    moreTextView.setText("收起");
                    moreImageView.setBackgroundResource(R.mipmap.common_icon_up_rect_grey);
                } else {
                    moreTextView.setText("查看更多");
                    moreImageView.setBackgroundResource(R.mipmap.common_icon_down_rect_grey);
                }
                photoGroupAdapter.setEx(isEx);
            }
        });

        photoGroupAdapter = new PhotoGroupAdapter(new PhotoGroupAdapter.OnClickListener() {
            @Override
            public void onPreview(int position, LocalMedia item) {
                // A second guard against fast repeat taps before the preview dialog opens.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                onMyPreview(photoGroupAdapter, position);
            }
        });
        recyclerView.setFocusable(false);
        // Four columns match the adapter's collapsed cap of four, so the collapsed grid is exactly
        // one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(photoGroupAdapter);
    }

    /**
     * Protected so a subclass can replace the preview. It builds a new list from the full adapter
     * data, not only the visible items, and opens the dialog at the tapped position. Nothing
     * happens when the data is empty.
     */
    protected void onMyPreview(PhotoGroupAdapter photoGroupAdapter, int position) {
        if (photoGroupAdapter.getData().size() > 0) {
            List<LocalMedia> localMediaList = new ArrayList<>();
            for (int i = 0; i < photoGroupAdapter.getData().size(); i++) {
                LocalMedia localMedia = photoGroupAdapter.getData().get(i);
                // pathUrl takes priority, and compressPath is used only when pathUrl is empty.
                // Items with neither path are left out of the dialog list.
                if (!StringUtils.isEmpty(localMedia.getPathUrl())) {
                    localMediaList.add(new LocalMedia(0, "", "", localMedia.getPathUrl()));
                } else if (!StringUtils.isEmpty(localMedia.getCompressPath())) {
                    localMediaList.add(new LocalMedia(0, "", localMedia.getCompressPath(), ""));
                }
            }
            new CommonImageDialog(getContext(), localMediaList, position).show();
        }
    }

    /**
     * An empty or null list clears the adapter, but the toggle and spacer keep their last
     * visibility and isEx is not reset.
     */
    public void setPhotoLocalMediaData(List<LocalMedia> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            photoGroupAdapter.setNewData(list);
            // Example: 6 photos show the toggle and hide the spacer, with 4 visible until
            // expanded. 4 photos hide the toggle and show the spacer instead.
            if (list.size()>4){
                moreLinearLayout.setVisibility(VISIBLE);
                space.setVisibility(GONE);
            }else {
                moreLinearLayout.setVisibility(GONE);
                space.setVisibility(VISIBLE);
            }
        } else {
            photoGroupAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Each string becomes the pathUrl of a new LocalMedia. A null or empty list yields an empty
     * list, which clears the adapter.
     */
    public void setPhotoStringData(List<String> list) {
        List<LocalMedia> mediaList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(list.get(i));
                mediaList.add(localMedia);
            }
        }
        setPhotoLocalMediaData(mediaList);
    }
}
