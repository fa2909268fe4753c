/*
 * Builds a fixed-width popup menu from an inflated layout with three text items. Each item closes
 * the popup and then reports a numeric choice to the caller's callback: 0 for the rename item, 1
 * for the close-event item and 2 for the navigation item. The constructor inflates, looks up the
 * views, attaches listeners and then configures the window, in that order, because the listeners
 * need the views found first. When hasPermission is false the lin_update_name and lin_close_event
 * views are set to GONE, and the navigation item stays.
 */
package com.elmelio.lc_library.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.lc_library.R;

public class LcMenuPopWindow extends PopupWindow {
    private Context context;
    //button
    private LinearLayout linUpdateName;
    private TextView tvUpdateName;
    private LinearLayout linCloseEvent;
    private TextView tvCloseEvent;
    private TextView tvNavigation;
    //view
    private LayoutInflater inflater;
    private View contentView;

    /**
     * Read only in initView, so it fixes row visibility once at construction; changing it later
     * has no effect.
     */
    private boolean hasPermission;

    /**
     * 0 事件更名
     * 1 关闭事件
     * 2 事件周边（地图）
     */
    public interface OnCallBack {
        void callback(int type);
    }

    private OnCallBack onCallBack;

    public LcMenuPopWindow(Context context, boolean hasPermission, OnCallBack onCallBack) {
        this.context = context;
        this.hasPermission = hasPermission;
        this.onCallBack = onCallBack;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_lc_menu, null);
        ImmersiveHelper.getInstance().apply(contentView);
        initView();
        initEvent();
        setPopup();
    }

    private void initEvent() {
        tvUpdateName.setOnClickListener(view -> {
            // Dismissing before the callback means anything the callback opens appears with the
            // popup already gone; a null callback just closes the menu.
            dismiss();
            if (onCallBack != null)
                onCallBack.callback(0);
        });

        tvCloseEvent.setOnClickListener(view -> {
            dismiss();
            if (onCallBack != null)
                onCallBack.callback(1);
        });

        tvNavigation.setOnClickListener(view -> {
            dismiss();
            if (onCallBack != null)
                onCallBack.callback(2);
        });
    }


    private void initView() {
        linUpdateName = contentView.findViewById(R.id.lin_update_name);
        tvUpdateName = contentView.findViewById(R.id.tv_update_name);
        linCloseEvent = contentView.findViewById(R.id.lin_close_event);
        tvCloseEvent = contentView.findViewById(R.id.tv_close_event);
        tvNavigation = contentView.findViewById(R.id.tv_navigation);

        linUpdateName.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        linCloseEvent.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
    }

    private void setPopup() {
        setContentView(contentView);
        // Raw pixels, not dp, so the menu's physical width changes with screen density.
        setWidth(308);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.common_AnimationFade);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setElevation(30f);
    }

}
