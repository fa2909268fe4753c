/*
 * Read-only row of an organisation name and two counts stored as strings, so callers must parse
 * them before computing a difference or ratio.
 */
package com.elmelio.network_library.model.attendances;

import java.io.Serializable;

public class GetOrgRegisterStaticListBean implements Serializable {
    private String orgName;
    private String shallPointCountNum;
    private String unPointCountNum;

    public String getOrgName() {
        return orgName;
    }

    public String getShallPointCountNum() {
        return shallPointCountNum;
    }

    public String getUnPointCountNum() {
        return unPointCountNum;
    }
}
