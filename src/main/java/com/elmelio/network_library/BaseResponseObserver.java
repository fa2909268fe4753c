/*
 * Base RxJava observer for network calls. It turns each emitted Response into a success or failure
 * callback, and each stream error into an ApiException for the ApiErrorListener. onSubscribe keeps
 * the Disposable, and onNext and onError both end by disposing it through onDestroy, so an
 * observer handles one result. In onNext, a code of 0 with an empty intfCode goes to onSuccess.
 * Any other response gets a message from string resources or codedes, a jump to the login screen
 * for some codes, and the onFailure hooks. The checkTag flag decides whether some error messages
 * are shown.
 */
package com.elmelio.network_library;

import android.content.Intent;

import widget.ToastUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.exception.HttpTimeException;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses must supply onSuccess and the ApiErrorListener onError(ApiException). The three
 * onFailure overloads and onDisposable are optional hooks that do nothing unless overridden.
 */
public abstract class BaseResponseObserver<T> implements ApiErrorListener, Observer<T> {

    //是否展示错误提示
    private boolean checkTag = true;

    @Override
    public void onSubscribe(Disposable disposable) {
        // Stored before the hook runs, so that onDestroy can cut the subscription after the first
        // onNext or onError.
        this.disposable = disposable;

        // Gives subclasses the same Disposable, so they can keep it and cancel the request early,
        // for example when a screen closes.
        onDisposable(disposable);
    }

    /**
     * Empty by default; overriding it is optional.
     */
    public void onDisposable(Disposable disposable){

    }

