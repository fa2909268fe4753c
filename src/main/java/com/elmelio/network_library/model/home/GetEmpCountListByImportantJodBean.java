/*
 * Holds a name, imgUrl and jodType with text values total, attendance, missCard, leave, late,
 * fieldwork and rest, plus an empIdList, all read-only.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetEmpCountListByImportantJodBean implements Serializable {

    private String name;
    private String attendance;
    private String total;
    private String missCard;
    private String leave;
    private String late;
    private String fieldwork;
    private String rest;
    private String jodType;
    private String imgUrl;
    /**
     * Declared as List, where EmpCountListBean uses ArrayList; getEmpIdList returns the stored
     * list itself, null if absent.
     */
    private List<String> empIdList;

    public String getName() {
        return name;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getTotal() {
        return total;
    }

    public String getMissCard() {
        return missCard;
    }

    public String getLeave() {
        return leave;
    }

    public String getLate() {
        return late;
    }

    public String getFieldwork() {
        return fieldwork;
    }

    public String getRest() {
        return rest;
    }

    public String getJodType() {
        return jodType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getEmpIdList() {
        return empIdList;
    }
}
