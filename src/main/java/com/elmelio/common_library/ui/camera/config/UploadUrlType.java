/*
 * Re-exposes two upload addresses from ApiUrls under camera-config names: a plain file upload and
 * a FastDFS upload.
 */
package com.elmelio.common_library.ui.camera.config;

import com.elmelio.network_library.request.ApiUrls;

/**
 * desc   : 标识上传地址类型
 */

public class UploadUrlType {

    public static final String UPLOAD_FILE               = ApiUrls.UPLOAD_FILE;             //上传文件地址

    public static final String UPLOAD_FILE_FAST_DFS      = ApiUrls.UPLOAD_FILE_FAST_DFS;    //FastDFS上传文件地址

}
