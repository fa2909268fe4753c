/*
 * Wraps a list of RowsBean entries under rows. Each entry holds one key area's id and name, event
 * handler details, and employee ids and names, all as Strings.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;
import java.util.List;

public class AreasListBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Only keyAreasName and id have setters, so only those two can be changed after creation. The
     * handler and employee fields are read-only.
     */
    public static class RowsBean implements Serializable {

        private String keyAreasName;
        private String id;
        private String eventHandlerName;
        private String eventHandlerUserCode;
        private String eventHandlerPhone;
        /**
         * empIds and keyAreasEmpNames are single Strings, not lists, so any splitting is left to
         * callers.
         */
        private String empIds;
        private String keyAreasEmpNames;

        public String getKeyAreasName() {
            return keyAreasName;
        }

        public void setKeyAreasName(String keyAreasName) {
            this.keyAreasName = keyAreasName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEventHandlerName() {
            return eventHandlerName;
        }

        public String getEventHandlerUserCode() {
            return eventHandlerUserCode;
        }

        public String getEventHandlerPhone() {
            return eventHandlerPhone;
        }

        public String getEmpIds() {
            return empIds;
        }

        public String getKeyAreasEmpNames() {
            return keyAreasEmpNames;
        }
    }
}
