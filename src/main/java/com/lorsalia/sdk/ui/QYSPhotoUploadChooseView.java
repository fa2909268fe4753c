/*
 * A vertical RecyclerView for selected upload photos that builds a new PhotoUploadAdapter whenever
 * data is set. A click listener can be set before or after the data and is handed on to whichever
 * adapter exists. refresh rebinds everything and scrolls to the last item, so setData must have
 * run first.
 */
package com.lorsalia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

/**
 * 显示已选照片列表
 */

public class QYSPhotoUploadChooseView extends RecyclerView {


    private Context context;
    private List<QYSPhotoUploadBean> data;
    private PhotoUploadAdapter adapter;
    private PhotoUploadAdapter.OnItemClickListener clickListener;
    private LinearLayoutManager layoutManager;

    public QYSPhotoUploadChooseView(Context context) {
        this(context, null);
    }

    public QYSPhotoUploadChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QYSPhotoUploadChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // Turning off change animations stops rows from cross-fading when they are rebound, such
        // as on each progress update; the cast works because the default animator is a
        // SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
        // Scrolls so the last photo sits at the top of the list, with no offset.
        layoutManager.scrollToPositionWithOffset(data.size()-1,0);
    }

    public void setData(List<QYSPhotoUploadBean> data) {
        if (data == null) {
            return;
        }
        this.data = data;
        // A new adapter is created for each call, so any listener stored earlier is passed on to
        // it below.
        adapter = new PhotoUploadAdapter(context, data);
        setAdapter(adapter);
        if (this.clickListener != null) {
            adapter.setItemClickListener(clickListener);
        }
    }

    /**
     * Stored for adapters created later and also applied to the current one if it exists.
     */
    public void setOnItemClickListener(PhotoUploadAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        if (adapter != null) {
            adapter.setItemClickListener(clickListener);
        }
    }
}
