/*
 * Holds a Serializable snapshot of an employee's current task state together with a list of photo
 * records, each a nested PhotoListBean with creation time, address text and URL.
 */
package com.elmelio.network_library.model.checkin;

import java.io.Serializable;
import java.util.List;

public class CurrentEmpTaskBean implements Serializable {

    /**
     * isInTask, preTime and countdown are ints and read 0 when never filled, so a zero cannot be
     * told apart from an absent value.
     */
    private int isInTask;
    private int preTime;
    private int countdown;
    private String photoCount;
    private String clockExplain;
    private List<PhotoListBean> photoList;

    public int getIsInTask() {
        return isInTask;
    }

    public int getPreTime() {
        return preTime;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public String getClockExplain() {
        return clockExplain;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    /**
     * Static and Serializable so it is written along with photoList without pulling in an outer
     * instance.
     */
    public static class PhotoListBean implements Serializable {

        private String createTime;
        private String clcokAddress;
        private String url;

        public String getCreateTime() {
            return createTime;
        }

        public String getClcokAddress() {
            return clcokAddress;
        }

        public String getUrl() {
            return url;
        }
    }
}
