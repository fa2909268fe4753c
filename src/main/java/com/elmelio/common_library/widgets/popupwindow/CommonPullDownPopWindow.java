/*
 * Shows a full-screen pull-down popup of option chips that wrap across rows, and reports the
 * checked options back to the caller. Check state is stored on the FilterBean items themselves.
 * Any other item type is ignored by clicks, by reset and by the result. In single-select mode, a
 * tap checks only that item and confirms at once. In multi-select mode, taps toggle items and the
 * confirm button delivers every checked item, while the reset button unchecks all of them.
 * Confirming always dismisses the window before the callback runs.
 */
package com.elmelio.common_library.widgets.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.adapters.CommonPullDownAdapter;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选：一组选项标签。单选时点一个即回调并收起；多选时点"确定"回调全部选中项，"重置"全部取消
 */
public class CommonPullDownPopWindow<T> extends PopupWindow {

    /**
     * Holds the option list. Clicks, reset and confirm all read and write the check flags through
     * this adapter's data.
     */
    private final CommonPullDownAdapter<T> adapter;
    /**
     * Fixed at construction. It selects the click behaviour and whether the reset/confirm button
     * row is visible.
     */
    private final boolean mulSelect;
    /**
     * Optional. While it is null, confirming only dismisses the window.
     */
    private CommonPullDownPopWindowCallBack<T> callBack;

    /**
     * Single-select window whose option text keeps the size set in the layout.
     */
    public CommonPullDownPopWindow(Activity activity, List<T> list, String title) {
        this(activity, list, title, false);
    }

    public CommonPullDownPopWindow(Activity activity, List<T> list, String title, boolean mulSelect) {
        // Passes a text size of 0, which the adapter takes as "use the layout's size".
        this(activity, list, title, mulSelect, 0);
    }

    /**
     * textSize: 选项文字大小（px），0 时用布局中的大小
     */
    public CommonPullDownPopWindow(Activity activity, List<T> list, String title, boolean mulSelect, float textSize) {
        // Inflated without a parent and sized MATCH_PARENT in both directions, so the shade view
        // can cover the area below the anchor. The final true makes the window focusable, so it
        // receives Back key presses.
        super(LayoutInflater.from(activity).inflate(R.layout.common_helpers_pull_down_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.mulSelect = mulSelect;
        adapter = new CommonPullDownAdapter<>(textSize);
        // Outside touches dismiss the window. The non-null transparent background set next is what
        // makes that dismissal work on older platform versions.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.pull_down_title)).setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.pull_down_list);
        // A row direction with wrapping lets chips of different widths flow onto as many lines as
        // they need, instead of forming a fixed grid.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // A null list is replaced by an empty one, so the loops over getData() in reset, click and
        // confirm never meet null.
        adapter.setNewData(list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((a, v, position) -> onItemClick(position));
        // Tapping the dimmed area closes the window without calling the callback, so the caller's
        // selection is left as it was.
        view.findViewById(R.id.pull_down_shade).setOnClickListener(v -> dismiss());
        // Reset only clears the flags and redraws. It neither dismisses nor calls back, so the
        // caller sees the change only after a later confirm.
        view.findViewById(R.id.pull_down_reset).setOnClickListener(v -> {
            for (T item : adapter.getData()) {
                if (item instanceof FilterBean) {
                    ((FilterBean) item).setCheck(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.pull_down_confirm).setOnClickListener(v -> confirm());
        // Single-select confirms on every tap, so it has no use for the button row.
        view.findViewById(R.id.pull_down_buttons).setVisibility(mulSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Example in single-select mode with items A (checked) and B: tapping B unchecks A, checks B,
     * redraws every row and confirms with [B]. Tapping an item that is already checked keeps it
     * checked and confirms it again. A non-FilterBean item does nothing in either mode.
     */
    private void onItemClick(int position) {
        T clicked = adapter.getItem(position);
        if (!(clicked instanceof FilterBean)) {
            return;
        }
        FilterBean bean = (FilterBean) clicked;
        if (mulSelect) {
            bean.setCheck(!bean.isCheck());
            // Only the tapped item changes when toggling, so refreshing a single row is enough.
            adapter.notifyItemChanged(position);
            return;
        }
        for (T item : adapter.getData()) {
            // The identity test skips the tapped bean, so it is not cleared before being set again
            // just below.
            if (item instanceof FilterBean && item != bean) {
                ((FilterBean) item).setCheck(false);
            }
        }
        bean.setCheck(true);
        // A full refresh is needed because any other row may have just been unchecked.
        adapter.notifyDataSetChanged();
        confirm();
    }

    /**
     * Collects the checked FilterBeans in list order. The list can be empty, for example when
     * multi-select is confirmed with nothing checked, and it is still delivered.
     */
    private void confirm() {
        List<T> result = new ArrayList<>();
        for (T item : adapter.getData()) {
            if (item instanceof FilterBean && ((FilterBean) item).isCheck()) {
                result.add(item);
            }
        }
        // The window is dismissed before the callback runs, so the callback may open another popup
        // or change the screen.
        dismiss();
        if (callBack != null) {
            callBack.getFilterList(result);
        }
    }

    public void setCommonPullDownPopWindowCallBack(CommonPullDownPopWindowCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /**
     * For callers that changed the items' check flags themselves and need the chips redrawn.
     */
    public void notifyAdapterData() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter's data. The check state then comes entirely from the new items.
     */
    public void notifyAdapterData(List<T> list) {
        adapter.setNewData(list);
    }

    /**
     * Opens the window below the anchor view.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
