package com.lorsalia.sdk.ui;

/**
 * Upload state of a seal photo.
 */
public enum QYSUploadStatus {
    UPLOADING, FAILD, SUCCESS
}
