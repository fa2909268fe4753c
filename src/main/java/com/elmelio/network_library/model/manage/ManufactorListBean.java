/*
 * Wraps a list of rows; each row names one entry by name, id, type and creator name.
 */
package com.elmelio.network_library.model.manage;

import java.io.Serializable;
import java.util.List;

public class ManufactorListBean implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Static nested, so rows can be created and serialized without an outer instance; a non-static
     * inner class would also pull the enclosing object into serialization.
     */
    public static class RowsBean implements Serializable {

        private String name;
        private String id;
        private String createUserName;
        private String type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getType() {
            return type;
        }
    }
}
