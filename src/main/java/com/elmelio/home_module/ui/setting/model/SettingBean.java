/*
 * Carries one settings row for display: a title, an icon resource, a type code, and the flags and
 * text for the right-hand area. Every constructor ends in the three-argument boolean one.
 */
package com.elmelio.home_module.ui.setting.model;

public class SettingBean {

    /**
     * Stays 0 unless set; SettingAdapter gives 66 and 77 their own right-hand layouts.
     */
    private int type;
    private String title;
    private int resId;
    private boolean isHave;
    /**
     * Shown only on type 77 rows.
     */
    private String rightText;
    private boolean isOpenYao;
    private boolean showRightText;

    public SettingBean(String title, int resId ) {
        // Leaves showRightText false, so no subscription text shows.
        this(title,resId,false);
    }

    /**
     * Chains with showRightText false before storing the type, for example 66 for a check-image
     * row.
     */
    public SettingBean(String title, int resId,int type ) {
        this(title,resId,false);
        this.type=type;
    }

    public SettingBean(String title, int resId, boolean showRightText) {
        this.title = title;
        this.resId = resId;
        this.showRightText=showRightText;
    }

    public int getResId() {
        return resId;
    }

    public String getRightText() {
        return rightText;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHave() {
        return isHave;
    }

    public boolean isOpenYao() {
        return isOpenYao;
    }

    public boolean isShowRightText() {
        return showRightText;
    }

    public void setHave(boolean have) {
        isHave = have;
    }

    public void setOpenYao(boolean openYao) {
        isOpenYao = openYao;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setShowRightText(boolean showRightText) {
        this.showRightText = showRightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
