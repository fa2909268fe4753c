/*
 * Wraps a result object holding a single group-leader value as a String, not a boolean; getResult
 * is null when no result was set.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class GroupLeaderBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String isGroupLeader;

        public String getIsGroupLeader() {
            return isGroupLeader;
        }
    }
}
