package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;

public class GetSignAuthOrgListBean implements Serializable {

    private boolean showSignFlag;
    private String orgList;

    public boolean isShowSignFlag() {
        return showSignFlag;
    }

    public String getOrgList() {
        return orgList;
    }
}
