/*
 * Describes one filter group: a title, its list of FilterBean options, optional nested
 * FilterTitleBean groups, a type string, and flags for expansion and multiple selection. The type
 * defaults to "text" or takes one of the TYPE_ constants below. The class is Serializable, so the
 * lists it holds must also be serializable for a group to serialize.
 */
package com.elmelio.common_library.widgets.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 过滤条件标题
 */

public class FilterTitleBean implements Serializable {
    public static final String TYPE_TIME_YEAR_MONTH = "time_year_month";//时间类型:年月
    public static final String TYPE_TIME_YEAR_MONTH_DAY = "time_year_month_day";//时间类型:年月日
    public static final String TYPE_TIME_HOUR_MINUTES = "time_hour_minutes";//时间类型:时分
    public static final String TYPE_CHILD_ITEMS = "type_child_items";//子条件列表

    private List<FilterBean> filterBeanList;
    /**
     * Nested groups of the same kind; null until set, so callers must check before iterating.
     */
    private List<FilterTitleBean> sonFilterTitleBeanList;
    private String title;
    /**
     * A group that is never given a type keeps "text", which matches none of the constants above.
     */
    private String type = "text";
    private boolean isEx;//是否展开
    private boolean mulSelect;

    public List<FilterBean> getFilterBeanList() {
        return filterBeanList;
    }

    public List<FilterTitleBean> getSonFilterTitleBeanList() {
        return sonFilterTitleBeanList;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isEx() {
        return isEx;
    }

    public boolean isMulSelect() {
        return mulSelect;
    }

    public void setEx(boolean ex) {
        isEx = ex;
    }

    public void setFilterBeanList(List<FilterBean> filterBeanList) {
        this.filterBeanList = filterBeanList;
    }

    public void setMulSelect(boolean mulSelect) {
        this.mulSelect = mulSelect;
    }

    public void setSonFilterTitleBeanList(List<FilterTitleBean> sonFilterTitleBeanList) {
        this.sonFilterTitleBeanList = sonFilterTitleBeanList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
