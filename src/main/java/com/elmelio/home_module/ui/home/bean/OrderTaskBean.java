/*
 * Holds the home page task-order card's data in two settable fields: the vehicle bound to the user
 * and its list of task events. Java serialization requires both member types to be serializable
 * whenever they are set.
 */
package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页任务订单模块数据：绑定的配送车辆与其任务事件
 */
public class OrderTaskBean implements Serializable {

    private GetUserBindVehBean getUserBindVehBean;
    /**
     * Stays null until setList is called, so readers check it before iterating.
     */
    private List<GetSnowWorkEventBean> list;

    public GetUserBindVehBean getGetUserBindVehBean() {
        return getUserBindVehBean;
    }

    public void setGetUserBindVehBean(GetUserBindVehBean getUserBindVehBean) {
        this.getUserBindVehBean = getUserBindVehBean;
    }

    public List<GetSnowWorkEventBean> getList() {
        return list;
    }

    public void setList(List<GetSnowWorkEventBean> list) {
        this.list = list;
    }
}
