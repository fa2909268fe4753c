/*
 * Process-wide record of which resource URLs each project has already queued for download, held in
 * memory, plus per-path ready flags kept in the "H5Cache" shared preferences. WebResourceManager
 * records a URL and saves a false flag before downloading, and serves a cached file only while
 * readFlag returns true.
 */
package app.web.cache;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * H5资源缓存管理器
 */
public class H5CacheManager {

    //缓存中的key 与value
    private HashMap<String, List<String>> cache = new HashMap<>();
    volatile static H5CacheManager instance = null;

    /**
     * Double-checked locking on the volatile field gives a single instance even when first called
     * from several threads.
     */
    public static H5CacheManager getCacheManager() {
        if (instance == null) {
            synchronized (H5CacheManager.class) {
                if (instance == null) {
                    instance = new H5CacheManager();
                }
            }
        }
        return instance;
    }

    public boolean readFlag(String path) {
        SPUtils spUtils = SPUtils.getInstance("H5Cache");
        // A path never saved reads as false, so an unflagged file counts as not ready.
        return spUtils.getBoolean(path);
    }

    public boolean isResourceCached(String key, String valueUrl) {
        if (cache.containsKey(key)) {
            return cache.get(key).contains(valueUrl);
        }
        return false;
    }

    public void removeGroup(String projectName) {
        if (cache.containsKey(projectName)) {
            cache.remove(projectName);
        }
    }

    /**
     * Keeps each URL at most once per key; adding a URL again leaves the list unchanged.
     */
    public void addResource(String key, String url) {
        if (!cache.containsKey(key)) {
            cache.put(key, new ArrayList<>());
        }
        List<String> values = cache.get(key);
        if (CollectionUtils.isEmpty(values)) {
            values.add(url);
        } else {
            if (!values.contains(url)) {
                values.add(url);
            }
        }
    }

    public void saveFlag(String path, boolean flag) {
        SPUtils spUtils = SPUtils.getInstance("H5Cache");
        spUtils.put(path, flag);
    }
}
