package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.home.GetOvertimeBudgetChartBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;

/**
 * The overtime cost card's data: the totals and the budget chart, from two requests that may
 * answer in either order.
 */
public class OverTimeCostBean {
    private HomeOvertimeStaticBean homeOvertimeStaticBean;
    private GetOvertimeBudgetChartBean getOvertimeBudgetChartBean;

    public HomeOvertimeStaticBean getHomeOvertimeStaticBean() {
        return homeOvertimeStaticBean;
    }

    public void setHomeOvertimeStaticBean(HomeOvertimeStaticBean homeOvertimeStaticBean) {
        this.homeOvertimeStaticBean = homeOvertimeStaticBean;
    }

    public GetOvertimeBudgetChartBean getGetOvertimeBudgetChartBean() {
        return getOvertimeBudgetChartBean;
    }

    public void setGetOvertimeBudgetChartBean(GetOvertimeBudgetChartBean getOvertimeBudgetChartBean) {
        this.getOvertimeBudgetChartBean = getOvertimeBudgetChartBean;
    }
}
