/*
 * Serializable holder for one album folder, filled through its setters; nothing here derives
 * firstImagePath or date from the images list. ImageSelectorActivity shows getName in its folder
 * label and hands getImages to the photo grid.
 */
package com.obravik.photo.model;

import java.io.Serializable;
import java.util.List;

/**
 * 相册文件夹：名称、封面（第一张图）、日期和其中的图片
 */
public class LocalImgFolder implements Serializable {

    private String name;
    private String firstImagePath;
    private long date;
    private List<LocalImg> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<LocalImg> getImages() {
        return images;
    }

    public void setImages(List<LocalImg> images) {
        this.images = images;
    }
}
