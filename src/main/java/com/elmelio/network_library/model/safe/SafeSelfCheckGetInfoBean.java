/*
 * Serializable read-only record that pairs top-level strings with a list of image URLs and a list
 * of SafeSelfCheckGetInfoDetailsBean items. The getters hand back the stored lists themselves, so
 * changes a caller makes to them show up in this object.
 */
package com.elmelio.network_library.model.safe;

import java.io.Serializable;
import java.util.List;

public class SafeSelfCheckGetInfoBean implements Serializable {

    private List<String> imgUrls;
    private String mainId;
    private String mainName;
    private String name;
    /**
     * Each element's rectification fields can be changed through that element's own setters.
     */
    private List<SafeSelfCheckGetInfoDetailsBean> detail;
    private String otherDesc;

    public List<String> getImgUrls() {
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

    public List<SafeSelfCheckGetInfoDetailsBean> getDetail() {
        return detail;
    }

    public String getOtherDesc() {
        return otherDesc;
    }
}
