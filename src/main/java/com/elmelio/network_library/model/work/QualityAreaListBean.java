/*
 * Read-only summary row of a quality area: its id, name, locale name and evaluation type name, all
 * strings. These fields stay null unless filled by serialization or reflection.
 */
package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityAreaListBean implements Serializable {

    private String areasId;
    private String areasName;
    private String localName;
    private String evaluateTypeName;

    public String getAreasName() {
        return areasName;
    }

    public String getLocalName() {
        return localName;
    }

    public String getEvaluateTypeName() {
        return evaluateTypeName;
    }

    public String getAreasId() {
        return areasId;
    }
}
