/*
 * An RxJava Function that logs a raw JSON response, strips line-break characters from it and has
 * Gson turn it into the Type given at construction, such as a generic Body type.
 */
package com.lorsalia.sdk.net.retrofit.util;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * Json数据对象解析类
 */
public class JsonParseFunction<T> implements Function<String, T> {

    public JsonParseFunction(Type type) {
        this.type = type;
    }

    private Type type;

    @Override
    public T apply(String t) throws Exception {
        Log.d("JsonFunction", t);
        if (t != null) {
            // Removes the two-character escape sequence backslash-n first, then any real newline
            // and carriage-return characters.
            t = t.replace("\\n", "");
            t = t.replace("\n", "");
            t = t.replace("\r", "");
        }
        Gson gson = new Gson();
        return gson.fromJson(t, type);
    }
}
