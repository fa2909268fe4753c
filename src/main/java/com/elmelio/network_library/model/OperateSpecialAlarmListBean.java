/*
 * Adds an id, an alarm name and a begin date, all read-only, to what it inherits from
 * AlarmListBaseBean.
 */
package com.elmelio.network_library.model;

public class OperateSpecialAlarmListBean extends AlarmListBaseBean {

    private String id;
    private String alarmName;
    private String beginDate;

    public String getId() {
        return id;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getBeginDate() {
        return beginDate;
    }
}
