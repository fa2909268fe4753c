/*
 * One node of an event-type tree: children holds nested nodes of this same class, so the tree can
 * be walked recursively from any root. Besides id and nodeName, each node carries department data,
 * time-limit data and level-one and level-two ids. It also has two mutable booleans, select and
 * ex, that callers flip through setters. Every field has a setter, but oneName and twoName have no
 * getter here.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;
import java.util.List;

public class EventTypeGongBean implements Serializable {

    /**
     * A recursive walk stops at a node whose children is null or empty, and it must test for null
     * before iterating.
     */
    private List<EventTypeGongBean> children;
    private String id;
    /**
     * select and ex default to false and belong to this node alone; setting one on a parent
     * changes nothing in its children.
     */
    private boolean select;
    private String nodeName;
    private boolean ex;
    private String isProject;
    private String departmentName;
    private String departmentType;
    private String departmentId;
    /**
     * timeLimit is a string kept beside limitType and limitTypeName, so any arithmetic on it needs
     * parsing first.
     */
    private String timeLimit;
    private String limitTypeName;
    /**
     * oneId and twoId are stored apart from id; nothing here derives one from another.
     */
    private String oneId;
    private String twoId;
    private String limitType;
    private String oneName;
    private String twoName;

    public List<EventTypeGongBean> getChildren() {
        return children;
    }

    public void setChildren(List<EventTypeGongBean> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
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

    public void setIsProject(String isProject) {
        this.isProject = isProject;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentType() {
        return departmentType;
    }

    public void setDepartmentType(String departmentType) {
        this.departmentType = departmentType;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getLimitTypeName() {
        return limitTypeName;
    }

    public void setLimitTypeName(String limitTypeName) {
        this.limitTypeName = limitTypeName;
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

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public void setOneName(String oneName) {
        this.oneName = oneName;
    }

    public void setTwoName(String twoName) {
        this.twoName = twoName;
    }
}
