package com.elmelio.network_library.model.main;

import java.io.Serializable;

public class UserActiveRecordBean implements Serializable {

    private String noticeId;
    private boolean seeOver;
    private int showTimeDuration;

    public String getNoticeId() {
        return noticeId;
    }

    public boolean isSeeOver() {
        return seeOver;
    }

    public void setSeeOver(boolean seeOver) {
        this.seeOver = seeOver;
    }

    public void setShowTimeDuration(int showTimeDuration) {
        this.showTimeDuration = showTimeDuration;
    }
}
