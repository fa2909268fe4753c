/*
 * One patrol photo with a full url, a smaller minUrl and its creation time, all strings read
 * through getters.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;

public class GetPatrolDetailsItemPhotoBean implements Serializable {

    private String url;
    private String minUrl;
    private String createTime;

    public String getUrl() {
        return url;
    }

    public String getMinUrl() {
        return minUrl;
    }

    public String getCreateTime() {
        return createTime;
    }
}
