/*
 * Wraps a datas list of DatasBean entries, each a read-only name and id pair; getDatas returns the
 * stored list, null until assigned from outside.
 */
package com.elmelio.network_library.model.equip;

import java.io.Serializable;
import java.util.List;

public class QueryBeforeBean implements Serializable {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
