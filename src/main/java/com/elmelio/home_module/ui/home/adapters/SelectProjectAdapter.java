/*
 * Binds each recently used project to a row that shows only its name. No click targets are added,
 * so selection goes through the list's item click.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.login.LoginBean;

/**
 * The recently used projects of the project picker, one name a row.
 */
public class SelectProjectAdapter extends MyBaseQuickAdapter<LoginBean.ProjectListBean, MyBaseViewHolder> {
    public SelectProjectAdapter() {
        super(R.layout.home_item_select_project_use);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, LoginBean.ProjectListBean item) {
        // The project name goes through StrUtil.getDefaultValue, like the other adapters' text.
        holder.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getProjectName()));
    }
}
