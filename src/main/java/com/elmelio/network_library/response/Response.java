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

    public void setCode(int code) {
        this.code = code;
    }

    public String getCodedes() {
        return codedes;
    }

    public void setCodedes(String codedes) {
        this.codedes = codedes;
    }

    public String getIntfCode() {
        return intfCode;
    }

    public void setIntfCode(String intfCode) {
        this.intfCode = intfCode;
    }

    public T getModule() {
        return module;
    }

    public void setModule(T module) {
        this.module = module;
    }
}
