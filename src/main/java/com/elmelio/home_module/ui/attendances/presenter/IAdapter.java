/*
 * Callback for reporting which clock entry was tapped, with its list position.
 */
package com.elmelio.home_module.ui.attendances.presenter;

import com.elmelio.network_library.model.attendances.RegisterPointListBean;

public interface IAdapter {
    void myOnClick(int position, RegisterPointListBean.EmpListBean.ClockListBean clockListBean);
}
