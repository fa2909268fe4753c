package com.elmelio.network_library.response;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of the backend: {"code":0,"codedes":"...","intfCode":"","datas":...}. ApiClient's
 * interceptor has already replaced the encoded "datas" text by its JSON, which Gson maps into
 * module. Success is code 0 with an empty intfCode (see ResponseObserver).
 */
public class Response<T> {
    private int code;
    private String codedes;
    private String intfCode;
    @SerializedName("datas")
    public T module;

    public int getCode() {
        return code;
    }

    public String getCodedes() {
        return codedes;
    }

    public String getIntfCode() {
        return intfCode;
    }
}
