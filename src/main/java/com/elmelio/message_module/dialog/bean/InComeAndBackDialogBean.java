/*
 * Holds one row of the income/repayment confirm dialog as three strings that are set only in the
 * constructor and have no setters. Being Serializable, a row can be put in a Bundle or an Intent
 * extra.
 */
package com.elmelio.message_module.dialog.bean;

import java.io.Serializable;

/**
 * 收入/回款填报确认弹窗的一行：名称、数值、单位
 */
public class InComeAndBackDialogBean implements Serializable {
    private String name;
    private String value;
    private String unit;

    public InComeAndBackDialogBean(String name, String value, String unit) {
        this.name = name;
        this.value = value;
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
