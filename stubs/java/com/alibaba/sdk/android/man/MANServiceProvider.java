// Stand-in for Alibaba Mobile Analytics (MAN): MANServiceProvider, hands out the service.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {
    private static final MANAnalytics ANALYTICS = new MANAnalytics();
    private static final MANService SERVICE = () -> ANALYTICS;

    public static MANService getService() {
        return SERVICE;
    }
}
