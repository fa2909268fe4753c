/*
 * Builds one Retrofit ApiService over an OkHttp client and offers static helpers that run its
 * Observables. Each response body passes through DecipherInterceptor, which puts the deciphered
 * text in place of the string value of the "datas" key before Gson conversion sees the body. TLS
 * goes through CipherSuiteSocketFactory and CertificateValidityTrustManager. The base URL is
 * Consts.HOST unless an "ip" entry is saved in the "ip_address" preferences. The helpers subscribe
 * on the io scheduler and deliver on the main thread. All of them except subscribeWithToast first
 * map errors through FactoryException.
 */
package com.elmelio.network_library;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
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

public class ApiClient {
    private static ApiClient instance;
    private Retrofit retrofit;
    /**
     * Static and reassigned by every constructor call, so all instances and all three getters
     * return the service of the most recently built client.
     */
    private static ApiService apiService;

    public ApiClient() {
        initRetrofit();
    }
    private OkHttpClient.Builder createOkHttpBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // At NONE the network interceptor logs nothing. It sits below the decipher step, so
        // raising the level would show bodies as they arrive, before deciphering.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);

        // As an application interceptor it runs once per call and sees the final response, after
        // OkHttp's retries and redirects.
        builder.addInterceptor(new DecipherInterceptor());
        builder.addNetworkInterceptor(logging);
        return builder;
    }

    public class DecipherInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.header("User-Agent", "Android");
            requestBuilder.header("languageType", "zh_CN");

            Response response = chain.proceed(requestBuilder.build());
            // string() reads and closes the body, which can be read only once, so a new body built
            // from decodeStr must replace it below.
            StringBuffer sb = new StringBuffer(response.body().string());


            String decodeStr = sb.toString();
            try {
                // This is a plain substring test, so "datas" anywhere in the body, not only as a
                // key, enters the JSON branch; without the key the body goes on as received.
                int dataIndex = sb.indexOf("datas");
                if (dataIndex != -1) {
                    String datas = new JSONObject(sb.toString()).getString("datas");
                    // The value is found after the "datas" key, from its opening quote to its
                    // closing one, and the deciphered text goes in its place, unquoted.
                    int from = sb.indexOf("\"", sb.indexOf(":", sb.indexOf("\"datas\"")));
                    // For {"code":0,"datas":"abc"}, "\"datas\"" starts at 10, its colon is at 17
                    // and the opening quote at 18. The closing quote is at 22, so characters 18 to
                    // 22 are replaced and the body becomes {"code":0,"datas":<deciphered text>}.
                    decodeStr = sb.replace(from, sb.indexOf("\"", from + 1) + 1, ECodeUtils.deciphering(datas)).toString();
                } else {
                    decodeStr = sb.toString();
                }
            } catch (JSONException e) {
                // A body that isn't a JSON object, or that has "datas" only below the top level,
                // throws here. Nothing is rethrown, so decodeStr keeps the raw body and it is
                // passed on as received.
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


    /****
     * 获取实例化对象
     */
    public static ApiClient getInstance() {
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
            return instance;
        }
    }

    /**
     * Replaces only the cached instance. A null here makes the next getInstance build a new
     * client, and apiService keeps its value until then.
     */
    public static void setInstance(ApiClient instance) {
        ApiClient.instance = instance;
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
        // Read only at construction, so a changed "ip" value applies to the next client built. It
        // must be a complete URL ending in "/", because Retrofit's baseUrl rejects anything else.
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

    public ApiService getService() {
        return apiService;
    }

    public ApiService createApi() {
        return apiService;
    }


    /**
     * Replaces every upstream error with the throwable that FactoryException.analysisExcetpion
     * builds from it, so observers see only the mapped error.
     */
    public static Function errorHandler = new Function<Throwable, Observable>() {
        @Override
        public Observable apply(Throwable throwable) {
            return Observable.error(FactoryException.analysisExcetpion(throwable));
        }
    };


    /***
     * 进行网络请求开始，携带对话框
     */
    public static <T> void subscribeWithDialog(Observable<T> api, LoadingDialog dialog, ResponseObserver<T> r) {
        // The io subscribeOn is nearest the source, so the request runs on io. The later
        // mainThread subscribeOn makes doOnSubscribe run on the main thread, so the dialog is
        // shown there before the request starts.
        api.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() { // onStart 监听开始网络请求
                    @Override
                    public void accept(Disposable disposable) {
                        if (dialog != null) {
                            if (dialog.getContext() != null) dialog.show();//显示进度条
                            // Hands the dialog to the observer, which cancels it when a result or
                            // error arrives. With a null dialog nothing is shown or handed over.
                            r.onDialog(dialog);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(errorHandler)
                .subscribe(r);
    }

    /***
     * 这个进行的网络请求时，不需要加载进度条
     */
    public static <T> void subscribe2(Observable<T> api, final BaseResponseObserver<T> r) {
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(errorHandler)
                .subscribe(r);
    }

    /***
     *  订阅时设置失败时是否弹出提示
     */
    public static <T> void subscribeWithToast(Observable<T> api, final BaseResponseObserver<T> r, final boolean neadToast) {
        // errorHandler is not applied here, so r receives errors as thrown. The toast flag reaches
        // r on the main thread before the request starts.
        api.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        r.onErrorToast(neadToast);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r);
    }

    /***
     * 不带加载框的网络请求
     */
    public static <T> void subscribe(Observable<T> api, final BaseResponseObserver<T> r) {
        // subscribe, subscribeWithoutDialog and execute are plain aliases of subscribe2.
        subscribe2(api, r);
    }

    public static <T> void subscribeWithoutDialog(Observable<T> api, final BaseResponseObserver<T> r) {
        subscribe2(api, r);
    }

    public static <T> void execute(Observable<T> api, final BaseResponseObserver<T> r) {
        subscribe2(api, r);
    }

    /***
     * 带加载框的网络请求
     */
    public static <T> void subscribeWithLoading(Observable<T> api, LoadingDialog dialog, ResponseObserver<T> r) {
        // subscribeWithLoading and request are plain aliases of subscribeWithDialog.
        subscribeWithDialog(api, dialog, r);
    }

    public static <T> void request(Observable<T> api, LoadingDialog dialog, ResponseObserver<T> r) {
        subscribeWithDialog(api, dialog, r);
    }

}
