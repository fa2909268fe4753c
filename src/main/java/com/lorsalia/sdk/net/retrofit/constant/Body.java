package com.lorsalia.sdk.net.retrofit.constant;

/**
 * The seal service's answer: code 0 is success, message tells why not, result carries the data.
 */
public class Body<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
