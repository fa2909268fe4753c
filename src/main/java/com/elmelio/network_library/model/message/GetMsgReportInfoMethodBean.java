/*
 * Describes an organisation by level, id, user id and name, together with a message text, an image
 * URL and type, and a creation time; all are read-only.
 */
package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class GetMsgReportInfoMethodBean implements Serializable {

    private String orgLevel;
    private String orgUserId;
    private String orgId;
    private String orgName;
    /**
     * Primitive boolean, so it reads false when the source omits it.
     */
    private boolean needShowList;
    private String imgUrl;
    private String msgContent;
    /**
     * Renaming this field would change the Java serialized form, because field names are written
     * into the stream.
     */
    private String brieFingCreateTime;
    private String imgType;

    public String getOrgLevel() {
        return orgLevel;
    }

    public String getOrgUserId() {
        return orgUserId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public boolean isNeedShowList() {
        return needShowList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getBrieFingCreateTime() {
        return brieFingCreateTime;
    }

    public String getImgType() {
        return imgType;
    }
}
