package com.elmelio.home_module.ui.attendance.bean;

/**
 * Reply of an overtime submission that needs the user's confirmation: needSelfPoint "1" asks for
 * it, msg is the question shown.
 */
public class AddSubstituteSubmitBean {
    private String needSelfPoint;
    private String msg;

    public String getNeedSelfPoint() {
        return needSelfPoint;
    }

    public String getMsg() {
        return msg;
    }
}
