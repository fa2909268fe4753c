/*
 * Process-wide holder for request headers and the API base URL, created lazily through
 * getInstance. Setters return the instance so calls can be chained. The base URL itself is stored
 * through HostUtil, not in this object. Builder only initialises the router and storage with a
 * Context.
 */
package com.lorsalia.sdk.config;

import android.content.Context;

import app.ui.resource.router.BaseRouter;

import com.lorsalia.sdk.net.retrofit.QYSRetrofitRouter;
import com.lorsalia.sdk.util.HostUtil;
import com.lorsalia.sdk.util.StorageUtil;

import java.util.HashMap;
import java.util.Map;

public class QYSHostConfig {

    private String locationKey = "qys_action_location";

    private Map<String, String> headers;

    private static QYSHostConfig instance;

    private QYSHostConfig() {

    }

    public static QYSHostConfig getInstance() {
        // Double-checked locking, so only the first callers that race for it take the lock.
        if (instance == null) {
            synchronized (QYSHostConfig.class) {
                if (instance == null) {
                    instance = new QYSHostConfig();
                }
            }
        }
        return instance;
    }

    public String getLocationKey() {
        return locationKey;
    }

    public Map<String, String> getHeaders() {
        // Never returns null. The returned map is the stored one, so callers' edits change the
        // headers in use.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    public QYSHostConfig setHeaders(Map<String, String> headers) {
        // Null or empty input keeps the previous headers; a non-empty map is stored as given.
        if (headers != null && !headers.isEmpty()) {
            this.headers = headers;
        }
        return this;
    }


    public QYSHostConfig setBaseUrl(Context context, String baseUrl) {
        if (baseUrl != null && !baseUrl.endsWith("/")) {
            HostUtil.setHost(context, baseUrl + "/");
        } else {
            HostUtil.setHost(context, baseUrl);
        }
        return this;
    }


    public static class Builder {
        public Builder(Context context) {
            BaseRouter.init(context, QYSRetrofitRouter.class);
            StorageUtil.init(context);
        }
    }


}
