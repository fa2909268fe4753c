/*
 * Holds the filters and paging of an order query as mutable strings and a list, set one at a time
 * before the object is used.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OrderQueryBean implements Serializable {

    private String limit;
    private String page;
    private String keyWord;
    /**
     * Stores the caller's list reference, and keeps null and empty apart.
     */
    private List<String> manufactorList;
    /**
     * The start and end creation times are plain strings, and nothing here checks their format or
     * that the start comes before the end.
     */
    private String orderCreateTime;
    private String orderCreateEndTime;
    private String taskStatus;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public List<String> getManufactorList() {
        return manufactorList;
    }

    public void setManufactorList(List<String> manufactorList) {
        this.manufactorList = manufactorList;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderCreateEndTime() {
        return orderCreateEndTime;
    }

    public void setOrderCreateEndTime(String orderCreateEndTime) {
        this.orderCreateEndTime = orderCreateEndTime;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
