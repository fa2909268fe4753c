/*
 * Models a tree in one type: each node can carry a group name, a type name and code, and a list of
 * child nodes of this same type, so groups can nest to any depth.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class GetProcessEventTypeGroupBean implements Serializable {

    private String typeGroupName;
    private List<GetProcessEventTypeGroupBean> processEventTypeList;
    private String typeName;
    private String typeCode;

    public String getTypeGroupName() {
        return typeGroupName;
    }

    public List<GetProcessEventTypeGroupBean> getProcessEventTypeList() {
        return processEventTypeList;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }
}
