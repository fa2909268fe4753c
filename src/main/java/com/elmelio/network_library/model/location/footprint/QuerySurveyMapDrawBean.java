/*
 * Read-only record of one drawing, except that drawArea and drawProp can be replaced through
 * setters. It carries names, times and category ids as Strings, a list of image entries, one style
 * object and a list of groupListBean entries; QuerySurveyMapUnFinishBean wraps a list of these.
 */
package com.elmelio.network_library.model.location.footprint;

import java.io.Serializable;
import java.util.List;

public class QuerySurveyMapDrawBean implements Serializable {

    /**
     * The only fields with setters; changes made through them overwrite the loaded values in
     * place.
     */
    private String drawArea;
    private String drawProp;
    private String id;
    /**
     * Each element holds a single image URL; the list is null if never set.
     */
    private List<QuerySurveyMapDrawImgBean> imgList;
    private String drawName;
    private String drawRemark;
    private String groupName;
    private String categoryMainName;
    private String categoryDetailName;
    private String updateName;
    private String createName;
    private String updateTime;
    private String createTime;
    private String drawType;
    /**
     * Style values (line and surface colours, transparency, line width) for this drawing, held in
     * a separate object that may be null.
     */
    private QuerySurveyMapDrawObjectBean surveyMapCategoryDetailReturn;
    /**
     * Refers to the static nested type below by its lowercase name; each element pairs an id with
     * a name.
     */
    private List<QuerySurveyMapDrawBean.groupListBean> groupList;
    private String categoryMainId;
    private String categoryDetailId;

    public String getDrawArea() {
        return drawArea;
    }

    public void setDrawArea(String drawArea) {
        this.drawArea = drawArea;
    }

    public String getDrawProp() {
        return drawProp;
    }

    public void setDrawProp(String drawProp) {
        this.drawProp = drawProp;
    }

    public String getId() {
        return id;
    }

    public List<QuerySurveyMapDrawImgBean> getImgList() {
        return imgList;
    }

    public String getDrawName() {
        return drawName;
    }

    public String getDrawRemark() {
        return drawRemark;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryMainName() {
        return categoryMainName;
    }

    public String getCategoryDetailName() {
        return categoryDetailName;
    }

    public String getUpdateName() {
        return updateName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDrawType() {
        return drawType;
    }

    public QuerySurveyMapDrawObjectBean getSurveyMapCategoryDetailReturn() {
        return surveyMapCategoryDetailReturn;
    }

    public List<QuerySurveyMapDrawBean.groupListBean> getGroupList() {
        return groupList;
    }

    public String getCategoryMainId() {
        return categoryMainId;
    }

    public String getCategoryDetailId() {
        return categoryDetailId;
    }

    /**
     * Static, so it can be created and deserialized without an outer QuerySurveyMapDrawBean; it
     * implements Serializable so a serialized drawing can include its group list.
     */
    public static class groupListBean implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
