/*
 * Declares the click callbacks that a home page adapter forwards to its host screen. Each callback
 * carries the tapped item or flag that the host needs to react.
 */
package com.elmelio.home_module.ui.home.interfaces;

import android.view.View;

import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.home.HomeTopBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;

/**
 * 首页点击事件回调
 */
public interface HomeAdapterInterface {
    //顶部功能按钮点击
    void homeTopItemOnClick(HomeTopBean homeTopBean,View view);
    //待阅的item
    void toBeReadOnClick(GetProcessPerusalMethodBean getProcessPerusalMethodBean);
    //打卡
    void doCardOnClick();
    //选人员或车辆
    void selectPersonOrCarOnClick(boolean isSelectPerson);
    //人员
    void personImageOnClick(PersonCardBean.Person peerson);
    /**
     * These no-argument callbacks pass no data, so the host decides on its own what to open.
     */
    void selectCarNumberOnClick();
    void bindTaskCarOnClick(GetUserBindVehBean getUserBindVehBean);
    void dailyOperationsOnClick();
    /**
     * The row position comes together with the process center item, so the host knows which entry
     * was tapped.
     */
    void toDoDealOnClick(int position, ProcessCenterListBean processCenterListBean);
}
