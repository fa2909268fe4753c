/*
 * Carries a nested location record with latitude, longitude and an address, all as strings, behind
 * read-only getters.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class WebMapNavBean implements Serializable {

    private WebMapNavDataBean data;

    public WebMapNavDataBean getData() {
        return data;
    }

    public static class WebMapNavDataBean implements Serializable {

        /**
         * Coordinates are kept as text, so callers must parse them before any numeric use and
         * handle null or unparsable values.
         */
        private String lat;
        private String lon;
        private String address;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
