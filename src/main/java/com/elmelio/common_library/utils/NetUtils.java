/*
 * Sends asynchronous GET and JSON POST requests through one lazily built OkHttpClient shared by
 * every call. Both request methods enqueue the call, so they return at once and the Callback runs
 * on an OkHttp worker thread, not the caller's.
 */
package com.elmelio.common_library.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetUtils {
    private NetUtils() {
    }

    private static OkHttpClient client;

    public static void doGet(String url, Callback callback){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request= builder.build();
        getInstance().newCall(request).enqueue(callback);
    }

    public static void doPost(String url,String content,Callback callback){
        // The content string is sent as-is with a UTF-8 JSON content type; nothing checks that it
        // is valid JSON.
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, content);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(body);
        Request request= builder.build();
        getInstance().newCall(request).enqueue(callback);
    }

    public static OkHttpClient getInstance() {
        if (client == null) {
            synchronized (NetUtils.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // build only one client.
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    // 60-second limits for connecting and for each read.
                    builder.connectTimeout(60, TimeUnit.SECONDS);
                    builder.readTimeout(60, TimeUnit.SECONDS);
                    client = builder.build();
                }
            }
        }
        return client;
    }

}
