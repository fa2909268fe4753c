/*
 * Fully mutable person record with name, time, image url list, user code and employee id, each
 * with a plain getter and setter and no validation.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;
import java.util.List;

public class PeopleBean implements Serializable {

    private String name;
    private String time;
    private List<String> imgUrls;
    private String userCode;
    private String empId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getImgUrls; null is accepted.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }
}
