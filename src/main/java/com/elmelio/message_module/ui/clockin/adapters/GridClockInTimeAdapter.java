/*
 * Reuses ClockInTimeAdapter's binding with the grid layout, which must hold the same view ids.
 */
package com.elmelio.message_module.ui.clockin.adapters;

import com.elmelio.message_module.R;

/**
 * 网格打卡时段（纵向）：与打卡时段相同的行，网格打卡的布局
 */
public class GridClockInTimeAdapter extends ClockInTimeAdapter {

    public GridClockInTimeAdapter(IClockInOnClick onClick) {
        super(R.layout.message_item_grid_clock_in_time, onClick);
    }
}
