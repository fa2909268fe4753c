/*
 * Sends the user to one of four personnel screens, either as a web page inside the shared web
 * activity (URL passed as "toUrl") or as a native screen via ARouter. The first three methods
 * reread the personnel-management H5 switch from the stored login info on every call, so a change
 * to that info takes effect on the next navigation. The driver-licence reminder always opens the
 * web page. Boolean flags become "1"/"2" strings in URLs and 1/2 ints in native extras.
 */
package com.elmelio.contacts_module.ui.personnel.inside.utils;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.storage.Storage;

public class InsideRouterUtils {

    /**
     * Shared static state, but each method that reads it assigns it first, so its initial true
     * value is never the one used.
     */
    private static boolean isGoH5 = true;

    //档案
    public static void routerPersonnelInside(Activity activity, String employeeId, boolean isH5) {
        // Only the exact string "1" selects the web route; a null or any other switch value falls
        // through to the native screen.
        isGoH5 = TextUtils.equals(Storage.getInstance().getLoginInfo().getPersonnelManagementH5Switch(),"1");
        if (isGoH5) {
            // true maps to "1" and false to "2", the same choice the native branch passes below as
            // the int typeTag.
            String url = UrlPath.getInstance().getArchivesImprovementInsideUrl(employeeId, isH5 ? "1" : "2");
            Postcard r = ARouter.getInstance().build("/common/baseWebActivity");
            r.withString("toUrl", url);
            r.navigation(activity);
        } else {
            Postcard r = ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity");
            r.withString("employeeId", employeeId);
            r.withInt("typeTag", isH5 ? 1 : 2);
            r.navigation(activity);
        }
    }

    //入职
    public static void routerEntryInside(Activity activity) {
        isGoH5 = TextUtils.equals(Storage.getInstance().getLoginInfo().getPersonnelManagementH5Switch(),"1");
        if (isGoH5) {
            Postcard r = ARouter.getInstance().build("/common/baseWebActivity");
            r.withString("toUrl",  UrlPath.getInstance().getEntryWorkInsideUrl());
            // Only the entry web route sets isLocation, and always to true.
            r.withBoolean("isLocation", true);
            r.navigation(activity);
        } else {
            Postcard r = ARouter.getInstance().build("/contacts/entryWorkInsideActivity");
            r.navigation(activity);
        }
    }

    //项目内调动
    public static void projectInsideMove(Activity activity) {
        isGoH5 = TextUtils.equals(Storage.getInstance().getLoginInfo().getPersonnelManagementH5Switch(),"1");
        if (isGoH5) {
            Postcard r = ARouter.getInstance().build("/common/baseWebActivity");
            r.withString("toUrl",  UrlPath.getInstance().getProjectInsideMoveUrl());
            r.navigation(activity);
        } else {
            Postcard r = ARouter.getInstance().build("/contacts/personnelTransferActivity");
            // The transfer screen is opened with mode "2".
            r.withString("mode", "2");
            r.navigation(activity);
        }
    }

    //驾驶证办证提醒
    public static void routerDriverLicenseRemindListInside(Activity activity, boolean isDriverLicense) {
        // No switch check here, so this always goes to the web activity regardless of the stored
        // login info.
        Postcard r = ARouter.getInstance().build("/common/baseWebActivity");
        r.withString("toUrl",  UrlPath.getInstance().getDriverLicenseRemindListInsideUrl(isDriverLicense ? "1" : "2"));
        r.navigation(activity);
    }

}
