/*
 * An OkHttp interceptor that adds fixed headers and then every header from the shared
 * QYSHostConfig to each request. The Context passed to the constructor is not kept.
 */
package com.lorsalia.sdk.net.retrofit.util;

import android.content.Context;

import com.lorsalia.sdk.config.QYSHostConfig;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class QYSCommonHeaderInterceptor implements Interceptor {

    public QYSCommonHeaderInterceptor(Context context) {

    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();

        builder.header("Cache-Control", "max-age=0");
        builder.header("X-Client", "android");

        // header() replaces any earlier value with the same name, so a configured header with
        // either fixed name overrides the value set above.
        for (Map.Entry<String, String> entry : QYSHostConfig.getInstance().getHeaders().entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }

        // Keeps the original method and body on the rebuilt request.
        builder.method(originRequest.method(), originRequest.body());

        Request newRequest = builder.build();

        return chain.proceed(newRequest);
    }
}
