/*
 * Carries an inspection name and its pictures, reusing InspectionWorkBean.PhotoListBean for each
 * picture rather than defining its own photo type.
 */
package com.elmelio.network_library.model.home.quality;

import com.elmelio.network_library.model.work.InspectionWorkBean;
import java.io.Serializable;
import java.util.List;

public class EvaluateToEventBean implements Serializable {

    private String inspectionName;
    private List<InspectionWorkBean.PhotoListBean> pics;

    public String getInspectionName() {
        return inspectionName;
    }

    public List<InspectionWorkBean.PhotoListBean> getPics() {
        return pics;
    }
}
