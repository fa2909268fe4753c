package com.elmelio.network_library.model.safe;

import java.io.Serializable;

public class SafeSelfCheckGetInfoBean implements Serializable {

    private String imgUrls;
    private String mainId;
    private String mainName;
    private String name;
    private String detail;
    private String otherDesc;

    public String getImgUrls() {
        return imgUrls;
    }

    public String getMainId() {
        return mainId;
    }

    public String getMainName() {
        return mainName;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public String getOtherDesc() {
        return otherDesc;
    }
}
