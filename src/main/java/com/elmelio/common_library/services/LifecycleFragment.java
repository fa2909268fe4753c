/*
 * Relays its own create, resume, pause and destroy callbacks to one registered LifecycleCallBack,
 * each after the superclass method has run. Because a fragment's lifecycle follows its host
 * activity, attaching it to an activity lets the listener hear that activity's events. Only events
 * arriving after setLifecycleCallBack are relayed, and a null listener means they are dropped.
 */
package com.elmelio.common_library.services;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 此Fragment用于监控宿主Activity的生命周期
 */
public class LifecycleFragment extends Fragment {
    private String TAG = LifecycleFragment.class.getSimpleName();
    private LifecycleCallBack lifecycleCallBack;

    /**
     * Replaces any previous listener; passing null stops the relaying.
     */
    public void setLifecycleCallBack(LifecycleCallBack lifecycleCallBack) {
        this.lifecycleCallBack = lifecycleCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (lifecycleCallBack != null){
            lifecycleCallBack.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleCallBack != null){
            lifecycleCallBack.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleCallBack != null){
            lifecycleCallBack.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleCallBack != null){
            lifecycleCallBack.onResume();
        }
    }
}
