// Stand-in for Huawei HMS (hmf tasks): OnFailureListener, hears the outcome of a Task.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
