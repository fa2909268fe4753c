/*
 * Holds a showSignFlag boolean, false by default, and a list of GetSignAuthOrgListItemBean
 * organization entries.
 */
package com.elmelio.network_library.model.home.attendance;

import java.io.Serializable;
import java.util.List;

public class GetSignAuthOrgListBean implements Serializable {

    private boolean showSignFlag;
    private List<GetSignAuthOrgListItemBean> orgList;

    public boolean isShowSignFlag() {
        return showSignFlag;
    }

    public List<GetSignAuthOrgListItemBean> getOrgList() {
        return orgList;
    }
}
