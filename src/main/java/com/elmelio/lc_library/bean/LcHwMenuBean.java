package com.elmelio.lc_library.bean;

/**
 * One entry of the sanitation layer menu on the realtime map (workers, team leaders, the mobile
 * squad, vehicles): its label, which doubles as its key, and whether its layer is shown.
 */
public class LcHwMenuBean {

    private String name;

    private boolean check;

    public LcHwMenuBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
