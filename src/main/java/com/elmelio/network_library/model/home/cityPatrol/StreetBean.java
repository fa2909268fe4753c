/*
 * Holds street entries in rows, each a ListBean with a department name, id and type.
 * LcBelongStreetBean reuses ListBean for its current block, so changing ListBean changes both.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;
import java.util.List;

public class StreetBean implements Serializable {

    private List<ListBean> rows;

    public List<ListBean> getRows() {
        return rows;
    }

    public static class ListBean implements Serializable {

        private String depName;
        private String depId;
        private String depType;

        public String getDepName() {
            return depName;
        }

        public String getDepId() {
            return depId;
        }

        public String getDepType() {
            return depType;
        }
    }
}
