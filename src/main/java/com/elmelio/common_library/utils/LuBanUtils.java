/*
 * Compresses one image or a list of images off the main thread and reports the result through a
 * callback on the main thread. Both compress overloads wrap a single String or File in a
 * one-element list and hand it to compressList, which runs the work in an RxJava chain held in
 * mDisposable. That disposable is shared by every call on the singleton, so starting a new
 * compression cancels one still running. Nothing is compressed or reported unless the Context is
 * an Activity that is not finishing.
 */
package com.elmelio.common_library.utils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;

import app.photo.grid.PhotoStorageUtils;

import com.alibaba.sdk.android.tbrest.utils.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.luban.Luban;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LuBanUtils {
    private static volatile LuBanUtils instance;

    public static LuBanUtils getInstance() {
        if (instance == null) {
            synchronized (LuBanUtils.class) {
                instance = new LuBanUtils();
            }
        }
        return instance;
    }

    /**
     * Holds the chain of the compression in progress; it is replaced on each compressList call and
     * cleared once a result or error has been delivered.
     */
    private CompositeDisposable mDisposable;

    /**
     * Single inputs receive onSuccess(File) and lists receive onSuccess(List); both default to
     * no-ops, so callers implement only the one matching what they pass.
     */
    public interface LuBanCallbackListener {
        default void onSuccess(File file) {
        }

        default void onSuccess(List<File> files) {
        }

        void onError(Throwable e);
    }

    public <T> void compress(Context context, T t, LuBanCallbackListener luBanCallbackListener) {
        // Uses 200 as the size handed to Luban's ignoreBy.
        compress(context, t, 200, luBanCallbackListener);
    }

    /**
     * context须为未结束的Activity，否则不压缩也不回调
     */
    public <T> void compress(Context context, T t, int kb, LuBanCallbackListener luBanCallbackListener) {
        List<T> list;
        boolean isSingle;
        if (t instanceof String) {
            MLog.e("=====当前是单个=====");
            isSingle = true;
            list = new ArrayList<>();
            list.add(t);
        } else if (t instanceof File) {
            MLog.e("=====当前是单个=====");
            isSingle = true;
            list = new ArrayList<>();
            list.add(t);
        } else {
            isSingle = false;
            MLog.e("=====当前是多个=====");
            // Anything that is neither a String nor a File is cast to a raw List, so callers must
            // pass a List in that case.
            list = (List) t;
        }
        compressList(context, list, kb, isSingle, luBanCallbackListener);
    }

    private <T> void compressList(Context context, List<T> list, int kb, boolean isSingle, LuBanCallbackListener luBanCallbackListener) {
        // The previous run is cancelled before the arguments are checked, so even a call that
        // returns early stops an earlier compression.
        clearCompositeDisposable();
        if (!contextIsAlive(context) || luBanCallbackListener == null) {
            return;
        }
        mDisposable = new CompositeDisposable();
        mDisposable.add(
                Flowable.just(list).subscribeOn(Schedulers.io())
                        .map(o -> Luban.with(context)
                                .setTargetDir(PhotoStorageUtils.getLubanCacheDir())
                                .ignoreBy(kb)
                                .filter(path -> //跳过空路径、gif和.hwbk文件
                                        !StringUtils.isEmpty(path)
                                                && !path.toLowerCase().endsWith(".gif")
                                                && !path.toLowerCase().endsWith(".hwbk"))
                                .load(o)
                                .get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(throwable -> {
                            // Errors from the io thread arrive here on the main thread; afterwards
                            // onErrorResumeNext completes the stream empty, so the success block
                            // never runs.
                            if (contextIsAlive(context)) {
                                luBanCallbackListener.onError(throwable);
                            }
                            clearCompositeDisposable();
                        })
                        .onErrorResumeNext(Flowable.empty())
                        .subscribe(files -> {
                            // A result that CollectionUtils.isNotEmpty rejects is reported through
                            // onError instead of onSuccess.
                            if (CollectionUtils.isNotEmpty(files)) {
                                if (isSingle) {
                                    // For single input only the first compressed file is passed
                                    // on.
                                    luBanCallbackListener.onSuccess(files.get(0));
                                } else {
                                    luBanCallbackListener.onSuccess(files);
                                }
                            } else {
                                luBanCallbackListener.onError(new Exception("图片压缩失败"));
                            }
                            clearCompositeDisposable();
                        })
        );
    }

    private static boolean contextIsAlive(Context context) {
        // Only a non-finishing Activity counts as alive; an Application or Service context returns
        // false, which makes compress do nothing.
        if (context instanceof Activity) {
            return !((Activity) context).isFinishing();
        } else {
            return false;
        }
    }

    private void clearCompositeDisposable() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // clear disposes the running subscription, cancelling the io work, and dispose then
            // retires the container; the next call builds a new one.
            mDisposable.clear();
            mDisposable.dispose();
        }
    }

}
