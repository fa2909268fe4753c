/*
 * Describes one person by real name and user code, plus a sort letter and a selection flag that
 * callers set.
 */
package com.elmelio.network_library.model.maintain;

import java.io.Serializable;

public class GetMaintainLogApprovalBean implements Serializable {

    /**
     * Has a setter, unlike realName and userCode, so callers can overwrite it after creation.
     */
    private String sortLetters;
    private boolean select;
    private String realName;
    private String userCode;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserCode() {
        return userCode;
    }
}
