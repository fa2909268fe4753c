/*
 * Read-only pair of an area-kind name and its kind code, both strings.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityAreaKindSelectorBean implements Serializable {

    private String qualityAreaKindName;
    private String qualityAreaKind;

    public String getQualityAreaKindName() {
        return qualityAreaKindName;
    }

    public String getQualityAreaKind() {
        return qualityAreaKind;
    }
}
