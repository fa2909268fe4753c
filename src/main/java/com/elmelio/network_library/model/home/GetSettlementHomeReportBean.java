/*
 * Describes a report tree: each node has a menu code, a title, year and month target, performance
 * and ratio strings, and child nodes of the same type. Title, text color, ex and several int
 * values have setters, so code can change them after the bean is filled; the report figures have
 * only getters.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetSettlementHomeReportBean implements Serializable {

    private String menuCode;
    private String title;
    /**
     * Null when unset, so a recursive walk must check for null before iterating.
     */
    private List<GetSettlementHomeReportBean> childNodes;
    private int textColor;
    /**
     * Defaults to false; only setEx changes it within this class.
     */
    private boolean ex;
    private String yearTarget;
    private String yearPerform;
    /**
     * Ratios are strings like the targets and figures, so any arithmetic needs parsing and a null
     * check first.
     */
    private String yearRatio;
    private String monthTarget;
    private String monthPerform;
    private String monthRatio;
    private int color;
    private int lineColor;
    private int resId;

    public String getMenuCode() {
        return menuCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GetSettlementHomeReportBean> getChildNodes() {
        return childNodes;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isEx() {
        return ex;
    }

    public void setEx(boolean ex) {
        this.ex = ex;
    }

    public String getYearTarget() {
        return yearTarget;
    }

    public String getYearPerform() {
        return yearPerform;
    }

    public String getYearRatio() {
        return yearRatio;
    }

    public String getMonthTarget() {
        return monthTarget;
    }

    public String getMonthPerform() {
        return monthPerform;
    }

    public String getMonthRatio() {
        return monthRatio;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
