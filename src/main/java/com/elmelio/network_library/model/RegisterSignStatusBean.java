package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class RegisterSignStatusBean implements Serializable {

    private List<Object> signImgUrlList;
    private String signStatus;

    public List<Object> getSignImgUrlList() {
        return signImgUrlList;
    }

    public String getSignStatus() {
        return signStatus;
    }
}
