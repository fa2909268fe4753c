package app.web.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads the arguments that a page passes to the bridge as a JSON object.
 */
public class ParamUtils {

    /**
     * The value of key in the JSON object params as text; "" when params is not a JSON object or
     * has no such key.
     */
    public static String getParam(String params, String key) {
        if (TextUtils.isEmpty(params)) {
            return "";
        }
        try {
            JSONObject object = JSON.parseObject(params);
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The value of key as a number; 0 when it is missing or not a number.
     */
    public static int getInt(String params, String key) {
        try {
            return Integer.parseInt(getParam(params, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
