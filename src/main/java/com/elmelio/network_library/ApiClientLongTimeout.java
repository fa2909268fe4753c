/*
 * Sets up a client the same way as ApiClient, but with 300-second connect, write and read
 * timeouts. It keeps its own static instance and ApiService, separate from ApiClient's. Both are
 * built from the same host rule, TLS setup and Gson and Rx factories. Its helpers run requests on
 * io and deliver results and mapped errors on the main thread.
 */
package com.elmelio.network_library;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.FactoryException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientLongTimeout {
    private static ApiClientLongTimeout instance;
    private   Retrofit retrofit;
    /**
     * Reassigned by every constructor call of this class, and independent of ApiClient's field of
     * the same name.
     */
    private static ApiService apiService;


    public ApiClientLongTimeout() {
        initRetrofit();
    }

    private OkHttpClient.Builder createOkHttpBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        // 300 seconds each, ten times ApiClient's limits, so a stalled server holds the call that
        // long before a timeout error.
        builder.connectTimeout(300, TimeUnit.SECONDS);
        builder.writeTimeout(300, TimeUnit.SECONDS);
        builder.readTimeout(300, TimeUnit.SECONDS);

        // An application interceptor, so it runs once per call on the final response, above the
        // logging network interceptor.
        builder.addInterceptor(new DecipherLoggingInterceptor());
        builder.addNetworkInterceptor(logging);
        return builder;
    }

    /**
     * Performs the same body rewrite as ApiClient.DecipherInterceptor, and also logs the raw body
     * before decoding. On failure it forwards the body as received.
     */
    public class DecipherLoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.header("User-Agent", "Android");
            requestBuilder.header("languageType", "zh_CN");

            Response response = chain.proceed(requestBuilder.build());
            StringBuffer sb = new StringBuffer(response.body().string());
            MLog.e("解密Body", sb);

            String decodeStr = sb.toString();
            try {
                int dataIndex = sb.indexOf("datas");
                if (dataIndex != -1) {
                    // Throws JSONException when the body isn't a JSON object or has no top-level
                    // datas key, for example when "datas" appears only inside a nested object.
                    String datas = new JSONObject(sb.toString()).getString("datas");
                    // The value is found after the "datas" key, from its opening quote to its
                    // closing one, and the deciphered text goes in its place, unquoted.
                    int from = sb.indexOf("\"", sb.indexOf(":", sb.indexOf("\"datas\"")));
                    // For {"datas":"xyz"}, the key starts at 1, its colon is at 8 and the opening
                    // quote at 9. The closing quote is at 13, so characters 9 to 13 give way to
                    // the deciphered text.
                    decodeStr = sb.replace(from, sb.indexOf("\"", from + 1) + 1, ECodeUtils.deciphering(datas)).toString();
                } else {
                    decodeStr = sb.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            MediaType mediaType = response.body().contentType();
            Response.Builder newResponse = response.newBuilder();
            newResponse.body(ResponseBody.create(mediaType, decodeStr));
            return newResponse.build();
        }
    }

    public static ApiClientLongTimeout getInstance() {
        synchronized (ApiClientLongTimeout.class) {
            if (instance == null) {
                instance = new ApiClientLongTimeout();
            }
            return instance;
        }
    }

    public static void setInstance(ApiClientLongTimeout instance) {
        ApiClientLongTimeout.instance = instance;
    }

    private void initRetrofit() {
        SSLContext content = null;
        try {
            content = SSLContext.getInstance("TLS");
            content.init(null, new TrustManager[]{new CertificateValidityTrustManager()}, null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient.Builder builder = createOkHttpBuilder();
        builder.sslSocketFactory(new CipherSuiteSocketFactory(content.getSocketFactory()), new CertificateValidityTrustManager());
        String baseUrl = Consts.HOST;
        // Read only when a client is built, so a later change to "ip" needs a new instance to take
        // effect.
        String ipInfo =  SPUtils.getInstance("ip_address").getString("ip", "");
        if (!StringUtils.isEmpty(ipInfo)) {
            baseUrl = ipInfo;
        }
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }


    /**
     * A separate copy of ApiClient's mapping, used by both helpers below.
     */
    public static Function errorHandler = new Function<Throwable, Observable>() {
        @Override
        public Observable apply(Throwable throwable) {
            return Observable.error(FactoryException.analysisExcetpion(throwable));
        }
    };


    /**
     * <pre>
     *     desc   :请求数据，加载的时候添加等待框
     * </pre>
     */
    public static <T> void subscribeWithDialog(Observable<T> api, final LoadingDialog dialog, final ResponseObserver<T> r) {
        api.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() { // onStart 监听开始网络请求
                    @Override
                    public void accept(Disposable disposable) {
                        // The dialog is shown whenever it is non-null. onDialog is called even
                        // with null, which leaves the observer with no dialog to cancel.
                        if (dialog != null) {
                            dialog.show();//显示进度条
                        }
                        r.onDialog(dialog);
                    }
                })

                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(errorHandler)
                .subscribe(r);
    }




    /**
     * The long timeouts belong to the client that created api, not to this helper, so an
     * observable from ApiClient run here still has 30-second limits.
     */
    public static <T> void subscribe3(Observable<T> api, final BaseResponseObserver<T> r) {
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(errorHandler)
                .subscribe(r);
    }


}
