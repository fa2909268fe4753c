/*
 * Parses JSON into a given class with one shared Gson; disableHtmlEscaping only affects output, so
 * it does not change this parsing.
 */
package com.lorsalia.sdk.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static <T> T fromJson(String jsonString, Class<T> cls) {
        return gson.fromJson(jsonString, cls);
    }

}
