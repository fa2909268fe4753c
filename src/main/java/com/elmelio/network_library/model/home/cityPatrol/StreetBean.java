package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;

public class StreetBean implements Serializable {

    private String rows;

    public String getRows() {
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
