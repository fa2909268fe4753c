/*
 * Fills each alarm row: the type name, a vehicle label, the formatted begin time, the address, and
 * a read or unread icon. Missing text becomes a default value through StrUtil, and a missing time
 * becomes blank.
 */
package com.elmelio.contacts_module.ui.abnormal.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.notice.AlarmListBean;

/**
 * Rows of the abnormal list: alarm type, vehicle, begin time and place, with the read mark.
 */
public class AbnormalListAdapter extends MyBaseQuickAdapter<AlarmListBean, MyBaseViewHolder> {
    private Context context;

    public AbnormalListAdapter(Context context) {
        // Each row is inflated from contacts_adapter_abnormal_list.
        super(R.layout.contacts_adapter_abnormal_list);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmListBean item) {
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getAlarmTypeName()));
        // The manufacturing number is shown before the plate, as on the other vehicle rows.
        helper.setText(R.id.tv_license, !StringUtils.isEmpty(item.getManufacturingNo()) ? item.getManufacturingNo() : StrUtil.getDefaultValue(item.getVbiLicense()));
        // A null begin time shows an empty label instead of being passed to DateUtils.
        helper.setText(R.id.tv_time, item.getAlarmBeginTime() == null ? "" : DateUtils.formatDateTime(item.getAlarmBeginTime()));
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getPositionAddress()));
        ImageView ivRead = helper.getView(R.id.iv_read);
        // The icon is set as the view's background, not as its image source, so it follows the
        // layout's size.
        ivRead.setBackgroundResource(item.isRead() ? R.mipmap.read_on : R.mipmap.read_off);
    }
}
