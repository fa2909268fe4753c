/*
 * Shows a centered, full-width list dialog that lets the user pick one item of any type. Display
 * flags, the list and the selection can be set before showing. onCreate then inflates the layout,
 * builds a CommonSelectAdapter from the stored list and selection, and wires the item and cancel
 * clicks. Picking an item reports it to the OnSelectSingleItemListener, marks it in the adapter
 * and closes the dialog. The title setters act on the views directly, so they only work once the
 * dialog has been created.
 */
package com.elmelio.common_library.widgets.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.dialog.select.adapters.CommonSelectAdapter;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.util.List;

/**
 * 动态添加数据选择弹窗
 */
public class CommonSelectDialog<T> extends Dialog {
    //是否显示标题
    private boolean showTitle = true;
    //是否显示确定按钮
    private boolean showConfirmSelect = false;
    //是否显示取消按钮
    private boolean showCancelSelect = true;

    private TextView titleTextView;
    private TextView cancelTextView;
    private TextView confirmTextView;
    private RecyclerView recyclerView;
    private LinearLayout bottomLinearLayout;
    private CommonSelectAdapter adapter;
    private OnSelectSingleItemListener onSelectSingleItemListener;
    /**
     * Index to pre-select, where -1 means none; negative values are never passed to the adapter.
     */
    private int selectPosition = -1;
    private List<T> list;


    public CommonSelectDialog(Context context) {
        this(context, true);
    }

    public CommonSelectDialog(Context context, boolean showTitle) {
        super(context, R.style.common_dialogstyle);
        this.showTitle = showTitle;
    }


    private void initEvent() {
        // Only a set listener makes a row click act; with none, clicks are ignored and the dialog
        // stays open. The size check skips reporting a position outside the adapter's data, but
        // the dialog still closes.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (onSelectSingleItemListener != null) {
                if (CollectionUtils.size(this.adapter.getData()) > position) {
                    onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                    this.adapter.setSelectPosition(position);
                }
                dismiss();
            }
        });
        // Cancel only closes the dialog; no listener is told.
        cancelTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CommonSelectDialog.this.dismiss();
            }
        });
    }

    private void initView() {
        titleTextView = findViewById(R.id.titleTextView);
        recyclerView = findViewById(R.id.recyclerView);
        confirmTextView = findViewById(R.id.confirmTextView);
        cancelTextView = findViewById(R.id.cancelTextView);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        //设置显示隐藏
        setViewVisibility();
        adapter = new CommonSelectAdapter<T>();
        // Applies a selection stored before creation, e.g. setSelectPosition(2) called before
        // show().
        if (selectPosition >= 0)
            adapter.setSelectPosition(selectPosition);
        recyclerView.setAdapter(adapter);
        if (list != null)
            adapter.setNewData(list);

    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
        // The dialog spans the screen width, while its height follows the list content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置View显示类型
     */
    private void setViewVisibility() {
        if (showTitle) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        if (showConfirmSelect) {
            confirmTextView.setVisibility(View.VISIBLE);
        } else {
            confirmTextView.setVisibility(View.GONE);
        }
        if (showCancelSelect) {
            cancelTextView.setVisibility(View.VISIBLE);
        } else {
            cancelTextView.setVisibility(View.GONE);
        }
        // The bottom bar is hidden only when both buttons are hidden, so no empty strip remains.
        if (!showConfirmSelect && !showCancelSelect) {
            bottomLinearLayout.setVisibility(View.GONE);
        } else {
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views. initView must run before
        // initEvent, which needs the adapter and cancel view that initView creates.
        setContentView(R.layout.common_dialog_select);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        initView();
        initEvent();
    }

    /**
     * 设置列表内容
     */
    public CommonSelectDialog setList(List<T> data) {
        // The adapter is created in onCreate, so data passed before the first show is kept for it.
        this.list = data;
        if (adapter != null)
            adapter.setNewData(data);
        return this;
    }

    /**
     * 设置单选点击查
     */
    public void setOnSelectSingleItemListener(OnSelectSingleItemListener onSelectSingleItemListener) {
        this.onSelectSingleItemListener = onSelectSingleItemListener;
    }

    /**
     * 设置选择项
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Before onCreate only the field is stored, and initView applies it later.
        if (adapter != null && selectPosition >= 0)
            adapter.setSelectPosition(selectPosition);
    }

    /**
     * 设置显示取消按钮
     */
    public CommonSelectDialog setShowCancelSelect(boolean showCancelSelect) {
        // Like the confirm flag, this is read only in onCreate, so set it before the dialog is
        // first shown.
        this.showCancelSelect = showCancelSelect;
        return this;
    }

    /**
     * 设置显示确定按钮
     */
    public CommonSelectDialog setShowConfirmSelect(boolean showConfirmSelect) {
        this.showConfirmSelect = showConfirmSelect;
        return this;
    }

    public void setTitleBgColor(int showTitleBgColor) {
        // Does nothing until onCreate has found the title view, so call it after show(); the
        // argument is used as a drawable resource id.
        if (titleTextView != null)
            titleTextView.setBackground(titleTextView.getResources().getDrawable(showTitleBgColor));
    }

    public void setTitleColor(int titleNameColor) {
        // The argument is a color resource id, resolved through the view's resources.
        if (titleTextView != null)
            titleTextView.setTextColor(titleTextView.getResources().getColor(titleNameColor));
    }

    public void setTitleName(String titleName) {
        if (titleTextView != null)
            titleTextView.setText(titleName);
    }
}
