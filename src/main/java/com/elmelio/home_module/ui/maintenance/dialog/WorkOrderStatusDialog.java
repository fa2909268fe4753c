/*
 * Presents a fixed set of status labels in a two-column grid and reports the tapped label and its
 * index to an optional listener, closing the dialog on each tap. The adapter remembers the tapped
 * position for its display. onCreate builds the adapter and the list once per instance, so the
 * highlighted choice persists while the same dialog is shown again.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.WorkOrderStatusAdapter;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderStatusDialog extends Dialog {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private WorkOrderStatusAdapter adapter;

    public interface OnClickListener {
        void onItemClick(String item, int pos);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public WorkOrderStatusDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new WorkOrderStatusAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The callback parameter shadows the field with a raw type, so the outer adapter
                // is named explicitly to get String items and setPosition.
                String s = WorkOrderStatusDialog.this.adapter.getData().get(position);
                WorkOrderStatusDialog.this.adapter.setPosition(position);
                WorkOrderStatusDialog.this.adapter.notifyDataSetChanged();
                // The dialog is dismissed before the listener is called.
                dismiss();
                if (onClickListener != null) onClickListener.onItemClick(s, position);
            }
        });

        // The listener receives indices into this order, index 0 for the first label through 10
        // for the last, so reordering changes what callers get.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("待提交");
        list.add("待开单");
        list.add("待提交(维修厂)");
        list.add("待审核");
        list.add("维修中");
        list.add("待总检");
        list.add("已驳回");
        list.add("已废弃");
        list.add("待接车");
        list.add("已完成");
        adapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_work_order_status);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        initAdapter();
    }
}
