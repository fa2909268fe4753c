// Stand-in for Huawei HMS (hmf tasks): OnCompleteListener, hears the outcome of a Task.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
