/*
 * Offers navigation to a coordinate through whichever of two supported map apps are installed. It
 * scans the installed packages, collects a key for each match and hands the keys plus the location
 * to NavigationDialog, or shows a toast when nothing matches. Any exception is swallowed, so a
 * failure gives the user no feedback.
 */
package com.elmelio.lc_library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.widgets.dialog.NavigationDialog;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {
    public static void navigationMap(Context mActivity, double lat, double lng, String address) {
        try {
            List<String> list = new ArrayList<String>();
            List<PackageInfo> packageInfo = mActivity.getPackageManager().getInstalledPackages(0);
            for (PackageInfo item : packageInfo){
                // NavigationDialog receives these short keys, not the package names.
                if (TextUtils.equals("com.autonavi.minimap", item.packageName)) {
                    list.add("amap");
                }else if (TextUtils.equals("com.baidu.BaiduMap", item.packageName)) {
                    list.add("baidu");
                }
            }
            if (CollectionUtils.isEmpty(list) == false) {
                NavigationDialog navigationDialog = new NavigationDialog(mActivity, list);
                navigationDialog.setMapValue(lat, lng, address);
                navigationDialog.show();
            }else {
                ToastUtils.show("未找到地图软件!");
            }
        } catch (Exception e) {}
    }
}
