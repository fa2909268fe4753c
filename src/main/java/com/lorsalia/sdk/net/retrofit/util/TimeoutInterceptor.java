package com.lorsalia.sdk.net.retrofit.util;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TimeoutInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        int initConnectTimeout = chain.g();
        int initReadTimeout = chain.a();
        int initWriteTimeout = chain.e();
        Request request = chain.request();

        String connectTimeout = request.c("CONNECT");
        String readTimeout = request.c("READ");
        String writeTimeout = request.c("WRITE");

        int connect = !TextUtils.isEmpty(connectTimeout) ? Integer.valueOf(connectTimeout) : initConnectTimeout;
        int read = !TextUtils.isEmpty(readTimeout) ? Integer.valueOf(readTimeout) : initReadTimeout;
        int write = !TextUtils.isEmpty(writeTimeout) ? Integer.valueOf(writeTimeout) : initWriteTimeout;

        // Removing custom headers
        Request.Builder requestBuilder = request.g();
        requestBuilder.h("CONNECT");
        requestBuilder.h("READ");
        requestBuilder.h("WRITE");
        Request newRequest = requestBuilder.b();

        return chain.b(connect, TimeUnit.MILLISECONDS).f(read, TimeUnit.MILLISECONDS).d(write, TimeUnit.MILLISECONDS).proceed(newRequest);
    }
}
