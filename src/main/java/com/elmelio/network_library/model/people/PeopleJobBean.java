/*
 * Holds a job entry with its code and display name, a sort-letter string and a selection flag.
 * Each field has a getter and a setter, so the whole entry is mutable.
 */
package com.elmelio.network_library.model.people;

import java.io.Serializable;

public class PeopleJobBean implements Serializable {

    private String empWorkName;
    /**
     * Stored exactly as given; nothing here derives it from the job name or checks its form.
     */
    private String sortLetters;
    private boolean select;
    private String empWork;

    public String getEmpWorkName() {
        return empWorkName;
    }

    public void setEmpWorkName(String empWorkName) {
        this.empWorkName = empWorkName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getEmpWork() {
        return empWork;
    }

    public void setEmpWork(String empWork) {
        this.empWork = empWork;
    }
}
