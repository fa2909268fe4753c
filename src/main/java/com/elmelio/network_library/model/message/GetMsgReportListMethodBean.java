package com.elmelio.network_library.model.message;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMsgReportListMethodBean implements Serializable {

    private ArrayList<String> msgIds;
    private String brieFingType;

    public ArrayList<String> getMsgIds() {
        return msgIds;
    }

    public String getBrieFingType() {
        return brieFingType;
    }
}