    @Override
    public void onError(Throwable e) {
        // Printed before any branch, so every stream error reaches the log, even when messages are
        // switched off.
        e.printStackTrace();
        // With checkTag false only the message is skipped; the ApiErrorListener onError call and
        // disposal below still run.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            // An ApiException, such as one built by FactoryException, is passed to the listener
            // unchanged, so its code and display message survive.
            onError(apiException);

            if (checkTag) {
                // Shows the display message instead of getMessage, so the user sees the text
                // chosen per error kind rather than the raw exception text.
                ToastUtils.show(((ApiException) e).getDisplayMessage());
            }
        } else if (e instanceof HttpTimeException) {
            HttpTimeException exception = (HttpTimeException) e;
            // Wrapped with 5, the same number FactoryException assigns to HttpTimeException, so
            // listeners see one code for timeouts from either path.
            onError(new ApiException(exception, 5, exception.getMessage()));

            if (checkTag) {
                ToastUtils.show(e.getMessage());
            }
        } else {
            // Every other throwable is wrapped with 4, the same fallback number FactoryException
            // uses. The message can be null if the throwable has none.
            onError(new ApiException(e, 4, e.getMessage()));

            if (checkTag) {
                ToastUtils.show(e.getMessage());
            }
        }
        // Runs on every error path, whether or not checkTag suppressed the message.
        onDestroy();
    }

    /**
     * Left empty because disposal already happens at the end of onNext and onError.
     */
    @Override
    public void onComplete() {

    }

    /**
     * 调用此方法可以将提示弹出的事情给去掉
     */
    public void onErrorToast(boolean isToast){
        // false skips only the message in onError, not the ApiErrorListener callback. In onNext it
        // stops o.k only for codes outside the listed set; codes 1 to 23 and 999 still reach o.k.
        this.checkTag = isToast;
    }

    /**
     * <p>Description 正常返回的接口</p>
     */
    public abstract void onSuccess(T response);

    /**
     * Sorts a response into one of three outcomes: success, a known error code with a resource
     * message, or a server error with its codedes text.
     */
    @Override
    public void onNext(T response){
        try{
            // The cast assumes T is a Response. Any other type throws ClassCastException, which
            // the catch below only prints, so neither onSuccess nor onFailure runs, although
            // onDestroy still does.
            Response baseResponse = (Response) response;

            // Both tests must pass. For example, code 0 with intfCode "SALARY_66" is not a
            // success: it falls through every numbered branch to the final else, where codedes and
            // the SALARY checks apply.
            if (baseResponse.getCode() == 0 && StringUtils.isEmpty(baseResponse.getIntfCode())) {
                //返回正常码，证明接口请求成功
                onSuccess(response);
            } else {
                // Every branch below assigns errorMsg, so this empty value is never what reaches
                // onFailure.
                String errorMsg = "";
                // Codes 1, 2, 3, 7 and 8 show their message and open the login screen. Codes 4 to
                // 6, 9 to 23 and 999 show their message only. None of these branches reads
                // checkTag.
                if (baseResponse.getCode() == 1) {
                    //重新登录提示
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code1);
                    ToastUtils.show(errorMsg);
                    // The message is shown first, then navigation starts, so the text appears
                    // while the login screen opens.
                    goToLoginFirstActivity();
                } else if (baseResponse.getCode() == 2) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code2);
                    ToastUtils.show(errorMsg);
                    goToLoginFirstActivity();
                } else if (baseResponse.getCode() == 3) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code3);
                    ToastUtils.show(errorMsg);
                    goToLoginFirstActivity();
                } else if (baseResponse.getCode() == 4) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code4);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 5) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code5);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 6) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code6);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 7) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code7);
                    ToastUtils.show(errorMsg);
                    goToLoginFirstActivity();
                } else if (baseResponse.getCode() == 8) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code8);
                    ToastUtils.show(errorMsg);
                    goToLoginFirstActivity();
                } else if (baseResponse.getCode() == 9) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code9);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 10) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code10);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 11) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code11);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 12) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code12);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 13) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code13);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 14) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code14);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 15) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code15);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 16) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code16);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 17) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code17);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 18) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code18);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 19) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code19);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 20) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code20);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 21) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code21);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 22) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code22);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 23) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code23);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 999) {
                    errorMsg = BaseApplication.getInstance().getString(R.string.net_http_error_code999);
                    ToastUtils.show(errorMsg);
                } else if (baseResponse.getCode() == 202198) {
                    // No message is shown. The number is prefixed to codedes, so codedes "x"
                    // yields "202198x", and a null codedes yields "202198null" through string
                    // concatenation.
                    errorMsg = "202198" + baseResponse.getCodedes();
                } else if (baseResponse.getCode() == 125) {
                    errorMsg = "125" + baseResponse.getCodedes();
                } else if (baseResponse.getCode() == 202196) {
                    // Passed to onFailure without any prefix and without showing a message.
                    errorMsg = baseResponse.getCodedes();
                }  else {
                    //服务器返回的具体错误信息
                    errorMsg = baseResponse.getCodedes();
                    // When codedes is empty, nothing more happens here. errorMsg stays empty and
                    // only the two closing onFailure calls follow.
                    if (!StringUtils.isEmpty(errorMsg) && checkTag) {
                        // SALARY_66 and SALARY_68 replace errorMsg with the intfCode and show
                        // nothing. SALARY_500 does the same and also calls the two-argument
                        // onFailure with intfCode and codedes. Any other intfCode shows codedes.
                        if(!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_66",baseResponse.getIntfCode())){
                            //SALARY_66 空白处理
                            errorMsg = baseResponse.getIntfCode();
                        }else if(!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_68",baseResponse.getIntfCode())){
                            //SALARY_68 空白处理
                            errorMsg = baseResponse.getIntfCode();
                        } else if (!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_500",baseResponse.getIntfCode())){
                            //SALARY_500 空白处理
                            errorMsg = baseResponse.getIntfCode();
                            //结合getCodedes()回传错误信息
                            onFailure(errorMsg,baseResponse.getCodedes());
                        } else {
                            // The only path in this branch that shows a message, and it needs
                            // checkTag true and a non-empty codedes.
                            ToastUtils.show(baseResponse.getCodedes());
                        }
                    } else if (!StringUtils.isEmpty(errorMsg)) {
                        // The same intfCode handling as above with checkTag false, minus the
                        // message for other intfCodes.
                        if(!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_66",baseResponse.getIntfCode())){
                            //SALARY_66 空白处理
                            errorMsg = baseResponse.getIntfCode();
                        }else if(!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_68",baseResponse.getIntfCode())){
                            //SALARY_68 空白处理
                            errorMsg = baseResponse.getIntfCode();
                        } else if (!StringUtils.isEmpty(baseResponse.getIntfCode()) && StringUtils.equals("SALARY_500",baseResponse.getIntfCode())){
                            //SALARY_500 空白处理
                            errorMsg = baseResponse.getIntfCode();
                            //结合getCodedes()回传错误信息
                            onFailure(errorMsg,baseResponse.getCodedes());
                        }
                    }
                }
                //现开放接口的错误信息进行回传
                onFailure();
                // Both hooks run for every non-success response. For SALARY_500 the two-argument
                // onFailure has already run, so the order is two-argument, then no-argument, then
                // one-argument.
                onFailure(errorMsg);
            }

        }catch (Exception e) {
            // Also catches exceptions thrown from subclass onSuccess or onFailure. These are
            // printed and never routed to onError.
            e.printStackTrace();
        }

        // Runs after success, failure or a caught exception alike, ending the subscription after
        // the first item.
        onDestroy();
    }

    /**
     * 接口返回错误时回传错误信息
     */
    public void onFailure(String message){

    }
    /**
     * 接口返回错误时回调
     */
    public void onFailure(){

    }
    /**
     * 接口返回错误时回传错误码及错误信息
     */
    public void onFailure(String errorMsg,String message){

    }

    /**
     * Null until onSubscribe runs. It is read only by onDestroy.
     */
    private Disposable disposable;

    /**
     * The null check covers a call before onSubscribe. The isDisposed check skips the dispose call
     * when a subclass already cancelled through onDisposable.
     */
    private void onDestroy() {
        try {
            //切断操作的网络请求
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }catch (Exception e){
            // Any failure while disposing is printed and swallowed, so onNext and onError still
            // return normally.
            e.printStackTrace();
        }
    }

    /**
     * 跳转到登录页面
     */
    private void goToLoginFirstActivity() {
        //跳转到登录界面
        Postcard routerPostcard = ARouter.getInstance().build("/home/loginActivity");
        //并添加入栈处理（如果存在，则直接拿到首先显示）
        routerPostcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Launched from the current top activity. FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses
        // an existing login activity and closes the activities above it, instead of stacking a new
        // one.
        routerPostcard.navigation(ActivityUtils.getTopActivity());
    }
}
