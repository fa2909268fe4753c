/*
 * Four lifecycle hooks that LifecycleFragment calls after its matching Fragment callbacks.
 */
package com.elmelio.common_library.services;

/**
 * 监听生命周期
 */
public interface LifecycleCallBack {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
}
