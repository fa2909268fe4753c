/*
 * Holds, for one jodType, six text values named attendance, late, missCard, fieldwork, leave and
 * rest, plus jodTypeName and an empIdList, all read-only.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.ArrayList;

public class EmpCountListBean implements Serializable {
    private String jodTypeName;
    /**
     * These values are Strings, so any sum or comparison needs each one parsed first.
     */
    private String attendance;
    private String late;
    private String missCard;
    private String fieldwork;
    private String leave;
    private String rest;


    private String jodType;
    /**
     * Declared as the concrete ArrayList, unlike the List fields elsewhere; the getter returns
     * this list itself.
     */
    private ArrayList<String> empIdList;

    public String getJodType() {
        return jodType;
    }

    public ArrayList<String> getEmpIdList() {
        return empIdList;
    }

    public String getJodTypeName() {
        return jodTypeName;
    }

    public String getAttendance() {
        return attendance;
    }

    public String getLate() {
        return late;
    }

    public String getMissCard() {
        return missCard;
    }

    public String getFieldwork() {
        return fieldwork;
    }

    public String getLeave() {
        return leave;
    }

    public String getRest() {
        return rest;
    }
}
