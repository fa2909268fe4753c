/*
 * Sends Umeng analytics events through MobclickAgent and adds the logged-in user's roles from
 * Storage as two extra attributes. The public method builds comma-joined role codes and role
 * names. The private overload then chooses between a plain event and an event with attributes.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.model.login.LoginBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuryingPointUtils {

    /**
     * 自己友盟后台需要的加了父角色代码
     *
     * @param context
     * @param key
     */
    public static void onEventObject(Context context, String key) {
        String roleCodes = "";
        String roleCodeNames = "";
        // Codes and names are joined with commas and no trailing separator, so roles (A, "x") and
        // (B, "y") give "A,B" and "x,y".
        List<LoginBean.RoleBean> roleList = Storage.getInstance().getLoginInfo().getRoleList();
        if (CollectionUtils.isNotEmpty(roleList)) {
            StringBuilder roleCodeString = new StringBuilder("");
            StringBuilder roleCodeNameString = new StringBuilder("");
            for (int i = 0; i < roleList.size(); i++) {
                LoginBean.RoleBean roleBean = roleList.get(i);
                if (i < roleList.size() - 1) {
                    roleCodeString.append(roleBean.getRoleCode());
                    roleCodeString.append(",");

                    roleCodeNameString.append(roleBean.getName());
                    roleCodeNameString.append(",");
                } else {
                    roleCodeString.append(roleBean.getRoleCode());


                    roleCodeNameString.append(roleBean.getName());
                }
            }
            roleCodes = roleCodeString.toString();
            roleCodeNames = roleCodeNameString.toString();
        }
        // When the joined code string is empty, the event goes out with no attributes instead of
        // two empty values.
        if (!TextUtils.isEmpty(roleCodes)) {
            Map<String, Object> map = new HashMap<>();
            map.put("RoleCodes", roleCodes);
            map.put("RoleCodeNames", roleCodeNames);
            onEventObject(context, key, map);
        } else {
            onEventObject(context, key, null);
        }
    }

    /**
     * Uses the plain onEvent call for a null or empty map and onEventObject otherwise, so an event
     * without attributes never carries an empty map.
     */
    private static void onEventObject(Context context, String key, Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            MobclickAgent.onEvent(context, key);
        } else {
            MobclickAgent.onEventObject(context, key, map);
        }
    }



}
