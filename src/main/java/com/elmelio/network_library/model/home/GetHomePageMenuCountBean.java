/*
 * Pairs a menu code with its unprocessed count, both strings that stay null until filled from
 * outside.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetHomePageMenuCountBean implements Serializable {

    private String menuCode;
    private String unprocessedNum;

    public String getMenuCode() {
        return menuCode;
    }

    public String getUnprocessedNum() {
        return unprocessedNum;
    }
}
