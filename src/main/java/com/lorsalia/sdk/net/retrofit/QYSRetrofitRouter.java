/*
 * BaseRouter implementation that issues the seal-related HTTP calls through Retrofit with RxJava
 * 2. The constructor builds one OkHttp client with 30-second timeouts and two interceptors, then
 * creates the SealApi proxy. Every request method follows the same pattern: join
 * HostUrl.getBaseUrl with a fixed path, call the matching SealApi method with that full URL, and
 * parse the raw string response into a Body through JsonParseFunction. Work runs on the io
 * scheduler, and results arrive on the Android main thread.
 */
package com.lorsalia.sdk.net.retrofit;

import android.content.Context;
import android.util.Log;

import app.ui.resource.router.BaseRouter;

import com.google.gson.reflect.TypeToken;
import com.lorsalia.sdk.net.model.SealAuthResponse;
import com.lorsalia.sdk.net.retrofit.api.SealApi;
import com.lorsalia.sdk.net.retrofit.constant.Body;
import com.lorsalia.sdk.net.retrofit.constant.HostUrl;
import com.lorsalia.sdk.net.retrofit.util.JsonParseFunction;
import com.lorsalia.sdk.net.retrofit.util.ProgressRequestBody;
import com.lorsalia.sdk.net.retrofit.util.QYSCommonHeaderInterceptor;
import com.lorsalia.sdk.net.retrofit.util.TimeoutInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class QYSRetrofitRouter extends BaseRouter {

    /**
     * Kept so each request can read the current base URL when it is made.
     */
    private Context context;
    private SealApi api;
    private Retrofit retrofit;

    static {
        // JSON media type parsed once when the class loads; the result is not kept
        MediaType.parse("application/json; charset=utf-8");
    }


    public QYSRetrofitRouter(Context context) {
        this.context = context;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each phase gets 30,000 ms.
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        // Application interceptors run in the order they are added, so the timeout interceptor
        // sees the request before the header interceptor.
        builder.addInterceptor(new TimeoutInterceptor());
        builder.addInterceptor(new QYSCommonHeaderInterceptor(context));
        OkHttpClient client = builder.build();
        // The base URL here is fixed; each method passes its own full URL built from HostUrl.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://www.seal-service.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        api = retrofit.create(SealApi.class);


    }

    @Override
    public Observable<Body> updateLeftCount(String authId, int count) {
        // Expects the stored base to end in "/", which QYSHostConfig.setBaseUrl ensures, so the
        // result reads ".../seal/apply/use/logs".
        String url = HostUrl.getBaseUrl(context) + "seal/apply/use/logs";
        Log.d("url", url);
        // An anonymous TypeToken subclass keeps the generic type at runtime for the JSON parse.
        Type typeOf = new TypeToken<Body>() {
        }.getType();

        // Subscribes on Schedulers.io() and delivers results on the Android main thread, so
        // subscribers may update views.
        return api.updateLeftCount(url, authId, count)
                .map(new JsonParseFunction<Body>(typeOf))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Body> uploadParts(String authId, File file, ProgressRequestBody progressRequest) {

        String url = HostUrl.getBaseUrl(context) + "seal/apply/images";
        Log.d("url", url);
        Type typeOf = new TypeToken<Body>() {
        }.getType();
        Map<String, RequestBody> param = new HashMap<>();
        // The auth id is sent as a plain-text multipart field.
        param.put("sealAuthId", RequestBody.create(MediaType.parse("text/plain"), authId));
        // When the file is missing, only the id part is sent and progressRequest is not attached.
        if (file.exists()) {
            param.put("images\"; filename=\"" + file.getName(), progressRequest);
        }


        return api.uploadParts(url, param)
                .map(new JsonParseFunction<Body>(typeOf))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Body> submitAuth(String authId, String address) {

        String url = HostUrl.getBaseUrl(context) + "seal/apply/complete";
        Log.d("url", url);
        Type typeOf = new TypeToken<Body>() {
        }.getType();

        return api.submitAuth(url, authId, address)
                .map(new JsonParseFunction<Body>(typeOf))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Body<SealAuthResponse>> querySeal(String sign, String sealId, String appKey, String imei) {

        String url = HostUrl.getBaseUrl(context) + "seal/apply/auth";
        Log.d("url", url);
        // Includes SealAuthResponse in the type, so the parsed body carries typed data rather than
        // a raw map.
        Type typeOf = new TypeToken<Body<SealAuthResponse>>() {
        }.getType();

        return api.querySeal(url, sign, sealId, appKey, imei)
                .map(new JsonParseFunction<Body<SealAuthResponse>>(typeOf))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Body> queryAuth(String sealId) {
        // Same pattern as the other calls, with the seal id as the only argument.
        String url = HostUrl.getBaseUrl(context) + "seal/apply/long/press";
        Log.d("url", url);
        Type typeOf = new TypeToken<Body>() {
        }.getType();

        return api.queryAuth(url, sealId)
                .map(new JsonParseFunction<Body>(typeOf))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
