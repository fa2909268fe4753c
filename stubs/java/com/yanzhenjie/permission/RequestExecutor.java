// Stand-in for AndPermission (com.yanzhenjie.permission; no registry serves it): RequestExecutor, goes
// on with (execute) or drops (cancel) a request after its rationale was shown.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
