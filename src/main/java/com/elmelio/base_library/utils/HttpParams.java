package com.elmelio.base_library.utils;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of one request. Built for an endpoint, it starts with the session that Storage keeps
 * after login (userToken, accountId, employerId, projectId), each only when one is stored.
 */
public class HttpParams {
    private final String url;
    private final Map<String, Object> map = new HashMap<>();

    public HttpParams(String url) {
        this.url = url;
        for (String key : new String[]{"userToken", "accountId", "employerId", "projectId"}) {
            String value = SPUtils.getInstance().getString(key, "");
            if (!value.isEmpty()) {
                map.put(key, value);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public HttpParams put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void putAll(Map<String, ?> values) {
        map.putAll(values);
    }

    public int size() {
        return map.size();
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
