package com.elmelio.network_library.model;

import java.io.Serializable;

public class AlarmFeedbackInfoBean implements Serializable {

    private String remark;
    private String pictureUrlList;
    private String feedbackHandleTypeName;

    public String getRemark() {
        return remark;
    }

    public String getPictureUrlList() {
        return pictureUrlList;
    }

    public String getFeedbackHandleTypeName() {
        return feedbackHandleTypeName;
    }
}
