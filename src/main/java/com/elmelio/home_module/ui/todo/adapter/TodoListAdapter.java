/*
 * Binds each to-do card: a shortened type label, the title and time, a nested vertical list of
 * property rows, and reject and pass buttons whose visibility follows two flag fields. A tap on
 * any nested row goes to the supplied listener with the whole card's bean. The two buttons are
 * only registered as child clicks, so their handling belongs to whoever listens on this adapter.
 */
package com.elmelio.home_module.ui.todo.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.todo.adapter.interfacas.TodoListAdapterClickListener;
import com.elmelio.network_library.model.ProcessCenterListBean;

/**
 * 待办列表：流程类型、标题、时间、属性行，以及驳回/通过按钮（按撤回、提交标记显示）
 */
public class TodoListAdapter extends MyBaseQuickAdapter<ProcessCenterListBean, MyBaseViewHolder> {

    /**
     * May be null; the nested row click checks it before forwarding.
     */
    private final TodoListAdapterClickListener clickListener;

    public TodoListAdapter(TodoListAdapterClickListener clickListener) {
        super(R.layout.home_item_to_do_list);
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ProcessCenterListBean item) {
        String type = StrUtil.getDefaultValue(item.getProcessHead());
        // 超过 4 个字的类型只显示前 2 个字加 "..."，与首页待办卡片一致
        if (type.length() > 4) {
            type = type.substring(0, 2) + "...";
        }
        helper.setText(R.id.toDoTypeTextView, type);
        helper.setText(R.id.toDoTitleTextView, StrUtil.getDefaultValue(item.getProcessName()));
        helper.setText(R.id.toDoTimeTextView, StrUtil.getDefaultValue(item.getCreateTime()));

        RecyclerView contentRecyclerView = helper.getView(R.id.contentRecyclerView);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ToDoItemAdapter toDoItemAdapter = new ToDoItemAdapter();
        // The handler ignores which property row was tapped and reports the card bean captured by
        // this bind.
        toDoItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (clickListener != null) {
                clickListener.onItemClick(item);
            }
        });
        contentRecyclerView.setAdapter(toDoItemAdapter);
        toDoItemAdapter.setNewData(item.getProcessPropBeans());

        // Only the exact string "1" enables a button; null or any other value hides it. The whole
        // action bar is hidden when neither button is enabled.
        boolean reject = TextUtils.equals(item.getRecallButton(), "1");
        boolean pass = TextUtils.equals(item.getSubmitButton(), "1");
        helper.getView(R.id.dealConstraintLayout).setVisibility(reject || pass ? View.VISIBLE : View.GONE);
        helper.getView(R.id.rejectTextView).setVisibility(reject ? View.VISIBLE : View.GONE);
        helper.getView(R.id.passTextView).setVisibility(pass ? View.VISIBLE : View.GONE);
        // Registered on every bind whatever the visibility; these taps arrive through the
        // adapter's child-click listener, not through clickListener.
        helper.addOnClickListener(R.id.rejectTextView);
        helper.addOnClickListener(R.id.passTextView);
    }
}
