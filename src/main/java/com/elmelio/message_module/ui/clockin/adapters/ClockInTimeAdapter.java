/*
 * Binds one clock-in period per row. The label comes from the type code and the shown time prefers
 * the abroad clock time. The update button is shown according to isUpdate, and tapping it passes
 * the row's PeriodBean to the IClockInOnClick given at construction.
 */
package com.elmelio.message_module.ui.clockin.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.clockin.PeriodBean;

/**
 * 打卡时段（横向）：上/下班、打卡时间；可更新的时段显示更新打卡
 */
public class ClockInTimeAdapter extends MyBaseQuickAdapter<PeriodBean, MyBaseViewHolder> {
    private final IClockInOnClick onClick;

    public ClockInTimeAdapter(IClockInOnClick onClick) {
        this(R.layout.message_item_clock_in_time, onClick);
    }

    /**
     * Lets subclasses supply another row layout, which must contain typeTextView, timeTextView and
     * updateTextView.
     */
    protected ClockInTimeAdapter(int layoutResId, IClockInOnClick onClick) {
        super(layoutResId);
        this.onClick = onClick;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PeriodBean item) {
        // Only type "0" reads 上班; null or any other value reads 下班.
        helper.setText(R.id.typeTextView, TextUtils.equals("0", item.getType()) ? "上班" : "下班");
        // Example: an abroad time that is null or empty with a clock time T shows T, and when both
        // are empty the row shows 未打卡.
        String time = TextUtils.isEmpty(item.getAbroadClockDate()) ? item.getClockDate() : item.getAbroadClockDate();
        helper.setText(R.id.timeTextView, TextUtils.isEmpty(time) ? "未打卡" : StrUtil.getDefaultValue(time));
        helper.setGone(R.id.updateTextView, item.isUpdate());
        // onClick is called with no null check, so the constructor argument must be non-null. The
        // listener is set again on each bind, so it always passes the current item.
        helper.getView(R.id.updateTextView).setOnClickListener(v -> onClick.setonClick(item));
    }
}
