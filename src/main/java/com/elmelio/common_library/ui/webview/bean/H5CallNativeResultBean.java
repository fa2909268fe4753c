/*
 * Holds the project id that the page passes to getNativeResult; it is null until set.
 */
package com.elmelio.common_library.ui.webview.bean;

/**
 * The page's getNativeResult call.
 */
public class H5CallNativeResultBean {
    private String searchProjectId;

    public String getSearchProjectId() {
        return searchProjectId;
    }

    public void setSearchProjectId(String searchProjectId) {
        this.searchProjectId = searchProjectId;
    }
}
