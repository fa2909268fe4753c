/*
 * Patrol task reference holding a task id, an areas id and a task name. The id and name can be
 * set. areasId can only be read here and is null unless filled from outside.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class UserPatrolTaskListBean implements Serializable {

    private String taskId;
    private String areasId;
    private String taskName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAreasId() {
        return areasId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
