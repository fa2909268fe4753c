/*
 * Holds the block a location belongs to, as a StreetBean.ListBean with department name, id and
 * type; it can be replaced through the setter.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class LcBelongStreetBean implements Serializable {

    private StreetBean.ListBean currentBlock;

    public StreetBean.ListBean getCurrentBlock() {
        return currentBlock;
    }

    public void setCurrentBlock(StreetBean.ListBean currentBlock) {
        this.currentBlock = currentBlock;
    }

    /**
     * Declares the same three string fields as StreetBean.ListBean but exposes only getters; the
     * currentBlock field uses the other class.
     */
    public static class CurrentBlockBean implements Serializable {

        private String depName;
        private String depType;
        private String depId;

        public String getDepName() {
            return depName;
        }

        public String getDepType() {
            return depType;
        }

        public String getDepId() {
            return depId;
        }
    }
}
