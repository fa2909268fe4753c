// Stand-in for Huawei HMS Health Kit: Field, one named value of a data type.
package com.huawei.hms.hihealth.data;

public final class Field {
    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
