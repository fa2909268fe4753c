package com.obravik.web.bean;

import android.app.Activity;

import java.util.List;

/**
 * One web page screen in the page stack: the activity, its key and the urls it loaded.
 */
public class PhotoSelection {
    private Activity activity;
    private String name;
    private List<String> paths;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}
