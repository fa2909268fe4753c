/*
 * Binds each project entry from the login data into a list row, showing its name through StrUtil's
 * default-value helper.
 */
package com.elmelio.home_module.ui.home.dialog.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.login.LoginBean;

public class ChangeProjectAdapter extends MyBaseQuickAdapter<LoginBean.ProjectListBean, MyBaseViewHolder>{
    public ChangeProjectAdapter() {
        super(R.layout.home_dialog_item_change_project);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, LoginBean.ProjectListBean item) {
        holder.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getProjectName()));
        // The check mark is shown only for the item whose check flag is set, and hidden on every
        // other row.
        holder.setVisible(R.id.gouImageView, item.isCheck());
    }
}
