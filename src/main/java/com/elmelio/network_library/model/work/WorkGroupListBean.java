/*
 * Describes one work group row: id, name, parent id, watermark name, an evaluated employee count
 * and text flags for selection and head, plus a showImg toggle. Only the id, name and showImg are
 * settable.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class WorkGroupListBean implements Serializable {

    /**
     * selectFlag and headFlag are read-only strings, not booleans.
     */
    private String selectFlag;
    /**
     * Primitive boolean, false on creation and changed only by setShowImg.
     */
    private boolean showImg;
    private String id;
    private String headFlag;
    private String watermarkName;
    private String workGroupName;
    private String evaluateEmpNum;
    /**
     * Refers to another group's id, and nothing here checks that the parent exists.
     */
    private String parentId;

    public String getSelectFlag() {
        return selectFlag;
    }

    public boolean isShowImg() {
        return showImg;
    }

    public void setShowImg(boolean showImg) {
        this.showImg = showImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadFlag() {
        return headFlag;
    }

    public String getWatermarkName() {
        return watermarkName;
    }

    public String getWorkGroupName() {
        return workGroupName;
    }

    public void setWorkGroupName(String workGroupName) {
        this.workGroupName = workGroupName;
    }

    public String getEvaluateEmpNum() {
        return evaluateEmpNum;
    }

    public String getParentId() {
        return parentId;
    }
}
