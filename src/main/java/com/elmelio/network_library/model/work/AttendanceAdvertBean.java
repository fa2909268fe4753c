/*
 * Holds a list of advert entries, each with a config URL, title and photo URL, plus one time
 * string for the whole list.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class AttendanceAdvertBean implements Serializable {

    /**
     * Null, not empty, when no value was set, so code that iterates it must check first.
     */
    private List<ModelBean> model;
    /**
     * Kept as a raw string, with no parsing or format check here.
     */
    private String time;

    public List<ModelBean> getModel() {
        return model;
    }

    public String getTime() {
        return time;
    }

    public static class ModelBean implements Serializable {

        private String configUrl;
        private String title;
        private String photoUrl;

        public String getConfigUrl() {
            return configUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
