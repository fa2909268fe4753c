/*
 * Wraps a workitems list; each entry carries workItemName, processInstID, activityInstID and
 * workItemID plus a nested BizObjectBean with pcode, createtime and parea. Every level is
 * read-only and hands back stored objects.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class WorkitemsBean implements Serializable {

    private List<WorkitemsBeans> workitems;

    public List<WorkitemsBeans> getWorkitems() {
        return workitems;
    }

    /**
     * Note the trailing s: WorkitemsBeans is the entry type, WorkitemsBean the outer wrapper.
     */
    public static class WorkitemsBeans implements Serializable {

        private String workItemName;
        private String processInstID;
        private String activityInstID;
        private String workItemID;
        /**
         * Written as WorkitemsBeans.BizObjectBean, which names the same nested class as plain
         * BizObjectBean here; null if an entry has none, so check before reading pcode.
         */
        private WorkitemsBeans.BizObjectBean bizObject;

        public String getWorkItemName() {
            return workItemName;
        }

        public String getProcessInstID() {
            return processInstID;
        }

        public String getActivityInstID() {
            return activityInstID;
        }

        public String getWorkItemID() {
            return workItemID;
        }

        public WorkitemsBeans.BizObjectBean getBizObject() {
            return bizObject;
        }

        public static class BizObjectBean implements Serializable {

            private String pcode;
            private String createtime;
            private String parea;

            public String getPcode() {
                return pcode;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getParea() {
                return parea;
            }
        }
    }
}
