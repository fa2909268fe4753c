/*
 * Holds nine string slots, name0 through name8, each written by its own setter.
 */
package com.elmelio.network_library.model;

import java.io.Serializable;

public class FormsInfo implements Serializable {

    /**
     * The class has no getters or constructor, so these values can be read only by means outside
     * its methods, such as serialization, and any slot never set stays null.
     */
    private String name0;
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private String name5;
    private String name6;
    private String name7;
    private String name8;

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public void setName5(String name5) {
        this.name5 = name5;
    }

    public void setName6(String name6) {
        this.name6 = name6;
    }

    public void setName7(String name7) {
        this.name7 = name7;
    }

    public void setName8(String name8) {
        this.name8 = name8;
    }
}
