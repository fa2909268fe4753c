/*
 * Mutable row state for the upload list; the three fields start unset (null, null, 0) until the
 * setters run.
 */
package com.lorsalia.sdk.ui;

/**
 * A seal photo in the upload list: its file, upload state and progress (0-100).
 */
public class QYSPhotoUploadBean {
    private String filePath;
    private QYSUploadStatus status;
    private int uploadProgress;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public QYSUploadStatus getStatus() {
        return status;
    }

    public void setStatus(QYSUploadStatus status) {
        this.status = status;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    /**
     * Stores the value as given; the 0-100 range is not enforced here, though QYSProgressImageView
     * clamps the value it is handed.
     */
    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
