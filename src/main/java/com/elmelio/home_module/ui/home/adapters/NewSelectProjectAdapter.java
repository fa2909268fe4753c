/*
 * Shows the project picker as groups; each row holds a title and a nested list driven by its own
 * HomePopSearchAdapter. Edit mode is held here and copied into each nested adapter when its row
 * binds. A tap on any nested project is forwarded through one OnMyItemClickListener.
 */
package com.elmelio.home_module.ui.home.adapters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.widgets.adapters.HomePopSearchAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.bean.SelectProjectBean;
import com.elmelio.network_library.model.login.LoginBean;

/**
 * The project picker's groups: each row is a group title over its projects, listed as the home
 * search list shows them (current project bold, check icon in edit mode, default marker).
 */
public class NewSelectProjectAdapter extends MyBaseQuickAdapter<SelectProjectBean, MyBaseViewHolder> {
    private boolean editMode;
    private OnMyItemClickListener onMyItemClickListener;

    public NewSelectProjectAdapter() {
        super(R.layout.home_item_select_project_group);
    }

    public void setEditMode(boolean editMode) {
        // Redrawing every row is what carries the new mode into the nested adapters, since they
        // read it only at bind time.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, SelectProjectBean item) {
        holder.setText(R.id.titleTextView, item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A fresh layout manager and nested adapter are built on each bind, so nothing from a
        // recycled row's previous group survives.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        HomePopSearchAdapter adapter = new HomePopSearchAdapter();
        adapter.setEditMode(editMode);
        adapter.setNewData(item.getContentList());
        adapter.setOnItemClickListener((a, view, position) -> {
            // The listener is read at tap time, so one set after binding still receives taps.
            if (onMyItemClickListener != null) {
                onMyItemClickListener.onItemClick(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface OnMyItemClickListener {
        void onItemClick(LoginBean.ProjectListBean projectListBean);
    }
}
