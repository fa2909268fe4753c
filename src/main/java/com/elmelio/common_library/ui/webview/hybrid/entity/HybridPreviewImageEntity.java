package com.elmelio.common_library.ui.webview.hybrid.entity;

import java.util.List;

/**
 * The page's previewImage call: the images, the one to show first and an optional watermark.
 */
public class HybridPreviewImageEntity {
    private int position;
    private List<String> imageList;
    private String watermark;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}
