/*
 * Shows personnel archive entries as name and value rows, showing a null or empty name or value as
 * empty text. The value of the row named 薪资金额 is replaced by asterisks, and the value of the row
 * named 手机号 is drawn in the app's main color while every other value uses a fixed dark color.
 */
package com.elmelio.contacts_module.ui.people.adapters;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.PersonnelArchivesBean;

public class PersonnelArchivesAdapter extends MyBaseQuickAdapter<PersonnelArchivesBean, MyBaseViewHolder> {
    /**
     * Needed only to resolve the main color resource in convert.
     */
    private Context context;

    public PersonnelArchivesAdapter(Context context) {
        super(R.layout.adapter_personnel_archives);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PersonnelArchivesBean personnelArchivesBean) {
        TextView tvName = helper.getView(R.id.tv_name);
        // A null or empty name shows as an empty string, so the label checks below never see null.
        tvName.setText(StringUtils.isEmpty(personnelArchivesBean.getName()) ? "" : personnelArchivesBean.getName());
        TextView tvValue = helper.getView(R.id.tv_value);
        tvValue.setText(StringUtils.isEmpty(personnelArchivesBean.getValue()) ? "" : personnelArchivesBean.getValue());

        // One asterisk per character of the shown value, so an empty value stays empty and "12000"
        // becomes "*****".
        if (tvName.getText().toString().equals("薪资金额")) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < tvValue.getText().length(); i++) {
                stringBuilder.append("*");
            }
            tvValue.setText(stringBuilder.toString());
        }

        // The color is set in both branches because rows are recycled, and a reused row would
        // otherwise keep the highlight color from an earlier 手机号 row.
        if (tvName.getText().toString().equals("手机号")) {
            tvValue.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
        } else {
            tvValue.setTextColor(Color.parseColor("#1A2833"));
        }

    }
}
