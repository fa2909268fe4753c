/*
 * Joins the uploaded-photo urls from a list of media into one comma-separated string.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.network_library.model.LocalMedia;

import java.util.List;

/**
 * 数据转换
 */
public class DataTransitionUtil {

    /**
     * 已上传照片的地址以逗号连接；没有地址的照片跳过
     */
    public static String photoList2String(List<LocalMedia> list) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (LocalMedia media : list) {
                if (media == null || TextUtils.isEmpty(media.getPathUrl())) {
                    continue;
                }
                // A comma goes only between kept items, so skipped entries leave no empty slots:
                // urls a, (empty), b give "a,b". A null or empty list gives "".
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(media.getPathUrl());
            }
        }
        return builder.toString();
    }
}
