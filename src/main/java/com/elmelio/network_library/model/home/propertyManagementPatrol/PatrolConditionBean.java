/*
 * Holds two filter lists for patrol quality: evaluate types as QualityEvaluateTypeListBean
 * code-and-name pairs, and locales as QualityLocaleListBean id-and-name pairs. Both lists stay
 * null when never filled, and neither nested class has setters.
 */
package com.elmelio.network_library.model.home.propertyManagementPatrol;

import java.io.Serializable;
import java.util.List;

public class PatrolConditionBean implements Serializable {

    private List<QualityEvaluateTypeListBean> qualityEvaluateTypeList;
    private List<QualityLocaleListBean> qualityLocaleList;

    public List<QualityEvaluateTypeListBean> getQualityEvaluateTypeList() {
        return qualityEvaluateTypeList;
    }

    public List<QualityLocaleListBean> getQualityLocaleList() {
        return qualityLocaleList;
    }

    public static class QualityEvaluateTypeListBean implements Serializable {

        private String evaluateTypeName;
        private String evaluateType;

        public String getEvaluateTypeName() {
            return evaluateTypeName;
        }

        public String getEvaluateType() {
            return evaluateType;
        }
    }

    public static class QualityLocaleListBean implements Serializable {

        /**
         * Each locale's id and name travel together; nothing here keeps the list ordered or free
         * of duplicate ids.
         */
        private String localName;
        private String localId;

        public String getLocalName() {
            return localName;
        }

        public String getLocalId() {
            return localId;
        }
    }
}
