/*
 * Mutable holder filled through its setters; every field starts null. Flags such as refresh and
 * showAdd are strings rather than booleans, so readers must compare text and allow for null.
 */
package com.obravik.web.bean;

import java.util.ArrayList;

/**
 * Screen the page asks to open (url is an ARouter path) with its extras.
 */
public class PushVCBeanDataBean {
    private String url;
    private String refresh;
    /**
     * Ids travel as text, so nothing is parsed here and numeric ids keep their exact form.
     */
    private String id;
    /**
     * The only list field, typed ArrayList so it can go straight into an Intent or Bundle
     * string-list extra; the setter keeps the caller's list, not a copy.
     */
    private ArrayList<String> mainDetailIds;
    private String realName;
    private String projectId;
    private String propertyId;
    private String logId;
    private String showAdd;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getMainDetailIds() {
        return mainDetailIds;
    }

    public void setMainDetailIds(ArrayList<String> mainDetailIds) {
        this.mainDetailIds = mainDetailIds;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getShowAdd() {
        return showAdd;
    }

    public void setShowAdd(String showAdd) {
        this.showAdd = showAdd;
    }
}
