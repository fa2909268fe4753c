/*
 * Holds a feedback remark, a feedbackHandleTypeName and a list of picture URL strings, readable
 * only through getters, with no setters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AlarmFeedbackInfoBean implements Serializable {

    private String remark;
    private List<String> pictureUrlList;
    private String feedbackHandleTypeName;

    public String getRemark() {
        return remark;
    }

    public List<String> getPictureUrlList() {
        return pictureUrlList;
    }

    public String getFeedbackHandleTypeName() {
        return feedbackHandleTypeName;
    }
}
