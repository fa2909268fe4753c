/*
 * Binds each EmployeeListBean in the employee search results to a row with photo, real name and
 * work number. The photo is loaded through GlideUtils with contacts_icon_org_people_online as the
 * fallback.
 */
package com.elmelio.contacts_module.ui.contacts.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.EmployeeListBean;

public class PersonnelPeopleSearchAdapter extends MyBaseQuickAdapter<EmployeeListBean, MyBaseViewHolder> {
    public PersonnelPeopleSearchAdapter() {
        super(R.layout.contacts_adapter_person_people_search);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmployeeListBean item) {

        ImageView icon_photo = helper.getView(R.id.icon_photo);
        GlideUtils.getInstance().loadImage(mContext, icon_photo, item.getPhotoUrl(), R.mipmap.contacts_icon_org_people_online);

        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getRealName());

        TextView tv_work_num = helper.getView(R.id.tv_work_num);
        // A null work number shows only the label, because string concatenation would print the
        // word null.
        if (item.getWorkNo() == null) {
            tv_work_num.setText("工号：" );
        } else {
            tv_work_num.setText("工号：" + item.getWorkNo());
        }
    }
}
