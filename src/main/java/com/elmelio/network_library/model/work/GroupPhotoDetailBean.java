/*
 * Holds the photos found for a search date, with a searchDate on both the container and each photo
 * entry. Each PhotoListBean stores full and thumbnail URLs, coordinates as strings, an address and
 * a create time. Every entry field except address and the inner searchDate has a setter.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class GroupPhotoDetailBean implements Serializable {

    /**
     * Stored by reference: setPhotoList assigns the list without copying it, so later changes to
     * the passed list show here. The field is null until it is set.
     */
    private List<PhotoListBean> photoList;
    private String searchDate;

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    /**
     * Static nested, so entries exist without an outer instance and are serialized on their own.
     */
    public static class PhotoListBean implements Serializable {

        private String url;
        private String id;
        private String minUrl;
        /**
         * Latitude and longitude are text, so numeric use needs parsing, which fails on null,
         * empty or malformed values.
         */
        private String lat;
        private String lon;
        /**
         * Read-only, with no setter, so it stays null unless filled by serialization or
         * reflection.
         */
        private String address;
        private String createTime;
        /**
         * Separate from the outer searchDate; nothing here keeps the two equal.
         */
        private String searchDate;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public void setMinUrl(String minUrl) {
            this.minUrl = minUrl;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getSearchDate() {
            return searchDate;
        }
    }
}
