/*
 * Binds each vehicle duty item into one row. The online count and the total count go side by side
 * into a single HorizontalTextView, and the item's name fills the title. A right-hand divider is
 * shown or hidden according to the row's position.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalTextView;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;

/**
 * 描述：HomePageCarAttendanceAdapter 车辆出勤Adapter
 */
public class HomePageCarAttendanceAdapter extends MyBaseQuickAdapter<GetCarDutyToadyBean.GetCarDutyToadyItemBean, MyBaseViewHolder> {
    public HomePageCarAttendanceAdapter() {
        super(R.layout.home_item_home_page_c_attendance);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, GetCarDutyToadyBean.GetCarDutyToadyItemBean getCarDutyToadyItemBean) {
        MLog.e("========convert========");
        HorizontalTextView horizontalTextView = (HorizontalTextView) viewHolder.getView(R.id.horizontalTextView);
        // Online count comes first and total count second; both pass "-" as the default to
        // StrUtil.getDefaultValue, while the title uses the one-argument form.
        horizontalTextView.setText(StrUtil.getDefaultValue(getCarDutyToadyItemBean.getOnLineCount(), "-"), StrUtil.getDefaultValue(getCarDutyToadyItemBean.getAllCount(), "-"));
        viewHolder.setText(R.id.titleTextView, StrUtil.getDefaultValue(getCarDutyToadyItemBean.getDataName()));
        // The divider is hidden only where position % 4 == 3, that is at positions 3, 7, 11 and so
        // on; position 2 gives 2 and keeps it. RecyclerView's NO_POSITION (-1) gives -1 in Java,
        // so the divider stays visible there.
        viewHolder.setVisible(R.id.rightView, viewHolder.getBindingAdapterPosition() % 4 != 3);
    }
}
