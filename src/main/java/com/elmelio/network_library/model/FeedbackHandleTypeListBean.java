/*
 * Pairs a feedback handle type code with its name; both are strings with getters only and no way
 * to set them here.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FeedbackHandleTypeListBean implements Serializable {

    private String feedbackHandleTypeName;
    private String feedbackHandleType;

    public String getFeedbackHandleTypeName() {
        return feedbackHandleTypeName;
    }

    public String getFeedbackHandleType() {
        return feedbackHandleType;
    }
}
