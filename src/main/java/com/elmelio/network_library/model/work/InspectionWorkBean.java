/*
 * Describes one inspection work record. It covers who did it (name, user code, avatar URL, quality
 * group), what task and area it covered, where (address, coordinates, locale), when (create and
 * last time) and its photos. Every field is a string or a list and only getters exist, so values
 * arrive through serialization or reflection and stay null otherwise. Flag-like fields such as
 * oneself, turnEvent, isAuthority and turnWGEvent are text, so callers compare strings, not
 * booleans. Each photo is a nested PhotoListBean with its own id, URLs, coordinates and time.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class InspectionWorkBean implements Serializable {

    private String realName;
    private String qualityGroupId;
    private String userCode;
    private String personUrl;
    private String qualityGroupName;
    private String taskName;
    private String taskType;
    private String keyAreasName;
    private String projectName;
    private String address;
    private String createTime;
    /**
     * Null when absent. The list is returned by reference, so a caller that changes it changes
     * this record.
     */
    private List<PhotoListBean> photoList;
    private String id;
    /**
     * Kept as a string; its allowed values are not fixed here.
     */
    private String oneself;
    private String turnEvent;
    private String isAuthority;
    private String areasName;
    private String areasId;
    /**
     * Coordinates are text, so they must be parsed before distance or map work, and parsing fails
     * on null or empty values.
     */
    private String lat;
    private String lon;
    private String localeName;
    private String turnWGEvent;
    private String eventId;
    /**
     * lastTime and lastDistance are stored as text, and no unit is given here.
     */
    private String lastTime;
    private String lastDistance;
    private String workType;

    public String getRealName() {
        return realName;
    }

    public String getQualityGroupId() {
        return qualityGroupId;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getPersonUrl() {
        return personUrl;
    }

    public String getQualityGroupName() {
        return qualityGroupName;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getKeyAreasName() {
        return keyAreasName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAddress() {
        return address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public String getId() {
        return id;
    }

    public String getOneself() {
        return oneself;
    }

    public String getTurnEvent() {
        return turnEvent;
    }

    public String getIsAuthority() {
        return isAuthority;
    }

    public String getAreasName() {
        return areasName;
    }

    public String getAreasId() {
        return areasId;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getTurnWGEvent() {
        return turnWGEvent;
    }

    public String getEventId() {
        return eventId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLastDistance() {
        return lastDistance;
    }

    public String getWorkType() {
        return workType;
    }

    /**
     * A separate type from GroupPhotoDetailBean.PhotoListBean and PhotoListBeans.PhotoListBean
     * despite the same simple name, so an import must pick the right one.
     */
    public static class PhotoListBean implements Serializable {

        private String url;
        /**
         * Second image URL held beside url; no field links the two.
         */
        private String minUrl;
        private String lat;
        private String lon;
        private String id;
        private String createTime;

        public String getUrl() {
            return url;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
