/*
 * Wraps a persons list of PersonsBean entries, each with a name, id, typeCode and checked flag,
 * all writable through setters.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class PersonBean implements Serializable {

    private List<PersonsBean> persons;

    public List<PersonsBean> getPersons() {
        return persons;
    }

    public static class PersonsBean implements Serializable {

        private String name;
        /**
         * Starts false; setChecked changes it in place, and because getPersons returns the stored
         * list, every holder of that list sees the change.
         */
        private boolean checked;
        private String id;
        private String typeCode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }
    }
}
