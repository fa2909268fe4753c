/*
 * Binds SelectHisByDateTimeBean rows to home_item_punch_record_a: the clock time, plus a photo
 * link whose tap is passed to the host.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.attendances.SelectHisByDateTimeBean;

/**
 * 某日打卡记录：打卡时间一行，"查看照片" 交给页面的子控件点击处理
 */
public class PunchRecordAAdapter extends MyBaseQuickAdapter<SelectHisByDateTimeBean, MyBaseViewHolder> {

    public PunchRecordAAdapter() {
        super(R.layout.home_item_punch_record_a);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SelectHisByDateTimeBean item) {
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getClockTime()));
        // The link text is a fixed label; nothing from the bean is shown in it.
        helper.setText(R.id.tv_photo, "查看照片");
        // Registers tv_photo for child clicks, so the host's item-child-click listener receives
        // the tap. The adapter itself does nothing with it.
        helper.addOnClickListener(R.id.tv_photo);
    }
}
