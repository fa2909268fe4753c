/*
 * Holds a Serializable dictionary entry built from a code and a name, with a selection flag and
 * sort letters that callers may set; field1 and field2 are read-only.
 */
package com.elmelio.network_library.model.contacts;

import java.io.Serializable;

public class DictListBean implements Serializable {

    private String dataName;
    private boolean select;
    private String dataCode;
    private String sortLetters;
    private String field2;
    private String field1;

    /**
     * Declaring this constructor removes Java's implicit no-arg one, so every instance made in
     * code needs both values; new DictListBean("A", "B") gives getDataCode() "A", getDataName()
     * "B", isSelect() false, and null sortLetters, field1 and field2.
     */
    public DictListBean(String dataCode, String dataName) {
        this.dataCode = dataCode;
        this.dataName = dataName;
    }

    public String getDataName() {
        return dataName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getDataCode() {
        return dataCode;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getField2() {
        return field2;
    }

    public String getField1() {
        return field1;
    }
}
