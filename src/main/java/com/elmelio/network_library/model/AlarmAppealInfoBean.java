/*
 * Serializable holder pairing a list of picture URLs with a list of alarm handling records
 * (AppealRecordListBean).
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AlarmAppealInfoBean implements Serializable {

    /**
     * Null until set, since neither list has a default.
     */
    private List<String> pictureUrlList;
    private List<AppealRecordListBean> alarmHandleRecordsList;

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }

    public void setPictureUrlList(List<String> pictureUrlList) {
        this.pictureUrlList = pictureUrlList;
    }

    public List<AppealRecordListBean> getAlarmHandleRecordsList() {
        return alarmHandleRecordsList;
    }

    /**
     * Stores the given list reference unchanged, so changes the caller makes later show through.
     */
    public void setAlarmHandleRecordsList(List<AppealRecordListBean> alarmHandleRecordsList) {
        this.alarmHandleRecordsList = alarmHandleRecordsList;
    }
}
