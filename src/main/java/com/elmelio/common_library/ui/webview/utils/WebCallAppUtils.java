/*
 * The two overloads differ only in how routes are stored, a map or a RouterBean list, and share
 * parse and open. A null result covers bad JSON, missing routes, an unknown name and a native
 * route that was navigated. A non-null result is therefore always a page-address JSON string.
 */
package com.elmelio.common_library.ui.webview.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.ui.webview.bean.RouterBean;

import java.util.List;
import java.util.Map;

/**
 * A page's pushVCNames call: {"name": key, ...extras}. The key is looked up in the routes the
 * screen was opened with; a native route ("/group/path") is opened with the other fields as
 * string extras, a page address is handed back to the page as {"name", "url"}.
 */
public class WebCallAppUtils {
    private static final String TAG = "WebCallAppUtils";

    public static String pushVCNames(String args, Map<String, String> routers) {
        JSONObject params = parse(args);
        if (params == null || routers == null) {
            return null;
        }
        String name = params.getString("name");
        // An empty name skips the lookup, so open receives a null target and returns null.
        return open(name, TextUtils.isEmpty(name) ? null : routers.get(name), params);
    }

    public static String pushVCNames(String args, List<RouterBean> routers) {
        JSONObject params = parse(args);
        if (params == null || routers == null) {
            return null;
        }
        String name = params.getString("name");
        // The first matching key wins and null entries are skipped. TextUtils.equals also treats a
        // null name as matching a bean whose key is null.
        for (RouterBean bean : routers) {
            if (bean != null && TextUtils.equals(bean.getKey(), name)) {
                return open(name, bean.getValue(), params);
            }
        }
        return null;
    }

    private static JSONObject parse(String args) {
        if (TextUtils.isEmpty(args)) {
            return null;
        }
        try {
            // Malformed JSON throws inside parseObject; the error is logged and turned into null.
            return JSON.parseObject(args);
        } catch (Exception e) {
            MLog.e(TAG, "pushVCNames 参数错误：" + args);
            return null;
        }
    }

    private static String open(String name, String target, JSONObject params) {
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        // A leading slash marks an ARouter path; any other target is treated as an address to hand
        // back to the page.
        if (target.startsWith("/")) {
            Postcard postcard = ARouter.getInstance().build(target);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // For example, {"name":"detail","id":5,"tag":null} with route /work/detail
                // navigates with one extra, id = "5". The name field and null values are not
                // passed, and numbers arrive as strings.
                if (!"name".equals(entry.getKey()) && entry.getValue() != null) {
                    postcard.withString(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            // Returns null after navigating, so the return value alone cannot tell a native route
            // apart from a missing one.
            postcard.navigation();
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("name", name);
        result.put("url", target);
        // For example, name detail mapped to page/detail returns
        // {"name":"detail","url":"page/detail"}.
        return result.toJSONString();
    }
}
