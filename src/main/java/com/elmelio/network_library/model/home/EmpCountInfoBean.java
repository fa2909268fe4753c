/*
 * Holds one person's realName, jobName and mobile as read-only text; the class never assigns them.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class EmpCountInfoBean implements Serializable {
    private String realName;
    private String jobName;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public String getJobName() {
        return jobName;
    }

    public String getMobile() {
        return mobile;
    }
}
