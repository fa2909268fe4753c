package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class AllConfigBean implements Serializable {

    private String busProcessConfigList;

    public String getBusProcessConfigList() {
        return busProcessConfigList;
    }

    public static class BusProcessConfigList implements Serializable {

        private String userList;
        private boolean edit;
        private String userCode;
        private String roleName;

        public String getUserList() {
            return userList;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
