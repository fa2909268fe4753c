package com.obravik.photo.model;

import java.io.Serializable;
import java.util.List;

/**
 * An album of local images: its name, cover (first image) path, date and images.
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
