/*
 * Wraps a list of recommended handlers, each a HandlerListBean with key code, key name and type
 * strings. Unlike LcHandleSelectBean, these entries have no phone and no setters.
 */
package com.elmelio.network_library.model.home.cityPatrol;

import java.io.Serializable;
import java.util.List;

public class LcRecommendedInstitutionBean implements Serializable {

    private List<HandlerListBean> handlerList;

    public List<HandlerListBean> getHandlerList() {
        return handlerList;
    }

    public static class HandlerListBean implements Serializable {

        private String keyCode;
        private String keyName;
        private String type;

        public String getKeyCode() {
            return keyCode;
        }

        public String getKeyName() {
            return keyName;
        }

        public String getType() {
            return type;
        }
    }
}
