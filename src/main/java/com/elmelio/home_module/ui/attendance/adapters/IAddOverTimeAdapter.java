package com.elmelio.home_module.ui.attendance.adapters;

/**
 * Row callbacks of AddOvertimeAdapter and AddOvertimeInfoAdapter: the tapped row's adapter position.
 */
public interface IAddOverTimeAdapter {
    void delete(int p);

    void info(int p);
}
