/*
 * Holds the extra fields that come with a message: its url, a home module code, a display
 * position, a busId and an empType. It is a plain Serializable holder whose getters and setters
 * only read and write the matching field.
 */
package com.elmelio.common_library.applink.bean;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields changes it.
 */
public class JiGuangExtrasBean implements Serializable {

    /**
     * 消息的url
     */
    private String url;
    /**
     * 首页的模块code
     */
    private String definitionId;

    /**
     * 首页显示的位置
     */
    private String showPosition;

    /**
     * 任务、消息  busId
     */
    private String busId;


    /**
     * No meaning is given for this value here. Like every field, it stays null until its setter is
     * called, and no getter substitutes a default.
     */
    private String empType;

    public String getBusId() {
        return busId;
    }

    public String getDefinitionId() {
        return definitionId;
    }

    public String getEmpType() {
        return empType;
    }

    public String getShowPosition() {
        return showPosition;
    }

    public String getUrl() {
        return url;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setDefinitionId(String definitionId) {
        this.definitionId = definitionId;
    }

    public void setEmpType(String empType) {
        this.empType = empType;
    }

    public void setShowPosition(String showPosition) {
        this.showPosition = showPosition;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
