package com.elmelio.home_module.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One card of the home page's personnel part: its view type, its permission code and the data the
 * card shows (type 3, the important posts, holds a list).
 */
public class HomePagePersonBean implements MultiItemEntity {
    private int itemType;
    private String permissionCode;
    private Object object;

    public HomePagePersonBean(int itemType, String permissionCode, Object object) {
        this.itemType = itemType;
        this.permissionCode = permissionCode;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPermissionCode() {
        return permissionCode;
    }

    public Object getObject() {
        return object;
    }
}
