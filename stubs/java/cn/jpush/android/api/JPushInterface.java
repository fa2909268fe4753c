// Stand-in for the JPush (Jiguang) push SDK: JPushInterface. No push service is reachable here:
// init registers nothing and no registration id is ever issued.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
