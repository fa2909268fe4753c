// Stand-in for Alibaba Mobile Analytics (MAN): MANService, the entry to its analytics.
package com.alibaba.sdk.android.man;

public interface MANService {
    MANAnalytics getMANAnalytics();
}
