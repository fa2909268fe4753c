/*
 * Answers role, permission and bottom-menu checks against the login info held in Storage. Each
 * method returns false when no login info is stored.
 */
package com.elmelio.common_library.utils;

import android.text.TextUtils;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.List;

/**
 * 登录账号的角色和菜单权限判断
 */
public class PermissionCodeUtils {

    /**
     * 账号的某个角色编码等于 roleCode
     */
    public static boolean checkRoleCode(String roleCode) {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // An empty roleCode never matches, even if the account has empty entries.
        if (loginBean == null || TextUtils.isEmpty(roleCode)) {
            return false;
        }
        List<LoginBean.RoleBean> roleList = loginBean.getRoleList();
        // The role list is searched first; the comma-separated roleCode string is consulted only
        // when that list has no match.
        if (roleList != null) {
            for (LoginBean.RoleBean roleBean : roleList) {
                if (TextUtils.equals(roleCode, roleBean.getRoleCode())) {
                    return true;
                }
            }
        }
        String codes = loginBean.getRoleCode();
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                // Entries are trimmed, so codes "A, B" match roleCode "B".
                if (TextUtils.equals(roleCode, code.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 账号的权限编码中有 permissionCode
     */
    public static boolean checkPermissionCodeList(String permissionCode) {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        if (loginBean == null) {
            return false;
        }
        List<String> codes = loginBean.getPermissionCodeList();
        // Exact, case-sensitive lookup in the list; a missing list means no permission.
        return codes != null && codes.contains(permissionCode);
    }

    /**
     * 账号的底部快捷菜单中有 menuCode
     */
    public static boolean checkBottomMenuCode(String menuCode) {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        if (loginBean == null || loginBean.getBottomQuickMenu() == null) {
            return false;
        }
        for (HomePageMenuBean menu : loginBean.getBottomQuickMenu()) {
            // TextUtils.equals treats two nulls as equal, so a null menuCode matches a menu that
            // has no code.
            if (TextUtils.equals(menuCode, menu.getMenuCode())) {
                return true;
            }
        }
        return false;
    }
}
