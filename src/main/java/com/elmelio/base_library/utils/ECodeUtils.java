package com.elmelio.base_library.utils;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The wire encoding of requests and responses: the parameters travel as one "datas" field holding
 * the Base64 of their JSON, and a response's "datas" holds the Base64 of its payload's JSON.
 */
public class ECodeUtils {

    public static Map<String, Object> encryptionCode(Map<String, ?> params) {
        return encryptionCode(JSON.toJSONString(params));
    }

    /** Encodes parameters already written as JSON text. */
    public static Map<String, Object> encryptionCode(String json) {
        Map<String, Object> map = new HashMap<>();
        map.put("datas", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return map;
    }

    public static String deciphering(String datas) {
        return new String(Base64.decode(datas, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
