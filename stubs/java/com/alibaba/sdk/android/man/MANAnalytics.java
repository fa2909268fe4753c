// Stand-in for Alibaba Mobile Analytics (MAN): MANAnalytics. No analytics service is reachable
// here: the calls are dropped.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {
    public void init(Application application, Context context, String appKey, String appSecret) {
    }

    public void setAppVersion(String version) {
    }

    public void updateUserAccount(String userNick, String userId) {
    }

    public void userRegister(String userNick) {
    }
}
