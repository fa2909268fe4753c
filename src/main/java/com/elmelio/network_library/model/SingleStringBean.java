/*
 * Loose result holder with five String slots: htmlUrl, count, desc, code and num. All are
 * read-only here, and any slot that was never filled reads null.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class SingleStringBean implements Serializable {

    private String htmlUrl;
    private String count;
    private String desc;
    private String code;
    private String num;

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getCode() {
        return code;
    }

    public String getNum() {
        return num;
    }
}
