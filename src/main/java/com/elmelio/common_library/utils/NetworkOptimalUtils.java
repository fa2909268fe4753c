/*
 * A lazily created singleton whose only action wipes the NetworkOptimal preferences file.
 */
package com.elmelio.common_library.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 网络线路优选的缓存；回到登录首页时清空，重新登录后重新选择
 */
public class NetworkOptimalUtils {

    private static final String SP_NAME = "NetworkOptimal";

    private static NetworkOptimalUtils instance;

    public static NetworkOptimalUtils getInstance() {
        // The first caller creates the instance while holding the class lock; later callers get
        // that same instance.
        if (instance == null) {
            synchronized (NetworkOptimalUtils.class) {
                if (instance == null) {
                    instance = new NetworkOptimalUtils();
                }
            }
        }
        return instance;
    }

    public void clearCache() {
        // Removes every key in that file, not a single entry.
        SPUtils.getInstance(SP_NAME).clear();
    }
}
