/*
 * Fills each personnel_item_employee row from a FilePerfectReminderBean. The name, work number and
 * organisation go through StrUtil.getDefaultValue, so missing values show its default text.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.FilePerfectReminderBean;

/**
 * Employees whose archive is incomplete: name, work number and organisation.
 */
public class FilePerfectAdapter extends MyBaseQuickAdapter<FilePerfectReminderBean, MyBaseViewHolder> {
    private Context context;

    public FilePerfectAdapter(Context context) {
        super(R.layout.personnel_item_employee);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, FilePerfectReminderBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.tv_work_no, StrUtil.getDefaultValue(item.getWorkNo()));
        helper.setText(R.id.tv_org_name, StrUtil.getDefaultValue(item.getOrgName()));
        // false hides the state label of the shared employee row layout; WaitEntryAdapter, which
        // uses the same layout, fills that label instead.
        helper.setGone(R.id.tv_state, false);
    }
}
