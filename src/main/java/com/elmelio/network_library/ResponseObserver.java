/*
 * Base observer for requests run through the dialog helpers of ApiClient and ApiClientLongTimeout.
 * onNext and onError each post their work to a Handler 500 ms later and dispose the subscription
 * at once. Items must be Response objects. Code 0 with an empty intfCode reaches onSuccess; other
 * codes show a toast and sometimes open the login screen, then reach the three onFailure hooks.
 * Errors become ApiException values passed to onError(ApiException) with a toast. A dialog set
 * through onDialog is cancelled first if its context is non-null.
 */
package com.elmelio.network_library;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;

import widget.ToastUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.exception.HttpTimeException;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> implements ApiErrorCallback, Observer<T> {
    private Disposable disposable;
    private Dialog dialog;
    /**
     * new Handler() binds to the Looper of the thread that constructs the observer. Observers must
     * therefore be created on a thread that has one, and the delayed work runs there.
     */
    private Handler handler=new Handler();

    @Override
    public void onSubscribe(Disposable d) {
        // Kept so onDestroy can dispose right after an item or error arrives.
        this.disposable = d;
    }

    @Override
    public void onError(Throwable throwable) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.getContext() != null) dialog.cancel();//关闭进度条
                }

                // Drops any other work still queued on this handler before the error is handled.
                handler.removeCallbacksAndMessages(null);
                MLog.e("在这里获取handler：：：202199");

                throwable.printStackTrace();
                // An ApiException passes through unchanged. An HttpTimeException is wrapped with
                // code 5 and any other throwable with code 4, each keeping its message for the
                // toast.
                if (throwable instanceof ApiException) {
                    onError((ApiException) throwable);
                    ToastUtils.show(((ApiException) throwable).getDisplayMessage());
                } else if (throwable instanceof HttpTimeException) {
                    onError(new ApiException((HttpTimeException) throwable, 5, throwable.getMessage()));
                    ToastUtils.show(((HttpTimeException) throwable).getMessage());
                }else {
                    onError(new ApiException(throwable, 4, throwable.getMessage()));
                    ToastUtils.show(throwable.getMessage());
                }

            }
        }, 500);
        // Runs before the delayed runnable, so the subscription is already disposed during the 500
        // ms wait.
        onDestroy();
    }

    @Override
    public void onNext(final T data) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.getContext() != null) dialog.cancel();//关闭进度条
                }
                String codes;
                try {
                    // If data is not a Response this cast throws, the catch only prints it, and
                    // neither onSuccess nor any onFailure hook runs.
                    Response res = (Response) data;
                    // Both conditions are needed: code 0 with a non-empty intfCode takes the
                    // failure path.
                    if (res.getCode() == 0 && StringUtils.isEmpty(res.getIntfCode())) {
                        onSuccess(data);
                    }else {

                        // Checked before any code. This intfCode posts event -1165 with codedes
                        // and returns without a toast, without the onFailure hooks and without
                        // clearing the handler.
                        if (!StringUtils.isEmpty(res.getIntfCode()) && res.getIntfCode().equals("MAINTAIN_10001")) {
                            EventBusUtils.post(-1165, res.getCodedes());
                            return;
                        }else if (res.getCode() == 1) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code1);
                            ToastUtils.show(codes);
                            goToLoginFirstActivity();
                        }else if (res.getCode() == 2) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code2);
                            ToastUtils.show(codes);
                            goToLoginFirstActivity();
                        }else if (res.getCode() == 3) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code3);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 4) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code4);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 5) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code5);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 6) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code6);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 7) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code7);
                            ToastUtils.show(codes);
                            goToLoginFirstActivity();
                        }else if (res.getCode() == 8) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code8);
                            ToastUtils.show(codes);
                            goToLoginFirstActivity();
                        }else if (res.getCode() == 9) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code9);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 10) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code10);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 11) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code11);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 12) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code12);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 13) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code13);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 14) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code14);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 15) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code15);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 16) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code16);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 17) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code17);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 18) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code18);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 19) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code19);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 20) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code20);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 21) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code21);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 22) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code22);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 23) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code23);
                            ToastUtils.show(codes);
                        }else if (res.getCode() == 999) {
                            codes = BaseApplication.getInstance().getString(R.string.net_http_error_code999);
                            ToastUtils.show(codes);
                        } else if (res.getCode() == 202199) {
                            codes = res.getCodedes();
                        }else if (res.getCode() == 202196) {
                            codes = res.getCodedes();
                        }else if (res.getCode()== 63) {
                            codes = res.getCodedes();
                        }
                        else {
                            // Any other code toasts codedes only when it is non-empty; the hooks
                            // run either way.
                            codes = res.getCodedes();
                            if (!StringUtils.isEmpty(codes)) {
                                ToastUtils.show( codes);
                            }
                        }
                        // Every branch that reaches here has set codes, and the three hooks run in
                        // this order, each empty unless overridden.
                        onFailure();
                        onFailure(res);
                        onFailure(codes);

                    }
                    // Reached after onSuccess or a failure branch, but not after the early return
                    // above.
                    handler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);


        // Disposes at once, so no further items or onComplete are expected; the handling itself
        // still waits in the delayed runnable.
        onDestroy();
    }
    private void goToLoginFirstActivity(){
        Postcard postcard = ARouter.getInstance().build("/home/loginPasswordActivity");
        // CLEAR_TOP with SINGLE_TOP reuses a login activity already in the back stack and closes
        // the activities above it, instead of stacking a new one.
        postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity in front is the starting context for the route.
        postcard.navigation(ActivityUtils.getTopActivity());
    }
    public void onFailure(String codedes) {

    };
   /**
    * Receives the same object that reached onNext, as a Response; empty by default.
    */
   public void onFailure(Response<Object> response) {

   };
   public void onFailure() {

    };
    @Override
    public void onComplete() {
    }

    /**
     * Called on the handler's thread after the delay, and only for code 0 with an empty intfCode.
     */
    public abstract void onSuccess(T data);


    private void onDestroy() {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the helpers' doOnSubscribe before the request runs, and cancelled later only if its
     * context is non-null.
     */
    public void onDialog(Dialog dialog) {
        this.dialog = dialog;
    }

}
