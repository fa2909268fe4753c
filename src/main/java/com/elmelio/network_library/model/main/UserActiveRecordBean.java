/*
 * Describes one notice with id, title and content, plus two values callers may change: seeOver and
 * how long the notice shows.
 */
package com.elmelio.network_library.model.main;

import java.io.Serializable;

public class UserActiveRecordBean implements Serializable {

    private String noticeId;
    private boolean seeOver;
    /**
     * An int, so it reads 0 when the source gave no value.
     */
    private int showTimeDuration;
    private String noticeTitle;
    private String noticeContent;

    public String getNoticeId() {
        return noticeId;
    }

    public boolean isSeeOver() {
        return seeOver;
    }

    public void setSeeOver(boolean seeOver) {
        this.seeOver = seeOver;
    }

    public int getShowTimeDuration() {
        return showTimeDuration;
    }

    public void setShowTimeDuration(int showTimeDuration) {
        this.showTimeDuration = showTimeDuration;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }
}
