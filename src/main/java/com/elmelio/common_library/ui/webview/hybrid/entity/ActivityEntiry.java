package com.elmelio.common_library.ui.webview.hybrid.entity;

import android.app.Activity;

/**
 * A web screen on the hybrid stack: the activity, whether the stack may finish it, and the route
 * name the page gave it.
 */
public class ActivityEntiry {
    public Activity activity;
    public boolean activityTag;
    public String routerName;

    public ActivityEntiry(Activity activity, boolean activityTag) {
        this.activity = activity;
        this.activityTag = activityTag;
    }

    @Override
    public String toString() {
        return "ActivityEntiry{activity=" + activity + ", activityTag=" + activityTag + ", routerName='" + routerName + "'}";
    }
}
