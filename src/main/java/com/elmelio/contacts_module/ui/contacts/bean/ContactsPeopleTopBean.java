/*
 * Immutable pair of an organisation name and id for one level of the contacts navigation; being
 * Serializable, it can be put into a Bundle or Intent.
 */
package com.elmelio.contacts_module.ui.contacts.bean;

import java.io.Serializable;

/**
 * 通讯录顶部层级导航的一级：组织名称与组织 id（根为 "通讯录"，id 为空）
 */
public class ContactsPeopleTopBean implements Serializable {

    private String orgName;
    private String orgId;

    public ContactsPeopleTopBean(String orgName, String orgId) {
        this.orgName = orgName;
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }
}
