/*
 * Receives the PeriodBean of the row whose update button was tapped.
 */
package com.elmelio.message_module.ui.clockin.adapters;

import com.elmelio.network_library.model.clockin.PeriodBean;

/**
 * 打卡时段行上"更新打卡"的回调
 */
public interface IClockInOnClick {
    void setonClick(PeriodBean periodBean);
}
