/*
 * Chooses the label for the driving role from the logged-in user's isUnmanned flag: the value "1"
 * selects the safety-officer label and anything else selects the driver label.
 */
package com.elmelio.common_library.utils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.storage.Storage;

public class CarTypeUtil {
    public static String getDriverRole(){
        if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getIsUnmanned())){
            return "安全员";
        }else {
            return "司机";
        }
    }
    /**
     * Makes the same choice as getDriverRole, but takes the labels from string resources so they
     * follow the app's locale.
     */
    public static String getDriverRole2(){
        if (StringUtils.equals("1", Storage.getInstance().getLoginInfo().getIsUnmanned())){
            return Utils.getApp().getResources().getString(R.string.security_officer);
        }else {
            return Utils.getApp().getResources().getString(R.string.driver);
        }
    }
}
