/*
 * Shows the given list through SettingPopAdapter in a focusable popup below an anchor view.
 * Tapping a row closes the popup and then passes the row position to the listener, if one is set.
 * show and dismiss only forward to the one PopupWindow built in the constructor.
 */
package com.elmelio.common_library.utils.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.popwindow.adapters.SettingPopAdapter;

import java.util.List;

/**
 * 右上角的操作菜单：列表弹窗显示在锚点下方，点击某项后关闭并回调其位置
 */
public class SettingPopUtils<T> {

    private final PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;

    public SettingPopUtils(Activity activity, List<T> list) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_pop_setting, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SettingPopAdapter<T> adapter = new SettingPopAdapter<>();
        // The list goes to the adapter as given. No empty-list substitute is made here, unlike
        // PopUtil.
        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The menu closes first, so it is already gone when the listener runs.
            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // Sized to its content and focusable. Together with outside touch, a tap outside or the
        // back key closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
