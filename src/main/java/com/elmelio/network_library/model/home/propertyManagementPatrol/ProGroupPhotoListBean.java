/*
 * Groups the photos taken in one area: the area id, a position and a photo count as strings, and a
 * list of PhotoListBean entries, each with its own url, small url, id and coordinates. The group
 * coordinates sit beside the per-photo coordinates, and nothing here computes one from the other.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;
import java.util.List;

public class ProGroupPhotoListBean implements Serializable {

    private String lat;
    private String lon;
    /**
     * photoCount is a string separate from photoList, so it may differ from the list's size.
     */
    private String photoCount;
    private String areasId;
    private List<PhotoListBean> photoList;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPhotoCount() {
        return photoCount;
    }

    public String getAreasId() {
        return areasId;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public static class PhotoListBean implements Serializable {

        private String url;
        private String minUrl;
        private String lat;
        private String lon;
        private String id;

        public String getUrl() {
            return url;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getId() {
            return id;
        }
    }
}
