/*
 * Describes one media item: a local path, a compressed path and a URL, plus an image id, caption
 * text, an HD URL and flag, a location, several ids, a remark, a text-enable flag and an overtime
 * flag with its time. Every field has a getter and a setter, and nothing is validated or derived.
 * Keeping paths, flags and their paired values consistent is up to the callers that set them.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String pathUrl;
    private String compressPath;
    private String path;
    private int imageId;
    private String text;
    private String hdUrl;
    private String lat;
    private String lon;
    private String address;
    /**
     * Set independently of hdUrl; setting the flag does not check or fill the URL.
     */
    private boolean hdTag;
    private String workId;
    private String photoId;
    /**
     * Stored as a single string; any list structure inside it is not parsed here.
     */
    private String ids;
    private boolean textEnable;
    private String remark;
    /**
     * The flag and overTimeDateTime are set independently; changing one does not touch the other.
     */
    private boolean overTimeTag;
    private String overTimeDateTime;

    /**
     * Leaves every field at its default: null strings, imageId 0 and false flags.
     */
    public LocalMedia() {
    }

    /**
     * Sets only the id and the three path values; everything else stays at its default until a
     * setter runs. The argument order is imageId, path, compressPath, pathUrl, so swapping two of
     * the path strings still compiles and silently stores them in the wrong fields.
     */
    public LocalMedia(int imageId, String path, String compressPath, String pathUrl) {
        this.imageId = imageId;
        this.path = path;
        this.compressPath = compressPath;
        this.pathUrl = pathUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isHdTag() {
        return hdTag;
    }

    public void setHdTag(boolean hdTag) {
        this.hdTag = hdTag;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public boolean isTextEnable() {
        return textEnable;
    }

    public void setTextEnable(boolean textEnable) {
        this.textEnable = textEnable;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOverTimeTag() {
        return overTimeTag;
    }

    public void setOverTimeTag(boolean overTimeTag) {
        this.overTimeTag = overTimeTag;
    }

    public String getOverTimeDateTime() {
        return overTimeDateTime;
    }

    public void setOverTimeDateTime(String overTimeDateTime) {
        this.overTimeDateTime = overTimeDateTime;
    }
}
