/*
 * An RxJava Consumer base class that sorts Body responses by their code into the two abstract
 * callbacks. A non-Body value throws from accept, so the failure goes to RxJava's error handling
 * rather than to onError.
 */
package com.lorsalia.sdk.net.retrofit.util;

import com.lorsalia.sdk.net.retrofit.constant.Body;

import io.reactivex.functions.Consumer;

/**
 * 结果消费的接口
 *
 * <p>
 * 只能解析Body格式的数据：code为0时回调onSuccess，否则回调onError
 */
public abstract class ResultConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        if (!(t instanceof Body)) {
            throw new Exception("只能解析Body格式的数据");
        }
        Body body = (Body) t;
        int code = body.getCode();
        if (code == 0) {
            onSuccess(t);
        } else {
            // Only the non-zero branch reads the message, which is passed to onError together with
            // the code.
            String msg = body.getMessage();
            onError(code, msg);
        }
    }

    public abstract void onError(int code, String message);

    public abstract void onSuccess(T data);
}
