/*
 * Shows a list of name and value rows from PeopleDetailBean, hiding the value of the row named
 * 薪资金额 behind asterisks.
 */
package com.elmelio.contacts_module.ui.people.adapters;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.PeopleDetailBean;

public class PeopleDetailAdapter extends MyBaseQuickAdapter<PeopleDetailBean, MyBaseViewHolder> {
    public PeopleDetailAdapter() {
        super(R.layout.adapter_people_detail);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PeopleDetailBean peopleDetailBean) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(peopleDetailBean.getName());

        TextView tvValue = helper.getView(R.id.tv_value);
        tvValue.setText(peopleDetailBean.getValue());

        // The label is read back from the TextView, so this must run after setText; the mask has
        // one asterisk per character, so "8500" becomes "****" and the length stays visible.
        if (tvName.getText().toString().equals("薪资金额")) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < tvValue.getText().length(); i++) {
                stringBuilder.append("*");
            }
            tvValue.setText(stringBuilder.toString());
        }

    }
}
