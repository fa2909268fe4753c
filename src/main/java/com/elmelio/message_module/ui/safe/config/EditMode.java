/*
 * Defines the string codes for the add-or-edit, deal and details screen modes.
 */
package com.elmelio.message_module.ui.safe.config;

public class EditMode {
    //添加或编辑模式
    public static final String ADD_OR_EDIT_MODE = "1";
    //处理模式
    public static final String DEAL_MODE = "2";
    //查看详情模式
    public static final String DETAILS_MODE = "3";
}
