/*
 * Wraps a datas list of DatasBean entries, each a dictname and dictid pair that callers may
 * overwrite through setters.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class AreaBean implements Serializable {

    /**
     * getDatas returns this list itself, so callers share it; it stays null unless assigned from
     * outside, as there is no setter.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {

        private String dictname;
        private String dictid;

        public String getDictname() {
            return dictname;
        }

        public void setDictname(String dictname) {
            this.dictname = dictname;
        }

        public String getDictid() {
            return dictid;
        }

        public void setDictid(String dictid) {
            this.dictid = dictid;
        }
    }
}
