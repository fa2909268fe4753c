// Stand-in for Huawei HMS (hmf tasks): OnSuccessListener, hears the outcome of a Task.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
