/*
 * Converts any throwable from a network call into an ApiException carrying a numeric code and a
 * display message taken from string resources. Retrofit HTTP errors, CompositeException,
 * ConnectException and SocketTimeoutException get 2. HttpTimeException gets 5, JSON and parse
 * errors 3, unknown host 6, SSL handshake 9, and anything else 4 with the throwable's own message.
 */
package com.elmelio.network_library.exception;

import android.content.Context;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.network_library.R;
import com.google.gson.JsonSyntaxException;

import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 *<pre>
 *     @desc：异常工厂
 *</pre>
 */
public class FactoryException extends Exception {


    /**
     * 根据不同的异常进行分类处理
     */
    public static ApiException analysisExcetpion(Throwable e) {

        // All six messages are loaded before the type test, even though one is used at most. This
        // needs BaseApplication to be initialised.
        Context context =  BaseApplication.getInstance().getApplicationContext();
        String http_exception = context.getString(R.string.net_http_exception);
        String connect_exception = context.getString(R.string.net_connect_exception);
        String json_exception = context.getString(R.string.net_json_exception);
        String unknown_host_exception = context.getString(R.string.net_unknown_host_exception);
        String unknown_exception = context.getString(R.string.net_unknown_exception);
        String ssl_exception = context.getString(R.string.net_ssl_exception);


        // The stack trace is printed before classification, so the log shows the original
        // exception rather than the wrapper.
        e.printStackTrace();
        // The original throwable is kept as the wrapper's cause, and only the code and message are
        // set below.
        ApiException ex = new ApiException(e);
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            // Every HTTP status gets code 2; only the text differs. 401 gets the no-authority
            // message, 408 the service-timeout message, and any other status, for example 500, the
            // generic HTTP message.
            switch (httpCode) {
                case 401:
                    ex.setCode(2);
                    ex.setDisplayMessage(context.getString(R.string.net_no_authority));
                    break;
                case 408:
                    ex.setCode(2);
                    ex.setDisplayMessage(context.getString(R.string.net_service_timeout));
                    break;
                default:
                    ex.setCode(2);
                    ex.setDisplayMessage(http_exception);
                    break;
            }
        } else if (e instanceof CompositeException) {
            ex.setCode(2);
            ex.setDisplayMessage(http_exception);
        } else if (e instanceof HttpTimeException) {
            HttpTimeException httpTimeException = (HttpTimeException) e;
            ex.setCode(5);
            // Keeps the timeout's own message rather than a resource string.
            ex.setDisplayMessage(httpTimeException.getMessage());
        } else if (e instanceof ConnectException) {
            ex.setCode(2);
            ex.setDisplayMessage(http_exception);
        } else if (e instanceof SocketTimeoutException) {
            ex.setCode(2);
            // Gets the connect message, while ConnectException above gets the generic HTTP
            // message.
            ex.setDisplayMessage(connect_exception);
        } else if (e instanceof JSONException || e instanceof ParseException) {
            // ParseException here is the java.text one, so date or number parsing failures are
            // grouped with JSON errors.
            ex.setCode(3);
            ex.setDisplayMessage(json_exception);
        } else if (e instanceof UnknownHostException) {
            ex.setCode(6);
            ex.setDisplayMessage(unknown_host_exception);
        } else if (e instanceof JsonSyntaxException) {
            // Gson's syntax errors share code 3 and the message with org.json errors.
            ex.setCode(3);
            ex.setDisplayMessage(json_exception);
        } else if (e instanceof SSLHandshakeException) {
            ex.setCode(9);
            ex.setDisplayMessage(ssl_exception);
        } else {
            ex.setCode(4);
            // The fallback message can be null when the throwable has none.
            ex.setDisplayMessage(e.getMessage());
        }
        return ex;
    }
}
