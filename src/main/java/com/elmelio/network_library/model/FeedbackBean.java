/*
 * Maps a feedback type code to its name; both are read-only strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FeedbackBean implements Serializable {

    private String feedbackTypeName;
    private String feedbackType;

    public String getFeedbackTypeName() {
        return feedbackTypeName;
    }

    public String getFeedbackType() {
        return feedbackType;
    }
}
