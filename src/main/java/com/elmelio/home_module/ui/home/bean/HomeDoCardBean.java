/*
 * A plain holder for the home clock-in module's data, filled through setters. Every field stays
 * null or false until it is set.
 */
package com.elmelio.home_module.ui.home.bean;

import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页打卡模块数据：最新打卡详情、网格打卡标记与是否在网格内、打卡模块下的广告位
 */
public class HomeDoCardBean implements Serializable {

    private ClockPageDetailBean clockPageDetailBean;
    /**
     * Kept as a string, as received; only checkGrid is a boolean.
     */
    private String gridClock;
    private boolean checkGrid;
    private List<MiniProgramAdvertisingBean> bannerList;

    public ClockPageDetailBean getClockPageDetailBean() {
        return clockPageDetailBean;
    }

    public void setClockPageDetailBean(ClockPageDetailBean clockPageDetailBean) {
        this.clockPageDetailBean = clockPageDetailBean;
    }

    public String getGridClock() {
        return gridClock;
    }

    public void setGridClock(String gridClock) {
        this.gridClock = gridClock;
    }

    /**
     * The boolean getter uses the get prefix rather than is.
     */
    public boolean getCheckGrid() {
        return checkGrid;
    }

    public void setCheckGrid(boolean checkGrid) {
        this.checkGrid = checkGrid;
    }

    /**
     * Null until setBannerList is called, so readers must handle a missing list.
     */
    public List<MiniProgramAdvertisingBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<MiniProgramAdvertisingBean> bannerList) {
        this.bannerList = bannerList;
    }
}
