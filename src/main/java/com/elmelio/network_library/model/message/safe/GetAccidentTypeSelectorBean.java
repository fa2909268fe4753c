/*
 * Describes one accident type option: level name, type level id, type name, kind name and response
 * type name, all read-only strings, null unless set.
 */
package com.elmelio.network_library.model.message.safe;

import java.io.Serializable;

public class GetAccidentTypeSelectorBean implements Serializable {

    private String accidentLevelName;
    /**
     * The only id-named field; the other four are names.
     */
    private String accidentTypeLevelId;
    private String accidentTypeName;
    private String accidentTypeKindName;
    private String accidentResponseTypeName;

    public String getAccidentLevelName() {
        return accidentLevelName;
    }

    public String getAccidentTypeLevelId() {
        return accidentTypeLevelId;
    }

    public String getAccidentTypeName() {
        return accidentTypeName;
    }

    public String getAccidentTypeKindName() {
        return accidentTypeKindName;
    }

    public String getAccidentResponseTypeName() {
        return accidentResponseTypeName;
    }
}
