/*
 * Holds one local image's path, album name and date value as a Serializable object with plain
 * getters and setters; path starts as an empty string and date as 0 until the constructor
 * overwrites them.
 */
package com.obravik.photo.model;

import java.io.Serializable;

public class LocalImg implements Serializable {

    private String path = "";
    private Long date = 0L;
    private String albumName;

    public LocalImg(String path, String albumName, Long date) {
        this.path = path;
        this.albumName = albumName;
        this.date = date;
    }

    public String getAlbumName() {
        return albumName;
    }

    public Long getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
