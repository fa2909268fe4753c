/*
 * Bundles a person's profile and a list of daily time entries; both nested classes are
 * serializable so the whole card can be serialized together.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class PersonCardBean implements Serializable {

    private Person person;
    /**
     * Null until filled; an empty list and a missing one are different cases for callers.
     */
    private List<TimeDailyBean> timeDailyList;

    public Person getPerson() {
        return person;
    }

    public List<TimeDailyBean> getTimeDailyList() {
        return timeDailyList;
    }

    /**
     * Profile fields: photo URL, id, names, organization and job, all strings with getters only.
     */
    public static class Person implements Serializable {

        private String photoUrl;
        private String id;
        private String realName;
        private String realName2;
        private String orgName;
        private String jobName;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getRealName2() {
            return realName2;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getJobName() {
            return jobName;
        }
    }

    /**
     * One time entry of five strings; status and statusName are kept separately and nothing here
     * keeps them consistent.
     */
    public static class TimeDailyBean implements Serializable {

        private String type;
        private String statusName;
        private String status;
        private String typeStart;
        private String soup;

        public String getType() {
            return type;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getStatus() {
            return status;
        }

        public String getTypeStart() {
            return typeStart;
        }

        public String getSoup() {
            return soup;
        }
    }
}
