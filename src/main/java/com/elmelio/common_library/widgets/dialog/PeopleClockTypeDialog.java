/*
 * Centered, full-width dialog that lists selectable types in a RecyclerView through
 * PeopleClockTypeAdapter, with an optional title, a time label and a cancel/confirm bar. Settings
 * given before show (list, selected position, button flags) are kept in fields and applied in
 * onCreate. setList and setSelectPosition also push straight to the adapter once it exists.
 * Tapping an item checks its code, tag and warning: an allowed item is reported to the
 * OnSelectSingleItemListener, marked as selected, and the dialog dismisses; a blocked item only
 * shows a toast. The title setters work only after onCreate, when titleTextView exists.
 */
package com.elmelio.common_library.widgets.dialog;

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

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.dialog.adapters.PeopleClockTypeAdapter;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.RegisterStatusSecondBean;

import java.util.List;

/**
 * 类型弹窗
 */
public class PeopleClockTypeDialog<T> extends Dialog {
    private RecyclerView recyclerView;
    private PeopleClockTypeAdapter adapter;
    private OnSelectSingleItemListener onSelectSingleItemListener;
    private TextView titleTextView;
    private TextView cancelTextView;//取消
    private TextView confirmTextView;//确定
    private LinearLayout bottomLinearLayout;//确定取消按钮布局
    /**
     * These flags are read once, in setViewVisibility during onCreate; changing them after the
     * dialog is created does not affect the views.
     */
    private boolean showTitle = true;
    private boolean showConfirmSelect = false;
    private boolean showCancelSelect = true;
    /**
     * Shown followed by the 小时 suffix; the default "" shows the suffix alone.
     */
    private String time = "";
    private TextView timeTextView;
    /**
     * Requested selection kept until the adapter exists; -1 means none.
     */
    private int selectPosition = -1;
    /**
     * Although the element type is generic, the click handler casts each item to
     * RegisterStatusSecondBean, so the list must hold that type.
     */
    private List<T> list;

    public PeopleClockTypeDialog(Context context) {
        this(context, true);
    }

    /**
     * 类型弹窗构造器
     *
     * @param showTitle 是否显示标题
     */
    public PeopleClockTypeDialog(Context context, boolean showTitle) {
        super(context, R.style.common_dialogstyle);
        this.showTitle = showTitle;
    }

    /**
     * This constructor leaves showTitle at its default of true.
     */
    public PeopleClockTypeDialog(Context context, String time) {
        super(context, R.style.common_dialogstyle);
        this.time = time;
    }

