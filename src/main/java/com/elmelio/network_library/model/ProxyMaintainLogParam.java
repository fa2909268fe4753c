/*
 * Mutable request parameters for a paged keyword query: page and limit as strings, a keyword, and
 * one ManufactorListBean.RowsBean. A caller fills them through the setters, and each getter
 * returns exactly what was last set.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.manage.ManufactorListBean;
import java.io.Serializable;

public class ProxyMaintainLogParam implements Serializable {

    /**
     * Page and limit are text, so a caller passes page 1 of 20 rows as the strings "1" and "20".
     */
    private String page;
    private String limit;
    private String keyWord;
    /**
     * Holds a single RowsBean, not a collection, so each call to the setter replaces the earlier
     * value.
     */
    private ManufactorListBean.RowsBean manufactorList;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public ManufactorListBean.RowsBean getManufactorList() {
        return manufactorList;
    }

    public void setManufactorList(ManufactorListBean.RowsBean manufactorList) {
        this.manufactorList = manufactorList;
    }
}
