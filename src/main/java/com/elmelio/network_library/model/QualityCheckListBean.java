/*
 * Pairs an integer risk id with its name in a serializable list entry.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

//异常风险整改列表数据
public class QualityCheckListBean implements Serializable {
    /**
     * Defaults to 0 when never set, so it cannot be told apart from a real id of 0.
     */
    private int checkId; //风险id
    private String checkName; //风险名称

    public int getCheckId() {
        return checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }
}
