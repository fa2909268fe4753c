/*
 * A plain holder for one photo result: six fields, each with a getter and a setter, and no logic.
 * data and uploadBeanList are independent fields, so nothing prevents both from being set or both
 * from being null.
 */
package com.elmelio.common_library.ui.webview.hybrid.entity;

import com.elmelio.network_library.model.upload.UploadBean;

import java.util.List;

/**
 * A photo handed back to the page: Base64 data or uploaded files, with the watermark's place, time and steps.
 */
public class HybridImageEntity {
    private String data;
    private List<UploadBean> uploadBeanList;
    private String address;
    private String position;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int walkSteps;
    /**
     * Kept as a String, so no time format is enforced here.
     */
    private String waterTime;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<UploadBean> getUploadBeanList() {
        return uploadBeanList;
    }

    public void setUploadBeanList(List<UploadBean> uploadBeanList) {
        this.uploadBeanList = uploadBeanList;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public String getWaterTime() {
        return waterTime;
    }

    public void setWaterTime(String waterTime) {
        this.waterTime = waterTime;
    }
}
