package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class OrderQueryBean implements Serializable {

    private String limit;
    private String page;
    private String keyWord;
    private List<String> manufactorList;
    private String orderCreateTime;
    private String orderCreateEndTime;
    private String taskStatus;

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setManufactorList(List<String> manufactorList) {
        this.manufactorList = manufactorList;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderCreateEndTime(String orderCreateEndTime) {
        this.orderCreateEndTime = orderCreateEndTime;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