    /**
     * 设置数据
     *
     * @param list 列表数据
     */
    public PeopleClockTypeDialog setList(List<T> list) {
        // Stored for initView when called before onCreate; after onCreate the adapter is updated
        // directly.
        this.list = list;
        if (adapter != null) {
            adapter.setNewData(list);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_people_clock_type);
        //设置窗口位置和大小
        initWindow();
        ImmersiveHelper.newInstance().apply(getWindow().getDecorView());
        //初始化View
        initView();
        //初始化事件
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // The lambda parameter adapter hides the field of the same name, which is why the body
        // uses this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Does nothing when no listener is set or when position is outside the adapter's data.
            if (onSelectSingleItemListener != null && CollectionUtils.size(this.adapter.getData()) > position) {
                RegisterStatusSecondBean registerStatusSecondBean = (RegisterStatusSecondBean) this.adapter.getData().get(position);
                // Codes "43" and "46" are handled alike: with getShowTag() false the item is
                // accepted at once; with it true, or for any other code, the item is accepted only
                // when getTypeWarning() is empty, otherwise a toast is shown and the dialog stays
                // open. Example: code "46", tag false and a non-empty warning is accepted, while
                // code "10" with the same warning is refused.
                if (StringUtils.equals("43", registerStatusSecondBean.getSdCode())) {
                    if (registerStatusSecondBean.getShowTag()) {
                        if (StringUtils.isEmpty(registerStatusSecondBean.getTypeWarning())) {
                            // The listener is called before the adapter marks the item and before
                            // the dialog dismisses.
                            onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                            this.adapter.setSelectPosition(position);
                            dismiss();
                        } else {
                            ToastUtils.showToast("余额不足，请选择其他类型进行操作！");
                        }
                    } else {
                        onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                        this.adapter.setSelectPosition(position);
                        dismiss();
                    }
                } else if (StringUtils.equals("46", registerStatusSecondBean.getSdCode())) {
                    if (registerStatusSecondBean.getShowTag()) {
                        if (StringUtils.isEmpty(registerStatusSecondBean.getTypeWarning())) {
                            onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                            this.adapter.setSelectPosition(position);
                            dismiss();
                        } else {
                            ToastUtils.showToast("余额不足，请选择其他类型进行操作！");
                        }
                    } else {
                        onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                        this.adapter.setSelectPosition(position);
                        dismiss();
                    }
                } else {
                    if (StringUtils.isEmpty(registerStatusSecondBean.getTypeWarning())) {
                        onSelectSingleItemListener.onItemClickListener(this.adapter.getData(), this.adapter.getData().get(position), position);
                        this.adapter.setSelectPosition(position);
                        dismiss();
                    } else {
                        ToastUtils.showToast("余额不足，请选择其他类型进行操作！");
                    }
                }
            }
        });

        cancelTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        titleTextView = findViewById(R.id.titleTextView);
        recyclerView = findViewById(R.id.recyclerView);
        confirmTextView = findViewById(R.id.confirmTextView);
        cancelTextView = findViewById(R.id.cancelTextView);
        bottomLinearLayout = findViewById(R.id.bottomLinearLayout);
        timeTextView = findViewById(R.id.time);
        // Set once during onCreate, e.g. time "8" shows "8小时"; later changes to time are not
        // shown.
        timeTextView.setText(time + "小时");
        setViewVisibility();
        adapter = new PeopleClockTypeAdapter();
        recyclerView.setAdapter(adapter);
        if (list != null) {
            adapter.setNewData(list);
        }
        // Applies a selection that setSelectPosition stored before the adapter existed.
        if (selectPosition >= 0) {
            adapter.setSelectPosition(selectPosition);
        }
    }

    /**
     * 设置窗口
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 设置不同View的隐藏与显示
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

        // The bottom bar is hidden only when both buttons are hidden; the defaults (confirm off,
        // cancel on) keep it visible.
        if (!showConfirmSelect && !showCancelSelect) {
            bottomLinearLayout.setVisibility(View.GONE);
        } else {
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置监听
     */
    public void setOnSelectSingleItemListener(OnSelectSingleItemListener onSelectSingleItemListener) {
        this.onSelectSingleItemListener = onSelectSingleItemListener;
    }

    /**
     * 设置选中位置
     *
     * @param selectPosition 选中位置
     */
    public void setSelectPosition(int selectPosition) {
        // Negative values are stored but never pushed to the adapter, so they cannot clear a
        // selection the adapter already shows.
        this.selectPosition = selectPosition;
        if (adapter != null && selectPosition >= 0) {
            adapter.setSelectPosition(selectPosition);
        }
    }

    /**
     * 设置是否展示确定按钮
     */
    public PeopleClockTypeDialog setShowConfirmSelect(boolean showConfirmSelect) {
        this.showConfirmSelect = showConfirmSelect;
        return this;
    }

    /**
     * 设置是否展示关闭按钮
     */
    public PeopleClockTypeDialog setShowCancelSelect(boolean showCancelSelect) {
        this.showCancelSelect = showCancelSelect;
        return this;
    }

    /**
     * 设置title名称
     */
    public void setTitleName(String content) {
        // Does nothing before onCreate, and the text is not kept for later, so call it after
        // show().
        if (titleTextView != null) {
            titleTextView.setText(content);
        }
    }

    /**
     * 设置头部背景
     */
    public void setTitleBgColor(int drawableId) {
        if (titleTextView != null) {
            // Like setTitleName, ignored before onCreate; drawableId must name a drawable
            // resource.
            titleTextView.setBackground(titleTextView.getResources().getDrawable(drawableId));
        }
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int colorId) {
        if (titleTextView != null) {
            titleTextView.setTextColor(titleTextView.getResources().getColor(colorId));
        }
    }
}
