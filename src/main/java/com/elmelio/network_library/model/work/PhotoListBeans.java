/*
 * Pairs a search date with a list of photos, like GroupPhotoDetailBean, but each photo here also
 * carries a selectTag. The container and its entries are mutable. An entry's address is
 * write-only, with a setter and no getter.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;
import java.util.List;

public class PhotoListBeans implements Serializable {

    private String searchDate;
    /**
     * setPhotoList assigns the list by reference without copying it, and a list that was never set
     * reads null.
     */
    private List<PhotoListBean> photoList;

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public static class PhotoListBean implements Serializable {

        /**
         * Primitive boolean, false on creation until setSelectTag(true) is called.
         */
        private boolean selectTag;
        private String createTime;
        private String minUrl;
        private String url;
        private String id;
        /**
         * Text coordinates, so whoever uses them must parse them.
         */
        private String lat;
        private String lon;
        /**
         * Write-only: nothing in this class reads it back.
         */
        private String address;

        public boolean getSelectTag() {
            return selectTag;
        }

        public void setSelectTag(boolean selectTag) {
            this.selectTag = selectTag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMinUrl() {
            return minUrl;
        }

        public void setMinUrl(String minUrl) {
            this.minUrl = minUrl;
        }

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

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
