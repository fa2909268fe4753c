/*
 * Describes a home page menu item and its place in a tree: each item has a code, level, name,
 * message count, image URL, jump target and an HTML5 flag with URL, plus two child lists of the
 * same type. Every field has a getter and setter, so code can build or rewrite menus locally as
 * well as receive them filled.
 */
package com.elmelio.network_library.model.home;

import java.io.Serializable;
import java.util.List;

public class HomePageMenuBean implements Serializable {

    private String menuCode;
    private String menuLevel;
    private String jumpPage;
    private String jumpPageType;
    /**
     * Defaults to false until setHtml5Page is called; html5Url is a separate field, and nothing
     * here requires it to be set when this is true.
     */
    private boolean html5Page;
    private String html5Url;
    private String menuName;
    private String messageNum;
    /**
     * Two separate child lists of the same type; either can be null and each child can nest
     * further.
     */
    private List<HomePageMenuBean> menuList;
    private List<HomePageMenuBean> contentList;
    private String menuImgUrl;
    private boolean switchTag;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuLevel() {
        return menuLevel;
    }

    public void setMenuLevel(String menuLevel) {
        this.menuLevel = menuLevel;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public String getJumpPageType() {
        return jumpPageType;
    }

    public void setJumpPageType(String jumpPageType) {
        this.jumpPageType = jumpPageType;
    }

    public boolean isHtml5Page() {
        return html5Page;
    }

    public void setHtml5Page(boolean html5Page) {
        this.html5Page = html5Page;
    }

    public String getHtml5Url() {
        return html5Url;
    }

    public void setHtml5Url(String html5Url) {
        this.html5Url = html5Url;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public List<HomePageMenuBean> getMenuList() {
        return menuList;
    }

    /**
     * Stores the reference as given, so changes to the caller's list later show through
     * getMenuList.
     */
    public void setMenuList(List<HomePageMenuBean> menuList) {
        this.menuList = menuList;
    }

    public List<HomePageMenuBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<HomePageMenuBean> contentList) {
        this.contentList = contentList;
    }

    public String getMenuImgUrl() {
        return menuImgUrl;
    }

    public void setMenuImgUrl(String menuImgUrl) {
        this.menuImgUrl = menuImgUrl;
    }

    public boolean isSwitchTag() {
        return switchTag;
    }

    public void setSwitchTag(boolean switchTag) {
        this.switchTag = switchTag;
    }
}
