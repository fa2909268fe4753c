/*
 * Shows a list of items as a dropdown under an anchor view and keeps one row index highlighted as
 * the selection. The constructor inflates the list layout and wires an ItemAdapter. A row click
 * stores the new index, redraws every row, closes the window unless stick is set, and then reports
 * the position to the listener. label turns each item into row text. show can dim the host
 * activity's window and restores it when the popup closes.
 */
package com.elmelio.common_library.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：在锚点控件下方弹出一列选项，选中项高亮，点选后关闭并回调位置
 */
public class PopUtil<T> {

    private PopupWindow popupWindow;
    private final ItemAdapter adapter;
    /**
     * Row index drawn highlighted. It starts at 0, so the first row is highlighted before any
     * click. An index past the list end matches no row, so no row is highlighted.
     */
    private int selectedPosition = 0;
    /**
     * True by default, so show dims the host window unless setShowBg(false) was called first.
     */
    private boolean showBg = true;
    /**
     * False by default, so picking a row closes the popup.
     */
    private boolean stick = false;
    private OnItemClickListener onItemClickListener;

    public PopUtil(Context context, List<T> list) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_helpers_pop_list, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.pop_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter();
        // A null list becomes an empty ArrayList, so the adapter always holds a list.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((a, view, position) -> {
            selectedPosition = position;
            // The whole list is redrawn, not just the two changed rows, so the old highlight is
            // cleared as the new one is drawn.
            adapter.notifyDataSetChanged();
            // The window closes before the listener runs, so a listener that calls show again is
            // not undone by this dismiss.
            if (!stick) {
                popupWindow.dismiss();
            }
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // The final true makes the window focusable, so it takes the back key. With outside touch
        // enabled below, a tap outside also closes it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Fills the window behind the list with white.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * 选项显示的文字
     */
    private static String label(Object item) {
        // Each known bean type maps to one of its name fields. A DriverVehListBean shows two
        // fields joined by StrUtil.montageStr, and any other item goes through
        // StrUtil.getDefaultValue.
        if (item instanceof SubsystemBean) {
            return ((SubsystemBean) item).getSubsystemName();
        } else if (item instanceof WorkGroupListBean) {
            return ((WorkGroupListBean) item).getWorkGroupName();
        } else if (item instanceof ProjectIdGroupBean) {
            return ((ProjectIdGroupBean) item).getWorkGroupName();
        } else if (item instanceof DriverVehListBean) {
            DriverVehListBean bean = (DriverVehListBean) item;
            return StrUtil.montageStr(bean.getProjectInnerNo(), bean.getVehLicense());
        }
        return StrUtil.getDefaultValue(item);
    }

    /**
     * Redraws every row from the list the adapter holds now, for use after that list was changed
     * in place.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        // Does not reset selectedPosition, so the same index stays highlighted in the new data.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    /**
     * 弹出时是否把锚点所在页面调暗
     */
    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    /**
     * 选中一项后是否保持弹出
     */
    public void setStick(boolean stick) {
        this.stick = stick;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // The forced redraw moves the highlight at once. The item listener is not called.
        this.selectedPosition = selectedPosition;
        adapter.notifyDataSetChanged();
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }

    public void show(View anchor) {
        if (showBg) {
            // Requires the anchor's context to be an Activity, or the cast throws
            // ClassCastException. The whole activity window drops to 70% opacity.
            android.view.Window window = ((android.app.Activity) anchor.getContext()).getWindow();
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 0.7f;
            window.setAttributes(params);
            // Puts the alpha back to 1 whenever the popup closes: by a row click, by dismiss(), by
            // an outside tap or by the back key.
            popupWindow.setOnDismissListener(() -> {
                params.alpha = 1f;
                window.setAttributes(params);
            });
        }
        // The popup opens below the anchor, with their left edges aligned.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private class ItemAdapter extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

        ItemAdapter() {
            super(R.layout.common_helpers_pop_item);
        }

        @Override
        protected void convert(MyBaseViewHolder helper, T item) {
            TextView textView = helper.getView(R.id.pop_item_text);
            textView.setText(label(item));
            // Both the selected state and the color follow selectedPosition, so the redraws after
            // a change are what move the highlight.
            textView.setSelected(helper.getLayoutPosition() == selectedPosition);
            textView.setTextColor(helper.getLayoutPosition() == selectedPosition ? Color.parseColor("#3370FF") : Color.parseColor("#333333"));
        }
    }
}
