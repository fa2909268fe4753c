/*
 * Pairs a model code with a menu name, both strings with getters only.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class HomePageModelBean implements Serializable {

    private String modelCode;
    private String menuName;

    public String getModelCode() {
        return modelCode;
    }

    public String getMenuName() {
        return menuName;
    }
}
