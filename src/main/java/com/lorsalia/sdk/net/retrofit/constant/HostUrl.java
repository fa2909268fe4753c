/*
 * Picks the API base address: the host stored through HostUtil if one is set, otherwise a fixed
 * default.
 */
package com.lorsalia.sdk.net.retrofit.constant;

import android.content.Context;
import android.text.TextUtils;

import com.lorsalia.sdk.util.HostUtil;

public class HostUrl {
    /**
     * 获取api请求的基地址,未配置时返回默认地址
     */
    public static String getBaseUrl(Context context) {
        String host = HostUtil.getHost(context);
        // TextUtils.isEmpty treats both null and "" as unset, so either falls back to the default.
        return TextUtils.isEmpty(host) ? "https://seal-host.example/" : host;
    }
}
