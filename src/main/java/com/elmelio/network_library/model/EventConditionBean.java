/*
 * Groups three lists of condition options (event types, locales and evaluate types), drawn from
 * the work model beans, into one serializable holder. Only getters exist, so each list is null
 * until something outside these methods fills it.
 */
package com.elmelio.network_library.model;

import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import java.io.Serializable;
import java.util.List;

public class EventConditionBean implements Serializable {

    private List<QualityEventTypeBean> qualityEventTypeList;
    private List<QualityLocalListBean> qualityLocaleList;
    private List<QualityEvaluateTypeBean> qualityEvaluateTypeList;

    public List<QualityEventTypeBean> getQualityEventTypeList() {
        return qualityEventTypeList;
    }

    public List<QualityLocalListBean> getQualityLocaleList() {
        return qualityLocaleList;
    }

    public List<QualityEvaluateTypeBean> getQualityEvaluateTypeList() {
        return qualityEvaluateTypeList;
    }
}
