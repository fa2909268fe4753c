/*
 * Wraps a fgss list of FgssBean entries, each holding only an orgname, all read-only here.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class AreaToBean implements Serializable {

    /**
     * Null until assigned from outside; getFgss returns the stored list.
     */
    private List<FgssBean> fgss;

    public List<FgssBean> getFgss() {
        return fgss;
    }

    public static class FgssBean implements Serializable {

        private String orgname;

        public String getOrgname() {
            return orgname;
        }
    }
}
