/*
 * Shows a near full-screen popup that lists image folders in a RecyclerView over a translucent
 * black backdrop, sliding the list in when shown and out before closing. The constructor sizes and
 * styles the window and then creates the adapter and views, so setFolders and
 * setFolderClickListener only work after construction. Closing runs through the overridden
 * dismiss: a flag makes calls during the exit animation return early, and the real close happens
 * when the animation ends. A tap on the space view takes the same path. An inner decoration draws
 * inset dividers between rows.
 */
package com.obravik.photo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.grid.ScreenUtil;
import app.res.AnimRes;
import app.photo.DrawableRes;
import app.res.IdRes;
import app.res.LayoutRes;
import app.photo.StyleRes;

import com.obravik.photo.adapter.ImageFolderAdapter;
import com.obravik.photo.model.LocalImgFolder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * @title:下拉的文件夹浮层
 * @className:FolderWindow
 */
public class FolderWindow extends PopupWindow {

    private Context context;
    private View contentView;
    private View spaceView;
    private RecyclerView folderList;
    private ImageFolderAdapter adapter;

    public FolderWindow(Context context) {
        super();
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutRes.photo_window_folder, null);
        setContentView(contentView);
        setWidth(ScreenUtil.getScreenWidth(context));
        setHeight(ScreenUtil.getScreenHeight(context) - ScreenUtil.dp2px(context, 48));
        setAnimationStyle(StyleRes.WindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // Alpha 153 of 255 gives black at about 60% opacity, dimming whatever lies under the popup
        // behind the list.
        ColorDrawable dw = new ColorDrawable(Color.argb(153, 0, 0, 0));
        setBackgroundDrawable(dw);

        initViews();
        bindListeners();
        setTouchModal(this, false);
    }

    public void setFolders(List<LocalImgFolder> folders) {
        adapter.setFolders(folders);
    }

    /**
     * True from the start of the exit animation until its end; it keeps repeated dismiss calls
     * from restarting the animation or closing the window twice.
     */
    private boolean dismissing = false;

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.photo_down_out);
        folderList.startAnimation(animation);
        // returns at once while dismissing is set; the window closes when the animation ends
        dismiss();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                // Calls PopupWindow's own dismiss, since a plain dismiss call here would run this
                // override again; the flag is cleared first so a later show can be closed again.
                FolderWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Must run before setFolders or setFolderClickListener, since both use the adapter created
     * here; the constructor calls it.
     */
    public void initViews() {
        adapter = new ImageFolderAdapter(context);
        spaceView = contentView.findViewById(IdRes.space);
        folderList = (RecyclerView) contentView.findViewById(IdRes.folder_list);
        // The decoration is an inner class because it loads its drawable with this window's
        // context.
        folderList.addItemDecoration(new FolderDividerDecoration());
        folderList.setLayoutManager(new LinearLayoutManager(context));
        folderList.setAdapter(adapter);
    }

    public void bindListeners() {
        // Routes taps on the space view through the animated dismiss rather than closing at once.
        spaceView.setOnClickListener(v -> dismiss());
    }

    public void setFolderClickListener(ImageFolderAdapter.OnFolderSelectListener listener) {
        adapter.setFolderListener(listener);
    }

    /**
     * Calls PopupWindow's hidden setTouchModal by reflection, passing the flag as a boxed Boolean.
     * A null window is ignored, and any exception, such as the method not being found, is printed
     * and swallowed so the window still shows.
     */
    public void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        if (popupWindow == null) {
            return;
        }

        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(popupWindow, new Object[]{Boolean.valueOf(touchModal)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each show starts the slide-in animation on the list right after the window is placed.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.photo_up_in);
        folderList.startAnimation(animation);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        Animation animation = AnimationUtils.loadAnimation(context, AnimRes.photo_up_in);
        folderList.startAnimation(animation);
    }

    /**
     * Draws dividers inset from both sides over the list and reserves room for them below every
     * row.
     */
    public class FolderDividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public FolderDividerDecoration() {
            divider = ContextCompat.getDrawable(context, DrawableRes.photo_item_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent) {
            // left and right are the same inset from each edge; for example, a 1080 px wide list
            // with a 48 px inset draws lines from 48 to 1032.
            final int left = ScreenUtil.dp2px(parent.getContext(), 16);
            final int right = parent.getWidth() - left;
            final int childCount = parent.getChildCount();
            // Stops at childCount - 1 so no line goes under the last visible child; with 3
            // children on screen, dividers go under children 0 and 1 only.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the child's bottom margin so the line falls in the gap reserved by
                // getItemOffsets.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            // Reserves the divider's intrinsic height under every item, the last one included, so
            // lines never overlap row content.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }
    }

}
