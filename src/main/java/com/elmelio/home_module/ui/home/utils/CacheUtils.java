/*
 * Stores and reads home page data as JSON strings in the "HomeCache" preferences file through
 * SPUtils and GsonUtils. Each reader goes through fromCache with its own key and either a class or
 * a TypeToken type. The module list is the only value with a typed save method; everything else is
 * written with saveCacheOnSp.
 */
package com.elmelio.home_module.ui.home.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.network_library.model.home.GetFrontPageProjectRankBean;
import com.elmelio.network_library.model.home.HomePageMenuBean;
import com.elmelio.network_library.model.home.HomePageModelBean;
import com.elmelio.network_library.model.home.PersonCardBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 首页缓存：模块配置和人员卡片、质量排名、菜单的上次结果，启动时先用缓存绘制首页
 */
public class CacheUtils {

    private static final String SP_NAME = "HomeCache";
    private static final String HOME_PAGE_MODEL = "homePageModel";

    /**
     * Created on the first getInstance call with double-checked locking; it holds no data, because
     * everything lives in preferences.
     */
    private static CacheUtils instance;

    public static CacheUtils getInstance() {
        if (instance == null) {
            synchronized (CacheUtils.class) {
                if (instance == null) {
                    instance = new CacheUtils();
                }
            }
        }
        return instance;
    }

    public void saveHomePageModel(List<HomePageModelBean> list) {
        saveCacheOnSp(HOME_PAGE_MODEL, GsonUtils.toJson(list));
    }

    public List<HomePageModelBean> getHomePageModel() {
        // The TypeToken keeps the generic List type, so Gson builds HomePageModelBean elements
        // instead of untyped maps.
        return fromCache(HOME_PAGE_MODEL, new TypeToken<List<HomePageModelBean>>() {
        }.getType());
    }

    /**
     * Overwrites any earlier value under the key and stores the string as given.
     */
    public void saveCacheOnSp(String key, String json) {
        SPUtils.getInstance(SP_NAME).put(key, json);
    }

    public PersonCardBean getPersonCardBean() {
        // This key and the two below are read here but no method in this class writes them, so
        // they return null until a caller saves under the same key through saveCacheOnSp.
        return fromCache("APPCGJ0606000", PersonCardBean.class);
    }

    public GetFrontPageProjectRankBean getFrontPageProjectRankBean() {
        return fromCache("APPCGJ0601000", GetFrontPageProjectRankBean.class);
    }

    public List<HomePageMenuBean> getHomePageMenuList() {
        return fromCache("APPCGJ0603000", new TypeToken<List<HomePageMenuBean>>() {
        }.getType());
    }

    /**
     * 没有缓存或内容无法解析时返回 null
     */
    private <T> T fromCache(String key, Type type) {
        String json = SPUtils.getInstance(SP_NAME).getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GsonUtils.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
