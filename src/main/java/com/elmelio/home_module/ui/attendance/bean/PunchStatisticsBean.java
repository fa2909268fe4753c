package com.elmelio.home_module.ui.attendance.bean;

/**
 * One tile of the month punch statistics: its name, the count text and the index (0-8) that the
 * month statistics screen opens with.
 */
public class PunchStatisticsBean {
    private String title;
    private String value;
    private int type;

    public PunchStatisticsBean(String title, String value, int type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
