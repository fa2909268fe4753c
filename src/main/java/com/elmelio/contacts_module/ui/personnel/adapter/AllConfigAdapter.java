package com.elmelio.contacts_module.ui.personnel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.AllConfigBean;

/**
 * Approval steps of a process: each step's role and the approver chosen for it. A step the user
 * may choose for (edit) shows the add button, whose tap goes to the item child click listener.
 */
public class AllConfigAdapter extends MyBaseQuickAdapter<AllConfigBean.BusProcessConfigList, MyBaseViewHolder> {

    public AllConfigAdapter() {
        super(R.layout.personnel_item_all_config);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AllConfigBean.BusProcessConfigList item) {
        helper.setText(R.id.tv_role_name, StrUtil.getDefaultValue(item.getRoleName()));
        helper.setText(R.id.tv_real_name, StrUtil.getDefaultValue(item.getRealName()));
        helper.setGone(R.id.addImageView, item.isEdit());
        helper.addOnClickListener(R.id.addImageView);
    }
}
