/*
 * An OkHttp interceptor that lets a single request override its connect, read and write timeouts
 * through the CONNECT, READ and WRITE headers. Each value is in milliseconds; a header that is
 * absent or empty keeps the chain's current timeout. The headers are removed before the request
 * goes on, and the chain proceeds with the new timeouts.
 */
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
        int initConnectTimeout = chain.connectTimeoutMillis();
        int initReadTimeout = chain.readTimeoutMillis();
        int initWriteTimeout = chain.writeTimeoutMillis();
        Request request = chain.request();

        String connectTimeout = request.header("CONNECT");
        String readTimeout = request.header("READ");
        String writeTimeout = request.header("WRITE");

        // A header of "5000" gives a 5000 ms timeout; a value that is not an integer makes
        // Integer.valueOf throw NumberFormatException out of intercept.
        int connect = !TextUtils.isEmpty(connectTimeout) ? Integer.valueOf(connectTimeout) : initConnectTimeout;
        int read = !TextUtils.isEmpty(readTimeout) ? Integer.valueOf(readTimeout) : initReadTimeout;
        int write = !TextUtils.isEmpty(writeTimeout) ? Integer.valueOf(writeTimeout) : initWriteTimeout;

        // Removing custom headers
        Request.Builder requestBuilder = request.newBuilder();
        // The headers only carry settings to this interceptor, so they are removed and never reach
        // the server.
        requestBuilder.removeHeader("CONNECT");
        requestBuilder.removeHeader("READ");
        requestBuilder.removeHeader("WRITE");
        Request newRequest = requestBuilder.build();

        // The with* calls return a new chain carrying the timeouts, and only that chain's proceed
        // uses them.
        return chain.withConnectTimeout(connect, TimeUnit.MILLISECONDS).withReadTimeout(read, TimeUnit.MILLISECONDS).withWriteTimeout(write, TimeUnit.MILLISECONDS).proceed(newRequest);
    }
}
