package com.elmelio.network_library.model.message;

import java.io.Serializable;

public class GetMsgReportListMethodBean implements Serializable {

    private String msgIds;
    private String brieFingType;

    public String getMsgIds() {
        return msgIds;
    }

    public String getBrieFingType() {
        return brieFingType;
    }
}
