package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;
import java.util.List;

public class EventTypeGongBean implements Serializable {

    private List<EventTypeGongBean> children;
    private String id;
    private boolean select;
    private String nodeName;
    private boolean ex;
    private String isProject;
    private String departmentName;
    private String departmentType;
    private String departmentId;
    private String timeLimit;
    private String limitTypeName;
    private String oneId;
    private String twoId;
    private String limitType;
    private String oneName;
    private String twoName;

    public List<EventTypeGongBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getNodeName() {
        return nodeName;
    }

    public boolean isEx() {
        return ex;
    }

    public void setEx(boolean ex) {
        this.ex = ex;
    }

    public String getIsProject() {
        return isProject;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentType() {
        return departmentType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getLimitTypeName() {
        return limitTypeName;
    }

    public String getOneId() {
        return oneId;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }

    public String getTwoId() {
        return twoId;
    }

    public void setTwoId(String twoId) {
        this.twoId = twoId;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }
}
