/*
 * Builds a JSON reply with keys code, message and result. success() writes the status fields, put
 * adds result entries to one instance, and toJsonString merges the two. The status fields are
 * static and shared by every instance.
 */
package com.lorsalia.sdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse {

    private static Map<String, Object> globalFields = new HashMap<>();
    private Map<String, Object> fields = new HashMap<>();

    private JsonResponse() {
    }

    /**
     * A null or empty map yields an empty object.
     */
    private JSONObject mapToJson(Map<String, Object> params) throws JSONException {
        JSONObject data = new JSONObject();
        if (null != params && params.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                data.put(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }

    public static JsonResponse success() {
        globalFields.put("code", "0");
        globalFields.put("message", "SUCCESS");
        return new JsonResponse();
    }

    public JsonResponse put(String key, Object value) {
        fields.put(key, value);
        return this;
    }

    public String toJsonString() {
        try {
            JSONObject data = mapToJson(globalFields);
            // e.g. success().put("id", 5) gives code "0", message "SUCCESS" and result {"id":5}.
            data.put("result", mapToJson(fields));
            return data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a value can't be put into JSON; the caller then gets an empty string.
        return "";
    }
}
