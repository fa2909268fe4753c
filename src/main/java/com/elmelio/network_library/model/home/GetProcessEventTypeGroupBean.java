package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GetProcessEventTypeGroupBean implements Serializable {

    private String typeGroupName;
    private String processEventTypeList;
    private String typeName;
    private String typeCode;

    public String getTypeGroupName() {
        return typeGroupName;
    }

    public String getProcessEventTypeList() {
        return processEventTypeList;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
