/*
 * Holds one process-wide implementation of the seal service calls, chosen by class at start-up.
 * init builds it by reflection and getInstance returns it, and each call answers with an RxJava
 * Observable of the response body.
 */
package app.ui.resource.router;

import android.content.Context;

import com.lorsalia.sdk.net.model.SealAuthResponse;
import com.lorsalia.sdk.net.retrofit.constant.Body;
import com.lorsalia.sdk.net.retrofit.util.ProgressRequestBody;

import io.reactivex.Observable;

import java.io.File;

/**
 * The seal service's calls. init picks the implementation (a subclass with a Context constructor)
 * and getInstance hands out the one made there.
 */
public abstract class BaseRouter {

    /**
     * Null until init runs; a later init replaces it.
     */
    private static BaseRouter instance;

    public static void init(Context context, Class<? extends BaseRouter> routerClass) {
        try {
            // getConstructor finds only a public constructor taking exactly a Context, so the
            // subclass must declare one.
            instance = routerClass.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            // A missing constructor, an abstract class or a constructor that throws all end up as
            // this unchecked exception, with the cause kept.
            throw new IllegalStateException("Cannot create " + routerClass.getName(), e);
        }
    }

    public static BaseRouter getInstance() {
        return instance;
    }

    public abstract Observable<Body> updateLeftCount(String authId, int count);

    public abstract Observable<Body> uploadParts(String authId, File file, ProgressRequestBody progressRequest);

    public abstract Observable<Body> submitAuth(String authId, String address);

    public abstract Observable<Body<SealAuthResponse>> querySeal(String sign, String sealId, String appKey, String imei);

    public abstract Observable<Body> queryAuth(String sealId);
}
