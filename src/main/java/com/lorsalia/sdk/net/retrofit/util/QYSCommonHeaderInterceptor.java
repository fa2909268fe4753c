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
        Request.Builder builder = originRequest.g();

        builder.d("Cache-Control", "max-age=0");
        builder.d("X-Client", "android");

        for (Map.Entry<String, String> entry : QYSHostConfig.getInstance().getHeaders().entrySet()) {
            builder.d(entry.getKey(), entry.getValue());
        }

        builder.method(originRequest.f(), originRequest.a());

        Request newRequest = builder.b();

        return chain.proceed(newRequest);
    }
}
