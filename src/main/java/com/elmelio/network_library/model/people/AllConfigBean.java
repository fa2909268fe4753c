/*
 * Holds a list of process configuration entries. Each entry names a role, a user code and a real
 * name, and has a user list and an edit flag. The edit flag, user code and real name have setters,
 * so an entry can change in place while its role name and user list stay as they were.
 */
package com.elmelio.network_library.model.people;

import com.elmelio.network_library.model.AuditUserBean;
import java.io.Serializable;
import java.util.List;

public class AllConfigBean implements Serializable {

    private List<BusProcessConfigList> busProcessConfigList;

    public List<BusProcessConfigList> getBusProcessConfigList() {
        return busProcessConfigList;
    }

    public static class BusProcessConfigList implements Serializable {

        /**
         * Serializing an entry also serializes each AuditUserBean in this list, so that type must
         * be serializable for serialization to succeed.
         */
        private List<AuditUserBean> userList;
        private boolean edit;
        private String userCode;
        private String roleName;
        private String realName;

        public List<AuditUserBean> getUserList() {
            return userList;
        }

        public boolean isEdit() {
            return edit;
        }

        public void setEdit(boolean edit) {
            this.edit = edit;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
